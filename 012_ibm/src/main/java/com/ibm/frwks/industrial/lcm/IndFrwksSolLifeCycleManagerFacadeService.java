/*
 * An RMI-style remote view of the life cycle manager that offers the same operations and
 * signatures as IndFrwksSolLifeCycleManagerFacade, apart from uploadArtifactData, without
 * extending EJBObject. Each method declares RemoteException, as java.rmi.Remote interfaces
 * require. Asset arguments and results are IndFrwksSolLCMAssetVO instances, which pass by value
 * because that class is Serializable.
 */
package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote service view of the life cycle manager; its methods declare CommandException and
 * RemoteException.
 */
public interface IndFrwksSolLifeCycleManagerFacadeService extends Remote {

	public IndFrwksSolLCMAssetVO versionNewAsset(IndFrwksSolLCMAssetVO asset, java.lang.String communityName, java.lang.String assetName) throws CommandException, RemoteException;
	public IndFrwksSolLCMAssetVO[] listAssetByType(java.lang.String category, java.lang.String community, java.lang.String userId) throws CommandException, RemoteException;
	public IndFrwksSolLCMAssetVO uploadArtifact(IndFrwksSolLCMAssetVO asset, java.lang.String artifactName, java.lang.String artifactType, java.lang.String artifactPath) throws CommandException, RemoteException;
	/**
	 * Returns nothing, so a caller learns of failure only through the declared exceptions.
	 */
	public void deleteAsset(IndFrwksSolLCMAssetVO asset, boolean force, java.lang.String communityName, java.lang.String userID) throws CommandException, RemoteException;
	public IndFrwksSolLCMAssetVO addContainedAsset(IndFrwksSolLCMAssetVO asset, java.lang.String assetID, java.lang.String communityName, java.lang.String userID) throws CommandException, RemoteException;
	public IndFrwksSolLCMAssetVO[] listAssetByTypeAndName(java.lang.String category, java.lang.String pattern, java.lang.String community, java.lang.String userId) throws CommandException, RemoteException;
	public java.lang.String[] getAssetVersions(IndFrwksSolLCMAssetVO asset, java.lang.String community, java.lang.String userId) throws CommandException, RemoteException;
}
