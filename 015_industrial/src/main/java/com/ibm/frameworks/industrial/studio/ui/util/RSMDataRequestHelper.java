/*
 * Loads resource-tree data for the studio from an HTTP service and answers lookups on it.
 * getRSMTreeData formats a request URL and fetches the root ListNodeElement through the inherited
 * makeObjectURLCall. It stores the root in rootNodeElement and empties the children of two diagram
 * folders; the first call also loads the About text from a class-path file. getTreeNodeById
 * searches the cached tree depth-first and then notLoadedNodes. getConnectionPointInfo turns a
 * connection path into from, to and middle entries.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectionPointInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMDataRequestHelper extends RSMVisualRequestHelper {
	
	/**
	 * Ids of the two diagram folders whose children removePNIDDocuments clears after each tree
	 * load; ids are compared ignoring case.
	 */
	public static final String folderPnid = "local:folder/myDiagrams";
	public static final String folderOtherPnid = "local:folder/otherDiagrams";
	
	public static final String aboutFileName = "../../../../../../../AboutIIF.txt";
	
	private static RSMDataRequestHelper idefault = null;
	
	/**
	 * MessageFormat patterns: {0} is the service host, and {1} is the user name or rsm id.
	 */
	private final static String getRSMTreeData = "{0}/IifVizServices/obj?rqstType=getData&userName={1}";
	private final static String getRSMSubTreeData = "{0}/IifVizServices/obj?rqstType=getSubNodeData&rsmid={1}";
	private final static String getAboutIIFData = "{0}/IndFrwksSolutionStudioWeb/SolutionStudio?rqstType=aboutIIF";
	
	/**
	 * Root of the most recent tree load. Every getRSMTreeData call replaces it, with null when the
	 * reply was not a tree node.
	 */
	private ListNodeElement rootNodeElement= null;
	
	/**
	 * Searched by getTreeNodeById after the tree. The getter hands out this list itself, not a
	 * copy, so entries added by callers are found.
	 */
	private ArrayList<ListNodeElement> notLoadedNodes = new ArrayList<ListNodeElement>( );
	
	private String aboutIIF = null;
	
	private static  Logger logger = Logger.getLogger(RSMDataRequestHelper.class.getName());  
	
	protected RSMDataRequestHelper() {
	}

	public static RSMDataRequestHelper getDefault_2() {
		if( idefault == null){
			idefault = new RSMDataRequestHelper();					
		}
		return idefault;
	}
	
	@Override
	public ListNodeElement getRSMTreeData(){
		// Uses rsmhostURL as the host and the literal UNKNOWN as the user name.
		return getRSMTreeData(rsmhostURL, "UNKNOWN");
	}
	
	@Override
	public ListNodeElement getRSMTreeData(String urlhost){
		// The argument fills the user-name slot of the request; the host is always rsmhostURL.
		return getRSMTreeData(rsmhostURL, urlhost);
	}
	
	/**
	 * Get the RSM Data Root.
	 * 
	 * @param urlhost
	 * @return
	 */
	@Override
	public ListNodeElement getRSMTreeData(String urlhost, String userName){
		ListNodeElement elementNode = null;
		
		//Only access file on first load.
		if( getAboutIIF() == null){
			getAboutIIFData(urlhost);
		}
		
		// Example: host H and user bob give H/IifVizServices/obj?rqstType=getData&userName=bob.
		String forwardURL = MessageFormat.format(getRSMTreeData, urlhost, userName);

		Object obj = makeObjectURLCall(forwardURL);
		
		if( obj != null && obj instanceof ListNodeElement){
			elementNode = (ListNodeElement) obj;			
		}else{
			System.out.println(Messages.getMessage("RSMDataRequestHelper.7") + (obj == null ? Messages.getMessage("RSMDataRequestHelper.8"): obj.toString()));			
		}		
		// Assigned even when elementNode is null, so a failed load drops the previously cached
		// tree.
		rootNodeElement = elementNode;
		if( rootNodeElement != null && rootNodeElement.getChildren() != null)
			removePNIDDocuments();
			
		return elementNode;
	}	

	/**
	 * Get an RSM Sub Tree. 
	 * 
	 * @param urlhost
	 * @return
	 */
	@Override
	public ListNodeElement getRSMSubTreeData(String urlhost, String rsmid){
		ListNodeElement elementNode = null;
		String forwardURL = MessageFormat.format(getRSMSubTreeData, urlhost, rsmid);

		// The sub-tree goes to the caller only; unlike the full load, this leaves rootNodeElement
		// untouched.
		Object obj = makeObjectURLCall(forwardURL);
		
		if( obj != null && obj instanceof ListNodeElement){
			elementNode = (ListNodeElement) obj;
		}else{
			System.out.println(Messages.getMessage("RSMDataRequestHelper.9") + (obj == null ? Messages.getMessage("RSMDataRequestHelper.10"): obj.toString()));						
		}	
		return elementNode;
	}	
	
	/**
	 * Get The about iif frame data.
	 * 
	 * @param urlhost
	 * @return
	 */
	public String getAboutIIFData(String urlhost){
		String aboutText = null;
		Object obj = null;
			
		aboutText = readResource("../../../../../../../AboutIIF.txt");
		
		if( aboutText == null || aboutText.length() < 1){
			aboutText = Messages.getMessage("RSMDataRequestHelper.11");
		}
		
		setAboutIIF(aboutText);
			
		return aboutText;
	}	
	
	/**
	 * Replaces the child lists of the two diagram folders wherever they sit in the tree, so both
	 * folders stay but show no documents after a load.
	 */
	private void removePNIDDocuments(){
		ListNodeElement found = findTreeNodeAmongChildren(rootNodeElement.getChildren(), folderPnid);
		if( found != null){
			found.setChildren(new ArrayList<ListNodeElement>());
		}
		found = findTreeNodeAmongChildren(rootNodeElement.getChildren(), folderOtherPnid);
		if( found != null){
			found.setChildren(new ArrayList<ListNodeElement>());
		}		
	}
	
	/**
	 * Depth-first search that returns the first element whose id matches, ignoring case. The loop
	 * condition stops both at a direct match and after a sub-search finds one. An element that
	 * throws, such as one without info or id, is logged and skipped, and the search goes on with
	 * its siblings.
	 */
	private ListNodeElement findTreeNodeAmongChildren(ArrayList<ListNodeElement> listNodeElements, String id){
		ListNodeElement returnRELement = null;
		
		for(int i=0; i < listNodeElements.size() && returnRELement == null; i++){
			try{
				if(listNodeElements.get(i).getInfo().getId().getId().equalsIgnoreCase(id)){
					returnRELement = listNodeElements.get(i);
				}else if( listNodeElements.get(i).getChildren() != null){
					returnRELement = findTreeNodeAmongChildren(listNodeElements.get(i).getChildren(), id );
				}
			}catch(Exception ex){
				logger.log(Level.SEVERE, LogMessages.getMessage("FIND_TREE_NODE_ERROR") );
				ex.printStackTrace();
			}
		}
		
		return returnRELement;
	}
	
	public ListNodeElement getTreeNodeById( String id){
		ListNodeElement returnRELement = null;
		// With no tree cached, this asks the default visual helper to load one. rootNodeElement is
		// checked again below, so if the load leaves it null, the search falls through to
		// notLoadedNodes.
		if(rootNodeElement == null){
			RSMVisualRequestHelper.getDefault().getRSMTreeData(RSMVisualRequestHelper.rsmhostURL, RSMVisualRequestHelper.userName);
		}
		
		if( rootNodeElement != null){
			if(rootNodeElement.getInfo().getId().getId().equalsIgnoreCase(id)){
				returnRELement = rootNodeElement;
			}else if( rootNodeElement.getChildren() != null){
				returnRELement = findTreeNodeAmongChildren(rootNodeElement.getChildren(), id);
			}
		}
		
		// Nodes outside the loaded tree are matched by id, ignoring case; the first match wins.
		if( returnRELement == null ){
			for(int i=0; i < getNotLoadedNodes().size(); i++){
				if(getNotLoadedNodes().get(i).getInfo().getId().getId().equalsIgnoreCase(id)){
					returnRELement = getNotLoadedNodes().get(i);
					break;
				}
			}			
		}
		
		return returnRELement;	
	}
	
	/**
	 * Takes the first connected element of node id that points at connectedToId and has a path. On
	 * that path, entries whose resource class ends in connectionpoint (any case) are points: the
	 * first must be named connectionFrom, every later one connectionTo, and other entries become
	 * the connection node. Example: path cpA, pipe, cpB with from cpA and to cpB gives from cpA,
	 * node pipe, to cpB. With from cpB, the result resets to null and the next connected element
	 * is tried.
	 */
	public ConnectionPointInfo getConnectionPointInfo(String id, String connectedToId, String connectionFrom, String connectionTo){
		ConnectionPointInfo returnRELement = null;
		
		ConnectionPointInfo.ConnectionPtInfo connectionFromInfo = null;
		
		ConnectionPointInfo.ConnectionPtInfo connectionToInfo = null;

		ListNodeElement treeNodeDoc  = getTreeNodeById(id);
		
		if( treeNodeDoc != null && treeNodeDoc.getConnectedElements() != null){
			for(int i=0; i < treeNodeDoc.getConnectedElements().length && returnRELement == null; i++){
				if( treeNodeDoc.getConnectedElements()[i].getConnectedToId().getId().equalsIgnoreCase(connectedToId)
						&& treeNodeDoc.getConnectedElements()[i].getConnectionPath() != null){
					returnRELement = new ConnectionPointInfo();
					// Reset for each candidate, so a point matched on an earlier rejected path is
					// not reused.
					connectionFromInfo = null;
					
					for(int j=0; j < treeNodeDoc.getConnectedElements()[i].getConnectionPath().length; j++){
						if( treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getResourceClass().toLowerCase().endsWith("connectionpoint")){
							ConnectionPointInfo.ConnectionPtInfo temp = returnRELement.getConnectionPtInfo(
									treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getLabel(),
									treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getId().getId(),
									treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getType());
							if( connectionFromInfo == null){
								//The first cp that should match field 1
								if( temp.getConnectionPointName().equalsIgnoreCase(connectionFrom)){
									connectionFromInfo = temp;
									returnRELement.setFromConnection(connectionFromInfo);
								}else{
									//If there is a mismatch here, then you know the first connection point does not match the connection point from in the from.
									returnRELement = null;
									break;
								}
							}else{
								//Second cp that we match in field 2
								if( temp.getConnectionPointName().equalsIgnoreCase(connectionTo)){
									connectionToInfo = temp;
									returnRELement.setToConnection(connectionToInfo);
								}else{
									//If there is a mismatch here, then you know the second connection point does not match the connection point to in the form.
									//In other words, there is no connection between these nodes to these points.  Break out!							
									returnRELement = null;
									break;
								}
							}
						}else{
							//Just a connection not at the point level.
							returnRELement.setConnectionNode( returnRELement.getConnectionPtInfo(
									treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getLabel(),
									treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getId().getId(),
									treeNodeDoc.getConnectedElements()[i].getConnectionPath()[j].getType()));
						}
					}
				}
			}
		}
		
		return returnRELement;	
	}
	
	/**
	 * Builds the same structure from one connection without checking names. The first point
	 * becomes from, each later point overwrites to, and each other entry overwrites the connection
	 * node. It never returns null; an empty path gives an empty ConnectionPointInfo.
	 */
	public ConnectionPointInfo getConnectionPointInfo(ConnectedEquipment connectedEquipment){

		ConnectionPointInfo returnRELement = new ConnectionPointInfo();
		
		ConnectionPointInfo.ConnectionPtInfo connectionFromInfo = null;
		
		ConnectionPointInfo.ConnectionPtInfo connectionToInfo = null;

 		
 		for(int j=0; j < connectedEquipment.getConnectionPath().length; j++){
 			if( connectedEquipment.getConnectionPath()[j].getResourceClass().toLowerCase().endsWith("connectionpoint")){
 				ConnectionPointInfo.ConnectionPtInfo temp = returnRELement.getConnectionPtInfo(
 						connectedEquipment.getConnectionPath()[j].getLabel(),
 						connectedEquipment.getConnectionPath()[j].getId().getId(),
 						connectedEquipment.getConnectionPath()[j].getType());
 				if( connectionFromInfo == null){
 						connectionFromInfo = temp;
 						returnRELement.setFromConnection(connectionFromInfo);

 				}else{
 					connectionToInfo = temp;
 					returnRELement.setToConnection(connectionToInfo);
 					
 				}
 			}else{
 				//Just a connection not at the point level.
 				returnRELement.setConnectionNode( returnRELement.getConnectionPtInfo(
 						connectedEquipment.getConnectionPath()[j].getLabel(),
 						connectedEquipment.getConnectionPath()[j].getId().getId(),
 						connectedEquipment.getConnectionPath()[j].getType()));
 			}
 		}

		
		return returnRELement;	
	}

	public ListNodeElement getRootNodeElement() {
		return rootNodeElement;
	}
	 public String getAboutIIF() {
		return aboutIIF;
	}
	 
	public void setAboutIIF(String aboutIIF) {
		this.aboutIIF = aboutIIF;
	}
	
	/**
	 * Read a file from resource folder.
	 * 
	 * @param filePath
	 * @return
	 */
	private String readResource( String filePath){
		String str = null;
		InputStream is = null;
		
		// Stays empty if the resource cannot be opened or read, so the method then returns an
		// empty string rather than null; bytes are decoded with the platform default charset.
		byte[] buffer = new byte[0];
		
		try{			
			is = RSMDataRequestHelper.class.getResourceAsStream(filePath);
			// The path resolves relative to this class's package. The buffer is sized from
			// available(), and reading continues until that many bytes have arrived.
			int available = is.available();
			int offset = 0;
			
			buffer = new byte[ available];
			while( available - offset > 0){
				offset +=is.read(buffer, offset, available-offset);
			}
		}
		catch(Exception ex){
			System.out.println(Messages.getMessage("RSMDataRequestHelper.14") + ex.toString());	
		}
		//buffer is your content
		str = new String(buffer);
		return str;
	}

	public ArrayList<ListNodeElement> getNotLoadedNodes() {
		return notLoadedNodes;
	}

	/**
	 * Being static, this hides the parent's getDefault; called through this class, it returns this
	 * helper typed as RSMVisualRequestHelper.
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getDefault_2();
	}

}
