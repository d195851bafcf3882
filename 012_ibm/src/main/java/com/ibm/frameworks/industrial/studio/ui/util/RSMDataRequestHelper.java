/*
 * Fetches the equipment model tree and related session data from web services, caches them, and
 * lets the UI look up and edit tree nodes in memory. Most requests fill a URL template with
 * MessageFormat, pass it to makeObjectURLCall, and check the type of the object that comes back,
 * logging when it is null or of the wrong type. getRSMTreeData sets the static root node shared by
 * every instance, empties the diagram folders, and reloads equipment classes and folder rules. The
 * lookup and edit methods walk that root and fall back to a per-instance cache of nodes fetched
 * one at a time. Role, user name, credential and About requests also push their results into other
 * helpers or fields.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectionPointInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.JViewsEncodeString;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.applet.AppletContext;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Helper class used to invoke the Equipment RDF model services.
 * 
 */
public class RSMDataRequestHelper extends RSMVisualRequestHelper {
    public static final String COPYRIGHT = 
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
        "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";
	/**
	 * Messages passed to this logger are looked up as keys in the named resource bundle, with any
	 * extra argument filling the message's first parameter.
	 */
	private static final Logger logger = Logger.getLogger(
			RSMDataRequestHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
    
	/**
	 * isValidModelChangeParentType compares against these case-insensitively, and
	 * getModelChangeParentTreeNodeById climbs the tree until a node's resource class matches one
	 * of them.
	 */
	public static final String[] validModelChangeParentTypes = {"cim:ISA95_Enterprise","cim:ISA95_Area", "cim:ISA95_ProductionUnit"};

	/**
	 * removePNIDDocuments matches this id, and folderOtherPnid, case-insensitively against node
	 * ids, and empties both folders after each full tree load.
	 */
	public static final String folderPnid = "local:folder/myDiagrams";	
    //This is the folder for the KPI templates
	public static final String folderKpiTemplates = "local:folder/kpiTemplates";	
	public static final String folderOtherPnid = "local:folder/otherDiagrams";
	public static final String folderArchievedPnid = "local:folder/myDiagrams/archieved";

	/**
	 * readResource resolves this classpath path against this class; the leading slash makes it
	 * absolute rather than relative to this package.
	 */
	public static final String aboutFileName = "/com/ibm/frameworks/industrial/studio/AboutIIC.txt";	

    /**
     * getDefault creates this lazily on first use; the protected constructor limits direct
     * creation to subclasses and this package.
     */
    private static RSMDataRequestHelper defaultInstance = null;
    
	/**
	 * In every template {0} is the service host URL and any later index is a query value, filled
	 * in order by MessageFormat.format; the rsmid arguments pass through EncodingHelper.urlEncode
	 * in their callers first.
	 */
	private static final String getRSMTreeData = "{0}/iic_studio_viz_services_web/obj?rqstType=getData&userName={1}";
    private static final String getRSMSubTreeData = "{0}/iic_studio_viz_services_web/obj?rqstType=getSubNodeData&rsmid={1}&userName={2}";
    private static final String initTreeHashData = "{0}/iic_studio_viz_services_web/obj?rqstType=initTrimHash";
    private static final String getRSMParentTreeData = "{0}/iic_studio_viz_services_web/obj?rqstType=listParentTreeNodes&fromNodeIds={1}";
    private static final String getRSMNodeTreeData = "{0}/iic_studio_viz_services_web/obj?rqstType=getNodeData&rsmid={1}";
    private static final String getEquipmentClasses = "{0}/iic_studio_viz_services_web/obj?rqstType=getEquipmentClasses";
    private static final String flushRSMTreeData = "{0}/iic_studio_viz_services_web/obj?rqstType=flushData";
    //hashmap from lowercase equiptesttype csv ---> folder name (string)
    private static final String getFolderRulesData = "{0}/iic_studio_viz_services_web/obj?rqstType=getFolderRules";
	private static final String getParentHiearchyData = "{0}/iic_studio_viz_services_web/obj?rqstType=getParentHierarchyForMeasurementId&measurementID={1}";
	/**
	 * Role, principal and credential requests go to a different web application than the tree
	 * requests above.
	 */
	private static final String getUserStudioRoles = "{0}/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getStudioRoleNames";
	private static final String getUserPrincipalName = "{0}/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getUserPrincipalName";
	private static final String getSIBCredentials = "{0}/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getSIBUserAndPassword";
	private static final String getAboutIIFData = "{0}/IndFrwksSolutionStudioWeb/SolutionStudio?rqstType=aboutIIF";
	
	private static final String logOffIIF = "{0}/IndFrwksVizUIAppWeb/logoff.jsp";
    /**
     * Static, so all instances share one loaded tree; getRSMTreeData replaces it wholesale, with
     * null on a failed load, and setRootNodeElement can also replace it.
     */
    private static ListNodeElement rootNodeElement = null;
    /**
     * Static cache filled by getFolderRulesData and set to null when that request fails;
     * getFolderNameForEquipmentType reloads it whenever it is null.
     */
    private static HashMap folderRules = null;
	    
    /**
     * Per-instance cache of nodes that getTreeNodeById fetched from the server because they were
     * not in the loaded tree; both getTreeNodeById overloads search it after the tree.
     */
    private ArrayList<ListNodeElement> notLoadedNodes = new ArrayList<ListNodeElement>();
    /**
     * Stays null until getAboutIIFData runs; the hash, class and tree requests use that null to
     * load the About text once before their own call.
     */
    private String aboutIIF = null;
    
    /**
     * Constructor method.
     */
    protected RSMDataRequestHelper() {
    }

    /**
     * Get the default instance of the RSMDataRequestHelper
     * 
     * @return
     */
    public static RSMDataRequestHelper getDefault() {
        if (defaultInstance == null)
            defaultInstance = new RSMDataRequestHelper();
        return defaultInstance;
    }

    /** The same default instance, under the name most callers use. */
    public static RSMDataRequestHelper getDefault_2() {
        return getDefault();
    }
    
    /**
     * Delegates with the rsmhostURL field inherited from the superclass.
     */
    public String initTreeHashData(){
    	return initTreeHashData(rsmhostURL);
    }
    	
    public String initTreeHashData(String hostNameURL) {
        String result = null;
    	//  Look for the "About IIC" file
    	if ( getAboutIIF() == null )  
    		getAboutIIFData(hostNameURL);
        String url = MessageFormat.format(initTreeHashData, hostNameURL);
        Object obj = makeObjectURLCall(url);
        // A null response is reported as "Successful"; any other object's string form is logged
        // and returned as is.
        result = (obj == null) ? "Successful" : obj.toString();
        logger.log(Level.INFO, "CDIST0771I", result);
        return result;
    }
    
    public String getEquipmentClassData(String hostNameURL) {
        String result = null;
    	//  Look for the "About IIC" file
    	if ( getAboutIIF() == null )  
    		getAboutIIFData(hostNameURL);
        String url = MessageFormat.format(getEquipmentClasses, hostNameURL);
        Object obj = makeObjectURLCall(url);
        // The instanceof test already rules out null, so only a String response is kept; it is
        // stored in IIFBaseRequestHelper for other code, while any other response leaves the
        // result null.
        if (obj != null && obj instanceof String) {
            result = obj.toString();
            IIFBaseRequestHelper.setEquipmentClasses(result);
        } else {
        	logger.log(Level.WARNING, "CDIST0772E");
        }
        return result;
    }    
    
	public String getUserStudioRoleNames(String hostNameURL) {
		String result = null;
	    String url = MessageFormat.format(getUserStudioRoles, hostNameURL);
	    Object obj = makeObjectURLCall(url);
	    if (obj != null && obj instanceof String) {
	        result = obj.toString();
	        // The role string is stored in both JMSHelper and RolesHelper; getRSMTreeData reads it
	        // back from JMSHelper to choose which user name to request the tree under.
	        JMSHelper.getDefault().setUserRole(result);
	        RolesHelper.getInstance().setRoles(result);
	    } else {
        	logger.log(Level.WARNING, "CDIST0819W");
	    }
	    return result;				
	}
	
	public String getUserPrincipalName(String hostNameURL) {
		String result = null;
	    String url = MessageFormat.format(getUserPrincipalName, hostNameURL);
	    Object obj = makeObjectURLCall(url);
	    if (obj != null && obj instanceof String) {
	        result = obj.toString();
	        // Stores the principal as the inherited userName, which getRSMSubTreeData sends with
	        // its request and getTreeNodeById passes when it loads the tree.
	        setUserName (result);
	    } else {
        	logger.log(Level.WARNING, "CDIST0820W");
	    }
	    return result;				
	}   
	
	public String getSIBCredentials() {
		return getSIBCredentials(rsmhostURL);
	}
	
	public String getSIBCredentials(String hostNameURL) {
		String result = null;
	    String url = MessageFormat.format(getSIBCredentials, hostNameURL);
	    Object obj = makeObjectURLCall(url);
	    if (obj != null && obj instanceof String) {
	        result = obj.toString();
	        // A response of only whitespace is logged and returned untrimmed, and the stored
	        // credentials are left unchanged.
	        if (result.trim().length() > 0){	
	        	//clean up the string and decode it
	        	result = result.trim();
	        	result = JViewsEncodeString.decodeString(result);
		        //parse out the userId and password
	        	int cnt = result.indexOf(";;");
	        	// Example: a decoded value "u1;;p2" gives cnt 2, user "u1" and password "p2" (the
	        	// substring from cnt+2). A value starting with ";;" (cnt 0) or lacking the
	        	// separator (cnt -1) sets nothing, yet the decoded string is still returned.
	        	if ( cnt > 0 ){
	        		String userid = result.substring(0,cnt);
	        		String password = result.substring(cnt+2);
	        		//save the user and password
	        		JMSBaseHelper.setUserName(userid);
	        		JMSBaseHelper.setPassword(password);
	        	}
		    } else {
	        	logger.log(Level.WARNING, "CDIST0825E : "+result);
		    }	
	    } else {
        	logger.log(Level.WARNING, "CDIST0825E");
	    }
	    return result;				
	}   
	
	
    @Override
    public ListNodeElement getRSMTreeData() {
        // Requests the tree under the literal user name "UNKNOWN" unless the stored role switches
        // it to the admin name.
        return getRSMTreeData(rsmhostURL,"UNKNOWN");
    }
    
    @Override
    public ListNodeElement getRSMTreeData(String iuserName) {
        return getRSMTreeData(rsmhostURL,iuserName);
    }
    
    @Override
    public ListNodeElement getRSMTreeData(String hostNameURL, String iuserName) {
        ListNodeElement result = null;
    	//  Look for the "About IIC" file
    	if ( getAboutIIF() == null )  
    		getAboutIIFData(hostNameURL);
    	//Request the tree as the admin user when the current user holds the admin role
    	String nameForRequest = JMSHelper.getDefault().getUserRole();
    	// Any role string containing the substring "iicstudioAdmin" sends the request under that
    	// name and ignores iuserName. The role must already be set, because contains is called on
    	// it directly.
    	nameForRequest = (nameForRequest.contains("iicstudioAdmin")) ?  "iicstudioAdmin":iuserName;
        String url = MessageFormat.format(getRSMTreeData, hostNameURL,nameForRequest);
        Object obj = makeObjectURLCall(url);
        if (obj != null && obj instanceof ListNodeElement) {
            result = (ListNodeElement) obj;
        } else {
        	logger.log(Level.SEVERE, "CDIST0699E", (obj == null) ? Messages.getMessage("RSMDataRequestHelper.8") : obj.toString());
        }
        //reset the root node
        System.out.println("RSMDataRequestHelper resetting tree data rootNodeElement");
        // Assigned even when the load failed, so a failure clears the previously shared tree.
        // removePNIDDocuments reads this field, so the assignment has to come before it.
        rootNodeElement = result;
    	//remove the PNIDs
        if ( rootNodeElement != null && rootNodeElement.getChildren() != null )
        	removePNIDDocuments();
        //reset the equipment classes and folder rules
        this.getEquipmentClassData(hostNameURL);
        this.getFolderRulesData();
        return result;
    }
    
    public HashMap getFolderRulesData() {
        return this.getFolderRulesData(rsmhostURL);
    }
    
    public HashMap getFolderRulesData(String hostNameURL) {
        HashMap result = null;
        String url = MessageFormat.format(getFolderRulesData, hostNameURL);
        Object obj = makeObjectURLCall(url);
        // Only a HashMap response is kept, and each key and value is printed to standard output;
        // any other response leaves the static cache null after the assignment below.
        if (obj != null && obj instanceof HashMap) {
            result = (HashMap) obj;
            //debugging output of the folder rules
            System.out.println("getFolderRulesData got hashmap: ");
    		Iterator iter1 = result.keySet().iterator(); 
    		while (iter1.hasNext()) {
    			String key = iter1.next().toString();
    			System.out.println("getFolderRulesData key: "+key +" Value: "+ result.get(key));
    		}
        } else {
            System.out.println("getFolderRulesData error: CDIST0824E" +
            ((obj == null) ? Messages.getMessage("RSMDataRequestHelper.8") : obj.toString()));
        	logger.log(Level.SEVERE, "CDIST0824E", (obj == null) ? 
        			Messages.getMessage("RSMDataRequestHelper.8") : obj.toString());
        }
        //reset the static hashmap
        folderRules = result;        
        return result;
    }
    
    public String getFolderNameForEquipmentType (String type){
    	String result = null;
    	//reload the folder rules if we need to.
    	if (folderRules == null)
    		this.getFolderRulesData(rsmhostURL);
    	
    	// If the reload failed, folderRules is still null, so the lookup is skipped and null
    	// returned. The type is trimmed and lowercased to match the stored keys; a null type or a
    	// missing key throws inside the try, and that exception is swallowed.
    	if ( folderRules != null ){
    		//Look up the lowercase, trimmed type; a missing entry leaves the result null
			try {
				result = folderRules.get(type.trim().toLowerCase()).toString();
			} catch (Exception e) {
			}
    	}
    	return result;
    }

    public void flushRSMTreeData() {
        String url = MessageFormat.format(flushRSMTreeData, rsmhostURL);
        Object obj = makeObjectURLCall(url);
        // Only a null response counts as a failure; any returned object, whatever its type, is
        // printed as the flush result.
        if (obj == null) {
            logger.log(Level.SEVERE, "CDIST0822E", (obj == null) ? Messages.getMessage("RSMDataRequestHelper.8") : obj.toString());
        } else {
            System.out.println("The result of flushRSMTreeData: " + obj);
        }
    }

	/**
	 * Unlike the other tree requests, a failure here is printed to standard output rather than
	 * logged, and the measurement id goes into the query without EncodingHelper.
	 */
	public ListNodeElement findParentHiearchy(String hostNameURL, String measurementID) {
        ListNodeElement result = null;
        String url = MessageFormat.format(getParentHiearchyData, 
        		hostNameURL, measurementID);
        Object obj = makeObjectURLCall(url);
        if (obj != null && obj instanceof ListNodeElement) {
            result = (ListNodeElement)obj;
        } else {
            System.out.println(Messages.getMessage("RSMDataRequestHelper.7") +
            ((obj == null) ? Messages.getMessage("RSMDataRequestHelper.8") : obj.toString()));
        }
        return result;
	}
    
    @Override
    public ListNodeElement getRSMSubTreeData(String rsmID) {
        ListNodeElement result = null;
        // The id passes through EncodingHelper.urlEncode before going into the query; userName is
        // the inherited field that getUserPrincipalName sets.
        String url = MessageFormat.format(getRSMSubTreeData, rsmhostURL, EncodingHelper.urlEncode(rsmID),userName);
        Object obj = makeObjectURLCall(url);
        if (obj != null && obj instanceof ListNodeElement) {
            result = (ListNodeElement) obj;
        } else {
            logger.log(Level.SEVERE, "CDIST0699E", (obj == null) ? Messages.getMessage("RSMDataRequestHelper.10") : obj.toString());
        }
        return result;
    }

    
    public ListNodeElement getRSMParentTreeData(String rsmID) {
        ListNodeElement result = null;
        Object obj = null;
        String url = MessageFormat.format(getRSMParentTreeData, rsmhostURL, EncodingHelper.urlEncode(rsmID));
        // For a generated id no request is made, so obj stays null and the method logs an error
        // and returns null.
        if ( !rsmID.startsWith("genrdfid:")) {  //don't look for genrdfids through a parent query
        	obj = makeObjectURLCall(url);
        }
        if (obj != null && obj instanceof ListNodeElement) {
            result = (ListNodeElement) obj;
        } else {
        	logger.log(Level.SEVERE, "CDIST0773E", (obj == null) ? Messages.getMessage("RSMDataRequestHelper.10") : obj.toString());
        }
        return result;
    }
    
    public ListNodeElement getRSMNodeTreeData(String rsmID) {
        ListNodeElement result = null;
        String url = MessageFormat.format(getRSMNodeTreeData, rsmhostURL, EncodingHelper.urlEncode(rsmID));
        Object obj = makeObjectURLCall(url);
        if (obj != null && obj instanceof ListNodeElement) {
            result = (ListNodeElement) obj;
        } else {
            logger.log(Level.SEVERE, "CDIST0774E", (obj == null) ? Messages.getMessage("RSMDataRequestHelper.10") : obj.toString());
        }
        return result;
    }

	/**
	 * Points the browser at the log-off page through the applet context, in the current frame
	 * ("_self"); a malformed URL or any other failure is logged and the page stays where it is.
	 */
	public void logOffIIF(AppletContext context) {
		try {
			String aStr = MessageFormat.format(logOffIIF, rsmhostURL);
			URL url = new URL(aStr);
			context.showDocument(url, "_self");
		} catch (Exception e1) {
			logger.log(Level.SEVERE, "CDIST0775E", e1.toString());
		}  
	}
	
	/**
	 * readResource returns an empty string on failure, and that is replaced by a localized
	 * fallback message; either way aboutIIF ends up non-null, so later requests skip this load.
	 */
	public String getAboutIIFData(String hostNameURL) {
		String result = null;
	    result = readResource(aboutFileName);
		result = (result != null && result.length() >= 1) 
	    		? result : Messages.getMessage("RSMDataRequestHelper.11");
		//  Save the About string for use elsewhere
	    setAboutIIF(result);
	    return result;
	}
	
	//remove  the PNIDS from the tree.
	private void removePNIDDocuments(){
		// Only the first node found with each id is changed: its child list is replaced with an
		// empty one, and the folder nodes themselves stay in the tree. getRSMTreeData calls this
		// only when the root and its child list are non-null.
		ListNodeElement treeNode = findTreeNodeAmongChildren(rootNodeElement.getChildren(), folderPnid);
		if ( treeNode != null ){
			treeNode.setChildren(new ArrayList< ListNodeElement >());
		}
		treeNode = findTreeNodeAmongChildren(rootNodeElement.getChildren(), folderOtherPnid);
		if ( treeNode != null ){
			treeNode.setChildren(new ArrayList< ListNodeElement >());
		}
	}
		
    /**
     * Depth-first, pre-order search that compares ids case-insensitively; the loop condition stops
     * at the first match, including one returned from a deeper level. An exception from one child,
     * such as a null info or id, is logged and the search moves on to the next sibling. The
     * children list itself must be non-null, since size() is called outside the try.
     */
    private ListNodeElement findTreeNodeAmongChildren(ArrayList< ListNodeElement > children, String nodeId) {
    	ListNodeElement treeNode = null;
    	for(int i=0; i<children.size() && treeNode == null; i++) {
        	try {
				if(children.get(i).getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
					treeNode = children.get(i);
				} else if(children.get(i).getChildren()!=null) {
					treeNode = findTreeNodeAmongChildren(children.get(i).getChildren(), nodeId);
				}
			} catch (Exception e1) {
	        	logger.log(Level.SEVERE, LogMessages.getMessage("FIND_TREE_NODE_ERROR"));
				e1.printStackTrace();
			}
    	}
    	return treeNode;
    }
    
    public void removeTreeNode(String parentNodeId, String rsmID) {
    	// This lookup runs before the null-argument check, so the shared root and its child list
    	// must already be loaded even for calls that return early.
    	ListNodeElement lne = findTreeNodeAmongChildren(getRootNodeElement().getChildren(), parentNodeId);
    	ArrayList< ListNodeElement > children = new ArrayList< ListNodeElement >();
    	if  ( rsmID == null || parentNodeId == null )
    		return;
       	if(lne!=null) 
       	{
        	// Rebuilds the list, keeping every child whose id differs case-insensitively from
        	// rsmID, so all children with that id are dropped and the rest keep their order. An
        	// unknown parent leaves the tree unchanged.
        	for ( int i = 0; i < lne.getChildren().size(); i++ ){
        		if  ( !lne.getChildren().get(i)
      					 .getInfo()
      					 .getId()
      					 .getId()
      					 .equalsIgnoreCase(rsmID ))
        			children.add(lne.getChildren().get(i));
        		else
        			System.out.println("RSMDataRequestHelper removeTreeNode deleting entry "+ 
        			lne.getChildren().get(i).getInfo().getId().getId());
        	}        		            		   	   
        	//set lne's list of elements to the new array list
        	lne.setChildren(children);
       	}

    }
    
    /**
     * Searches only the direct children of parentLNE for a node of resource class "local:folder"
     * whose label matches, ignoring case, the folder name mapped from the type. Example: if the
     * rules map "pump" to "Pumps", the type " Pump " finds a child folder labelled "pumps".
     */
    public ListNodeElement findEquipmentFolder (String equipmentType,
    									 ListNodeElement parentLNE){
    	String folderName;
    	//If we were not passed a parent folder, or we have no type, bail
    	System.out.println("findEquipmentFolder() for type: " +equipmentType + 
    			  " parentLNE hasChildren: "+(parentLNE != null && parentLNE.getChildren() != null));
    	if ( parentLNE == null || parentLNE.getChildren() == null
    			|| equipmentType == null || equipmentType.trim().length() <= 0 ) {
    		System.out.println("findEquipmentFolder() invalid data");
    		return null;
    	}
    	//Lookup the name we need folder
    	folderName = getFolderNameForEquipmentType(equipmentType);
    	System.out.println("findEquipmentFolder() folder name: " + folderName);
    	if ( folderName == null )
    		return null;
    	//Loop through children and look for a folder with a name.
    	for ( ListNodeElement lne :  parentLNE.getChildren()){
    		if  ( lne.getInfo()
	  								 .getResourceClass()
	  								 .equalsIgnoreCase( "local:folder") 
    				&& lne.getInfo()
   								 .getLabel()
   								 .equalsIgnoreCase( folderName )) {
    			return lne;
    		}
    		System.out.println("findEquipmentFolder() class: "+lne.getInfo()
					 .getResourceClass() + " label: " + lne.getInfo()
					 .getLabel());    		
    	}
    	//no folder, just return null.
    	return null;
    }
    
    /**
     * Puts newNode first in the parent's new child list, followed by the old children minus any
     * whose id matches newNode's. Example: children [A, B] plus a new B2 with B's id become [B2,
     * A]. An unknown parent id leaves everything unchanged.
     */
    public void replaceAndAddTreeNode(String parentNodeId, ListNodeElement newNode) {
    	ListNodeElement lne = null;
    	ArrayList< ListNodeElement > children = new ArrayList< ListNodeElement >();
    	//bail if we are getting a null node to add
    	if (newNode==null)
    		return;
       	//Ok, get the parent
       	lne = findTreeNodeAmongChildren(getRootNodeElement().getChildren(),
    								 parentNodeId);
    	// If we found a parent, try to find a spot to slip in the data
       	if(lne !=null){
       		//Look for a folder to put equipment into if necessary.
       		if  ( newNode.getInfo()
   								 .getResourceClass()
   								 .equalsIgnoreCase( "cim:RSM_WorkEquipment" )
    				&& !lne.getInfo()
  								 .getResourceClass()
  								 .equalsIgnoreCase( "local:folder")){
       			// Work equipment placed directly under a non-folder node moves into the matching
       			// equipment folder among that node's children, if the folder rules name one that
       			// exists; otherwise it stays under the node.
       			ListNodeElement lneOne = null;
       			//Is there a folder
       			lneOne = findEquipmentFolder( newNode.getInfo().getType(), lne );
       			if ( lneOne != null ) {
       				lne = lneOne;
           			System.out.println("Parent folder has been found for type: " +newNode.getInfo().getType());    		
       			} else	{
           			System.out.println("Parent folder has NOT been found for type: " +newNode.getInfo().getType());    		
       			}           			
       		}
       		//Add the node to the array
        	children.add(newNode);
        	//Lets loop through the list and remove the node from the list.
        	for ( int i = 0; i < lne.getChildren().size(); i++ ){
        		//Copy this child if it is not the same rsmid
        		//as the one we are trying to add.
        		if  ( !lne.getChildren().get(i)
     					 .getInfo()
     					 .getId()
     					 .getId()
     					 .equalsIgnoreCase( newNode.getInfo()
								 .getId()
								 .getId() ))
        			children.add(lne.getChildren().get(i));
        		else
        			System.out.println("RSMDataRequestHelper replaceAndAddTreeNode deleting entry "+ 
        			lne.getChildren().get(i).getInfo().getId().getId());
        	}        		            		   	   
        	//set lne's list of elements to the new array list
        	lne.setChildren(children);
        	}

  }

    /**
     * Searches the shared tree, then the not-loaded cache, then the server. A node fetched from
     * the server is cached, so later lookups of the same id make no request. Ids starting with
     * "genrdfid:" are never fetched.
     */
    public ListNodeElement getTreeNodeById(String nodeId) {
    	ListNodeElement treeNode = null;   	
    	//bail if we dont have a rsmid passed in 
    	if(nodeId==null)
    		return treeNode;
    	//Load up the root if we did not already
    	if ( rootNodeElement == null )
			RSMVisualRequestHelper.getDefault().getRSMTreeData(rsmhostURL,userName);
    	//find top of the tree in memory
    	if ( rootNodeElement != null ){
    		//if the node is the root, just return the root
        	if(rootNodeElement.getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
    				treeNode = rootNodeElement;
        	} else if(rootNodeElement.getChildren()!=null){ //else search the list
    				treeNode = findTreeNodeAmongChildren(rootNodeElement.getChildren(), nodeId);
    		}
    	}
    	//find it in noload list
    	if  (treeNode == null){
	    	for(int i=0; i<getNotLoadedNodes().size(); i++) {
	    		if(getNotLoadedNodes().get(i).getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
	    			treeNode = getNotLoadedNodes().get(i);
	    			break;
	    		}
	    	}
    	}
    	//get it from the server if it was not in memory
    	if(treeNode==null && !nodeId.startsWith("genrdfid:")) {
    		treeNode = RSMVisualRequestHelper.getDefault().getUnknownNodeData(nodeId);
    		if(treeNode!=null) {
    			getNotLoadedNodes().add(treeNode);
    		}
    	}
    	return treeNode;
    }
    
    //Do not use the server call on this one.
    public String getParentHierarchy(String nodeId, ListNodeElement rootNode){
    	// Builds a ';'-separated id path from the top down by looking up each node and moving to
    	// its parent id. Example: for C under B under A, the string grows "C", then "B;C", then
    	// "A;B;C". The walk ends when a lookup fails or a parent id is null; an id not found at
    	// the start gives an empty string.
    	String strRslt = new String();
    	while(nodeId!=null) {
    		ListNodeElement lne = getTreeNodeById(nodeId,
    									 rootNode);
    		if(lne!=null) {
    			strRslt = (strRslt.length()>0)
    						? nodeId+";"+strRslt : nodeId; 
    			nodeId = lne.getParentId();
    		} else {
    			nodeId = null;
    		}
    	}
    	return strRslt;
    }

    /**
     * Finds the node for nodeId, then its parent, and swaps lstNode in among the parent's
     * children: every child with lstNode's id is removed and lstNode is added through addChild.
     * The loop runs backwards so that removing index i does not shift children not yet checked.
     * Only the shared root and the not-loaded cache are searched, never the server.
     */
    public void replaceTreeNodeData(String nodeId, ListNodeElement lstNode) {
    	ListNodeElement lne = getTreeNodeById(nodeId,getRootNodeElement());
    	if(lne!=null) {
    		nodeId = lne.getParentId();
    		lne = getTreeNodeById(nodeId,getRootNodeElement());
    		if ((lne != null) && (lne.getChildren() != null)) {
    			for(int i=lne.getChildren().size()-1; i>=0; i--){
    				if(lne.getChildren().get(i).getInfo().getId().getId().equalsIgnoreCase(lstNode.getInfo().getId().getId()))
    					lne.getChildren().remove(i);
    			}
    			lne.addChild(lstNode);
    		}
    	}
    }
    
    /**
     * Searches rootNode and its descendants, then the not-loaded cache, with no server call; a
     * null rootNode returns null without checking the cache.
     */
    public ListNodeElement getTreeNodeById(String nodeId,
    								ListNodeElement rootNode){
    	ListNodeElement treeNode = null;   	
    	if(rootNode!=null) {    		
        	if(rootNode.getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
    			treeNode = rootNode;
        	} else {
        		if(rootNode.getChildren()!=null)
        			treeNode = findTreeNodeAmongChildren(rootNode.getChildren(), nodeId);
    		}
    		if(treeNode==null) {
    	    	for(int i=0; i<getNotLoadedNodes().size(); i++) {
    	    		if(getNotLoadedNodes().get(i).getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
    	    			treeNode = getNotLoadedNodes().get(i);
    	    			break;
    	    		}
    	    	}
    		}
    	}
    	return treeNode;
    }

    //Walk up the tree until a node of a valid model change parent type is found
    public ListNodeElement getModelChangeParentTreeNodeById(String nodeId) {
    	// The starting node is returned as is if its class already qualifies. Each step up uses
    	// the server-backed getTreeNodeById, and null comes back if the chain runs out first.
    	// Example: equipment under a "cim:ISA95_Area" node yields that area.
    	ListNodeElement lne = null;
    	lne = getTreeNodeById(nodeId);
    	if(lne!=null) {
    		while(lne!=null && !isValidModelChangeParentType(lne.getInfo().getResourceClass()) ) {
    			lne = getTreeNodeById(lne.getParentId());
    		}
    	}
    	return lne;
    }
    
    /**
     * Makes two lookups through the server-backed getTreeNodeById, one for the node and one for
     * its parent id; the result is null if either is missing.
     */
    public ListNodeElement getParentTreeNodeById(String nodeId) {
    	ListNodeElement lne = null;
    	lne = getTreeNodeById(nodeId);
    	if(lne!=null) {
    		lne = getTreeNodeById(lne.getParentId());
    	}
    	return lne;
    }

    /**
     * Takes the first connection from nodeId to toNodeId whose path fits: the first
     * connection-point entry must be named fromConnPtId and each later one toConnPtId, while every
     * other entry overwrites the connection node. A mismatch sets cpi to null and breaks the inner
     * loop, and the outer loop, which runs while cpi is null, tries the next connection. Example:
     * [pointA, pipe, pointB] with from pointA and to pointB gives from pointA, node pipe, to
     * pointB.
     */
    public ConnectionPointInfo getConnectionPointInfo(String nodeId, String toNodeId, String fromConnPtId, String toConnPtId) {
    	// get the connection 'from' and 'to' related to the 'nodeId' and 'toNodeId'
    	ConnectionPointInfo cpi = null;
    	ConnectionPointInfo.ConnectionPtInfo fromInfo = null;
    	ConnectionPointInfo.ConnectionPtInfo ciCurrent;
    	ListNodeElement treeNode = getTreeNodeById(nodeId);
    	if(treeNode!=null && treeNode.getConnectedElements()!=null) {
    		for(int i=0; i<treeNode.getConnectedElements().length && cpi==null; i++) {
    			if(treeNode.getConnectedElements()[i].getConnectedToId().getId().equalsIgnoreCase(toNodeId) && treeNode.getConnectedElements()[i].getConnectionPath()!=null) {
    				cpi = new ConnectionPointInfo();
    				fromInfo = null;
    
    				for(int j=0; j<treeNode.getConnectedElements()[i].getConnectionPath().length; j++) {
    					// Path entries are classified by resource class: any class ending in
    					// "connectionpoint", ignoring case, is a connection point.
    					if(treeNode.getConnectedElements()[i].getConnectionPath()[j].getResourceClass().toLowerCase().endsWith("connectionpoint")) {
    						ciCurrent = cpi.getConnectionPtInfo(
    								treeNode.getConnectedElements()[i].getConnectionPath()[j].getLabel(),
    								treeNode.getConnectedElements()[i].getConnectionPath()[j].getId().getId(),
    								treeNode.getConnectedElements()[i].getConnectionPath()[j].getType());
    						if(fromInfo==null) {
    							if(ciCurrent.getConnectionPointName().equalsIgnoreCase(fromConnPtId)) {
    								fromInfo = ciCurrent;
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
     * Clears hasModelChanges on every node in the lists and their descendants, returning true if
     * any had it set. The recursive call comes first in the || so it always runs; if
     * childrenHasChanges came first, short-circuiting would skip clearing the rest of the tree
     * once a change was seen. A failure on one child is logged and the loop continues.
     */
    public boolean clearModelChangesFromChildren(ArrayList<ListNodeElement> children) {
    	boolean childrenHasChanges = false;
    	if  (children != null){
    		for(int i=0; i<children.size(); i++) {
    			try {
    			childrenHasChanges =
    					clearModelChangesFromChildren(children.get(i).getChildren()) ||
    					childrenHasChanges ||children.get(i).isHasModelChanges();
    			children.get(i).setHasModelChanges(false);
    			} catch(Exception e1) {
    				logger.log(Level.SEVERE, LogMessages.getMessage("FIND_TREE_NODE_ERROR"));
    				e1.printStackTrace();
    			}
    		}
    	}
    	return childrenHasChanges;
    }
    
    /**
     * Unlike the id-matching overload, this accepts any path: the first connection point becomes
     * the from side, each later one overwrites the to side, and each other entry overwrites the
     * connection node. Ids are URL-decoded as UTF-8, and the raw id is kept if decoding throws;
     * for example "a%3Ab" becomes "a:b".
     */
    public ConnectionPointInfo getConnectionPointInfo(ConnectedEquipment connectedEquipment) {
    	// get the connection 'from' and 'to' from the connection path of the equipment
    	ConnectionPointInfo cpi = new ConnectionPointInfo();
    	ConnectionPointInfo.ConnectionPtInfo fromInfo = null;
    	ConnectionPointInfo.ConnectionPtInfo ciCurrent;
    	String newRsmid;
    	for(int j=0; j<connectedEquipment.getConnectionPath().length; j++) {
    		try {
    			newRsmid =  URLDecoder.decode(connectedEquipment.getConnectionPath()[j].getId().getId(), "UTF-8");
    		} catch(Exception e1) {
    			newRsmid = connectedEquipment.getConnectionPath()[j].getId().getId();
    		}
    		if(connectedEquipment.getConnectionPath()[j].getResourceClass().toLowerCase().endsWith("connectionpoint")) {
    			ciCurrent = cpi.getConnectionPtInfo(
    					connectedEquipment.getConnectionPath()[j].getLabel(),
    					newRsmid,
    					connectedEquipment.getConnectionPath()[j].getType());
    			if(fromInfo==null) {
    				fromInfo = ciCurrent;
    				cpi.setFromConnection(ciCurrent);
    			} else {
    				cpi.setToConnection(ciCurrent);
    			}
    		} else {
    			cpi.setConnectionNode(cpi.getConnectionPtInfo(connectedEquipment.getConnectionPath()[j].getLabel(),
    					newRsmid,
    					connectedEquipment.getConnectionPath()[j].getType()));
    		}
    	}
    	return cpi;
    }
    

    /**
     *  Accessor for the root node element
     * 
     * @return
     */
    public  ListNodeElement getRootNodeElement() {
        return rootNodeElement;
    }

	/**
	* @return aboutIIF
	*/
	public String getAboutIIF() {
		return aboutIIF;
	}

	/**
	* @param aboutIIF the aboutIIF to set
	*/
	public void setAboutIIF(String aboutIIF) {
		this.aboutIIF = aboutIIF;
	}

    //  Helper functions
    
    private String readResource(String pathName) {
        // Sizes the buffer from available() and loops until that many bytes are read, then decodes
        // them with the platform default charset. For a missing resource getResourceAsStream
        // returns null, the exception that follows is logged, and the empty array yields an empty
        // string.
        String result = null;
        InputStream stream;
        int cnt = 0;
        byte[] data = new byte[0];
        
        try {
        	stream = RSMDataRequestHelper.class.getResourceAsStream(pathName);
            int len = stream.available();
            data = new byte[len];
            while ((len - cnt) > 0) {
                cnt += stream.read(data , cnt , (len - cnt));
            }
        } catch (Exception ex) {
        	logger.log(Level.SEVERE, "CDIST0776E", ex.toString());
        }
        return new String(data);
    }

	/**
	 * Returns the live list, so additions made by callers, such as getTreeNodeById, change the
	 * cache.
	 */
	public ArrayList<ListNodeElement> getNotLoadedNodes() {
		return notLoadedNodes;
	}
	
	/**
	 * aType must be non-null, since equalsIgnoreCase is called on it.
	 */
	static public boolean isValidModelChangeParentType( String aType){
		for(int i=0; i<validModelChangeParentTypes.length; i++) {
			if ( aType.equalsIgnoreCase(validModelChangeParentTypes[i]))
				return true;
		}
		return false;
	}

	/**
	 * Replaces the shared tree for every instance directly, without the diagram-folder emptying
	 * and rule reload that getRSMTreeData performs.
	 */
	public static void setRootNodeElement(ListNodeElement rootNodeElement) {
		RSMDataRequestHelper.rootNodeElement = rootNodeElement;
	}
	
	
}
