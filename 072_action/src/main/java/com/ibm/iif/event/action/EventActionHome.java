/*
 * EJB home interface whose create method returns a remote EventAction bean.
 */
package com.ibm.iif.event.action;

public interface EventActionHome extends javax.ejb.EJBHome {
	public EventAction create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
