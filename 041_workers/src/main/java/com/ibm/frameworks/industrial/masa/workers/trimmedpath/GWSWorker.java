package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RootNode;
import com.ibm.gs.workers.GenericServiceWorker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Generic Web Service Worker. <br>
 * <br>
 * This will call query method of GenericServiceWorker to
 * load Model Instances.
 *
 */
public class GWSWorker {

	//Constants
	private static final String copyWriteStmt = "/** \n"+
		"\t * (C)Copyright Example Corp. 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" + 
		"\t */";
		
	/**
	 * Maps a path index to an ordered node list: the root first, then one node per hop. Each entry
	 * becomes one query, and new paths take key map.size(), so keys stay 0..n-1 only while nothing
	 * is removed.
	 */
	private HashMap<Integer,ArrayList> map = new HashMap<Integer, ArrayList>();
	
	protected Logger m_log = Logger.getLogger(getClass().getName());
	
	/**
	 * Load the Model Instance. <br>
	 * This will call the GenericServiceWorker with the query to load
	 * Model Instances.  <br>
	 * Create the Query from TrimmedPath and
	 * call the query() method of GenericServiceWorker.
	 * @param trimmedPath
	 * @throws Exception
	 */
	public QueryResponse[] loadModelInstances(String trimmedPath) throws Exception {
		try {
			//Create Query
			Query queries[] = createQuery(trimmedPath);
			//Call QueryService
			QueryResponse[] queryResponse = GenericServiceWorker.query(queries);
			return queryResponse;
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Create Query. <br>
	 * To create the query for loading the Model Instances.
	 * @param trimmedPath
	 * @return query Object.
	 * @throws Exception
	 */
	private Query[] createQuery(String trimmedPath) throws Exception {
		Query[] queries = null;
		try {
			//Parse the Trimmed Path
			TrimmedPathDto trimmedPathDto = new TrimmedPathParser().readTrimmedPath(trimmedPath);
			// A path that did not parse yields a null query array.
			if(trimmedPathDto == null) {
				return null;
			}
			//Initialize the navigation paths
			initializeNavigations(trimmedPathDto);
			
			//Create Queries
			queries = new Query[getNoOfQueries()];
			for (int i=0; i<queries.length; i++) {
				queries[i] = createQuery(i, trimmedPathDto);
			}
			return queries;
		} catch (Exception e) {
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Create Query from TrimmedPathDto. <br>
	 * <br>
	 * @param trimmedPathDto
	 * @return query Object.
	 */
	private Query createQuery(int index, TrimmedPathDto trimmedPathDto) {
		
		Query query = new Query();
		//Prepare Root Node
		RootNode rootNode = createRootNode(trimmedPathDto);
		//Set Root Node
		query.setRoot(rootNode);
				
		//Create Navigations from Navigation Nodes
		ArrayList<NavigationNode> nodeList = (ArrayList<NavigationNode>)map.get(index);
		
		//Create the Navigation element; the first node of the path is the root.
		Navigation[] navigations = new Navigation[nodeList.size()-1];
		for(int i = 0; i < nodeList.size(); i++) {
			NavigationNode navigationNode = nodeList.get(i);
			if(i != 0) {
				Navigation navigation = new Navigation();
				// The class name goes into the association type and the association name into the
				// URI; the root instead uses its class name as the URI.
				navigation.setAssociationType(navigationNode.getClassName());
				navigation.setAssociationURI(navigationNode.getAssociationName());
				//Set Filter to navigation
				if((navigationNode.getFilterNodeList() != null) && navigationNode.getFilterNodeList().size() > 0) {
					String navCriterion = FilterNodeWorker.parseFilterNodeAsString(navigationNode.getFilterNodeList());
					navigation.setNavCriterion(navCriterion);
				}
				navigation.setProperties(navigationNode.getProperties());
				//Set Navigation
				navigations[i-1] = navigation;
			}
		}
		//Set navigations to query
		query.setNavigations(navigations);
		return query;
	}
	
	/**
	 * Create Root Node. <br>
	 * Create the Root Node from NavigationNode.
	 * @param trimmedPathDto
	 * @return root node. 
	 */
	private RootNode createRootNode(TrimmedPathDto trimmedPathDto) {		
		NavigationNode rootNode = trimmedPathDto.getRootNode();
		RootNode root = new RootNode();
		//Set URI and Filter
		root.setRootNodeURI(rootNode.getClassName());
		root.setProperties(rootNode.getProperties());
		//Set Filter to root if available
		if((rootNode.getFilterNodeList() != null) && rootNode.getFilterNodeList().size() > 0) {
			String navCriterion = FilterNodeWorker.parseFilterNodeAsString(rootNode.getFilterNodeList());
			root.setRootCriterion(navCriterion);
		}
		return root;
	}
	
	/**
	 * Initialize Navigations to handle Branches.
	 * @param trimmedPathDto
	 */
	private void initializeNavigations(TrimmedPathDto trimmedPathDto) {
		//Updated Path.
		NavigationNode rootNode = trimmedPathDto.getRootNode();
		//Get Parent NodeID
		int parentNodeID = rootNode.getNodeID();
		
		ArrayList<NavigationNode> navList = new ArrayList<NavigationNode>();
		// Path 0 always starts with the root; the branch logic below finds paths by matching their
		// last node's ID.
		navList.add(0, rootNode);
		map.clear();
		map.put(0, navList);
		
		ArrayList<NavigationNode> nodeList = trimmedPathDto.getNodeList();
		//Get Children
		NavigationNode[] children = getChildren(parentNodeID, nodeList);
		if(children != null) {
			// A single child only extends path 0 here; several children go through updateMap,
			// which forks the path.
			if(children.length == 1) {
				navList.add(1, children[0]);
			} else {
				updateMap(parentNodeID, children);
			}
			//update map for children.
			updateNavigationPath(children, nodeList);
		}
	}
	
	/**
	 * Update Navigation Path.
	 * @param navigations
	 * @param nodeList
	 */
	private void updateNavigationPath(NavigationNode[] navigations, ArrayList<NavigationNode> nodeList) {
		for(int i = 0; i < navigations.length; i++) {
			//parent node
			NavigationNode navigation = navigations[i];
			NavigationNode[] childNavigations = getChildren(navigation.getNodeID(), nodeList);
			if((childNavigations != null) && childNavigations.length > 0) {
				NavigationNode childNavigation = childNavigations[0];
				// All nodes in childNavigations share this parent ID, since getChildren selected
				// them by it.
				int parentNodeID = childNavigation.getParentNodeID();
				if(childNavigations.length == 1) {
					//Update Map
					updateMap(parentNodeID, childNavigation);
				} else {
					//Update Map
					updateMap(parentNodeID, childNavigations);
				}
				//update children
				updateNavigationPath(childNavigations, nodeList);
			}
		}
	}
	
	/**
	 * Update the Map.
	 * @param parentNodeID
	 * @param childNavigation
	 */
	private void updateMap(int parentNodeID, NavigationNode childNavigation) {
		//Search the Map
		ArrayList<NavigationNode> nodeList = searchMap(parentNodeID);
		if(nodeList != null) {
			nodeList.add(nodeList.size(), childNavigation);
		}
	}
	
	/**
	 * Update the Map. <br>
	 * The first child extends the existing path; every further child
	 * gets a new path copied from it.
	 * @param parentNodeID
	 * @param childNavigations
	 */
	private void updateMap(int parentNodeID, NavigationNode[] childNavigations) {
		//Search the Map
		ArrayList<NavigationNode> nodeList = searchMap(parentNodeID);
		if(nodeList != null) {
			for(int i = 0; i < childNavigations.length; i++) {
				NavigationNode navigation = childNavigations[i];
				if(i != 0) {
					Object[] navObjects = nodeList.toArray();
					ArrayList<NavigationNode> newNodeList = new ArrayList<NavigationNode>();
					// The fork copies every node but the last one (the first sibling just
					// appended) and ends with this sibling, e.g. [R, A, B1] gives [R, A, B2].
					for(int j = 0; j < navObjects.length-1; j++) {
						newNodeList.add(j, (NavigationNode)navObjects[j]);
					}
					newNodeList.add(navObjects.length-1, navigation);
					int size = map.size();
					//put the new list to the map
					map.put(size, newNodeList);
				} else {
					nodeList.add(nodeList.size(), navigation);
				}
			}
		}
	}
	
	/**
	 * Search the Map. <br>
	 * Match the last element ParentNodeID with the navigation node <br> 
	 * nodeID.
	 * @param parentNodeID
	 * @return ArrayList matching element.
	 */
	private ArrayList searchMap(int parentNodeID) {
		//Get Values
		Collection values = map.values();
		Iterator<ArrayList> itr = values.iterator();
		
		ArrayList<NavigationNode> nodeList;
		while(itr.hasNext()) {
			nodeList = itr.next();
			// Only a path whose last node is the parent is matched, so a parent must still end its
			// path when its children are added; with several matches, the first in map order wins.
			NavigationNode navNode = nodeList.get(nodeList.size()-1);
			if(parentNodeID == navNode.getNodeID()) {
				return nodeList;
			}
		}
		return null;
	}
	
	/**
	 * Get the children of a parentNodeID.
	 * @param parentNodeID
	 * @param nodeList
	 * @return children, or null if there are none
	 */
	private NavigationNode[] getChildren(int parentNodeID, ArrayList<NavigationNode> nodeList) {
		// Returns null rather than an empty array when there are no children, so callers check for
		// null.
		NavigationNode[] children = null;
		ArrayList<NavigationNode> childList = new ArrayList<NavigationNode>();
		Iterator<NavigationNode> itr = nodeList.iterator();
		while(itr.hasNext()) {
			NavigationNode element = itr.next();
			if(element.getParentNodeID() == parentNodeID) {
				childList.add(element);
			}
		}
		Object[] childObjects = childList.toArray();
		if((childObjects != null) && childObjects.length > 0) {
			children = new NavigationNode[childObjects.length];
			for(int i = 0; i < childObjects.length; i++) {
				children[i] = (NavigationNode)childObjects[i];
			}
		} 
		return children;
	}
	
	/**
	 * Get Number of Queries to be fired.
	 * @return no of queries to be fired.
	 */
	private int getNoOfQueries() {
		return map.size();
	}
	
	/**
	 * To test the Generic Web Service
	 */
	public static void main(String[] args) {
		try {
			File trimmedPathFile = new File("TrimmedPath2.xml");
			// The file is read in one call, and its bytes are decoded with the platform charset.
			byte[] trimmedPathXMLBytes = new byte[(int)trimmedPathFile.length()];
			BufferedInputStream trimmedPathInputStream = new BufferedInputStream(new FileInputStream("TrimmedPath2.xml"));
			trimmedPathInputStream.read(trimmedPathXMLBytes);
			String trimmedPathXMLStr = new String(trimmedPathXMLBytes);
			
			GWSWorker gwsWorker = new GWSWorker();
			gwsWorker.loadModelInstances(trimmedPathXMLStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get CopyWrite Statement. <br>
	 * @return copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
