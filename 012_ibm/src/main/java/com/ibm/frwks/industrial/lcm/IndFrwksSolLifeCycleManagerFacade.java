package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** 
 * Life Cycle Manager Facade Business Interface
 * 
 * This business facade represents the entry point for remote clients 
 * to put to good use the life cycle manager for metadata belonging to 
 * the Solution Registry. 
 */
public interface IndFrwksSolLifeCycleManagerFacade extends EJBObject {
	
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
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO versionNewAsset(IndFrwksSolLCMAssetVO asset, java.lang.String communityName, java.lang.String assetName) throws CommandException, RemoteException;

	/**
	 * Upload an artifact for an asset at the file system
	 * 
	 * @param asset to upload an artifact to
	 * @param artifactName should include the user_id that is executing the command
	 * @param artifactType of the artifact
	 * @param artifactPath to locate artifact
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO uploadArtifact(IndFrwksSolLCMAssetVO asset, java.lang.String artifactName, java.lang.String artifactType, java.lang.String artifactPath) throws CommandException, RemoteException;

	/**
	 * Upload an artifact for an asset from a string artifact data
	 * 
	 * @param asset to upload an artifact to
	 * @param artifactName should include the user_id that is executing the command
	 * @param artifactType to locate type -> PId, process template or bundle
	 * @param artifactData as a String
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO uploadArtifactData(IndFrwksSolLCMAssetVO asset, java.lang.String artifactName, java.lang.String artifactType, java.lang.String  artifactData) throws Exception, RemoteException;

	/**
	 * List the assets of a category in a community
	 * 
	 * @param category (e.g. 'Anything')
	 * @param community (e.g. 'ProcessFrwk')
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO[] listAssetByType(java.lang.String category, java.lang.String community, java.lang.String userId) throws CommandException, RemoteException;

	/**
	 * Deletes a target asset from the registry.
	 * 
	 * @param asset to delete
	 * @param force flag. If true then deletes the asset recursively
	 * @param communityName indicates the folder in which the asset resides
	 * @param userID to delete the asset
	 * @throws RemoteException 
	 */
	public void deleteAsset(IndFrwksSolLCMAssetVO asset, boolean force, java.lang.String communityName, java.lang.String userID) throws CommandException, RemoteException;
	
	/**
	 * Creates containment relationship between an asset and assets
	 * to add. The assets are identified by the assetID.
	 * 
	 * @param asset to associate
	 * @param assetID assets to associate
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO addContainedAsset(IndFrwksSolLCMAssetVO asset, java.lang.String assetID, java.lang.String communityName, java.lang.String userID) throws CommandException, RemoteException;
	
	/**
	 * Search for assets given a pattern of their name and 
	 * their community. The method returns all matching 
	 * assets that have not yet been deleted and under the latest
	 * version of the matching assets in the registry.
	 * 
	 * @param category (e.g. 'Anything')
	 * @param pattern name to match for the assets
	 * @param community (e.g. 'ProcessFrwk')
	 * @throws RemoteException 
	 */
	public IndFrwksSolLCMAssetVO[] listAssetByTypeAndName(java.lang.String category, java.lang.String pattern, java.lang.String community, java.lang.String userId) throws CommandException, RemoteException;

	
	/**
	 * Get the versions of an asset.
	 * 
	 * @param asset to get its versions
	 * @param community to which the asset belongs to 
	 * @return the asset versions
	 * @throws RemoteException 
	 */
	public java.lang.String[] getAssetVersions(IndFrwksSolLCMAssetVO asset, java.lang.String community, java.lang.String userId) throws CommandException, RemoteException;

}
