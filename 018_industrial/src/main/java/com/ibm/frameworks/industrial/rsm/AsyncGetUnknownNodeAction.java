package com.ibm.frameworks.industrial.rsm;

import com.ibm.websphere.asynchbeans.Work;

/**
 * Processes request for node tree branch where the section of the tree is unknown.
 */
public class AsyncGetUnknownNodeAction implements Work {

    /**
     * Both ids stay null until set; the no-arg constructor leaves them null and run forwards them
     * unchanged.
     */
    private String rsmid = null;
    private String msgid = null;
    
    public AsyncGetUnknownNodeAction() {
        super();
    }
    
    /**
     * Creates a Request per the request information passed in.
     * @param irsmid The id of the asset for which the parents tree is desired
     * @param imsgid The id to use for tracking messages associated with the tree 
     */
    public AsyncGetUnknownNodeAction(String irsmid, String imsgid) {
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
        // Any exception is caught and printed, so a failed unknown node lookup does not surface to
        // the code that scheduled this work.
        try {
            // A new helper per run, so repeated runs share no helper state.
            RSMGetTreeHelper tree = new RSMGetTreeHelper();
            tree.handleGetUnknownNodeRequest(getRsmid(), getMsgid());
        } catch (Exception e) {
            System.out.println("Exception occurred in get Unknown Node tree request: " + e.toString());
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
