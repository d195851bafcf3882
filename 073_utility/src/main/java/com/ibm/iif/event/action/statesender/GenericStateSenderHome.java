package com.ibm.iif.event.action.statesender;

/**
 * Home interface of the state sender bean.
 */
public interface GenericStateSenderHome extends javax.ejb.EJBHome {
	/**
	 * Throws CreateException when the container cannot create the bean.
	 */
	public GenericStateSender create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
