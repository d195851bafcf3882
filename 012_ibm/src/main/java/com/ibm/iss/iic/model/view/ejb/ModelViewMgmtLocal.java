package com.ibm.iss.iic.model.view.ejb;

import com.ibm.iss.iic.model.view.dto.RSMCacheObject;
import com.ibm.iss.iic.model.view.dto.RSMCacheStatus;

import java.util.List;

import javax.ejb.Local;

 /**
  * This is the interface for updating the model providers in the model server.
  *
  */
 
@Local
public interface ModelViewMgmtLocal 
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
	 * Only on the local interface; remote callers cannot reach it.
	 */
	void cleanUp();
	
    /**
     * Only on the local interface, while getPropertyValue and getPropertyNames are only on the
     * remote one, so the two views are not interchangeable.
     */
    public void addServer();

	
}
