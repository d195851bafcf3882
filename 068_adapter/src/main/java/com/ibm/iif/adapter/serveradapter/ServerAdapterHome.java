package com.ibm.iif.adapter.serveradapter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the ServerAdapter session bean.
 */
public interface ServerAdapterHome extends EJBHome {

	/**
	 * Stateless bean: create takes no arguments and returns the remote interface.
	 */
	public ServerAdapter create() throws CreateException, RemoteException;
}
