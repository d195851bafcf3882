package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** 
 * RAM Life Cycle Manager Facade Business Interface
 * 
 * This business facade represents the entry point for remote clients 
 * to put to good use the life cycle manager for metadata belonging to 
 * the Solution Registry and contained into RAM.
 */

public interface IndFrwksRAMLCMFacade extends EJBObject {
	
	/*********************************************************************
	 * Define the methods for the life cycle management session.    
	 *********************************************************************
	 */
	
	/**
	 * Create a RAM session for the user.
	 * 
	 * @param userId caller
	 * @param password to authenticate caller
	 * @throws RemoteException 
	 */
	public void createRAMSession(String userId, String password) throws RemoteException;

	/**
	 * Create a new version for an asset.
	 * 
	 * @param asset to version
	 * @return the versioned asset
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO versionAsset(IndFrwksSolLCMAssetVO asset) throws RemoteException;

	/**
	 * Create containment relationship between an asset and assets
	 * to add. The assets are identified by the assetID.
	 * 
	 * @param asset to update
	 * @param assetsToAdd to add to asset
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO addContainedAsset(IndFrwksSolLCMAssetVO asset, String assetsToAdd) throws CommandException, RemoteException;

	/**
	 * Deletes an asset. The asset may not be deleted if other assets contain
	 * this asset. 
	 * 
	 * @param assetId to delete (i.e. registry ID accessible through the RSR)
	 * @param query to identify the assets to delete
	 * @param force flag. If true, delete the asset irrelevant 
	 * of the existence of other assets that contain this asset
	 * @throws RemoteException 
	 */
	public void deleteAsset(String assetId, String query, boolean force) throws CommandException, RemoteException;

	/**
	 * Upload artifacts associated with an asset. The artifact may
	 * be uploaded from the filesystem or the colaboratory.
	 * 
	 * @param asset to upload artifact
	 * @param artifact may be a folder or an individual artifact.
	 * @throws RemoteException 
	 */
	public void addArtifactToAsset(IndFrwksSolLCMAssetVO asset, String artifact) throws CommandException, RemoteException;

	/**
	 * Search assets available in the registry based on a partial match on the 
	 * asset name. 
	 * 
	 * @param communityName (optional)
	 * @param assetName
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO[] searchAssets(java.lang.String communityName, java.lang.String assetName) throws CommandException, RemoteException;
	
	/**
	 * Get all asset versions.
	 * 
	 * @param asset to search
	 * @return all asset versions.
	 * @throws RemoteException 
	 */
	public String[] getAllAssetVersions(IndFrwksSolLCMAssetVO asset) throws RemoteException;
	
	/**
	 * Release a RAM session for the user.
	 * 
	 * @throws RemoteException 
	 */
	public void releaseRAMSession() throws RemoteException;
}
