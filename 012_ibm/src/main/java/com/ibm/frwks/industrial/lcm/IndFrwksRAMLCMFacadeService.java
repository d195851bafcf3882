package com.ibm.frwks.industrial.lcm;

import java.rmi.Remote;

/**
 * Remote service view exposing only session creation and version lookup; no method declares
 * RemoteException.
 */
public interface IndFrwksRAMLCMFacadeService extends Remote {
	
	public void createRAMSession(String userId, String password);
	public String[] getAllAssetVersions(IndFrwksSolLCMAssetVO asset);

}
