package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import javax.ejb.EJBLocalObject;

/** 
 * Local Life Cycle Manager Facade Business Interface
 * 
 * This local business facade represents the entry point for client local to
 * put to good use the functionalities provided by the Life Cycle Manager.
 */
public interface IndFrwksSolLifeCycleManagerFacadeLocal extends EJBLocalObject {
	
	/*********************************************************************
	 * Define the methods for the life cycle management session.    
	 *********************************************************************
	 */
	/**
	 * Create a new version of an asset.
	 * 
	 * @param asset to version
	 * @param communityName to which the asset belongs
	 * @param assetName to version
	 * @return the versioned asset
	 */
	public IndFrwksSolLCMAssetVO versionNewAsset(IndFrwksSolLCMAssetVO asset, java.lang.String communityName, java.lang.String assetName) throws CommandException;

	/**
	 * Upload an artifact for an asset.
	 * 
	 * @param asset to upload an artifact
	 * @param artifactName to identify the artifact
	 * @param artifactType of the artifact
	 * @param artifactPath to locate artifact
	 */
	public IndFrwksSolLCMAssetVO uploadArtifact(IndFrwksSolLCMAssetVO asset, java.lang.String artifactName, java.lang.String artifactType, java.lang.String artifactPath) throws CommandException;
	
	/**
	 * Upload an artifact for an asset from a String Artifact data
	 * 
	 * @param asset to upload an artifact
	 * @param artifactName to identify the artifact
	 * @param artifactType to locate type -> PId, process template or bundle
	 * @param artifactData as a String
	 */
	public IndFrwksSolLCMAssetVO uploadArtifactData(IndFrwksSolLCMAssetVO asset, java.lang.String artifactName, java.lang.String artifactType, java.lang.String  artifactData) throws Exception;

	/**
	 * Get list of assets.
	 * 
	 * @param category (e.g. 'Anything')
	 * @param community (e.g. 'ProcessFrwk')
	 */
	public IndFrwksSolLCMAssetVO[] listAssetByType(java.lang.String category, java.lang.String community, java.lang.String userId) throws CommandException;

	/**
	 * Deletes a target asset from the registry.
	 * 
	 * @param asset to delete
	 * @param force flag. If true, deletes the asset and any type of 
	 * relationship the asset has with others
	 * @param communityName indicates the folder in which the asset resides
	 * @param userID to delete the asset
	 */
	public void deleteAsset(IndFrwksSolLCMAssetVO asset, boolean force, java.lang.String communityName, java.lang.String userID) throws CommandException;

	/**
	 * Creates containment relationship between an asset and assets
	 * to add. The assets are identified by the assetID.
	 * 
	 * @param asset to associate
	 * @param assetID assets to associate
	 */
	public IndFrwksSolLCMAssetVO addContainedAsset(IndFrwksSolLCMAssetVO asset, java.lang.String assetID, java.lang.String communityName, java.lang.String userID) throws CommandException;

	/**
	 * Search for assets given a pattern of their name and 
	 * their community. The method returns all matching 
	 * assets that have not yet been deleted and under the latest
	 * version of the matching assets in the registry.
	 * 
	 * @param category (e.g. 'Anything')
	 * @param pattern name to match for the assets
	 * @param community (e.g. 'ProcessFrwk')
	 */
	public IndFrwksSolLCMAssetVO[] listAssetByTypeAndName(java.lang.String category, java.lang.String pattern, java.lang.String community, java.lang.String userId) throws CommandException;

	/**
	 * Get the versions of the asset.
	 * 
	 * @param asset to get its versions
	 * @param community to which the asset belongs to 
	 */
	public java.lang.String[] getAssetVersions(IndFrwksSolLCMAssetVO asset, java.lang.String community, java.lang.String userId) throws CommandException;

}
