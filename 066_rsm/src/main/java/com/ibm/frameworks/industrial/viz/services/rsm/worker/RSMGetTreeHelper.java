/*
 * Builds the RSM explorer tree from JSON returned by EnterpriseModelJSonAdapter, deserialized into
 * ListNodeElement objects. Root nodes are linked to their parents, and enterprise nodes are
 * expanded recursively by reading their subtrees until the configured work-equipment limit is
 * reached. After each parse, reference-style strings left in IDs and connection paths are replaced
 * with the values they point to. Every work-equipment node met on the way is collected in a list;
 * connected equipment and measurements are attached only after the tree is built. The result can
 * then be trimmed by role through VizObjectHelper. State shared across calls is the lazily created
 * singleton and the cached worker.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipmentResult;
import com.ibm.frameworks.industrial.rsm.EquipmentMeasurementResult;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeResult;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.EnterpriseModelJSonAdapter;
import com.ibm.frameworks.industrial.viz.services.VizObjectHelper;
import com.ibm.frameworks.industrial.viz.services.VizWorkerFinder;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.WorkEqToMeasurementValueRespondeDto;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Helper class for creating the RSM Explorer Tree.
 * This class builds the RSM hierarchy as a tree of ListNodeElement objects.
 */
public class RSMGetTreeHelper {
/**
 * Cached by getVizualizerWorker on first use under the instance lock; only clearCache reads it.
 */
private IVisualizerWorker m_worker = null;

/**
 * Holds the helper returned by getInstance, created on the first call because the constructor is
 * private.
 */
static RSMGetTreeHelper instance=null;
	
	// CLASS LOGGER
	protected Logger m_log = Logger.getLogger(this.getClass().getName());

	/**
	 * Get the configured RSM worker
	 * 
	 * @return
	 * @throws TransientException
	 */
	protected synchronized IVisualizerWorker getVizualizerWorker() throws TransientException {
		// VizWorkerFinder can raise ClassCastException when the configured class is not an
		// IVisualizerWorker; that case is reported as a TransientException naming the configured
		// class.
		try {
			// Once set, the worker is reused and the finder is not consulted again.
			if (m_worker == null)
				m_worker = VizWorkerFinder.getRsmWorker();
			return m_worker;
		} catch (ClassCastException e) {
			throw new TransientException("Configured visualizer worker "+VisualizerConfiguration.getRsmWorkerClassName()+" not a IVisualizerWorker ");
		}
	}	
	
	/**
	 * Singleton
	 */
	private RSMGetTreeHelper() {
	}
	
	public static RSMGetTreeHelper getInstance() {
		if(instance==null)
			instance = new RSMGetTreeHelper();
		return instance;
	}
	
	/**
	 * Compared case-insensitively with each node's resource class to decide which nodes count as
	 * work equipment.
	 */
	private String getWorkEquipment() {
		return VisualizerConfiguration.getWorkEquipmentClassName();
	}
	
	/**
	 * Read from configuration on every call, with 20 as the default; Integer.parseInt throws
	 * NumberFormatException if the property is not numeric.
	 */
	private int maxWorkEquipment() {
		return Integer.parseInt(VisualizerConfiguration.getProperty("maxWorkEquipment", "20"));
	}
	
	/**
	 * Default 10; handleGetSubNodeRequest subtracts it from maxWorkEquipment when the latter is
	 * larger.
	 */
	private int maxSubElemenetWorkEquipment() {
		return Integer.parseInt(VisualizerConfiguration.getProperty("maxSubElemenetWorkEquipment", "10"));
	}
	
	/**
	 * Compared case-insensitively with a node's widget type to decide which nodes get their
	 * children read.
	 */
	private String getEnterpriseNodeStr() {
		return VisualizerConfiguration.getProperty("enterpriseNodeStr", "enterprise");
	}
	
	private String getPandidStr() {
		// addChildToParent tests membership with indexOf on this whole string, so a widget type
		// matches if it occurs anywhere in it, e.g. "pandid" or "editedpandid".
		String pandidStr = "editedpandid,pandid";
		return pandidStr;
	}
	
	/*
	 * Rewrites "$jref:this[0]." references so that the brackets in the referenced path become parentheses.
	 */
	private String fixStingIfNeeded(String theData) {
	
		// Each pass removes one 14-character "$jref:this[0]." prefix; the loop ends when none
		// remains.
		int cnt = -1;
		while ( (cnt = theData.indexOf("$jref:this[0].")) > -1) {
			String str1 = theData.substring(0, cnt);
			// Trace: `"$jref:this[0].elements[5].info.id"` gives str1 ending in the opening quote,
			// str2 `elements[5].info.id`, and str3 starting at the closing quote, so the result is
			// `"elements(5).info.id"`.
			String str2 = theData.substring(cnt+14);
			cnt = str2.indexOf("\"");
			// A prefix with no following quote makes indexOf return -1 and substring throw
			// StringIndexOutOfBoundsException; each caller's catch handles that.
			String str3 = str2.substring(cnt);
			str2 = str2.substring(0, cnt);
			
			// Only the referenced path up to the closing quote is rewritten; brackets elsewhere in
			// the JSON are left alone.
			while (str2.indexOf("[") > -1 || str2.indexOf("]") > -1) {
				str2 = str2.replace("[", "(");
				str2 = str2.replace("]", ")");
			}
			theData = str1 + str2 + str3;
		}
		return theData;
	}
	
	/**
	 * Returns false for null, blank, or a string still starting with "$jref:this[0]"; used as a
	 * gate before a referenced ID is copied over.
	 */
	private boolean isValidID(String str) {
	
		String fltrStr1 = "$jref:this[0]";
		if (str == null || str.trim().length() <= 0 || str.startsWith(fltrStr1))
			return false;
		return true;
	}
	
	
	
	/*
	 * Resolves reference ID strings such as:
	 * [elements(193).connectedtoid]
	 * [elements(208).connectedelements(0)]
	 * 
	 * This method gets the RSM id instead from the connected elements in the specified array of parsed RSM objects. 
	 */
	private void fixElementIdIfNeeded(ListNodeResult rslt,ListNodeElement elem) {
		
		String fltrStr1 = "elements(";
		String fltrStr2 = ").connectedtoid";
		String fltrStr3 = ").connectedelements(";
		// This element's own ID may itself be a reference to a connection of another element in
		// the same result.
		String id = elem.getInfo().getId().getId();
		
		
		if (id == null) {
			m_log.severe("Element has null ID: "+elem.getInfo().getLabel() + "  Type:  "+elem.getInfo().getType());
		} else if (id.toLowerCase().startsWith(fltrStr1) && id.toLowerCase().endsWith(fltrStr2) && id.toLowerCase().contains(fltrStr3)) {
			try {
				// Trace for "elements(208).connectedelements(0).connectedtoid": stripping the
				// 9-character prefix and 15-character suffix leaves "208).connectedelements(0";
				// the 20-character marker then splits it into elementNo 208 and connectionNo 0.
				id = id.substring(fltrStr1.length(), id.length() - fltrStr2.length());
				int cnt = id.toLowerCase().indexOf(fltrStr3);
				int elementNo = Integer.parseInt(id.substring(0, cnt));
				int connectionNo = Integer.parseInt(id.substring(cnt + fltrStr3.length()));
		
				// Non-numeric parts or indices outside the arrays raise exceptions that the catch
				// below logs; the ID is then left unchanged.
				if (elementNo <= rslt.getElements().length) {
					ListNodeElement anotherElem = rslt.getElements()[elementNo];
					// The referenced connection's target ID replaces this element's own ID, but
					// only when isValidID accepts it.
					if (connectionNo <= anotherElem.getConnectedElements().length && isValidID(anotherElem.getConnectedElements()[connectionNo].getConnectedToId().getId()))
						elem.getInfo().getId().setId(anotherElem.getConnectedElements()[connectionNo].getConnectedToId().getId());
				}
			} catch (Exception e) {
				// id here is the partly stripped text, not the original reference.
				m_log.severe("Exception converting RSMID: "+id.toLowerCase());
			}			
		}
	}
	
	
	
	/*
	 * Resolves reference ID strings such as:
	 * [elements(193).info.id]
	 * [connectedequipment(0).connectedtoid]
	 * [elements(208).connectedelements(0)]
	 * 
	 * This method gets the RSM id instead from one of the following: a parsed ListNodeResult (RSM object), the specified element, or 
	 * the current element's list of connected elements. 
	 */
	private void fixConnectionIdIfNeeded(ListNodeResult rslt,ListNodeElement elem) {
		
		// Three reference forms are handled: "elements(N).info.id",
		// "elements(N).connectedelements(M).connectedtoid" and
		// "connectedequipment(M).connectedtoid".
		String fltrStr1 = "elements(";
		String fltrStr4 = ").info.id";
		String fltrStr2 = ").connectedtoid";
		String fltrStr3 = ").connectedelements(";
		String fltrStr5 = "connectedequipment(";
		String id = null;
		ListNodeElement anotherElem = null;
		int elementNo = -1;
		int connectionNo = -1;

		// If the device was found in the ConnectedEquipment list, then we need to use its connected elements to determine the correct ID
		
		for (int j = 0; j < elem.getConnectedElements().length; j++) {
			// Each connection is resolved in place on its connectedToId object.
			id = elem.getConnectedElements()[j].getConnectedToId().getId();

			if (id == null) {
				m_log.severe("Connection ID is null: "+elem.getInfo().getLabel() + "  Type:  "+elem.getInfo().getType());
			}
			else if (id.toLowerCase().startsWith(fltrStr1)) {
				// Trace for "elements(193).info.id": removing the 9-character prefix and the
				// 9-character suffix leaves "193", and the connection takes element 193's own info
				// ID.
				if (id.toLowerCase().endsWith(fltrStr4)) {
					try {
						id = id.substring(fltrStr1.length(), id.length() - fltrStr4.length());
						elementNo = Integer.parseInt(id);

						// Guards against a result with no elements array, which can happen with
						// the empty ListNodeResult that handleWorkAttachments passes in.
						if (rslt.getElements() != null && elementNo <= rslt.getElements().length) {
							anotherElem = rslt.getElements()[elementNo];
							elem.getConnectedElements()[j].getConnectedToId().setId(anotherElem.getInfo().getId().getId());
						}
					} catch (Exception e) {
						m_log.severe("Exception converting ConnectionID: "+id.toLowerCase());
					}					
				} else if (id.toLowerCase().endsWith(fltrStr2) && id.toLowerCase().contains(fltrStr3)) {
					try {
						id = id.substring(fltrStr1.length(), id.length() - fltrStr2.length());
						int cnt = id.toLowerCase().indexOf(fltrStr3);
						elementNo = Integer.parseInt(id.substring(0, cnt));
						connectionNo = Integer.parseInt(id.substring(cnt + fltrStr3.length()));
						
						if (rslt.getElements() != null && elementNo <= rslt.getElements().length) {
							anotherElem = rslt.getElements()[elementNo];
							if (connectionNo <= anotherElem.getConnectedElements().length && isValidID(anotherElem.getConnectedElements()[connectionNo].getConnectedToId().getId()))
								elem.getConnectedElements()[j].getConnectedToId().setId(anotherElem.getConnectedElements()[connectionNo].getConnectedToId().getId());
						}
					} catch (Exception e) {
						m_log.severe("Exception converting ConnectionID: "+id.toLowerCase());
					}
				} 
				
				
			} else if (id.toLowerCase().startsWith(fltrStr5) && id.toLowerCase().endsWith(fltrStr2)) {
				id = id.substring(fltrStr5.length(), id.length() - fltrStr2.length());
				try {
					connectionNo = Integer.parseInt(id);
					// Only earlier entries are used; the loop runs forward, so entry connectionNo
					// has already been resolved in this pass. For example, j = 3 with
					// "connectedequipment(0).connectedtoid" copies entry 0's ID, while a reference
					// to entry 5 is left as it is.
					if (connectionNo < j && isValidID(elem.getConnectedElements()[connectionNo].getConnectedToId().getId()))
						elem.getConnectedElements()[j].getConnectedToId().setId(elem.getConnectedElements()[connectionNo].getConnectedToId().getId());
				} catch (Exception e) {
					m_log.severe("Exception converting ConnectionID: "+id.toLowerCase());
				}
			}
		}
	}
	
	/*
	 * Resolves connection path references such as:
	 * [elements(208).connectedelements(1).connectionpath(0)]
	 * 
	 * This method makes a pass thru each connected element and replaces each referenced connection path with the one it points to
	 */
	private void fixConnectionPathIfNeeded(ListNodeResult rslt,ListNodeElement elem) {
		
		// A connection pointer of the form "elements(N).connectedelements(M).connectionpath(P)" is
		// replaced by that path entry from element N.
		String fltrStr1 = "elements(";
		String fltrStr2 = ").connectionpath(";
		String fltrStr3 = ").connectedelements(";
	
		for (int i = 0; i < elem.getConnectedElements().length; i++) {  // for each connected element
			if (elem.getConnectedElements()[i].getConnectionPath() != null && elem.getConnectedElements()[i].getConnectionPath().length >= 1) {  // if it has at least one connection path
				
				for (int j = 0; j < elem.getConnectedElements()[i].getConnectionPath().length; j++) {   // each path
					String id = null;
					if (elem.getConnectedElements()[i].getConnectionPath()[j].getConnectionPtr() != null ) {											// if it has a connection pointer
						id = elem.getConnectedElements()[i].getConnectionPath()[j].getConnectionPtr();
						int cnt;
						// Everything up to and including the first "elements(" is discarded, so
						// text before it does not matter.
						if ( (cnt = id.toLowerCase().indexOf(fltrStr1)) >= 0) {
					
							id = id.substring(cnt+fltrStr1.length());
							// Both markers must be present; other pointer shapes are skipped
							// without change.
							if (id.toLowerCase().contains(fltrStr2) && id.toLowerCase().contains(fltrStr3)) {
								try {
									cnt = id.toLowerCase().indexOf(fltrStr3);
									// Trace: "208).connectedelements(1).connectionpath(0)" gives
									// elementNo 208, then "1).connectionpath(0)" gives
									// connectionNo 1, then "0)" gives pathNo 0.
									int elementNo = Integer.parseInt(id.substring(0, cnt).trim());
									id = id.substring(cnt + fltrStr3.length());
									
									cnt = id.toLowerCase().indexOf(fltrStr2);
									int connectionNo = Integer.parseInt(id.substring(0, cnt).trim());
									
									id = id.substring(cnt + fltrStr2.length());
									cnt = id.toLowerCase().indexOf(")");
									int pathNo = Integer.parseInt(id.substring(0, cnt).trim());
									
									if (elementNo <= rslt.getElements().length) {
										ListNodeElement anotherElem = rslt.getElements()[elementNo];
										if (connectionNo <= anotherElem.getConnectedElements().length) { 
											// The array slot then holds the same path object as
											// the referenced element; nothing is copied.
											if ( anotherElem.getConnectedElements()[connectionNo].getConnectionPath() != null && pathNo <= anotherElem.getConnectedElements()[connectionNo].getConnectionPath().length )
												elem.getConnectedElements()[i].getConnectionPath()[j] = anotherElem.getConnectedElements()[connectionNo].getConnectionPath()[pathNo];
										}
									}
								} catch (Exception e) {
									m_log.severe("Exception converting ConnectionPath: "+id.toLowerCase());
								}			
							}	
						}
					}
				}
			}
		}
	}
		
	/**
	 * Retrieve all the children for the given Enterprise Node
	 * @param elem
	 */
	private int addChildrenToEnterpriseNode(ListNodeElement elem, String workEquipmentStr, int currentCount, ArrayList<ListNodeElement> workEquipment) {

		String[] nodeIdStrings = null;
		String theData = null;
		
		// Read once per call; the limit applies to the size of the shared workEquipment list, not
		// to the read counter.
		int maxWorkEquipmentCount = maxWorkEquipment();
		
		try {
			
			nodeIdStrings = new String[1];
			// The Java literal "\\\\" is two backslashes, so every doubled backslash in the ID
			// collapses to one before the service call.
			nodeIdStrings[0] = elem.getInfo().getId().getId().replace("\\\\", "\\");
			theData = (new EnterpriseModelJSonAdapter()).listSubtree(nodeIdStrings,false);
			
			// A null or blank response leaves the node without children and the counter unchanged.
			if (theData != null && theData.trim().length() > 0) {
				
				
				// count the node reads
				currentCount++;
				// currentCount only feeds this log line and the return value, which is threaded
				// through the recursion and back to the callers.
				m_log.fine("Current Child read count: "+currentCount);
				
				theData = fixStingIfNeeded(theData.trim());
				
				// The JSON is parsed only after the $jref rewrite, so the reference strings it
				// contains use the parenthesised form the resolvers expect.
				ListNodeResult rslt = (ListNodeResult)JsonToJava.deserialize (JSONObject.parse(theData), ListNodeResult.class);
				
				if (rslt != null && rslt.getElements() != null) {

					
					// First pass: only elements whose parentId equals this node's ID
					// (case-insensitive) are direct children. Each is attached, its references are
					// resolved, and it is collected if it is work equipment.
					for (int i=0;i<rslt.getElements().length;i++) {		
						if (rslt.getElements()[i].getParentId() != null && rslt.getElements()[i].getParentId().equalsIgnoreCase(elem.getInfo().getId().getId())) {
					
							elem.addChild(rslt.getElements()[i]);
							fixElementIdIfNeeded(rslt,rslt.getElements()[i]);
							
							// resolve connection IDs and paths
							if (rslt.getElements()[i].getConnectedElements() != null) {
								fixConnectionIdIfNeeded(rslt,rslt.getElements()[i]);
								fixConnectionPathIfNeeded(rslt,rslt.getElements()[i]);
							}
							
							// A null resource class throws here; the catch below then ends
							// processing of this node, and any children not yet attached are lost.
							if (rslt.getElements()[i].getInfo().getResourceClass().equalsIgnoreCase(workEquipmentStr)) {
								workEquipment.add(rslt.getElements()[i]);
							}
							
						}
					}
					
					// Second pass runs after all direct children of this level are collected, so
					// the limit check already counts this level's work equipment before any
					// descent.
					for (int i=0;i<rslt.getElements().length;i++) {
						if (rslt.getElements()[i].getParentId() != null && rslt.getElements()[i].getParentId().equalsIgnoreCase(elem.getInfo().getId().getId())) {
						
							// The limit is checked before each child's subtree, so one subtree can
							// push the list past the limit. Children reached after that are
							// flagged with setChildrenNotRead instead of being expanded.
							if ( maxWorkEquipmentCount > workEquipment.size()) {
									if (!rslt.getElements()[i].isLeafNode() && rslt.getElements()[i].getInfo().getId().getId()!=null)
										currentCount = addChildrenToEnterpriseNode(rslt.getElements()[i], workEquipmentStr, currentCount, workEquipment);
							}  else {
								rslt.getElements()[i].setChildrenNotRead(true);
							}
						}
					}
					
				}
				
			}
		} catch(Exception e) {
			m_log.severe("addChildrenToEnterpriseNode() exception: "+e.toString());
			// The raw response is logged as well, so malformed JSON can be inspected.
			m_log.severe("addChildrenToEnterpriseNode() exception: "+(theData!=null?theData:"null"));
		}
		return currentCount;
		
	}
	
	/**
	 * If parent found, add child to parent node
	 * @param elem
	 * @param elements
	 * @param enterpriseNodeStr
	 * @param pandidStr
	 * @param workEquipmentStr 
	 */
	private int addChildToParent(ListNodeElement elem,ListNodeElement[] elements,String enterpriseNodeStr,String pandidStr, String workEquipmentStr, int currentCount, ArrayList<ListNodeElement> workEquipment) {
		
		int i=0;
		int maxWorkEquipmentCount = maxWorkEquipment();
		boolean match = false;
		// Linear search by ID (case-insensitive) over the whole root result; if no parent matches,
		// the node is not attached anywhere.
		while (i<elements.length && !match) {
			
			if (elements[i].getInfo().getId().getId().equalsIgnoreCase(elem.getParentId()))
				match = true;
			else
			i++;
		}
		
		if (match) {
			
			// Leaf nodes whose widget type occurs in pandidStr are only attached; they are neither
			// collected as work equipment nor expanded.
			if (elem.isLeafNode() && pandidStr.indexOf(elem.getWidgetType()) > -1) {
				elements[i].addChild(elem);
			} else {
				elements[i].addChild(elem);
				
				if (elem.getInfo().getResourceClass().equalsIgnoreCase(workEquipmentStr)) {
					workEquipment.add(elem);
				}
				
				if (!elem.isLeafNode() && elem.getInfo().getId().getId()!=null) {
					// Of the non-leaf nodes with an ID, only those whose widget type equals
					// enterpriseNodeStr have their subtree read.
					if (elem.getWidgetType().equalsIgnoreCase(enterpriseNodeStr)) {
						
						if ( maxWorkEquipmentCount > workEquipment.size()) {
							currentCount = addChildrenToEnterpriseNode(elem, workEquipmentStr, currentCount, workEquipment);
						} else {
							elem.setChildrenNotRead(true);
						}
					}
				}
			}					
		}
		return currentCount;
		
	}
	

	
	/**
	 * Build the tree from the top level nodes returned by the RSM Tree service: each node is attached to its parent
	 * and the children of enterprise nodes are read until the work equipment limit is reached.
	 */
	private ListNodeElement processRSMTreeResults(ListNodeResult rslt, ArrayList<ListNodeElement> workEquipment) {
		
		
		int i = 0;
		ListNodeElement root = null;
		
		// Starts at 1, so the first logged subtree read shows as 2.
		int currentCount = 1;
		
		if (rslt.getElements() != null) {		
			
			for (i=0;i<rslt.getElements().length;i++) {
				// An element with no parent becomes the root; if several have none, the last one
				// wins, and with none the method returns null.
				if (rslt.getElements()[i].getParentId() == null) {
					root = rslt.getElements()[i];
				} else {
					ListNodeElement[] elements = rslt.getElements();
					ListNodeElement elem = rslt.getElements()[i];
					// The configuration getters are called again for each element, so property
					// values are read per node.
					currentCount = addChildToParent(elem, elements, getEnterpriseNodeStr(), getPandidStr(), getWorkEquipment(), currentCount, workEquipment);
				}				
			}			
		}
		
		return root;
		
	}
	
	/**
	 * Get the top level RSM resources
	 * 
	 * @return
	 */
	public synchronized ListNodeElement handleGetRSMTreeRequest(String[] roleName) {
		
		
		ListNodeElement lne = null;
		ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
		
		try {    		
			
			System.out.println("handleGetRSMTreeRequest start... ");
			
			// The root response is parsed directly, without the $jref rewrite that subtree and
			// single-node responses get.
			String theData = (new EnterpriseModelJSonAdapter()).listRootNodes();

			// deserialize JSON to ListNodeResult
			ListNodeResult rslt = (ListNodeResult)JsonToJava.deserialize (JSONObject.parse(theData), ListNodeResult.class);
			// Order matters: building the tree fills workEquipment, which the next two calls then
			// read.
			lne = processRSMTreeResults(rslt,workEquipment);			
			handleWorkAttachments(workEquipment);
			handleMeasurements(workEquipment);
						
			// The joined role string, with its trailing comma, is used only for the log line.
			if (roleName != null) {
				theData = new String();
				for (int i=0;i<roleName.length;i++) {
					theData += roleName[i] + ",";
				}
				System.out.println("Trimming data in handleGetRSMTreeRequest... roles: "+theData);
				lne = VizObjectHelper.getInstance().trimTreeData(lne, roleName, false);
			}    		
			
			
		} catch(Exception e) {
			// The tree built so far is still returned, so a failure during trimming yields an
			// untrimmed tree.
			e.printStackTrace();
			m_log.severe("handleGetRSMTreeRequest() exception: "+e.toString());		
		}
		
		System.out.println("handleGetRSMTreeRequest end... ");
		
		return lne;
		
	}
	
	/**
	 * Get the RSM children for the rsmID resource
	 * 
	 * @param rsmID  -  parent node
	 * @return
	 */
	public ListNodeElement handleGetSubNodeRequest(String rsmID,String[] roleName) {
		
		ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
		// A placeholder node carrying only the requested ID; the subtree's children are attached
		// to it and it is returned.
		ListNodeElement elem = new ListNodeElement();
		
		int maxWorkSubEquipmentCount = maxSubElemenetWorkEquipment();
		int maxWorkEquipmentCount = maxWorkEquipment();
		
		// Example: max 20 and sub 10 gives 10; max 15 and sub 20 leaves 15.
		if ( maxWorkEquipmentCount > maxWorkSubEquipmentCount ) {
			maxWorkEquipmentCount = maxWorkEquipmentCount - maxWorkSubEquipmentCount;
		}
		
		
		try {
			
			elem.setInfo(new ListNodeElementInfo());
			elem.getInfo().setId(new ListNodeIdInfo());
			elem.getInfo().getId().setId(rsmID);

			// The computed value becomes the starting read count logged inside
			// addChildrenToEnterpriseNode, and the returned count is discarded. The expansion
			// limit comes from maxWorkEquipment() inside that method.
			addChildrenToEnterpriseNode(elem, getWorkEquipment(), maxWorkEquipmentCount, workEquipment);  
			
			handleWorkAttachments(workEquipment);  
			handleMeasurements(workEquipment);
			
			if (roleName != null)
				elem = VizObjectHelper.getInstance().trimTreeData(elem, roleName, true);
			
		} catch(Exception e) {
			m_log.severe("handleGetRSMTreeRequest() exception: "+e.toString());
		}
		
		return elem;
		
	}
	
	
	/**
	 * Get a single RSM node 
	 * 
	 */	
	public ListNodeElement handleGetNodeRequest(String rsmID,String[] roleName) {
		
		ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
		
		
		ListNodeElement lne = null;
		
		try {

		    String theData = (new EnterpriseModelJSonAdapter()).getTreeNode(rsmID.replace("\\\\", "\\"));
	    	if (theData != null && theData.trim().length() > 0) {
	    		theData = fixStingIfNeeded(theData.trim());
	    		ListNodeResult rslt = (ListNodeResult)JsonToJava.deserialize (JSONObject.parse(theData), ListNodeResult.class);
    			// Only the first element is used; an empty array throws, and the catch then
    			// returns null.
    			if (rslt.getElements() != null)
    				lne = rslt.getElements()[0];
    			
    			if (lne != null) {
    				// Connected equipment and measurements are loaded only when the single node is
    				// work equipment.
    				if (lne.getInfo().getResourceClass().equalsIgnoreCase(getWorkEquipment())) {
    					workEquipment.add(lne);
    					handleWorkAttachments(workEquipment);
    					handleMeasurements(workEquipment);
    				}
    				if (roleName != null) 
    					lne = VizObjectHelper.getInstance().trimTreeData(lne, roleName, true);
    			}
		    }
		    
		} catch(Exception e) {
			
			m_log.severe("handleGetNodeRequest() exception: "+e.toString());
		}
		return lne;
		
	}
	
	
	
	
	/**
	 * Read the connected equipment of each work equipment node
	 */
	private void handleWorkAttachments(ArrayList<ListNodeElement> workEquipment) { 
    	
		String theData = null;
		// One try surrounds the whole loop, so a failure on one node stops processing for every
		// node after it.
		try {
			String[] nodeIdStrings = null;
			
			for (int i=0;i<workEquipment.size(); i++) {
				
				// Nodes without an ID are skipped.
				if (workEquipment.get(i).getInfo().getId().getId() != null) {
					nodeIdStrings = new String[1];
					nodeIdStrings[0] = workEquipment.get(i).getInfo().getId().getId().replace("\\\\", "\\");
					theData = (new EnterpriseModelJSonAdapter()).listConnectedEquipment(nodeIdStrings);
					// A null response throws on trim, which the outer catch handles.
					theData = fixStingIfNeeded(theData.trim());
					
					ConnectedEquipmentResult rslt = (ConnectedEquipmentResult)JsonToJava.deserialize (JSONObject.parse(theData), ConnectedEquipmentResult.class);
					workEquipment.get(i).setConnectedElements(rslt.getConnectedEquipment());
					// The empty ListNodeResult means no "elements(...)" reference can be resolved
					// here; references between entries of the attached connected-equipment list
					// still can be.
					fixConnectionIdIfNeeded(new ListNodeResult(), workEquipment.get(i));
				}
							
			}
		} catch(Exception e) {		
			m_log.severe("handleWorkAttachments() exception: "+e.toString());
		}
	}
		
	/*
	 * Read the measurements of each work equipment node. The prefixed JSON keys are renamed
	 * to plain identifiers before deserializing.
	 */
	private void handleMeasurements(ArrayList<ListNodeElement> workEquipment) { 
    	
		String theData = null;
		try {
			String[] nodeIdStrings = null;
			
			for (int i=0;i<workEquipment.size(); i++) {
				
				if (workEquipment.get(i).getInfo().getId().getId() != null) {
					nodeIdStrings = new String[1];
					nodeIdStrings[0] = workEquipment.get(i).getInfo().getId().getId().replace("\\\\", "\\");
					theData = (new EnterpriseModelJSonAdapter()).listMeasurements(nodeIdStrings);

					// replaceAll treats these patterns as regular expressions, so each "." matches
					// any character. The namespaced keys become plain identifiers before
					// deserialization.
					theData = theData.replaceAll("cim:RSM_IdentifiedObject.name", "cimRSM_IdentifiedObjectname");
					theData = theData.replaceAll("cim:RSM_UnnamedObject.description", "cimRSMUnnamedObjectdescription");
					theData = theData.replaceAll("daf:URI", "dafURI");
					theData = theData.replaceAll("rdf:type", "rdftype");
					theData = theData.replaceAll("cim:RSM_Measurement.UOM", "cimRSM_MeasurementUOM");
					EquipmentMeasurementResult rslt = (EquipmentMeasurementResult)JsonToJava.deserialize (JSONObject.parse(theData), EquipmentMeasurementResult.class);
					workEquipment.get(i).setMeasurements(rslt.getMeasurements());
					
				}
							
			}
		} catch(Exception e) {		
			m_log.severe("handleWorkAttachments() exception: "+e.toString());			
		}
	}
	
	/**
	 * Build the chain of parent nodes for the given resource
	 * 
	 * @param rsmID
	 * @return
	 */
	public ListNodeElement handleGetParentNodeRequest(String rsmID,String[] roleName) {
    	
    	ListNodeElement elem = null;
    	ListNodeElement previousElem = null;
    	
    	try {
    		
    		String theData = (new EnterpriseModelJSonAdapter()).listParentTreeNodes(rsmID.replace("\\\\", "\\"));
    		
    		// A null response, or a result without nodesForInverseAssociation, yields null.
    		if (theData == null)
    			return null;
			ParentNodesResponseDto rslt = (ParentNodesResponseDto)JsonToJava.deserialize (JSONObject.parse(theData), ParentNodesResponseDto.class);
			if (rslt == null || rslt.getNodesForInverseAssociation() == null) {
				return null;
			}
			
			// Each entry with elements becomes a fresh node that copies selected fields only, and
			// the node built before it is added as its child. For entries [A, B, C] this yields C
			// > B > A, and C is returned.
			for (int i=0;i<rslt.getNodesForInverseAssociation().length;i++) {
				// Entries without elements are skipped without breaking the chain.
				if (rslt.getNodesForInverseAssociation()[i].getElements() != null) {
					elem = new ListNodeElement();
					elem.setInfo(new ListNodeElementInfo());
					elem.getInfo().setLabel(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getLabel());
					elem.getInfo().setType(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getType());
					elem.getInfo().setResourceClass(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getResourceClass());
					elem.getInfo().setId(new ListNodeIdInfo());
					elem.getInfo().getId().setId(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getId().getId());
					elem.setParentId(rslt.getNodesForInverseAssociation()[i].getElements().getParentId());
					elem.setLeafNode(rslt.getNodesForInverseAssociation()[i].getElements().isLeafNode());
					elem.setDragToCanvas(rslt.getNodesForInverseAssociation()[i].getElements().isDragToCanvas());
					elem.setExpanded(rslt.getNodesForInverseAssociation()[i].getElements().isExpanded());
					if (previousElem != null) {
						elem.addChild(previousElem);
					}
					previousElem = elem;
			
			}
			}
			
			if (roleName != null)
				elem = VizObjectHelper.getInstance().trimTreeData(elem, roleName, true);
		
		} catch(Exception e) {
			e.printStackTrace();
			// The chain built up to the failure is returned untrimmed.
			System.out.println("handleAsyncGetParentNodeRequest() exception: "+e.toString());
		}
		
		return elem;
		
    }
	
	/**
	 * 1. Get the WorkEquipment from the measurement value
	 * 2. Take the value of the IDstring from that object and use it to access handleGetParentNodeRequest
	 * 
	 * @return
	 */
	public ListNodeElement getMeasurementParentHierarchy(String measurementID) {
		
		ListNodeElement lne = null;
		String equipmentID = null;
		
		try {
			
			WorkEqToMeasurementValueRespondeDto we2mvr =  (WorkEqToMeasurementValueRespondeDto) (new EnterpriseModelJSonAdapter()).getWorkEquipmentFromMeasurementValue(measurementID);
			// Only the first work-equipment entry is used, and only when the lookup reports
			// success.
			if (we2mvr.isSuccess() && we2mvr.getWorkEquipmentDto() != null && we2mvr.getWorkEquipmentDto().length > 0) {
				if (we2mvr.getWorkEquipmentDto()[0].getInfo() != null && we2mvr.getWorkEquipmentDto()[0].getInfo().getId() != null)
					equipmentID = we2mvr.getWorkEquipmentDto()[0].getInfo().getId().getId();
				if (equipmentID != null && equipmentID.trim().length() > 0) {
					// No roles are passed, so this parent chain is not trimmed.
					lne = handleGetParentNodeRequest(equipmentID,null);
			
					//add the work equipment node at the bottom of the parent chain
					ListNodeElement lneOne = new ListNodeElement();
					
					lneOne.setWidgetType(we2mvr.getWorkEquipmentDto()[0].getWidgetType());
					lneOne.setTreeIcon(we2mvr.getWorkEquipmentDto()[0].getTreeIcon());
					lneOne.setInfo(new ListNodeElementInfo());
					lneOne.getInfo().setId(new ListNodeIdInfo());
					lneOne.getInfo().getId().setId(equipmentID);
					lneOne.getInfo().setLabel(we2mvr.getWorkEquipmentDto()[0].getInfo().getLabel());
					lneOne.getInfo().setType(we2mvr.getWorkEquipmentDto()[0].getInfo().getType());
					lneOne.getInfo().setResourceClass(we2mvr.getWorkEquipmentDto()[0].getInfo().getResourceClass());
					// Follows first children down to the deepest node of the parent chain, which
					// is the one built from the first parent entry.
					ListNodeElement lneTemp = lne;	
					while (lneTemp != null && lneTemp.getChildren() != null && lneTemp.getChildren().size() > 0) {
						lneTemp = (ListNodeElement)lneTemp.getChildren().get(0);
					}
					
					// If no parent chain was built, the equipment node is not returned; the method
					// yields null.
					if (lneTemp != null)
						lneTemp.addChild(lneOne);
				}
			}			
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("getMeasurementParentHierarchy(String measurementID) measurementID: "+measurementID+" exception: "+e.toString());
		}
		return lne;
	}
	

	/**
	 * Clear the cache of the RSM worker.
	 */
	public synchronized boolean clearCache() throws TransientException {

		// Resolves the worker lazily if needed; a misconfigured worker class surfaces as
		// TransientException to the caller.
		return getVizualizerWorker().clearCache();
	}
}
