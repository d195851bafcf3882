package com.ibm.frameworks.industrial.rsm;

import com.ibm.websphere.asynchbeans.Work;

/**
 * Handles a request for the RSM tree.
 */
public class AsyncGetRSMTreeAction implements Work {
    /**
     * Defaults to "UNKNOWN" so the helper always gets a non-null name when the no-arg constructor
     * is used, unless the setter is later given null.
     */
    private String userName = "UNKNOWN";
    
    public AsyncGetRSMTreeAction() {
    }
    
    /**
     * Provides authentication info
     * @param iuserName
     */
    public AsyncGetRSMTreeAction(String iuserName) {
        super();
        setUserName(iuserName);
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
        // Failures are printed to standard output and swallowed; the work ends normally whether or
        // not the tree request succeeded.
        try {
            RSMGetTreeHelper tree = new RSMGetTreeHelper(getUserName());
            tree.handleGetRSMTreeRequest();
        } catch (Exception e) {
            System.out.println("Exception occurred in get RSM tree request: " + e.toString());
        }
    }

    /**
     * @return Returns the userName.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param iuserName The userName to set.
     */
    public void setUserName(String iuserName) {
        this.userName = iuserName;
    }
}
