package com.ibm.frwks.industrial.lcm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote service view exposing only session creation and version lookup; each method declares
 * RemoteException.
 */
public interface IndFrwksRAMLCMFacadeService extends Remote {
	
	public void createRAMSession(String userId, String password) throws RemoteException;
	public String[] getAllAssetVersions(IndFrwksSolLCMAssetVO asset) throws RemoteException;

}
