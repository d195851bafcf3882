/*
 * Remote home interface whose create method returns an EventLoggerFacade.
 */
package com.ibm.frameworks.industrial.eam;

public interface EventLoggerFacadeHome extends javax.ejb.EJBHome {

    
    /**
     * create
     *
     */
    public EventLoggerFacade create()throws javax.ejb.CreateException, java.rmi.RemoteException;

}
