package com.ibm.iss.iic.model.view.ejb;

import com.ibm.iss.iic.model.view.dto.RSMCacheObject;
import com.ibm.iss.iic.model.view.dto.RSMCacheStatus;

import java.util.List;

import javax.ejb.Remote;

 /**
  * This is the interface for updating the model providers in the model server.
  *
  */
 
@Remote
public interface ModelViewMgmtRemote 
{
	/**
	 * Obtain the status of the management instance.
	 * 
	 * @return RSMCacheStatus structured status object
	 */
	public RSMCacheStatus getStatus();
	
	/**
	 * Find the RSMCacheObject by URI (Snapshot ID).
	 * 
	 * @param snapshotId = URI representing the provider to resolve
	 * @param viewId = id of view requested
	 * @return model provider view tree node (RSMCacheObject)
	 */
	public RSMCacheObject getObject(String snapshotId, int viewId);
	
	/**
	 * Finds the current RSMCacheObject for a # URI (Instance URI).
	 * 
	 * @param instUri = Instance URI representing the node to find children for
	 * @param viewId = id of view requested
	 * @return model provider view tree node (RSMCacheObject)
	 */
	public RSMCacheObject getCurrentObject(String instUri, int viewId);
	
	/**
	 * Find the children by an URI.
	 * 
	 * @return List of RSMCacheObject
	 */
	public List<RSMCacheObject> getChildren(final String uri, int viewId);
	
	/**
	 * Get the root of the tree (snapshot).
	 */
	public List<RSMCacheObject> getRoots();
	
	/**
	 * Updates the nodes found by the given URIs.
	 * 
	 * @param listUpdateUri = URIs of the nodes to update
	 */
	public void update(final List<String> listUpdateUri);
	
	/**
	 * Returns the list of property values based on URI and property URI
	 * 
	 * @param uri = URI of the LSE
	 * @param propertyUri = property URI
	 * @return List of values
	 */
	public List<Object> getPropertyValue(final String uri, final String propertyUri);
	
	/**
	 * @param viewId = id of view to find property names
	 * @return List<String> property names
	 */
	public List<String> getPropertyNames(int viewId);
	
	
}
