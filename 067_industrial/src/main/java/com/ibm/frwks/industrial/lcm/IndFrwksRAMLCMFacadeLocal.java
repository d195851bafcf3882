/*
 * Local view of the asset-versioning facade; same operations as the remote one, minus
 * RemoteException.
 */
package com.ibm.frwks.industrial.lcm;

import javax.ejb.EJBLocalObject;

public interface IndFrwksRAMLCMFacadeLocal extends EJBLocalObject {

	IndFrwksSolLCMAssetVO versionAsset(IndFrwksSolLCMAssetVO assetVO);

	void createRAMSession(String contextId, String contextKey);

	void releaseRAMSession();

	
}
