package com.ibm.frameworks.industrial.masa.cache;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the model mapping cache
 * (ejb/com/ibm/frameworks/industrial/masa/cache/ModelMappingCacheHome).
 */
public interface ModelMappingCacheHome extends EJBHome {

	/**
	 * Follows the EJB home contract: CreateException when the bean cannot be created,
	 * RemoteException when the remote call fails.
	 */
	public ModelMappingCache create() throws CreateException, RemoteException;
}
