/*
 * Holds in-memory mock data for visualizer elements, all built once in the static block: tree
 * icons by type, the types that can be dragged onto the canvas, connections between element ids
 * with their routed paths, and per-association traversal tables. getElementInfo builds a
 * VisualizerElementDto on first request from MockResourceInfoManager info plus these tables, then
 * caches it. traverseAssociation looks up target ids and resolves each one through getElementInfo.
 * storeConnectionPath writes every path in both directions, and getConnectedElements reads them
 * back through getConnectionPath.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.mockworker;

import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceIdDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Logger;

public class MockElementManager
{ 
	static Logger s_log = Logger.getLogger(MockElementManager.class.getName());
	
    /**
     * Maps a type name to its tree icon file name; getTreeIcon returns null for a type with no
     * entry. A later put for the same key overwrites the earlier value.
     */
    private static HashMap<String, String> s_treeIcons = new HashMap<String, String>();
    
    /**
     * Types whose elements may be dragged onto the canvas, read by getDragToCanvas.
     */
    private static Set<String> s_canvasElements = new HashSet<String>();
    
    /**
     * Cache of built VisualizerElementDto objects. It is filled by getElementInfo on a miss, by
     * the static block and by saveElementInfo.
     */
    private static Hashtable s_elementInfoCache = new Hashtable();
    
    /**
     * Key: <fromId>, Value: <toId>,<toId>,<toId>
     */
    private static Hashtable s_connectedElements;
    
    /**
     * Key: <fromId>-<toId|empty>, value: <segmentStartEventId>,<segmentEventId>,<segmentEventId>,<toSegmentEventId>
     * a free path has an id starting with "free", such as free#2
     */
    private static Hashtable s_connectionPath;
    
    // <Association>-><FromId>-><ToId>,<ToId>,<ToId>
    private static Hashtable s_associationData;
 
    static
    {
    	// The icon and canvas tables must be filled before the element below is built, because its
    	// drag flag and icon are read from them.
    	s_treeIcons.put("Enterprise", "enterpriseSmall.gif");
    	s_treeIcons.put("Site", "siteSmall.gif");
    	s_treeIcons.put("Area", "areaSmall.gif");
    	s_treeIcons.put("OilRig", "oilRigSmall.gif");
    	s_treeIcons.put("ProductionUnit", "productionUnitSmall.gif");
    	s_treeIcons.put("Tank", "tankSmall.gif");
    	s_treeIcons.put("CrudeDrum", "crudeDrumSmall.gif");
    	s_treeIcons.put("Transmitter", "transmitterSmall.gif");
    	s_treeIcons.put("Document", "documentSmall.gif");
    	s_treeIcons.put("publishedPandid", "publishedPandid.gif");
    	s_treeIcons.put("editedPandid", "editInProgressPublishedPandid.gif");
    	s_treeIcons.put("folder", "new_folder.gif");
    	s_treeIcons.put("Tank", "tankSmall.gif");
    	s_treeIcons.put("Shutdown Valve", "tankSmall.gif");
    	s_treeIcons.put("Unknown", "tankSmall.gif");
    	s_treeIcons.put("Readout Device", "tankSmall.gif");
    	s_treeIcons.put("Relay", "tankSmall.gif");
    	s_treeIcons.put("Primary Element", "tankSmall.gif");
    	s_treeIcons.put("Distillation Tower", "tankSmall.gif");
    	s_treeIcons.put("Pressure Transmitter", "tankSmall.gif");
    	s_treeIcons.put("Temperature Transmitter", "tankSmall.gif");
    	s_treeIcons.put("Switch", "tankSmall.gif");
    	s_treeIcons.put("Pump", "tankSmall.gif");
    	
        s_canvasElements.add("Tank");
        s_canvasElements.add("CrudeDrum");
        s_canvasElements.add("Transmitter");
        s_canvasElements.add("Pipe");
        s_canvasElements.add("Shutdown Valve");
        s_canvasElements.add("Unknown");
        s_canvasElements.add("Readout Device");
        s_canvasElements.add("Relay");
        s_canvasElements.add("Safety Valve");
        s_canvasElements.add("Primary Element");
        s_canvasElements.add("Distillation Tower");
        s_canvasElements.add("Pressure Transmitter");
        s_canvasElements.add("Temperature Transmitter");
        s_canvasElements.add("Switch");
        s_canvasElements.add("Pump");
        s_canvasElements.add("Well/Probe");
        
        // Builds one element ahead of time, setting only its info, drag flag and tree icon, and
        // stores it under the id taken from its info.
        VisualizerElementDto one = new VisualizerElementDto();
        one.setInfo(MockResourceInfoManager.getResourceInfo("110:990"));
        one.setDragToCanvas(getDragToCanvas(one.getInfo().getType()));
        one.setTreeIcon(getTreeIcon(one.getInfo().getType()));
        s_elementInfoCache.put(one.getInfo().getId(), one);
        
        //Connected elements
       s_connectedElements = new Hashtable();
       // Both tables must exist before the first storeConnectionPath call, which writes into
       // s_connectionPath.
       s_connectionPath = new Hashtable();
       s_connectedElements.put("142:968", "148:962,147:963,146:964,145:965,144:966,143:967"); 
       // "free#1" marks a connection with no element at its far end. getConnectedElements turns it
       // into a null target but still reads the path stored under "143:967-free#1".
       s_connectedElements.put("143:967", "142:968,free#1");
       String path[] = {"192:901", "195:901","194:901","196:807","192:806","191:806","190:806"};
       // Stores the route under "143:967-142:968" and its reverse under "142:968-143:967", so the
       // hub 142:968 finds the same route back.
       storeConnectionPath("143:967", "142:968", path);
       String freePath[] = {"700:100","701:100","702:100", "197:900"};
       storeConnectionPath("143:967", "free#1", freePath);
       s_connectedElements.put("144:966", "142:968"); 
       String path1[] = {"196:801", "195:801","194:801","193:801","192:801","191:801","190:801"};
       storeConnectionPath("144:966", "142:968", path1);
       s_connectedElements.put("145:965", "142:968");
       String path2[] = {"196:805", "195:805","194:805","193:805","192:805","191:805","190:805"};
       storeConnectionPath("145:965", "142:968", path2);
       s_connectedElements.put("146:964", "142:968");
       String path3[] = {"199:805", "198:805","197:805","193:805","192:805","191:805","190:805"}; 
       storeConnectionPath("146:964", "142:968", path3);
       s_connectedElements.put("147:963", "142:968");
       String path4[] = {"196:806", "195:806","194:806","196:807","192:806","191:806","190:806"}; 
       storeConnectionPath("147:963", "142:968", path4);
       s_connectedElements.put("148:962", "142:968");  
       String path5[] = {"190:800", "191:800","192:800","193:800","194:800","195:800","196:800", "197:800", "198:800","199:800","200:800"};
       storeConnectionPath("148:962", "142:968", path5);
      
       //Free path
       //store both directions
       s_connectedElements.put("200:1000", "201:1000");
       s_connectedElements.put("201:1000", "200:1000");
       String path6[] = {"300:1000","301:1000"};
       storeConnectionPath("200:1000", "201:1000", path6);
       // Hashtable.put replaces the value of an existing key, so after these statements "200:1000"
       // maps only to "203:1000". s_connectionPath keeps the paths stored for each of the pairs.
       s_connectedElements.put("200:1000", "202:1000"); 
       s_connectedElements.put("202:1000", "200:1000");
       String path7[] = {"300:1000"}; 
       storeConnectionPath("200:1000", "202:1000", path7);    
       s_connectedElements.put("200:1000", "203:1000"); 
       s_connectedElements.put("203:1000", "200:1000");
       String path8[] = {"302:1000"}; 
       storeConnectionPath("200:1000", "203:1000", path8);    
       s_connectedElements.put("204:1000", "203:1000"); 
       s_connectedElements.put("203:1000", "204:1000");
       String path9[] = {"303:1000"}; 
       storeConnectionPath("204:1000", "203:1000", path9);
       
       //another free segment
       s_connectedElements.put("200:1001", "205:1000,207:1000");
       // An empty path stores empty strings under both keys, which getConnectionPath reads as no
       // path at all.
       String path10[] = new String[0];
       storeConnectionPath("200:1001", "205:1000", path10);
       storeConnectionPath("200:1001", "207:1000", path10);
       s_connectedElements.put("200:1002", "206:1000,210:1000");
       String path11[] = new String[0];
       storeConnectionPath("200:1002", "206:1000", path11);
       storeConnectionPath("200:1002", "210:1000", path11);
       
       s_connectedElements.put("205:1000", "200:1001,206:1000");
       s_connectedElements.put("206:1000", "200:1002,205:1000");
       String path12[] = {"304:1000"};
       storeConnectionPath("205:1000", "206:1000", path12);
       s_connectedElements.put("207:1000", "200:1001,208:1000");
       String path13[] = {"305:1000"};
       storeConnectionPath("207:1000", "208:1000", path13);
       s_connectedElements.put("208:1000", "207:1000,209:1000,210:1000");
       s_connectedElements.put("209:1000", "208:1000");
       String path14[] = {"306:1000"};
       storeConnectionPath("208:1000", "209:1000", path14);
       s_connectedElements.put("210:1000", "200:1002,208:1000");
       String path15[] = {"307:1000"};
       storeConnectionPath("210:1000", "208:1000", path15);
       
       s_associationData = new Hashtable();
       String association = "Folder_HasContents";
       Hashtable traversalList = new Hashtable();
       // 12:10 leads to 100:999, which is also a source in the organisational associations below,
       // so traversals chain from one association to the next.
       traversalList.put("10:10", "11:10,12:10");
       traversalList.put("12:10", "100:999,100:997");
       s_associationData.put(association,traversalList);
       
       association = "OrganisationalUnit_HasOrganisationalUnit";
       traversalList = new Hashtable();
       traversalList.put("100:999", "100:998");
       s_associationData.put(association,traversalList);
       
       association = "OrganisationalUnit_HasProductionUnit";
       traversalList = new Hashtable();
       traversalList.put("100:999", "110:990");
       s_associationData.put(association,traversalList);
       
       association = "ProductionUnit_HasProductionUnit";
       traversalList = new Hashtable();
       traversalList.put("110:990", "120:979");
       traversalList.put("120:979", "130:969,131:967");
       traversalList.put("130:969", "131:969");
       traversalList.put("131:967", "132:967,132:966");
       traversalList.put("132:967", "152:948,152:947");
       traversalList.put("132:966", "152:946");               
       s_associationData.put(association,traversalList);
       
       association = "ProductionUnit_HasWorkEquipment";
       traversalList = new Hashtable();
       // These equipment ids match keys of s_connectedElements, so elements reached through this
       // association come back with their connections filled in.
       traversalList.put("152:948", "143:967,144:966,145:965,146:964,147:963,148:962,142:968");
       traversalList.put("152:947", "200:1000,201:1000,202:1000,203:1000,204:1000");
       traversalList.put("152:946", "200:1001,200:1002,205:1000,206:1000,207:1000,208:1000,209:1000,210:1000,211:1000");
       s_associationData.put(association,traversalList);
       
       association = "ProductionUnit_HasDocument";
       traversalList = new Hashtable();
       traversalList.put("131:969", "7000:100,7100:100");
       s_associationData.put(association,traversalList);
    }
    
    public static VisualizerElementDto getElementInfo(String nodeString)
    {
    	// Wraps the string id in a ResourceIdDto and delegates to the overload below.
    	return getElementInfo(new ResourceIdDto(nodeString));
    }

    public static VisualizerElementDto getElementInfo(ResourceIdDto node)
    {
        // On a miss the element is built once, with info, drag flag, connections, icon and leaf
        // flag, and is then cached, so later calls return the same object.
        VisualizerElementDto element = (VisualizerElementDto)s_elementInfoCache.get(node);
        if (element == null)
        {
            element = new VisualizerElementDto();
            element.setInfo(MockResourceInfoManager.getResourceInfo(node));
            element.setDragToCanvas(getDragToCanvas(element.getInfo().getType()));
            element.setConnectedElements(getConnectedElements(node));
            element.setTreeIcon(getTreeIcon(element.getInfo().getType()));
            ArrayList associations = MockAssociationsForTypesManager.getAssociationForType(element.getInfo().getType());
            // An element is a leaf when its type has no association to follow, and a "folder" is
            // never a leaf. For example, "Tank" has no association list and is a leaf, while
            // "Site" has one and is not.
            element.setLeafNode((associations == null || associations.size() == 0)
                    && !"folder".equals(element.getInfo().getType()));
            s_elementInfoCache.put(node, element);
        }
        return element;
    }    
    
    /**
     * Joins the path ids with commas in forward and reverse order and stores them under "from-to"
     * and "to-from". For from "a", to "b" and path {"x","y","z"}, "a-b" maps to "x,y,z" and "b-a"
     * maps to "z,y,x". A null to is stored under "a-" only.
     */
    private static void storeConnectionPath(String from, String to, String[] path)
    {
    	StringBuffer fromToPath = new StringBuffer();
    	StringBuffer toFromPath = new StringBuffer();
    	for (int i=0;i<path.length;i++)
    	{
    		fromToPath.append(path[i]);
    		toFromPath.append(path[path.length-(i+1)]);
    		// A comma goes only between entries, so no trailing separator is written and split
    		// later yields exactly the path ids.
    		if (i<path.length-1)
    		{
    			fromToPath.append(",");
    			toFromPath.append(",");
    		}
    	}
    	s_log.info("From " + from+" to " + to+ " "+fromToPath);
    	s_log.info("From " + to + " to " + from + " " + toFromPath);
        s_connectionPath.put(from+"-"+(to==null?"":to), fromToPath.toString());
        if (to != null)
            s_connectionPath.put(to+"-"+from, toFromPath.toString());
    }
    
    private static String[] getConnectionPath(String from, String to)
    {
    	s_log.info("Get path from  " + from +"-"+to);
    	// The key must be built the same way storeConnectionPath builds it, as from, a hyphen,
    	// then to.
    	String pathNodes = (String)s_connectionPath.get(from+"-"+to);
    	s_log.info("path " + pathNodes);
    	String pathArray[] = new String[0];
    	// The empty-string check matters because "".split(",") returns one empty element, which
    	// would otherwise be resolved as a path node.
    	if (pathNodes == null || pathNodes.length() == 0)
    	{
    		s_log.info("no path "+pathNodes);
    		return pathArray;
    	}
    	pathArray = pathNodes.split(",");
    	return pathArray;
    }

    //Get connected primary elements (not all connected elements)
    public static ConnectedPrimaryElementDto[] getConnectedElements(String nodeId)
    {
    	// Wraps the id in a ResourceIdDto and delegates to the private overload.
    	ResourceIdDto resourceId = new ResourceIdDto();
    	resourceId.setId(nodeId);
    	return getConnectedElements(resourceId);
    }
    
    //Get connected primary elements (not all connected elements)
    private static ConnectedPrimaryElementDto[] getConnectedElements(ResourceIdDto node)
    {
        ConnectedPrimaryElementDto retVal[];
        // The id is looked up as a string. An element with no entry gets an empty array, not null.
        String connectionList = (String)s_connectedElements.get(node.getId());
        if (connectionList == null)
            return new ConnectedPrimaryElementDto[0];
        
        s_log.info("Path list: "+connectionList);
        String[] primaryConnections = connectionList.split(",");
        
        retVal = new ConnectedPrimaryElementDto[primaryConnections.length];
        for (int i=0;i<primaryConnections.length; i++)
        {
            retVal[i] = new ConnectedPrimaryElementDto();
            // Each listed entry becomes one ConnectedPrimaryElementDto, and an entry starting with
            // "free" gets a null target id. For "143:967" the list "142:968,free#1" gives one
            // element connected to 142:968 and one free connection.
            if (primaryConnections[i] == null || primaryConnections[i].startsWith("free"))
            {   //free connection
            	retVal[i].setConnectedToId(null);
            	s_log.info("free path "+node.getId()+"/"+primaryConnections[i]);
            }
            else
            {
            	retVal[i].setConnectedToId(new ResourceIdDto(primaryConnections[i]));
            }
            // The path is looked up under the raw entry, "free#1" included, and each path id is
            // resolved to resource info in order. A pair with no stored path gets an empty path
            // array.
            String pathNodeIds[] = getConnectionPath(node.getId(), primaryConnections[i]);
            ResourceInfoDto pathNodes[] = new ResourceInfoDto[pathNodeIds.length];
            for (int p=0;p<pathNodes.length;p++)
            {
            	pathNodes[p] = MockResourceInfoManager.getResourceInfo(pathNodeIds[p]);
            }
            retVal[i].setConnectionPath(pathNodes);
        }
        return retVal;
    }
    
    public static void saveElementInfo(VisualizerElementDto info)
    {
        // Stores the element under the id from its info, replacing any earlier entry with that
        // key.
        s_elementInfoCache.put(info.getInfo().getId(), info);
    }
    
    public static boolean getDragToCanvas(String type)
    {
        // Matching is exact, so "tank" is not draggable even though "Tank" is.
        return s_canvasElements.contains(type);
    }
    
    public static String getTreeIcon(String type)
    {
        return s_treeIcons.get(type);
    }
    
	/**
	 * Finds the association's table, then the comma-separated target ids for the source id, and
	 * builds each target through getElementInfo so traversed elements are cached. For example,
	 * "ProductionUnit_HasProductionUnit" from 120:979 yields the elements for 130:969 and 131:967.
	 * An unknown association, or a source with no targets, gives an empty array.
	 */
	public static VisualizerElementDto[] traverseAssociation(ResourceIdDto fromNode, String association)
	{
			s_log.info("traverse from "+fromNode+ " through "+association);
	        VisualizerElementDto[] retVal;
	        ArrayList results = new ArrayList();
	        String toNodes;
	        Hashtable traversalList = (Hashtable)s_associationData.get(association);
	        if (traversalList == null)
	            return new VisualizerElementDto[0];
	        
	        toNodes = (String)traversalList.get(fromNode.getId());
	        if (toNodes == null)
	            return new VisualizerElementDto[0];
	        
	        String idList[] = toNodes.split(",");
	        for (int i=0;i<idList.length; i++)
	        {
	        	VisualizerElementDto element = getElementInfo(idList[i]);
	        	results.add(element);
	        }
	        // Passing a typed empty array makes toArray return a VisualizerElementDto array rather
	        // than an Object array.
	        retVal = (VisualizerElementDto[]) results.toArray(new VisualizerElementDto[0]);
	        return retVal;
	    }
    
 }
