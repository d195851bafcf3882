package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import javax.ejb.EJBLocalObject;

/** 
 * RAM Life Cycle Manager Facade Local Business Interface
 * 
 * This local business facade represents the entry point for local clients to
 * put to good use the RAM life cycle manager. 
 */
public interface IndFrwksRAMLCMFacadeLocal extends EJBLocalObject {
	
	/*********************************************************************
	 * Define the methods for the life cycle management session.    
	 *********************************************************************
	 */
	
	/**
	 * Create a RAM session for the user.
	 * 
	 * @param userId caller
	 * @param password to authenticate caller
	 */
	public void createRAMSession(String userId, String password);

	/**
	 * Create a new version for an asset.
	 * 
	 * @param asset to version
	 * @return the versioned asset
	 */
	public IndFrwksSolLCMAssetVO versionAsset(IndFrwksSolLCMAssetVO asset);

	/**
	 * Create containment relationship between an asset and assets
	 * to add. The assets are identified by the assetID.
	 * 
	 * @param asset to update
	 * @param assetID to add to asset
	 */
	public IndFrwksSolLCMAssetVO addContainedAsset(IndFrwksSolLCMAssetVO asset, String assetID) throws CommandException;

	/**
	 * Deletes an asset. The asset may not be deleted if other assets contain
	 * this asset. 
	 * 
	 * @param assetId to delete (i.e. registry ID accessible through the RSR)
	 * @param query to identify the assets to delete
	 * @param force flag. If true, delete the asset irrelevant 
	 * of the existence of other assets that contain this asset
	 */
	public void deleteAsset(String assetId, String query, boolean force) throws CommandException;

	/**
	 * Upload artifacts associated with an asset. The artifact may
	 * be uploaded from the filesystem or the colaboratory.
	 * 
	 * @param asset to upload artifact
	 * @param artifact may be a folder or an individual artifact.
	 */
	public void addArtifactToAsset(IndFrwksSolLCMAssetVO asset, String artifact) throws CommandException;

	/**
	 * Search assets available in the registry based on a partial match on the 
	 * asset name. 
	 * 
	 * @param communityName (optional)
	 * @param assetName
	 */
	public IndFrwksSolLCMAssetVO[] searchAssets(java.lang.String communityName, java.lang.String assetName) throws CommandException;
	
	/**
	 * Get all asset versions.
	 * 
	 * @param asset to search
	 * @return all asset versions.
	 */
	public String[] getAllAssetVersions(IndFrwksSolLCMAssetVO asset);

	/**
	 * Release a RAM session for the user.
	 */
	public void releaseRAMSession();
}
