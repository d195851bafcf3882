/*
 * Builds a tree of ListNodeElement nodes from a remote RSM service's JSON replies, and sends
 * single nodes back over JMS. handleGetRSMTreeRequest reads a user's root nodes and links each
 * element under its parent. It expands enterprise nodes through recursive subtree calls,
 * collecting work-equipment nodes into a list; connected equipment and measurements are then
 * fetched for every listed item. Replies can hold "$jref:this[0]" back-references in place of IDs,
 * so the fix methods turn those into elements(N) paths and copy the real IDs across. The tree and
 * the set of users already served live in RSMTreeSingleton, so the first user builds the root and
 * later users add only matching leaf nodes to it.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iif.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONObject;
import com.ibm.util.EncodeString;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class RSMGetTreeHelper {
	private String userName = null;
	/**
	 * Each suffix is appended to the configured tree URL; the ones ending in "=" are followed by a
	 * node ID or user name.
	 */
	private static final String rsmRootDataUrlSuffix = "/listRootNodes?userName=";
	private static final String rsmRootDataUrlSuffix1 = "/listRootNodes";
	private static final String rsmEnterpriseNodeUrlSuffix = "/listSubtree?nodeIds=";
	private static final String rsmConnectedEquipmentUrlSuffix = "/listConnectedEquipment?nodeIds=";
	private static final String rsmEquipmentMeasurementsUrlSuffix = "/listMeasurements?nodeIds=";
	private static final String parentHierarchyUrlSuffix = "/listParentTreeNodes?fromNodeIds=";
	private static final String rsmSubNodeDataSuffix = "?rqstType=getSubNodeData&rsmid=";
	private static final String rsmUnknownNodeDataSuffix = "?rqstType=getNodeData&rsmid=";
	/**
	 * The package name of this class, including the trailing dot, used by isExpectedObjectClass to
	 * admit this package's own classes during deserialization.
	 */
	private static final String rsmPackagePrefix = RSMGetTreeHelper.class.getName().substring(0,
			RSMGetTreeHelper.class.getName().lastIndexOf('.') + 1);
	/**
	 * Elements whose resourceClass equals the configured workEquipment string, in discovery order;
	 * it grows across calls on the same instance, and its size caps how deep enterprise nodes are
	 * expanded.
	 */
	private ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
	/**
	 * Defaults for the work-equipment caps; the max* methods overwrite them whenever the
	 * configured value parses, so a good value stays even if a later read fails.
	 */
	private int maxWrkEqpCnt = 1000;
    private int maxSubElementWrkEqpCnt = 50;
	
	// used for testing purposes
	private boolean isInTestMode = false;
	/**
	 * Canned replies returned by getRSMData instead of network data while isInTestMode is set.
	 */
	private String testEnterpriseData;
	private String testConnectionData;
	private String testMeasurementData;
	
	
	public RSMGetTreeHelper() {
		
	}
	
	public RSMGetTreeHelper(String userName) {
		this.setUserName(userName);
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	private String getWorkEquipment() {
		String wrkEqp = null;
		wrkEqp = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
				"workEquipment",null);
		return wrkEqp;
	}
	
	/**
	 * Reads maxWorkEquipmentNo on every call; a missing or non-numeric value leaves the field as
	 * it was, so the result falls back to 1000 or the last good value.
	 */
	private int maxWorkEquipment() {
		String maxWrkEqp = null;
		maxWrkEqp = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
				"maxWorkEquipmentNo",null);
		if (maxWrkEqp != null) {
		    try {
		        maxWrkEqpCnt = Integer.parseInt(maxWrkEqp);
		    } catch (Exception e) { }
		}
		return maxWrkEqpCnt;
	}
	
	/**
	 * Same lookup as maxWorkEquipment, for the sub-element cap that handleGetSubNodeRequest
	 * subtracts from the main cap.
	 */
	private int maxSubElemenetWorkEquipment() {
        String maxWrkEqp = null;
        maxWrkEqp = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
                "maxSubElementWorkEquipmentNo",null);
        if (maxWrkEqp != null) {
            try {
                maxSubElementWrkEqpCnt = Integer.parseInt(maxWrkEqp);
            } catch (Exception e) { }
        }
        return maxSubElementWrkEqpCnt;
    }
	
	private String getKPINodeStr() {
		String kpi = null;
		kpi = MessageHelper.getFormattedMessage(MessageHelper.rsm,
				"KPINode", null);
		return kpi;
	}
	
	private String getRSMTreeURL() {
		String rsmURL = null;
		rsmURL = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
				"rsmTreeDataUrl",null);
		return rsmURL;
	}
	
	private String getRSMTreeObjURL() {
		String rsmURL = null;
		rsmURL = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
				"rsmTreeObjUrl",null);
		// A fallback URL is supplied only for the object endpoint; the other getters return
		// whatever the lookup gives, possibly null.
		rsmURL = ((rsmURL == null) ? "http://localhost/IndFrwsVizServices/obj" : rsmURL);
		return rsmURL;
	}
	
	private String getEnterpriseNodeStr() {
		String enterpriseStr = null;
		enterpriseStr = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
				"enterpriseNodeStr",null);
		return enterpriseStr;
	}
	
	private String getPandidStr() {
		String pandidStr = null;
		pandidStr = MessageHelper.getFormattedMessage(MessageHelper.rsm, 
				"pandidStr",null);
		return pandidStr;
	}
	
	/**
	 * Turns each "$jref:this[0]." reference into a plain path with parentheses, keeping the
	 * closing quote and the text after it. For example, "$jref:this[0].elements[2].connectedToId"
	 * becomes "elements(2).connectedToId", which the fix*IfNeeded methods parse. The 14 skipped
	 * characters are the length of that prefix.
	 */
	private String fixStingIfNeeded(String theData) {
		int cnt;
		String prefix;
		String rest;
		String suffix;
		
		while ((cnt = theData.indexOf("$jref:this[0].")) > -1) {
			prefix = theData.substring(0,cnt);
			rest = theData.substring(cnt + 14);
			// The reference ends at the next double quote, so input must be JSON text where the
			// reference is a quoted string value.
			cnt = rest.indexOf("\"");
			suffix = rest.substring(cnt);
			rest = rest.substring(0,cnt);
			while ((rest.indexOf("[") > -1) || (rest.indexOf("]") > -1)) {
				rest = rest.replace("[","(");
				rest = rest.replace("]",")");
			}
			theData = prefix + rest + suffix;
		}
		return theData;
	}

	/**
	 * An ID is usable only when it is non-blank and is not still an unresolved "$jref:this[0]"
	 * reference; this stops one reference from being copied over another.
	 */
	private boolean isValidID(String value) {
		String fltrStr1 = "$jref:this[0]";
		
		if ((value == null) || (value.trim().length() <= 0))
			return false;
		else if (value.startsWith(fltrStr1)) 
			return false;
		else
			return true;
	}

	/**
	 * Resolves an element ID of the form "elements(N).connectedElements(M).connectedToId" by
	 * copying the connectedToId of entry M of element N in the same reply. For
	 * "elements(3).connectedElements(1).connectedToId", trimming the 9-character head and
	 * 15-character tail leaves "3).connectedElements(1", which splits into N=3 and M=1. Matching
	 * is case-insensitive, and parse or index errors are only logged.
	 */
	private void fixElementIdIfNeeded(ListNodeResult rslt, ListNodeElement elem) {
		String fltrStr1 = "elements(";
		String fltrStr2 = ").connectedtoid";
		String fltrStr3 = ").connectedelements(";
		int elementNo;
		int connectionNo;
		int cnt;
		String id = elem.getInfo().getId().getId();
		
		if (id == null) {
			System.out.println("Element has null ID: " + elem.getInfo().getLabel() 
					+ "  Type:  " + elem.getInfo().getType());
		} else if ((id.toLowerCase().startsWith(fltrStr1)) && (id.toLowerCase().endsWith(fltrStr2)) &&
				(id.toLowerCase().contains(fltrStr3))) {
			try {
				id = id.substring(fltrStr1.length(), (id.length() - fltrStr2.length()));
				cnt = id.toLowerCase().indexOf(fltrStr3);
				elementNo = Integer.parseInt(id.substring(0, cnt));
				connectionNo = Integer.parseInt(id.substring(cnt + fltrStr3.length()));
				if (elementNo <= rslt.getElements().length) {
					ListNodeElement anotherElem = rslt.getElements()[elementNo];
					if (connectionNo <= anotherElem.getConnectedElements().length) {
						if (this.isValidID(anotherElem.getConnectedElements()[connectionNo].
								getConnectedToId().getId())) {
							elem.getInfo().getId().setId(anotherElem.getConnectedElements()[connectionNo].
									getConnectedToId().getId());	
						}
					}
				}
			} catch (Exception e) {
				System.out.println("Exception converting RSMID: " + id.toLowerCase());
			}
		}
	}
	
	/**
	 * Resolves each connectedToId of the element in place. It accepts three forms:
	 * "elements(N).info.id" takes element N's own ID, and
	 * "elements(N).connectedElements(M).connectedToId" takes another element's connection target.
	 * The third form, "connectedEquipment(M).connectedToId", copies from an earlier entry of this
	 * same element's list.
	 */
	private void fixConnectionIdIfNeeded(ListNodeResult rslt, ListNodeElement elem) {
		String fltrStr1 = "elements(";
		String fltrStr2 = ").connectedtoid";
		String fltrStr3 = ").connectedelements(";
		String fltrStr4 = ").info.id";
		String fltrStr5 = "connectedequipment(";
		int elementNo;
		int connectionNo;
		int cnt;
		String id;
		
		for (int j=0; j < elem.getConnectedElements().length; j++) {
			id = elem.getConnectedElements()[j].getConnectedToId().getId();
			if (id == null) {
			      System.out.println("Connection ID is null: " + elem.getInfo().getLabel()
			                + "  Type:  " + elem.getInfo().getType());
			} else if (id.toLowerCase().startsWith(fltrStr1)) {
				if ((id.toLowerCase().endsWith(fltrStr4))) {
					try {
						id = id.substring(fltrStr1.length(), (id.length() - fltrStr4.length()));
						elementNo = Integer.parseInt(id);
						// Callers may pass a result without an element list, such as the new
						// ListNodeResult from handleWorkAttachments, so the list is checked before
						// it is indexed.
						if ((rslt.getElements() != null) && (elementNo <= rslt.getElements().length)) {
							ListNodeElement anotherElem = rslt.getElements()[elementNo];
							elem.getConnectedElements()[j].getConnectedToId().
								setId(anotherElem.getInfo().getId().getId());
						}
					} catch (Exception e) {
						System.out.println("Exception converting ConnectionID: " + id.toLowerCase());
					}
				} else if ((id.toLowerCase().endsWith(fltrStr2)) && (id.toLowerCase().contains(fltrStr3))) {
					try {
						id = id.substring(fltrStr1.length(), (id.length() - fltrStr2.length()));
						cnt = id.toLowerCase().indexOf(fltrStr3);
						elementNo = Integer.parseInt(id.substring(0, cnt));
						connectionNo = Integer.parseInt(id.substring(cnt + fltrStr3.length()));
						if ((rslt.getElements() != null) && (elementNo <= rslt.getElements().length)) {
							ListNodeElement anotherElem = rslt.getElements()[elementNo];
							if (connectionNo <= anotherElem.getConnectedElements().length) {
								if (this.isValidID(anotherElem.getConnectedElements()[connectionNo].
										getConnectedToId().getId())) {
									elem.getConnectedElements()[j].getConnectedToId().setId(anotherElem.
											getConnectedElements()[connectionNo].getConnectedToId().getId());	
								}
							}
						}
					} catch (Exception e) {
						System.out.println("Exception converting ConnectionID: " + id.toLowerCase());
					}
				}
			} else if ((id.toLowerCase().startsWith(fltrStr5)) && (id.toLowerCase().endsWith(fltrStr2))) {
				id = id.substring(fltrStr5.length(), (id.length() - fltrStr2.length()));
				try {
					connectionNo = Integer.parseInt(id);
					// Only earlier entries are used (M < j), because those have already been
					// resolved during this loop; a forward reference would copy an unresolved
					// value.
					if (connectionNo < j) {
						if (this.isValidID(elem.getConnectedElements()[connectionNo].
								getConnectedToId().getId())) {
							elem.getConnectedElements()[j].getConnectedToId().setId(elem.getConnectedElements()
									[connectionNo].getConnectedToId().getId());
						}
					}
				} catch (Exception e) {
					System.out.println("Exception converting ConnectionID: " + id.toLowerCase());
				}
			}
		}
	}
	
	/**
	 * Replaces connection-path entries whose connectionPtr points into another element, for
	 * example "...elements(2).connectedElements(0).connectionPath(1)". That path gives N=2, M=0
	 * and P=1, and entry j is swapped for path entry 1 of connection 0 of element 2. The text
	 * before "elements(" is ignored, and whitespace around each number is trimmed.
	 */
	private void fixConnectionPathIfNeeded(ListNodeResult rslt, ListNodeElement elem) {
		String fltrStr1 = "elements(";
		String fltrStr2 = ").connectionpath(";
		String fltrStr3 = ").connectedelements(";
		int elementNo;
		int connectionNo;
		int pathNo;
		int cnt;
		String id;
		
		for (int i=0; i < elem.getConnectedElements().length; i++) {
			  if ((elem.getConnectedElements()[i].getConnectionPath() != null) && 
					  (elem.getConnectedElements()[i].getConnectionPath().length >= 1)) {
			      for (int j=0; j < elem.getConnectedElements()[i].getConnectionPath().length; j++) {
			    	  if (elem.getConnectedElements()[i].getConnectionPath()[j].getConnectionPtr() != null) {
			    		  id = elem.getConnectedElements()[i].getConnectionPath()[j].getConnectionPtr();
			    		  if ((cnt = id.toLowerCase().indexOf(fltrStr1)) >= 0) {
				    		  id = id.substring(cnt + fltrStr1.length());
				    		  if ((id.toLowerCase().contains(fltrStr2)) && (id.toLowerCase().contains(fltrStr3))) {
				    			  try {
				    				  cnt = id.toLowerCase().indexOf(fltrStr3);
				    				  elementNo = Integer.parseInt(id.substring(0, cnt).trim());
				    				  id = id.substring(cnt + fltrStr3.length());
				    				  cnt = id.toLowerCase().indexOf(fltrStr2);
				    				  connectionNo = Integer.parseInt(id.substring(0, cnt).trim());
				    				  id = id.substring(cnt + fltrStr2.length());
				    				  cnt = id.toLowerCase().indexOf(")");
				    				  pathNo = Integer.parseInt(id.substring(0, cnt).trim());
				    				  if (elementNo <= rslt.getElements().length) {
				    					  ListNodeElement anotherElem = rslt.getElements()[elementNo];
				    					  if (connectionNo <= anotherElem.getConnectedElements().length) {
				    						  if ((anotherElem.getConnectedElements()[connectionNo].getConnectionPath() != null) &&
				    								  (pathNo <= anotherElem.getConnectedElements()[connectionNo].getConnectionPath().length)) {
				    							  elem.getConnectedElements()[i].getConnectionPath()[j] = anotherElem.
				    							  	getConnectedElements()[connectionNo].getConnectionPath()[pathNo];
				    						  }
				    					  }
				    				  }
				    			  } catch (Exception e) {
				    				  System.out.println("Exception converting ConnectionPath: " + id.toLowerCase());
				    			  }
				    		  }            				  
			    		  }
			    	  }
			      }
			  }
		}
	}
	
	/**
	 * Fetches the subtree of an enterprise node, attaches its direct children (parentId equal to
	 * the node's ID, ignoring case), and expands non-leaf children recursively. currentCount is
	 * raised once for each non-empty reply and is returned so that the recursion keeps one running
	 * total, which is only logged. Empty replies and any exception return the count unchanged,
	 * leaving the node without new children.
	 */
	private int addChildrenToEnterpriseNode(ListNodeElement elem, String workEquipmentStr, int currentCount) {
	    String theData = null;
	    int maxWorkEquipmentCount = this.maxWorkEquipment();
		try {
		    String rsmTreeDataURL = this.getRSMTreeURL();
			String theURL = rsmTreeDataURL + rsmEnterpriseNodeUrlSuffix + 
					elem.getInfo().getId().getId().replace("\\\\", "\\");
			theData = this.getRSMData(theURL);
			if ((theData != null) && (theData.trim().length() > 0)) {
			    currentCount++;
			    System.out.println("Current Child read count: " + currentCount);
    			theData = this.fixStingIfNeeded(theData.trim());
    			ListNodeResult rslt = (ListNodeResult) JsonToJava.deserialize(JSONObject.parse(theData), 
    					ListNodeResult.class);
    			if ((rslt != null) && (rslt.getElements() != null)) {
    			    // First pass: attach and repair every child before any recursion, so IDs used
    			    // in the recursive URLs are already resolved and the cap check below counts
    			    // all of this node's work equipment.
    			    for (int i=0; i<rslt.getElements().length; i++) {
        			    if ((rslt.getElements()[i].getParentId() != null) &&
        				(rslt.getElements()[i].getParentId().equalsIgnoreCase(
        					elem.getInfo().getId().getId()))) {
        				elem.addChild(rslt.getElements()[i]);
        				fixElementIdIfNeeded(rslt, rslt.getElements()[i]);
        				if (rslt.getElements()[i].getConnectedElements() != null) {
        				    fixConnectionIdIfNeeded(rslt, rslt.getElements()[i]);
        				    fixConnectionPathIfNeeded(rslt, rslt.getElements()[i]);
        				}
        				if (rslt.getElements()[i].getInfo().getResourceClass().
        				       equalsIgnoreCase(workEquipmentStr))
        				    workEquipment.add(rslt.getElements()[i]);
        			    }
    			    }
    			    // Second pass: recurse only while the work-equipment list is below the cap;
    			    // children reached after the cap are flagged childrenNotRead so a client can
    			    // fetch them later with a sub-node request.
    			    for (int i=0; i<rslt.getElements().length; i++) {
        			    if ((rslt.getElements()[i].getParentId() != null) &&
        				(rslt.getElements()[i].getParentId().equalsIgnoreCase(
        					elem.getInfo().getId().getId()))) {
                            if (maxWorkEquipmentCount > workEquipment.size()) {
                                if (!rslt.getElements()[i].isLeafNode() && (
                                    (rslt.getElements()[i].getInfo().getId().getId() != null))) {
                                    currentCount = addChildrenToEnterpriseNode(rslt.getElements()[i], workEquipmentStr, currentCount);
                                }
                            } else {
                                rslt.getElements()[i].setChildrenNotRead(true);
                            }
        			    }
				    }
    			    return currentCount;
    			}
			}
		} catch (Exception e) {
			System.out.println("addChildrenToEnterpriseNode() exception: " + e.toString());	
			System.out.println("addChildrenToEnterpriseNode() exception: " + ((theData == null) ? "null" : theData));	
		} 
		return currentCount;
	}

	/**
	 * Finds elem's parent in elements by case-insensitive ID and stops at the first match. Leaf
	 * nodes whose widget type occurs as a substring of the pandid setting are stamped with this
	 * user's name and always attached. Any other node is attached only while no user has been
	 * served yet, when it may also be listed as work equipment and, as an enterprise node,
	 * expanded. Returns the updated read count.
	 */
	private int addChildToParent(ListNodeElement elem, ListNodeElement[] elements, String enterpriseNodeStr, 
	        String pandidStr, String workEquipmentStr, int currentCount) {
	    int maxWorkEquipmentCount = this.maxWorkEquipment();
	    
	    for (int i=0; i<elements.length; i++) {
		if (elements[i].getInfo().getId().getId().equalsIgnoreCase(
			elem.getParentId())) {
		    if (elem.isLeafNode() && (pandidStr.indexOf(elem.getWidgetType()) > -1)) {
		        elem.setUserID(this.getUserName());
		        elements[i].addChild(elem);
		    } else {
	            	// After the first user, the shared tree already holds the non-pandid
	            	// structure, so only per-user leaf nodes are added.
	            	if (RSMTreeSingleton.getDefault().getUsersQueried().size() < 1) {
	    		    elements[i].addChild(elem);
	    		    if (elem.getInfo().getResourceClass().
	    		           equalsIgnoreCase(workEquipmentStr))
	    		        workEquipment.add(elem);
				if (!elem.isLeafNode() && (
					(elem.getInfo().getId().getId() != null))) {
                        if (elem.getWidgetType().equalsIgnoreCase(enterpriseNodeStr)) {
                            if (maxWorkEquipmentCount > workEquipment.size()) {
                            	currentCount = addChildrenToEnterpriseNode(elem, workEquipmentStr, currentCount);
				    } else {
                            	elem.setChildrenNotRead(true);
                            }
                        }
			    }
			}
	   	     }	
		    break;
		}
	    }
	    return currentCount;
	}

	/**
	 * Picks as root the element with no parentId (the last one if several) and places all others
	 * under parents. For the first user, parents are searched in this reply's own list. For later
	 * users, they are searched among the children of the stored root, which gives a null-pointer
	 * failure if no root was stored.
	 */
	private ListNodeElement processRSMTreeResults(ListNodeResult rslt) {
		ListNodeElement root = null;
		int currentCount = 1;
		
		if (rslt.getElements() != null) {
		    for (int i=0; i<rslt.getElements().length; i++) {
			if (rslt.getElements()[i].getParentId() == null)
			    root = rslt.getElements()[i];
			else {
				ListNodeElement[] elements = ((RSMTreeSingleton.getDefault().getUsersQueried().size() < 1) ? 
						rslt.getElements() : 
						(RSMTreeSingleton.getDefault().getRootNode().getChildren().toArray(
								new ListNodeElement[0])));
			    currentCount = this.addChildToParent(rslt.getElements()[i], elements, 
			    		this.getEnterpriseNodeStr(),this.getPandidStr(), 
			    		this.getWorkEquipment(), currentCount);
			}
		    }
		}
		return root;
	}
	
	
	/**
	 * Builds or extends the shared tree once per user name; repeat calls for a served user do
	 * nothing. The user is recorded only after the tree step succeeds, so an exception there lets
	 * a later call retry. Attachments and measurements run last because they walk the
	 * workEquipment list filled while the tree was built.
	 */
	public void handleGetRSMTreeRequest() {
		try {
			if (!RSMTreeSingleton.getDefault().getUsersQueried().contains(this.getUserName())) {
		        String rsmTreeDataURL = this.getRSMTreeURL();				
				String theURL = rsmTreeDataURL + rsmRootDataUrlSuffix + this.getUserName();
				String theData = this.getRSMData(theURL);
				ListNodeResult rslt = (ListNodeResult) JsonToJava.deserialize(JSONObject.parse(theData), 
						ListNodeResult.class);
				ListNodeElement lne = this.processRSMTreeResults(rslt);
				// Only the first user's root becomes the shared root; later users' roots are
				// dropped after their leaves are merged.
				if (RSMTreeSingleton.getDefault().getUsersQueried().size() < 1) {
					RSMTreeSingleton.getDefault().setRootNode(lne);
				}
				RSMTreeSingleton.getDefault().getUsersQueried().add(this.getUserName());
				this.handleWorkAttachments();
				this.handleMeasurements();
			}
		} catch (Exception e) {
			System.out.println("handleGetRSMTreeRequest() exception: " + e.toString());	
		}
	}

	/**
	 * Wraps the requested ID in a bare element and hangs its subtree under it; the caller gets
	 * that element even when loading fails. The start count is the main cap minus the sub-element
	 * cap when the main cap is larger, e.g. 1000 and 50 give 950, and otherwise the main cap, e.g.
	 * 40 and 50 give 40. This value only seeds the logged read count.
	 */
	public ListNodeElement handleGetSubNodeRequest(String rsmID) {
	    ListNodeElement elem = new ListNodeElement();
	    int maxWorkSubEquipmentCount = this.maxSubElemenetWorkEquipment();
	    int maxWorkEquipmentCount = this.maxWorkEquipment();
	    
		try {
			elem.setInfo(new ListNodeElementInfo());
			elem.getInfo().setId(new ListNodeIdInfo());
			elem.getInfo().getId().setId(rsmID);
			int cnt = ((maxWorkEquipmentCount > maxWorkSubEquipmentCount) ? (maxWorkEquipmentCount - maxWorkSubEquipmentCount) : maxWorkEquipmentCount);    
			this.addChildrenToEnterpriseNode(elem, this.getWorkEquipment(), cnt);
			this.handleWorkAttachments();
			this.handleMeasurements();
		} catch (Exception e) {
			System.out.println("handleGetSubNodeRequest() exception: " + e.toString());	
		}
		return elem;
	}
	
	/**
	 * Fetches the node through the object endpoint and sends it on the pnidQOut queue with pnidQIn
	 * as the reply queue, using msgID as the JMS correlation ID.
	 */
	public void handleAsyncGetSubNodeRequest(String rsmID, String msgID) {
		try {
		    ListNodeElement rslt = this.handleAsyncGetSubNodeRequest(rsmID);
			this.sendJMSResults(rslt, this.getQOutName(), this.getQInName(),
				msgID, this.getQCFName());
		} catch (Exception e) {
			System.out.println("handleAsyncGetSubNodeRequest() exception: " + e.toString());	
		}
	}
	
	/**
	 * Returns an empty ListNodeElement, not null, when the call fails or the reply is of another
	 * type.
	 */
	public ListNodeElement handleAsyncGetSubNodeRequest(String rsmID) {
	    ListNodeElement rslt = new ListNodeElement();
		String theURL = null;
		Object obj = null;
		
		try {
		    String rsmTreeObjURL = this.getRSMTreeObjURL();
			theURL = rsmTreeObjURL + rsmSubNodeDataSuffix + 
					rsmID.replace("\\\\", "\\"); 
			obj = this.makeObjectURLCall(theURL);
			if ((obj != null) && (obj instanceof ListNodeElement)) {
    			    rslt = (ListNodeElement) obj;
		        } else {
    			    System.out.println("handleAsyncGetSubNodeRequest ListNodeElement is null");
		        }
		} catch (Exception e) {
			System.out.println("handleAsyncGetSubNodeRequest() exception: " + 
					e.toString());	
		}
		return rslt;	
	}

	/**
	 * Sends only a non-null result on the normal path. If sending throws, a second send of the
	 * same element is attempted, and failures there are just logged.
	 */
	public void handleAsyncGetParentNodeRequest(String rsmID, String msgID) {
	    ListNodeElement elem = null;
		try {
			elem = this.handleAsyncGetParentNodeRequest(rsmID);
			if (elem != null) {
    			    this.sendJMSResults(elem, this.getQOutName(), this.getQInName(),
    				msgID, this.getQCFName());
			}
		} catch (Exception e) {
		    try {
			this.sendJMSResults(elem, this.getQOutName(), this.getQInName(),
				msgID, this.getQCFName());
		    } catch (Exception e2) {
		    	System.out.println("handleAsyncGetParentNodeRequest() exception2: " + e2.toString());	
		    }
			System.out.println("handleAsyncGetParentNodeRequest() exception: " + e.toString());	
		}
	}
	
	/**
	 * Turns the service's parent list into one chain in which each entry becomes the parent of the
	 * entry before it. Entries without elements are skipped. For entries [leaf, mid, top], the
	 * result is top with child mid, whose child is leaf. It returns the last node built, or null
	 * if none was built; an exception returns whatever was built by then.
	 */
	public ListNodeElement handleAsyncGetParentNodeRequest(String rsmID) {
		ListNodeElement elem = null;
		ListNodeElement previousElem = null;

		try {
			String rsmTreeDataURL = this.getRSMTreeURL();
			String theURL = rsmTreeDataURL + parentHierarchyUrlSuffix + 
					rsmID.replace("\\\\", "\\");
			String theData = this.getRSMData(theURL);
			ParentNodesResponseDto rslt = (ParentNodesResponseDto) 
				JsonToJava.deserialize(JSONObject.parse(theData), ParentNodesResponseDto.class);
			for (int i=0; i < rslt.getNodesForInverseAssociation().length; i++) {
				if (rslt.getNodesForInverseAssociation()[i].getElements() != null) {
					elem = new ListNodeElement();
					elem.setInfo(new ListNodeElementInfo());
					elem.getInfo().setLabel(rslt.getNodesForInverseAssociation()[i].
							getElements().getInfo().getLabel());
					elem.getInfo().setType(rslt.getNodesForInverseAssociation()[i].
							getElements().getInfo().getType());
					elem.getInfo().setResourceClass(rslt.getNodesForInverseAssociation()[i].
							getElements().getInfo().getResourceClass());
					elem.getInfo().setId(new ListNodeIdInfo());
					elem.getInfo().getId().setId(rslt.getNodesForInverseAssociation()[i].
							getElements().getInfo().getId().getId());
					elem.setParentId(rslt.getNodesForInverseAssociation()[i].
							getElements().getParentId());
					elem.setLeafNode(rslt.getNodesForInverseAssociation()[i].
							getElements().isLeafNode());
					elem.setDragToCanvas(rslt.getNodesForInverseAssociation()[i].
							getElements().isDragToCanvas());
					elem.setExpanded(rslt.getNodesForInverseAssociation()[i].
							getElements().isExpanded());
					if (previousElem != null) {
						elem.addChild(previousElem);
					}
					previousElem = elem;
				}
			}
		} catch (Exception e) {
			System.out.println("handleAsyncGetParentNodeRequest(String rsmID) exception: " + e.toString());	
		}
		return elem;
	}

	/**
	 * Same flow as handleAsyncGetSubNodeRequest, but it uses the getNodeData request type.
	 */
	public void handleGetUnknownNodeRequest(String rsmID, String msgID) {
		try {
		    ListNodeElement rslt = this.handleGetUnknownNodeRequest(rsmID);
			this.sendJMSResults(rslt, this.getQOutName(), this.getQInName(),
				msgID, this.getQCFName());
		} catch (Exception e) {
			System.out.println("handleAsyncGetSubNodeRequest() exception: " + e.toString());	
		}
	}

	public ListNodeElement handleGetUnknownNodeRequest(String rsmID) {
	    ListNodeElement rslt = new ListNodeElement();
		String theURL = null;
		Object obj = null;
		
		try {
		    String rsmTreeObjURL = this.getRSMTreeObjURL();
			theURL = rsmTreeObjURL + rsmUnknownNodeDataSuffix + 
					rsmID.replace("\\\\", "\\"); 
			obj = this.makeObjectURLCall(theURL);
			if ((obj != null) && (obj instanceof ListNodeElement)) {
    			    rslt = (ListNodeElement) obj;
		        } else {
    			    System.out.println("handleAsyncGetSubNodeRequest ListNodeElement is null");
		        }
		} catch (Exception e) {
			System.out.println("handleAsyncGetSubNodeRequest() exception: " + 
					e.toString());	
		}
		return rslt;	
	}

	/**
	 * For each work-equipment node with an ID, it loads the connected equipment, replaces the
	 * node's connected elements with that list and resolves the references inside it. Any
	 * exception stops the loop, so later items keep their earlier connection data.
	 */
	private void handleWorkAttachments() {
	    try {        		    
		String rsmTreeDataURL = this.getRSMTreeURL(); 
		for (int i=0; i<workEquipment.size(); i++) {
		    if (workEquipment.get(i).getInfo().getId().getId() != null) {
			String theURL = rsmTreeDataURL + rsmConnectedEquipmentUrlSuffix +
			    workEquipment.get(i).getInfo().getId().getId().replace("\\\\", "\\"); 
			String theData = this.getRSMData(theURL);
    			theData = this.fixStingIfNeeded(theData.trim());
    			ConnectedEquipmentResult rslt = (ConnectedEquipmentResult) JsonToJava.deserialize(JSONObject.parse(theData), 
    				ConnectedEquipmentResult.class);
    			workEquipment.get(i).setConnectedElements(rslt.getConnectedEquipment());
                // That reply carries no element list, so only the connectedEquipment(M) references
                // can be resolved here, within the node itself.
                this.fixConnectionIdIfNeeded(new ListNodeResult(), workEquipment.get(i));    			
		    }
		}
	    } catch (Exception e) {
		System.out.println("handleWorkAttachments() exception: " + e.toString());	
	    } 
	}

	/**
	 * For each work-equipment node with an ID, it loads the measurements and stores them on the
	 * node; one failure ends the loop for all remaining items.
	 */
	private void handleMeasurements() {
	    try {        		    
		String rsmTreeDataURL = this.getRSMTreeURL(); 
		for (int i=0; i<workEquipment.size(); i++) {
		    if (workEquipment.get(i).getInfo().getId().getId() != null) {
			String theURL = rsmTreeDataURL + rsmEquipmentMeasurementsUrlSuffix + 
			    workEquipment.get(i).getInfo().getId().getId().replace("\\\\", "\\"); 
			String theData = this.getRSMData(theURL);
    			// Keys holding ":" or "." are renamed to plain identifiers so that JsonToJava can
    			// map them to fields of the result classes. The patterns are regular expressions,
    			// so each "." matches any character.
    			theData = theData.replaceAll("cim:RSM_IdentifiedObject.name", "cimRSM_IdentifiedObjectname");
    			theData = theData.replaceAll("cim:RSM_UnnamedObject.description", "cimRSMUnnamedObjectdescription");
    			theData = theData.replaceAll("daf:URI", "dafURI");
    			theData = theData.replaceAll("rdf:type", "rdftype");
    			theData = theData.replaceAll("cim:RSM_Measurement.UOM", "cimRSM_MeasurementUOM");
    			EquipmentMeasurementResult rslt = (EquipmentMeasurementResult) JsonToJava.deserialize(JSONObject.parse(theData), 
    				EquipmentMeasurementResult.class);
    			workEquipment.get(i).setMeasurements(rslt.getMeasurements());
		    }
		}
	    } catch (Exception e) {
		System.out.println("handleMeasurements() exception: " + e.toString());	
	    } 
	}

	/**
	 * Keeps the text from the first "{" to the last "}" inclusive. For example,
	 * "<pre>{\"a\":1}</pre>" becomes "{\"a\":1}". Null passes through unchanged, and text without
	 * braces is only trimmed.
	 */
	private String trimResultData(String theData) {
		String rslt = theData;
		String goodStartChar = "{";
		String goodEndChar = "}";
		int cnt;
		
		if (rslt != null) {
			rslt = rslt.trim();
			cnt = rslt.indexOf(goodStartChar);
			if (cnt > -1) {	// strip away the any extra HTML stuff
				rslt = rslt.substring(cnt);
			}
			cnt = rslt.lastIndexOf(goodEndChar);
			if (cnt > -1) {	// strip away the any extra HTML stuff
				rslt = rslt.substring(0, cnt + 1);
			}
		}
		return rslt;
	}
	
	/**
	 * In test mode, it returns the canned string matching the URL's endpoint, or an empty string
	 * for any other endpoint. Otherwise it performs an authenticated GET and returns the trimmed
	 * body, or null on any failure.
	 */
	public String getRSMData(String theURL) {
		String result = new String();

		if (this.isInTestMode == true) {
			if (theURL.indexOf("/listSubtree?nodeIds=") > -1) result = testEnterpriseData;
			else if (theURL.indexOf("/listConnectedEquipment?nodeIds=") > -1) result = testConnectionData;
			else if (theURL.indexOf("/listMeasurements?nodeIds=") > -1) result = testMeasurementData;
		} else {
			try {
				// Authenticator.setDefault replaces the JVM-wide authenticator, so every request
				// in the process that meets an auth challenge gets these credentials.
				Authenticator.setDefault(new MyAuthenticator());
		        System.out.println("About to readURL: " + theURL);	
				URL getUrl = new URL(theURL);
				URLConnection con = getUrl.openConnection();
				con.setUseCaches(false);
	    		InputStream inStream = con.getInputStream();
	
	    		// cnt starts at 256 so that the first byte triggers allocation of the first
	    		// segment; writing the initial empty array adds nothing. A 600-byte body is
	    		// written as 256 and 256 bytes inside the loop, and the last 88 after it.
	    		int cnt = 256;
	    		byte [] byteData = new byte[0];
	    		ByteArrayOutputStream buf = new ByteArrayOutputStream();
	    		int intVar;
	    		// Collect the bytes and decode them once at the end
	    		while ((intVar = inStream.read()) > -1) {
	    			if (cnt > 255) {	// collect the bytes in segments of 256 bytes
	    				buf.write(byteData, 0, byteData.length);
	    				byteData = new byte[256];
	    				cnt = 0;
	    			}
	    			byteData[cnt++] = (byte)intVar;
	    		} 
	    		if (cnt > 0) buf.write(byteData, 0, cnt);
	    		// Decoded with the platform default charset.
	    		result = result + new String(buf.toByteArray());
	    		inStream.close();
		} catch (Exception e) {
			System.out.println("Exception occurred in get getRSMData theURL: " + theURL + 
					" exception: " + e.toString());
			result = null;
		}
	}
		return trimResultData(result);
	}
	
	/**
	 * Reads one serialized Java object from the URL. Each class named in the stream is checked
	 * before it is loaded, and any class outside the allowed set aborts the read with
	 * InvalidClassException. Any failure, including a rejected class, is logged and returns null.
	 */
	protected Object makeObjectURLCall(String rawURL) {
		String theURL = rawURL.trim();
		Object obj = null;
		
		try {
			Authenticator.setDefault(new MyAuthenticator());
			URL getUrl = new URL(theURL);
			URLConnection con = getUrl.openConnection();
			con.setUseCaches(false);
    		    InputStream inStream = con.getInputStream();
    		    ObjectInputStream ois = new ObjectInputStream(inStream) {
    		    	@Override
    		    	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    		    		if (!isExpectedObjectClass(desc.getName())) {
    		    			throw new InvalidClassException(desc.getName(), "Unexpected class in RSM object stream");
    		    		}
    		    		return super.resolveClass(desc);
    		    	}
    		    }; 
    		    obj = ois.readObject();
    		    inStream.close();
		} catch (Exception e) {
			System.out.println("makeObjectURLCall exception: " + e.toString());	
		}
		return obj;
    }

	/**
	 * Allows this class's package plus java.lang, java.util and java.math, and arrays of those.
	 * Leading "[" marks are stripped, so "[Ljava.lang.String;" is checked as "java.lang.String".
	 * Primitive arrays such as "[I" leave a one-letter name and are accepted.
	 */
	private static boolean isExpectedObjectClass(String className) {
		String name = className;
		boolean isArray = false;
		while (name.startsWith("[")) {
			name = name.substring(1);
			isArray = true;
		}
		if (isArray) {
			if (name.length() == 1) return true;
			if (name.startsWith("L") && name.endsWith(";")) name = name.substring(1, name.length() - 1);
		}
		return name.startsWith(rsmPackagePrefix) || name.startsWith("java.lang.")
				|| name.startsWith("java.util.") || name.startsWith("java.math.");
	}

	/**
	 * Treats null, blank, or the lookup's "Key Not Found" answer (any case) as a missing
	 * configuration value.
	 */
	private static boolean isInvalidKeyValue(String str) {
		if ((str == null) || (str.trim().length() < 1) || (str.equalsIgnoreCase("Key Not Found")))
			return true;
		else
			return false;
	}

	/**
	 * Supplies credentials on each auth challenge, read from configuration at that moment. A
	 * missing user name or password falls back to the built-in default, and a configured password
	 * is first passed through EncodeString.decodeString.
	 */
	static class MyAuthenticator extends Authenticator {
		private static String theUser = "wpsadmin";
		private static String thePwd = "PASSWORD_PLACEHOLDER";
		
    		@Override
    		public PasswordAuthentication getPasswordAuthentication() {
    			String userid;
    			String pwd;
    			userid = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "username", null);
    			userid = RSMGetTreeHelper.isInvalidKeyValue(userid) ? theUser : userid;

    			pwd = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "password", null);
    			
    			if (RSMGetTreeHelper.isInvalidKeyValue(pwd)) {
    				pwd = thePwd;
    			} else {
    				pwd = EncodeString.decodeString(pwd);
    			}
    			
    			System.err.println("getTreeHlpr Feeding username and password for " + getRequestingScheme());
    			return (new PasswordAuthentication(userid, pwd.toCharArray()));
    		}
	}
	
	private String getQCFName() throws CommandException {
		String qcfName = null;
		qcfName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
			"qcfName", null);
		qcfName = "jms/IIFQCF";
		return qcfName;
	}
	
	private String getQInName() throws CommandException {
		String qInName = null;
		qInName = MessageHelper.getFormattedMessage(MessageHelper.solStudio,
			"pnidQIn",null);
		return qInName;
	}

	private String getQOutName() throws CommandException {
		String qOutName = null;
		qOutName = MessageHelper.getFormattedMessage(MessageHelper.solStudio,
			"pnidQOut",null);
		return qOutName;
	}
	
	/**
	 * Looks up the JMS service home through JNDI; a lookup or narrow failure becomes a
	 * CommandExtendException carrying message CDIIC103.
	 */
	private JmsServiceHome getJmsServiceHome() throws CommandException {
		InitialContext initContext = null;

		JmsServiceHome serviceHome = null;
		if (serviceHome == null) {
			try {
				initContext = new InitialContext();
				Object obj = initContext.lookup("java:comp/env/ejb/JmsService");
				serviceHome = (JmsServiceHome) PortableRemoteObject.narrow(obj,
						JmsServiceHome.class);
			} catch (Exception ne) {
				System.out.println("Naming exception getting JmsServiceHome."
						+ ne.toString());
				String message = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade, "CDIIC103",
						new String[] { "java:comp/env/ejb/JmsService" });
				throw new CommandExtendException(ne.getMessage(), 
						"CDIIC103", message, ne);
			}
		}
		return serviceHome;
	}

	/**
	 * Sends data through the JMS service with priority 4 and, when correlid is given, a
	 * correlation ID so the requester can match the reply. It returns the service result as text,
	 * or "null" if there is none, and wraps any failure in a CommandException.
	 */
	public String sendJMSResults(ListNodeElement data, 
			String requestQueueJndiName, String replyQueueJndiName, 
			String correlid, String qcfName) throws CommandException {
		JmsResult result = null;

		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		JmsServiceIOVO vo;

		try {
			JmsServiceHome jmsHome = getJmsServiceHome();
			JmsService jmsService = jmsHome.create();
			vo = new JmsServiceIOVO();
			vo.setName("jmspriority");
			vo.setValue("4");
			list.add(vo);
			if (correlid != null) {
				vo = new JmsServiceIOVO();
				vo.setName("jmscorrelationid");
				vo.setValue(correlid);
				list.add(vo);
			}
			result = jmsService.p2pObjectDatagram(qcfName, requestQueueJndiName,
				replyQueueJndiName, data, list);
		} catch (Exception e1) {
			throw new CommandException(e1.getLocalizedMessage());
		}
		return (result == null) ? "null" : result.toString();
	}
	

	/**
	 * Runs the sub-node flow on canned strings: test mode makes getRSMData return them in place of
	 * network data. Attachments and measurements run only when their data is non-empty, and the
	 * tree is printed at the end.
	 */
	private  ListNodeElement testHandleGetSubNodeRequest(String itestEnterpriseData, 
			String itestConnectionData, 
			String itestMeasurementData, String rsmID) {
	    ListNodeElement elem = new ListNodeElement();
	    int maxWorkSubEquipmentCount = this.maxSubElemenetWorkEquipment();
	    int maxWorkEquipmentCount = this.maxWorkEquipment();

		try {
			this.isInTestMode = true;
			this.testEnterpriseData = itestEnterpriseData;
			this.testConnectionData = itestConnectionData;
			this.testMeasurementData = itestMeasurementData;
			elem.setInfo(new ListNodeElementInfo());
			elem.getInfo().setId(new ListNodeIdInfo());
			elem.getInfo().getId().setId(rsmID);
			int cnt = ((maxWorkEquipmentCount > maxWorkSubEquipmentCount) ? (maxWorkEquipmentCount - maxWorkSubEquipmentCount) : maxWorkEquipmentCount);    
			this.addChildrenToEnterpriseNode(elem, this.getWorkEquipment(), cnt);
			if ((this.testConnectionData != null) && (this.testConnectionData.trim().length() > 0)) {
				this.handleWorkAttachments();
			}
			if ((this.testMeasurementData != null) && (this.testMeasurementData.trim().length() > 0)) {
				this.handleMeasurements();
			}
			this.isInTestMode = false;
			System.out.println(elem);
		} catch (Exception e) {
			System.out.println("testHandleGetSubNodeRequest() exception: " + e.toString());	
		}
		return elem;
	}

	/**
	 * Reads a whole file into a byte array sized from available() and decodes it with the default
	 * charset; a missing file returns an empty string, and a read error returns the zero-filled
	 * buffer.
	 */
	private String readFile(String filePath) {
		int cnt = 0;
        byte[] data = new byte[0];
	    FileInputStream fis;
	    
	    try {
	    	File dataFile = new File(filePath);
	    	if (!dataFile.exists()) {
		    	System.out.println("File does not exist!!!");
		    	return "";
	    	}
	        fis = new FileInputStream(dataFile);
	        cnt = 0;
	        int len = fis.available();
            data = new byte[len];
	        while (len - cnt > 0) {
	        	cnt = cnt + fis.read(data, cnt, len-cnt);
	        }
	    } catch(Exception ex) {
	    	System.out.println("Exception reading file!!! " + ex.toString());	
	    }
	    return new String(data);
	}
}
