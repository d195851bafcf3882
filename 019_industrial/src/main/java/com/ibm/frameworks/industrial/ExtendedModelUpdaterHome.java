package com.ibm.frameworks.industrial;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the ExtendedModelUpdater session bean, bound under
 * ejb/com/ibm/frameworks/industrial/ExtendedModelUpdaterHome.
 */
public interface ExtendedModelUpdaterHome extends EJBHome {
	/**
	 * Fails with CreateException when the bean cannot be created, or RemoteException on transport
	 * failure.
	 */
	public com.ibm.frameworks.industrial.ejb.ExtendedModelUpdater create() throws CreateException, RemoteException;
}
