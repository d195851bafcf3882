package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.CommonEnterprisePathResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ExpandResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetConnectedEquipmentResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetMeasurementsResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.TreeRootResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.URIToClassNameResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.WorkEqToMeasurementValueRespondeDto;

/**
 * Operations that back the visualizer: tree navigation, connections, measurements and cache
 * control. Every operation may throw TransientException.
 */
public interface IVisualizerWorker {
	
	/**
	 * Returns the tree nodes below the given node.
	 * @param parentNode the id of the given node.
	 * @return A {@link TreeRootResponseDto} with the children of the given node. 
	 * @throws TransientException
	 */
	public TreeRootResponseDto getTreeNodes(String parentNode)
			throws TransientException;
	
	/**
	 * Returns all the connections present for the given elements.
	 * @param nodes the ids of the given nodes.
	 * @return An {@link ExpandResponseDto} for the given search nodes. 
	 * @throws TransientException
	 */
	public ExpandResponseDto expandNodes(String[] nodes)
			throws TransientException;

	/**
	 * Returns the list of all parent nodes, in order they should be expanded in the UI (highest parent node in element 0)
	 * @param parentNode the id of the given node
	 * @return the {@link ParentNodesResponseDto} representing the list of all parent nodes, in order they should be expanded in the UI (highest parent node in element 0)
	 * @throws TransientException
	 */
	public ParentNodesResponseDto expandParentNodes(String parentNode)
			throws TransientException;

	/**
	 * Retrieves the measurements data associated to the given nodes.
	 * @param nodes An array with the ids of the nodes the measurements relate to.
	 * @return A {@link GetMeasurementsResponseDto} with the measurements when possible.
	 * @throws TransientException
	 */
	public GetMeasurementsResponseDto getMeasurements(String[] nodes)	
		throws TransientException;
	
	/**
	 * Creates a document reference given the parent node, the label
	 * and the resource id.
	 * 
	 * @param resourceId
	 * @param parentNode
	 * @param label
	 * @throws TransientException
	 */
	public void createDocumentReference(String resourceId,String parentNode,String label) throws TransientException;
	
	/**
	 * Returns the tree response for the single node with the given id.
	 */
	public TreeRootResponseDto getTreeNode(String nodeId) throws TransientException;
	
	/**
	 * Same as listSubtree(nodeId, recursive) with the recursion choice left to the implementation.
	 */
	public TreeRootResponseDto listSubtree(String[] nodeId) throws TransientException;

	/**
	 * When recursive is true, descendants below the direct children are included.
	 */
	public TreeRootResponseDto listSubtree(String[] nodeId, boolean recursive) throws TransientException;
		
	/**
	 * Returns, for each given id, the primary equipment connected to it along with the intervening
	 * path.
	 */
	public GetConnectedEquipmentResponseDto listConnectedEquipment(String[] ids) throws TransientException;
	
	/**
	 * Takes several element ids and returns the enterprise path they share.
	 */
	public CommonEnterprisePathResponseDto getCommonEnterprisePath(String[] elems) throws TransientException;
	
	/**
	 * Maps each URI to the resource class name it belongs to.
	 */
	public URIToClassNameResponseDto getClassNamesFromUri(String[] elems) throws TransientException;
	
	/**
	 * For each measurement URI, returns the work equipment that owns it.
	 */
	public WorkEqToMeasurementValueRespondeDto getWorkEquipmentFromMeasurementValue(String[] measurementUris) throws TransientException;
	
	/**
	 * Empties the pool of GDA connections.
	 */
	public void clearGDAConnectionPool() throws TransientException;
	
	/**
	 * Returns whether the cache was cleared.
	 */
	public boolean clearCache() throws TransientException;
		
	/**
	 * Clears cached connection data only for the given resource ids; the return value reports the
	 * outcome.
	 */
	public boolean clearConnectionCache(String[] resourceId) throws TransientException;
	
}
