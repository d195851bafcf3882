package com.ibm.iif.adapter.serveradapter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the server adapter's EventListener session bean.
 */
public interface EventListenerHome extends EJBHome {

	/**
	 * Stateless bean: create takes no arguments and returns the remote interface.
	 */
	public EventListener create() throws CreateException, RemoteException;
}
