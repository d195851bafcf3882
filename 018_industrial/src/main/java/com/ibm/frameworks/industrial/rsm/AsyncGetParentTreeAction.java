package com.ibm.frameworks.industrial.rsm;

import com.ibm.websphere.asynchbeans.Work;

/**
 * Begins processing of a GetParentTree message.
 */
public class AsyncGetParentTreeAction implements Work {

    /**
     * Both ids stay null until set; the no-arg constructor leaves them null, and run passes them
     * to the helper as they are.
     */
    private String rsmid = null;
    private String msgid = null;
    
    public AsyncGetParentTreeAction() {
        super();
    }
    
    /**
     * Creates a Request per the request information passed in.
     * @param irsmid The id of the asset for which the parents tree is desired
     * @param imsgid The id to use for tracking messages associated with the tree 
     */
    public AsyncGetParentTreeAction(String irsmid, String imsgid) {
        super();
        setRsmid(irsmid);
        setMsgid(imsgid);
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.asynchbeans.Work#release()
     */
    public void release() {
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Any exception from the helper is caught and printed here, so the work never fails with
        // an exception and the caller gets no error back.
        try {
            RSMGetTreeHelper tree = new RSMGetTreeHelper();
            // The helper is built fresh on every run, so no state carries over between runs of
            // this work.
            tree.handleAsyncGetParentNodeRequest(getRsmid(), getMsgid());
        } catch (Exception e) {
            System.out.println("Exception occurred in get Parent Node tree request: " + e.toString());
        }
    }

    /**
     * @return Returns the rsmid.
     */
    public String getRsmid() {
        return rsmid;
    }

    /**
     * @param rsmid The rsmid to set.
     */
    public void setRsmid(String rsmid) {
        this.rsmid = rsmid;
    }

    /**
     * @return Returns the msgid.
     */
    public String getMsgid() {
        return msgid;
    }

    /**
     *  @param msgid The msgid to set.
     */
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
