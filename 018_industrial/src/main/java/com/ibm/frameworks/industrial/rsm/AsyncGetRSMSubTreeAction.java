package com.ibm.frameworks.industrial.rsm;

import com.ibm.websphere.asynchbeans.Work;

/**
 * Handles the getRSMSubTree request from SD.
 */
public class AsyncGetRSMSubTreeAction implements Work {

    /**
     * Both ids stay null until set; the no-arg constructor leaves them null, and run passes them
     * unchanged.
     */
    private String rsmid = null;
    private String msgid = null;
    
    public AsyncGetRSMSubTreeAction() {
        super();
    }
    
    /**
     * Creates a Request per the request information passed in.
     * @param irsmid The id of the asset for which the children tree is desired
     * @param imsgid The id to use for tracking messages associated with the tree 
     */
    public AsyncGetRSMSubTreeAction(String irsmid, String imsgid) {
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
        // Exceptions from building the helper or handling the request are caught and only printed,
        // so a failed sub tree request does not propagate to the caller.
        try {
            // A new helper is built per run, without a user name, unlike the full tree request.
            RSMGetTreeHelper tree = new RSMGetTreeHelper();
            tree.handleAsyncGetSubNodeRequest(getRsmid(), getMsgid());
        } catch (Exception e) {
            System.out.println("Exception occurred in get RSM sub tree request: " + e.toString());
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
