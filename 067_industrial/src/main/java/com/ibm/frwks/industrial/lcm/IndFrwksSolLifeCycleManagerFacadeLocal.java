/*
 * Local view of the new-asset versioning call; failures surface only as CommandException, not
 * RemoteException.
 */
package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import javax.ejb.EJBLocalObject;

public interface IndFrwksSolLifeCycleManagerFacadeLocal extends EJBLocalObject {

	IndFrwksSolLCMAssetVO versionNewAsset(IndFrwksSolLCMAssetVO assetVO, String fileName, String branchName) throws CommandException;

}
