/*
 * Remote EJB view of the asset-versioning facade; every method throws RemoteException because
 * calls cross the RMI boundary.
 */
package com.ibm.frwks.industrial.lcm;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface IndFrwksRAMLCMFacade extends EJBObject {

	IndFrwksSolLCMAssetVO versionAsset(IndFrwksSolLCMAssetVO assetVO)
			throws RemoteException;

	void createRAMSession(String contextId, String contextKey)
			throws RemoteException;

	void releaseRAMSession() throws RemoteException;
	
}
