package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectionPointInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.applet.AppletContext;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 *  RSMDataRequestHelper provides additional services for IRSM Studio that are not provided by the RSMVisualRequestHelper
 *  class.  These services are provided to the layers that interact with the user interface.  Note that the user interface
 *  layer should not call the non-visual RSM.
 */
public class RSMDataRequestHelper extends RSMVisualRequestHelper {

	private static Logger logger = Logger.getLogger(RSMDataRequestHelper.class.getName());

	public static final String[] validModelChangeParentTypes = {
		"cim:ISA95_Enterprise",
		"cim:ISA95_Area",
		"cim:ISA95_ProductionUnit"
		};
	
	public static final String folderPnid = "local:folder/myDiagrams";
	public static final String folderOtherPnid = "local:folder/otherDiagrams";
	public static final String folderArchievedPnid = "local:folder/myDiagrams/archieved";
	public static final String aboutFileName = "../../../../../../../AboutIIF.txt";
	private static RSMDataRequestHelper defaultInstance = null;
	private static final String getRSMTreeData = "{0}/IndFrwsVizServices/obj?rqstType=getData&userName={1}";
	private static final String getRSMSubTreeData = "{0}/IndFrwsVizServices/obj?rqstType=getSubNodeData&rsmid={1}&userName={2}";
	private static final String initTreeHashData = "{0}/IndFrwsVizServices/obj?rqstType=initTrimHash";
	private static final String getRSMParentTreeData = "{0}/IndFrwsVizServices/obj?rqstType=listParentTreeNodes&fromNodeIds={1}";
	private static final String getRSMNodeTreeData = "{0}/IndFrwsVizServices/obj?rqstType=getNodeData&rsmid={1}";
	private static final String getEquipmentClasses = "{0}/IndFrwsVizServices/obj?rqstType=getEquipmentClasses";
	private static final String getAboutIIFData = "{0}/IndFrwksSolutionStudioWeb/SolutionStudio?rqstType=aboutIIF";
	private static final String logOffIIF = "{0}/IndFrwksVizUIAppWeb/logoff.jsp";
	private ListNodeElement rootNodeElement = null; 
	private ArrayList<ListNodeElement> notLoadedNodes = new ArrayList<ListNodeElement>();
	private String aboutIIF = null;

	protected RSMDataRequestHelper() {
	}

	/**
	 * Returns the default instance, creating it on first use.
	 * @return the default instance
	 */
	public static RSMDataRequestHelper getDefaultInstance() {
		// The instance is created on the first call and shared after that; there is no locking
		// around the check.
		if (defaultInstance == null) {
			defaultInstance = new RSMDataRequestHelper();
		}
		return defaultInstance;
	}

	/**
	 * <b>initTreeHashData</b> will initialize the trim hash data files for the
	 * trims that are activated in Solution Studio.
	 * @return  the content in form of a string
	 */
	public String initTreeHashData() {
		return initTreeHashData(rsmhostURL);
	}

	/**
	 * <b>initTreeHashData</b> will initialize the trim hash data files for the
	 * trims that are activated in Solution Studio.
	 *
	 * @param  hostNameURL String of Hostname URL.
	 *
	 * @return  the content in form of a string
	 */
	public String initTreeHashData(String hostNameURL) {
		String rslt = null;
		if (getAboutIIF() == null) { // Make sure we have the data to compare versions.
			getAboutIIFData(hostNameURL);
		}

		String aURL = MessageFormat.format(initTreeHashData, new Object[] { hostNameURL} );
		Object obj = makeObjectURLCall(aURL);
		// A null reply from the server is reported as "Successful"; any other reply is returned as
		// its text.
		rslt = obj == null ? "Successful" : obj.toString();

		System.out.println("initTreeHashData completed... "+rslt);
		return rslt;
	}

	/**
	 * <b>getEquipmentClassData</b> will retrieve the Equipment Class data from Solution Studio
	 *
	 * @param  hostNameURL String of Hostname URL.
	 * @return  the content in form of a string
	 */
	public String getEquipmentClassData(String hostNameURL) {
		String rslt = null;
		if (getAboutIIF() == null) { // Make sure we have the data to compare versions.
			getAboutIIFData(hostNameURL);
		}

		String aURL = MessageFormat.format(getEquipmentClasses, new Object[] { hostNameURL} );
		Object obj = makeObjectURLCall(aURL);
		// Only a String reply is stored in IIFBaseRequestHelper; anything else leaves the stored
		// classes untouched and returns null.
		if (obj != null && obj instanceof String) {
			rslt = obj.toString();
			IIFBaseRequestHelper.setEquipmentClasses(rslt);
		} else {
			System.out.println("Invalid results from getEquipmentClasses.  ");
		}

		return rslt;
	}

	/**
	 * <b>getRSMTreeData</b> will retrieve the tree with all nodes from Solution Studio.
	 * @return  the root of the tree as a ListNodeElement
	 */
	@Override
	public ListNodeElement getRSMTreeData() {
		return getRSMTreeData(rsmhostURL, "UNKNOWN");
	}

	/**
	 * <b>getRSMTreeData</b> will retrieve the tree with all nodes from Solution Studio
	 *
	 * @param  iuserName String of IIF user currently logon
	 * @return  the root of the tree as a ListNodeElement
	 */
	@Override
	public ListNodeElement getRSMTreeData(String iuserName) {
		return getRSMTreeData(rsmhostURL, iuserName);
	}

	/**
	 * <b>getRSMTreeData</b> will create the trees with all nodes from Solution Studio
	 *
	 * @param  hostNameURL String of IIF hostname URL
	 *
	 * @param  iuserName String of IIF user currently logon
	 * @return  the root of the tree as a ListNodeElement
	 */
	@Override
	public ListNodeElement getRSMTreeData(String hostNameURL, String iuserName) {
		ListNodeElement rslt = null;

		if (getAboutIIF() == null) { // Make sure we have the data to compare versions.
			getAboutIIFData(hostNameURL);
		}

		// Check for override for studioAdmin.
		String aname = JMSHelper.getDefaultInstance().getUserRole();
		aname = aname.contains("studioAdmin") ? "studioAdmin" : iuserName;
		String aURL = MessageFormat.format(getRSMTreeData, new Object[] { hostNameURL, aname } );
		Object obj = makeObjectURLCall(aURL);
		if (obj != null && obj instanceof ListNodeElement) {
			rslt = (ListNodeElement) obj;
		} else {
			System.out.println(Messages.getMessage("RSMDataRequestHelper.7")+(obj==null?Messages.getMessage("RSMDataRequestHelper.8"):obj.toString()));
		}
		// The cached root is replaced even when the call fails, so a failed load leaves it null.
		rootNodeElement = rslt;
		// Remove PNID Documents from the tree.
		if (rootNodeElement != null && rootNodeElement.getChildren() != null ) {
			// Only the children of the PNID folders are emptied. The folders themselves stay in
			// the tree.
			removePNIDDocuments();
		}
		// Equipment classes are refreshed on every tree load.
		getEquipmentClassData(hostNameURL);
		return rslt;
	}

	/**
	 * <b>getRSMSubTreeData</b> will create a tree from Solution Studio based on a parent node
	 *
	 * @param   rsmID String of rsmID
	 * @return  the content in a ListNodeElement structure
	 */
	@Override
	public ListNodeElement getRSMSubTreeData(String rsmID) {
		ListNodeElement rslt = null;

		String aURL = MessageFormat.format(getRSMSubTreeData, new Object[] { rsmhostURL, rsmID, userName} );
		Object obj = makeObjectURLCall(aURL);
		if (obj != null && obj instanceof ListNodeElement) {
			rslt = (ListNodeElement) obj;
		} else {
			System.out.println(Messages.getMessage("RSMDataRequestHelper.9")+(obj==null?Messages.getMessage("RSMDataRequestHelper.10"):obj.toString()));
		}

		return rslt;
	}

	/**
	 * <b>getRSMParentTreeData</b> will retrieve the parent information in a tree structure
	 * based on a parent node.
	 *
	 * @param   rsmID String of rsmID
	 * @return  the content in a ListNodeElement structure
	 */
	public ListNodeElement getRSMParentTreeData(String rsmID) {
		ListNodeElement rslt = null;

		String aURL = MessageFormat.format(getRSMParentTreeData, new Object[] { rsmhostURL, rsmID } );
		Object obj = makeObjectURLCall(aURL);
		if (obj != null && obj instanceof ListNodeElement) {
			rslt = (ListNodeElement) obj;
		} else {
			System.out.println(Messages.getMessage("RSMDataRequestHelper.15")+(obj==null?Messages.getMessage("RSMDataRequestHelper.10"):obj.toString()));
		}

		return rslt;
	}

	/**
	 * <b>getRSMNodeTreeData</b> will retrieve the node information in a tree structure
	 * for the given node.
	 *
	 * @param   rsmID String of RSM ID
	 * @return  the content as a ListNodeElement class
	 */
	public ListNodeElement getRSMNodeTreeData(String rsmID) {
		ListNodeElement rslt = null;

		String aURL = MessageFormat.format(getRSMNodeTreeData, new Object[] { rsmhostURL, rsmID } );
		Object obj = makeObjectURLCall(aURL);
		if (obj != null && obj instanceof ListNodeElement) {
			rslt = (ListNodeElement) obj;
		} else {
			System.out.println(Messages.getMessage("RSMDataRequestHelper.16")+(obj==null?Messages.getMessage("RSMDataRequestHelper.10"):obj.toString()));
		}

		return rslt;
	}

	public void logOffIIF(AppletContext context) {
		try {
			String aStr = MessageFormat.format(logOffIIF, new Object[] {  rsmhostURL } );
	        URL aURL = new URL(aStr);
			// "_self" replaces the current page with the log-off page.
			context.showDocument(aURL, "_self");
		} catch (Exception e1) {
			System.out.println("Exception trying to log out of Solution Studio. "+ e1.toString());
		}
	}

	public String getAboutIIFData(String hostNameURL) {
		String rslt = null;
		// hostNameURL is not used; the text comes from a resource resolved relative to this
		// class's package.
		rslt = readResource(aboutFileName);
		// An empty file or a failed read falls back to the message text, so aboutIIF is never left
		// null after this call.
		rslt = rslt == null || rslt.length() < 1? Messages.getMessage("RSMDataRequestHelper.11") : rslt;
		setAboutIIF(rslt);
		return rslt;
	}

	/**
	 * The method can be used to remove the children of the "my diagrams" and
	 * "other diagrams" PNID folders from the RootElementNode.
	 */
	private void removePNIDDocuments() {
		ListNodeElement treeNode = findTreeNodeAmongChildren(rootNodeElement.getChildren(), folderPnid);
		if (treeNode != null)
			treeNode.setChildren(new ArrayList<ListNodeElement>());
		treeNode = findTreeNodeAmongChildren(rootNodeElement.getChildren(), folderOtherPnid);
		if (treeNode != null)
			treeNode.setChildren(new ArrayList<ListNodeElement>());

	}

	/**
	 * Find the treeNode having ID equal to value of nodeID by going through children recursively.
	 * @param children - The children array list to search treeNode.
	 * @param nodeId - The id of treeNode.
	 * @return treeNode - The treeNode object if found.
	 */
	private ListNodeElement findTreeNodeAmongChildren(ArrayList<ListNodeElement> children, String nodeId) {
		ListNodeElement treeNode = null;
		// The search is depth-first, and the loop condition stops at the first match. Matching is
		// case-insensitive.
		for (int i = 0; i < children.size() && treeNode == null; i++) {
			try {
				if(children.get(i).getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
					treeNode = children.get(i);
				} else if(children.get(i).getChildren() != null) {
					treeNode = findTreeNodeAmongChildren(children.get(i).getChildren(), nodeId);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE,LogMessages.getMessage("FIND_TREE_NODE_ERROR"));
				e.printStackTrace();
			}
		}
		return treeNode;
	}

	/**
	 * This method finds a tree node object for a given node ID.
	 * @param nodeId - The Node ID of the tree element to be searched.
	 * @return treeNode - The ListNodeElement object that matches the given nodeId.
	 */
	public ListNodeElement getTreeNodeById(String nodeId) {
		ListNodeElement treeNode = null;
		if(nodeId == null)
			return treeNode;
		// getDefault returns this same singleton, so this call loads the full tree and replaces
		// rootNodeElement before the lookup below.
		if(rootNodeElement == null) {
			RSMVisualRequestHelper.getDefault().getRSMTreeData(RSMVisualRequestHelper.rsmhostURL, RSMVisualRequestHelper.userName); 
		}
		
		if(rootNodeElement != null) {
			if(rootNodeElement.getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
				treeNode = rootNodeElement;
			} else if(rootNodeElement.getChildren() != null) {
				treeNode = findTreeNodeAmongChildren(rootNodeElement.getChildren(), nodeId);
			}
		}
		
		// Nodes not yet loaded into the tree are searched last, with the same case-insensitive
		// match.
		if(treeNode == null) {
			for(int i = 0; i < getNotLoadedNodes().size(); i++) {
				if(getNotLoadedNodes().get(i).getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
					treeNode = getNotLoadedNodes().get(i);
					break;
				}
			}
		}
		return treeNode;
	}

	/**
	 * This method builds the hierarchy of node IDs from the top of the given tree
	 * down to the given node, separated by ";".
	 * @param nodeId - The Node ID of the tree element to start from.
	 * @param rootNode - The root of the tree to be searched.
	 * @return strRslt - The node IDs of the hierarchy.
	 */
	public String getParentHierarchy(String nodeId, ListNodeElement rootNode) {
		String strRslt = new String();
		while(nodeId != null) {
			ListNodeElement lne = getTreeNodeById(nodeId, rootNode);
			if(lne != null) {
				// IDs are prepended, so the result runs from the top down. For example, C with
				// parent B and B with parent A gives "A;B;C".
				strRslt = strRslt.length() > 0 ? nodeId+";"+strRslt : nodeId;
				// The walk ends when a parent ID is null or is not in rootNode. A nodeId missing
				// from the tree yields an empty string.
				nodeId = lne.getParentId();
			} else {
				nodeId = null;
			}
		}
		return strRslt;
	}

	/**
	 * This method finds a tree node object for a given node ID
	 * in the given tree.
	 * @param nodeId - The Node ID of the tree element to be searched.
	 * @param rootNode - The root of the tree to be searched.
	 * @return treeNode - The ListNodeElement object that matches the given nodeId.
	 */
	public ListNodeElement getTreeNodeById(String nodeId, ListNodeElement rootNode) {
		ListNodeElement treeNode = null;

		if(rootNode != null) {
			if(rootNode.getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
				treeNode = rootNode;
			} else if(rootNode.getChildren() != null) {
				treeNode = findTreeNodeAmongChildren(rootNode.getChildren(), nodeId);
			}
		}
		return treeNode;
	}


	/**
	 * <b>getModelChangeParentTreeNodeById</b> will search the trees for all nodes and find the
	 * parent node that can be used to perform a model change service.
	 * @param nodeId - The Node ID of the tree element to be searched.
	 * @return lne - ListNodeElement
	 */
	public ListNodeElement getModelChangeParentTreeNodeById(String nodeId) {
		ListNodeElement lne = null;

		lne = getTreeNodeById(nodeId);
		if(lne != null) {
			// This climbs parent links until the resource class is one of
			// validModelChangeParentTypes. It returns null if no ancestor qualifies.
			while(lne != null && !RSMDataRequestHelper.isValidModelChangeParentType(lne.getInfo().getResourceClass())) {
				// Each step uses the single-argument lookup, so parents may also come from the
				// loaded tree or notLoadedNodes.
				lne = getTreeNodeById(lne.getParentId());
			}
		}

		return lne;
	}

	/**
	 * <b>getConnectionPointInfo</b> will restructure the information being returned from the data structure
	 * into connection information.
	 *
	 * @param nodeId String value.
	 * @param toNodeId String value of the connected-to node ID.
	 * @param fromConnPtId String value of FromConnectPointID.
	 * @param toConnPtId String value of ToConnectPointID.
	 * @return ConnectionPointInfo
	 */
	public ConnectionPointInfo getConnectionPointInfo(String nodeId, String toNodeId, String fromConnPtId, String toConnPtId) {
		ConnectionPointInfo cpi = null;
		ConnectionPointInfo.ConnectionPtInfo ci1 = null;

		ListNodeElement treeNode = getTreeNodeById(nodeId);
		if(treeNode != null && treeNode.getConnectedElements() != null) {
			// The loop stops at the first connected element that yields a complete result.
			// Elements pointing at toNodeId but failing the name checks are skipped rather than
			// ending the search.
			for(int i = 0; i < treeNode.getConnectedElements().length && cpi == null; i++) {
				if(treeNode.getConnectedElements()[i].getConnectedToId().getId().equalsIgnoreCase(toNodeId) 
						&&  treeNode.getConnectedElements()[i].getConnectionPath()!=null) {
					cpi = new ConnectionPointInfo();
					ci1 = null;
					for(int j = 0; j < treeNode.getConnectedElements()[i].getConnectionPath().length; j++) {
						if(treeNode.getConnectedElements()[i].getConnectionPath()[j].getResourceClass().toLowerCase().endsWith("connectionpoint")) {
							ConnectionPointInfo.ConnectionPtInfo ciCurrent = cpi.getConnectionPtInfo(treeNode.getConnectedElements()[i].getConnectionPath()[j].getLabel(),
																					treeNode.getConnectedElements()[i].getConnectionPath()[j].getId().getId(),
																					treeNode.getConnectedElements()[i].getConnectionPath()[j].getType());
							// ci1 is set by the first connection point of the current candidate path.
							// It is reset to null whenever a new candidate path starts.
							if(ci1 == null) {
								if(ciCurrent.getConnectionPointName().equalsIgnoreCase(fromConnPtId)) {
									ci1 = ciCurrent; 
									cpi.setFromConnection(ciCurrent);
								} else {
									cpi = null;
									break;
								}
							} else {
								if(ciCurrent.getConnectionPointName().equalsIgnoreCase(toConnPtId)) {
									cpi.setToConnection(ciCurrent);
								} else {
									cpi = null;
									break;
								}
							}
						} else {
							// Path entries that are not connection points become the connection
							// node. If a path holds several, the last one wins.
							cpi.setConnectionNode(cpi.getConnectionPtInfo(treeNode.getConnectedElements()[i].getConnectionPath()[j].getLabel(),
																			treeNode.getConnectedElements()[i].getConnectionPath()[j].getId().getId(),
																			treeNode.getConnectedElements()[i].getConnectionPath()[j].getType()));
						}
					}
				}
			}
		}
		return cpi;
	}
	
	/**
	 * <b>clearModelChangesFromChildren</b> will search the children array list for hasModelChanges property.
	 * If some child has not processed model changes, this method will return true invalidating the parent node.
	 * @param children - The children array list.
	 * @return - A boolean variable indicating if the parent node has any child with model changes.
	 */
	public boolean clearModelChangesFromChildren(ArrayList<ListNodeElement> children) {
		boolean childrenHasChanges = false;
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				try {
					// The recursive call comes first so it runs for every subtree. Moving it after
					// the || operands would let short-circuiting skip clearing the flags of deeper
					// nodes once a change is found.
					childrenHasChanges = clearModelChangesFromChildren(children.get(i).getChildren()) || childrenHasChanges
											|| children.get(i).isHasModelChanges();
					// The flag is cleared even when the child reported a change; the change is
					// reported only through the return value.
					children.get(i).setHasModelChanges(false);
				} catch (Exception e) {
					logger.log(Level.SEVERE,LogMessages.getMessage("FIND_TREE_NODE_ERROR"));
					e.printStackTrace();
				}
			}
		}
		return childrenHasChanges;
	}


	/**
	 * <b>getConnectionPointInfo</b> will restructure the information being returned from the data structure
	 * into connection information.  It will assume that the connectedToId in ConnectedEquipment has already
	 * passed any validation that it is the connectedToID we are looking for.
	 *
	 * @param cnEQ ConnectedEquipment object.
	 * @return ConnectionPointInfo
	 */
	public ConnectionPointInfo getConnectionPointInfo(ConnectedEquipment cnEQ) {
		ConnectionPointInfo cpi = new ConnectionPointInfo();
		ConnectionPointInfo.ConnectionPtInfo ci1 = null;

		// This trusts every resource class on the path to be non-null. The first connection point
		// becomes the "from" side and each later one overwrites the "to" side, so with three
		// points the last one is kept.
		for(int j = 0; j < cnEQ.getConnectionPath().length; j++) {
			if(cnEQ.getConnectionPath()[j].getResourceClass().toLowerCase().endsWith("connectionpoint")) {
				ConnectionPointInfo.ConnectionPtInfo ciCurrent = cpi.getConnectionPtInfo(cnEQ.getConnectionPath()[j].getLabel(),
																		cnEQ.getConnectionPath()[j].getId().getId(),
																		cnEQ.getConnectionPath()[j].getType());
				if(ci1 == null) {
					ci1 = ciCurrent;
					cpi.setFromConnection(ciCurrent);
				} else {
					cpi.setToConnection(ciCurrent);
				}
			} else {
				cpi.setConnectionNode(cpi.getConnectionPtInfo(cnEQ.getConnectionPath()[j].getLabel(),
																cnEQ.getConnectionPath()[j].getId().getId(),
																cnEQ.getConnectionPath()[j].getType()));
			}
		}

		return cpi;
	}

	/**
	 * <b>getRootNodeElement</b> will return the ListNodeElement for the root.
	 *
	 * @return ListNodeElement root.
	 */
	public ListNodeElement getRootNodeElement() {
		return rootNodeElement;
	}

	/**
	 * <b>getAboutIIF</b> will return the about IIF information as a String.
	 * @return String value
	 */
	public String getAboutIIF() {
		return aboutIIF;
	}

	/**
	 * <b>setAboutIIF</b> will set the about IIF information as a String.
	 * @param aboutIIF String value
	 */
	public void setAboutIIF(String aboutIIF) {
		this.aboutIIF = aboutIIF;
	}
	
	/**
	 * <b>readResource</b> will turn the resourece into a string that can be used.
	 * 
	 * @param pathName String value.
	 * @return the string 
	 */
	private String readResource(String pathName) {

		String rslt = null;
		int cnt = 0;

		// If the stream cannot be opened or read, data stays zero-length and an empty string is
		// returned rather than null.
		byte[] data = new byte[0];
		try {
			InputStream iis = RSMDataRequestHelper.class.getResourceAsStream(pathName);
			// The byte count comes from available(); the loop then reads until that many bytes
			// arrive.
			int len = iis.available();
			data = new byte[len];
			while (len - cnt > 0) {
				cnt += iis.read(data, cnt, len - cnt);
			}
		} catch (Exception ex) {
			System.out.println(Messages.getMessage("RSMDataRequestHelper.14")+ ex.toString());
		}
		return new String(data);
	}
	
	/**
	 * <b>getNotLoadedNodes</b> will retrieve a list of nodes that are not loaded yet.
	 * @return an Array List of ListNodeElement Classes
	 */
	public ArrayList<ListNodeElement> getNotLoadedNodes() {
		return notLoadedNodes;
	}
	
	public static boolean isValidModelChangeParentType(String aType) {
		for (int i = 0; i < validModelChangeParentTypes.length; i++) {
			// The match ignores case, and a null type throws.
			if (aType.equalsIgnoreCase(validModelChangeParentTypes[i]))
				return true;
		}
		return false;
	}

	/**
	 * returns the default instance as a RSMVisualRequestHelper.
	 *
	 */ 
	public static RSMVisualRequestHelper getDefault(){
		return (RSMVisualRequestHelper) RSMDataRequestHelper.getDefaultInstance();
	}
}
