/*
 * Packages a get-node request as a WebSphere asynchronous-beans Work item so that a work manager
 * can run it on another thread. The constructor stores the resource id, message id, action type
 * and role names. run passes only the resource id and the role names to
 * RSMGetTreeHelper.handleGetNodeRequest and does not keep the returned node.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.worker.RSMGetTreeHelper;
import com.ibm.websphere.asynchbeans.Work;

public class AsyncGetNodeAction implements Work
{
    public static final String Modify = "modify";
    public static final String Add = "add";
    public static final String Delete = "delete";
    
    private String rsmid = null;
    private String msgid = null;
    private String actionType = null;
    private String[] roleName = null;
    
    public AsyncGetNodeAction() {
        super();
    }

    public AsyncGetNodeAction(String irsmid
            ,String imsgid
            ,String actionType
            ,String[] roleName)
    {
        setRsmid(irsmid);
        setMsgid(imsgid);
        setActionType(actionType);
        setRoleName(roleName);
    }
    
    /**
     * Holds nothing that needs freeing, so a release request has no effect on a lookup that is
     * already running.
     */
    public void release() {

    }

    /**
     * Any exception is printed to standard output and swallowed, so the work manager sees the work
     * complete normally and the caller gets no failure signal.
     */
    public void run() {
        try {            
            // call helper class to get tree
            RSMGetTreeHelper.getInstance().handleGetNodeRequest(getRsmid(),getRoleName());
        } catch (Exception e1) {
            System.out.println("Exception occurred in get Unknown Node tree request: "+e1.toString());
        }
    }    

    public String getRsmid() {
        return rsmid;
    }

    public void setRsmid(String rsmid) {
        this.rsmid = rsmid;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String[] getRoleName() {
        return roleName;
    }

    public void setRoleName(String[] roleName) {
        this.roleName = roleName;
    }
    
    

}
