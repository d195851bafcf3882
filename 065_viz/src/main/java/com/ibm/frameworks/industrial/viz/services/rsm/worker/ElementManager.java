/*
 * Builds and caches VisualizerElementDto objects that wrap a resource's info with tree flags
 * (leaf, icon, drag-to-canvas) and its connections to primary elements. getElementInfo fills the
 * shared element cache using ResourceInfoManager and VisualizerConfiguration. It reads connection
 * lists from s_connectedElements and the node ids along each connection from s_connectionPath.
 * createFolder consults the same cache and, when the resource has no record, saves a new local
 * folder resource first. traverseAssociation resolves target ids from a static table and turns
 * each one into an element through getElementInfo.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceIdDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class is a manager for VisualizerElementDto - storing or retrieving, as appropriate, information about 
 * a given resource together with its tree and connection details.
 */
public class ElementManager {

	static Logger s_log = Logger.getLogger(ElementManager.class.getName());
	private static Hashtable s_elementInfoCache = RsmCache.getInstance().getElementInfoCache();
	
	/*
	 * return true if the info item should be draggable to the canvas
	 */
	public static boolean getDragToCanvas(String type){
		return VisualizerConfiguration.dragToCanvas(type);
	}
	
	/**
	 * A cached element is returned unchanged. Otherwise the stored resource info is used, or a
	 * folder resource is created and saved under idString. The result is marked non-leaf and has
	 * no connections.
	 */
	public static VisualizerElementDto createFolder(String idString, String label, String parentId) throws TransientException{
		VisualizerElementDto folder = (VisualizerElementDto) s_elementInfoCache.get(idString);
		if (folder == null){
			folder = new VisualizerElementDto();
			try {
				// The WithFailure lookup reports a missing record as NoRecordException, and that
				// exception is what leads to creating the folder resource below.
				folder.setInfo(ResourceInfoManager.getResourceInfoWithFailure(idString));
			} catch (NoRecordException nre) {
				ResourceInfoDto info = new ResourceInfoDto();
				ResourceIdDto id = new ResourceIdDto(idString);
				info.setId(id);
				info.setType("folder");
				info.setLabel(label);
				info.setResourceClass("local:folder");
				ResourceInfoManager.saveResourceInfo(info);
				folder.setInfo(info);
			}
			folder.setParentId(parentId);
			folder.setLeafNode(false);
			folder.setDragToCanvas(getDragToCanvas(folder.getInfo().getType()));
			folder.setConnectedElements(new ConnectedPrimaryElementDto[0]);
			folder.setTreeIcon(VisualizerConfiguration.getTreeIcon(folder.getInfo().getType()));
			folder.setDragToCanvas(getDragToCanvas(folder.getInfo().getType()));
		}
		return folder;
	}
	
	/**
	 * The element is built once per node and then served from the cache. Its connections and leaf
	 * flag are computed only on that first call.
	 */
	public static VisualizerElementDto getElementInfo(String node) throws TransientException{
		VisualizerElementDto element = (VisualizerElementDto) s_elementInfoCache.get(node);
		if (element == null){
			element = new VisualizerElementDto();	
			element.setInfo(ResourceInfoManager.getResourceInfo(node));
			element.setDragToCanvas(getDragToCanvas(element.getInfo().getType()));
			element.setConnectedElements(getConnectedElements(node));
			element.setTreeIcon(VisualizerConfiguration.getTreeIcon(element.getInfo().getType()));
			List associations = VisualizerConfiguration.getAssociationRulesForClass(element.getInfo().getResourceClass());
			// A node is a leaf only when its resource class has no association rules and its type
			// is not folder, so a folder with no rules still stays expandable.
			element.setLeafNode((associations==null||associations.size()==0) && !"folder".equals(element.getInfo().getType()));	
			s_elementInfoCache.put(node, element);
		}
		return element;
	}

	/**
	 * s_connectedElements maps a node id to comma-separated connected ids. s_connectionPath maps
	 * keys of the form from-to to comma-separated path node ids.
	 */
	private static Hashtable s_connectedElements = new Hashtable();
	private static Hashtable s_connectionPath = new Hashtable();
	
	/**
	 * Stores the path in both directions so getConnectionPath works either way. For path {a,b,c}
	 * with keys X and Y, X-Y maps to a,b,c and Y-X maps to c,b,a. A null backwardKey stores only
	 * under X-.
	 */
	private static void storeConnectionPath(String forwardKey, String backwardKey, String[] path){
		StringBuffer fromToPath = new StringBuffer();
		StringBuffer toFromPath = new StringBuffer();
        for(int i=0;i<path.length;i++){
        	fromToPath.append(path[i]);
        	toFromPath.append(path[path.length-(i+1)]);
        	if (i<path.length-1){
        		fromToPath.append(",");
        		toFromPath.append(",");
        	}
        }
        if (s_log.isLoggable(Level.FINE)){
        	s_log.fine("From "+forwardKey+" to "+backwardKey+" "+fromToPath.toString());
        	s_log.fine("From "+backwardKey+" to "+forwardKey+" "+toFromPath.toString());
        }
        s_connectionPath.put(forwardKey+"-"+(backwardKey==null?"":backwardKey), fromToPath.toString());
		if (backwardKey !=null){
	        s_connectionPath.put(backwardKey+"-"+forwardKey, toFromPath.toString());
		}
	}
	
	private static String[] getConnectionPath(String from, String to){
		if (s_log.isLoggable(Level.FINE)){
			s_log.fine("Get path from  "+from+"-"+to);
		}
		String pathNodes = (String)s_connectionPath.get(from+"-"+to);
		if (s_log.isLoggable(Level.FINE)){
			s_log.fine("path "+pathNodes);
		}
		// A missing or empty entry returns an empty array, because splitting an empty string would
		// yield one empty id.
		if (pathNodes == null||pathNodes.length()==0){
			if (s_log.isLoggable(Level.FINE)){
				s_log.fine("no path "+pathNodes);
			}
			return new String[0];
		}
		return pathNodes.split(",");
	}
	
	/**
	 * Yields one ConnectedPrimaryElementDto per listed id, resolving each path node id through
	 * ResourceInfoManager. A node with no list gets an empty array.
	 */
	private static ConnectedPrimaryElementDto[] getConnectedElements(String node) throws TransientException{
		String connectionList = (String)s_connectedElements.get(node);
		if (connectionList==null){
			return new ConnectedPrimaryElementDto[0];
		}
		if (s_log.isLoggable(Level.FINE)){
			s_log.fine("Path list: "+connectionList);
		}
		String[] primaryConnections =  connectionList.split(",");
		ConnectedPrimaryElementDto [] retVal = new ConnectedPrimaryElementDto[primaryConnections.length];
		for(int i=0;i<primaryConnections.length;i++){
			retVal[i] = new ConnectedPrimaryElementDto();
			// Ids starting with free have no end element, so connectedToId stays null, but their
			// path is still looked up under node-id.
			if (primaryConnections[i]==null||primaryConnections[i].startsWith("free")){
				retVal[i].setConnectedToId(null);
				s_log.fine("free path "+node+"/"+primaryConnections[i]);
			} else {
				retVal[i].setConnectedToId(new ResourceIdDto(primaryConnections[i]));
			}
			
			String[] pathNodeIds = getConnectionPath(node,primaryConnections[i]);
			ResourceInfoDto[] pathNodes  = new ResourceInfoDto[pathNodeIds.length];
			for(int p=0;p<pathNodes.length;p++){
				pathNodes[p]=ResourceInfoManager.getResourceInfo(pathNodeIds[p]);
			}
			retVal[i].setConnectionPath(pathNodes);
		}
		return retVal;
		
	}

	/**
	 * Adds only when the id is not cached yet, so an element already in the cache wins over a
	 * later save.
	 */
	public static void saveElementInfo(VisualizerElementDto info){
		if (s_elementInfoCache.get(info.getInfo().getId().getId())==null){
			if (s_log.isLoggable(Level.FINE)){
				s_log.fine("save "+info.getInfo().getId().getId()+" type "+info.getInfo().getType());
			}
			s_elementInfoCache.put(info.getInfo().getId().getId(), info);	
		}
	}
	/**
	 * Maps an association name to a table from source node id to comma-separated target ids. The
	 * static block fills a single entry.
	 */
	private static Hashtable s_associationData = new Hashtable();
    	static {
    		String association = "local:Folder_HasContents";
    		Hashtable traversalList = new Hashtable();
    		traversalList.put("10:10","11:10,13:10,12:10");
    		s_associationData.put(association, traversalList);
    	}
    	
	/**
	 * An unknown association or source node yields an empty array. Otherwise the targets are
	 * returned in listed order, each fetched or cached through getElementInfo.
	 */
	public static VisualizerElementDto[] traverseAssociation(String fromNode, String association) throws TransientException{
		if (s_log.isLoggable(Level.FINE)){
			s_log.fine("traverse from "+fromNode+" through "+association);
		}
		ArrayList results = new ArrayList();
		Hashtable traversalList = (Hashtable)s_associationData.get(association);
        if (traversalList!=null) {
        	    	String toNodes = (String)traversalList.get(fromNode);
	        	if (toNodes!=null) {

	        		String[] idList = toNodes.split(",");
	        		for (int i=0; i<idList.length;i++) {
	        			VisualizerElementDto element = getElementInfo(idList[i]);
	        			results.add(element);
	        		}
	        	}
            } 
        VisualizerElementDto[] retVal = 
        	    (VisualizerElementDto[]) 
        	            results.toArray(new VisualizerElementDto[0]);
		return retVal;
	}
}
