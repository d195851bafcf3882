/*
 * Parses an XML trimmed-path configuration into a TrimmedPathDto made of navigation nodes and the
 * filters attached to them. readTrimmedPath walks the children of the first TrimmedPath element.
 * It loads every ClassProperties entry into a class-to-naming-property map first, then builds the
 * Nodes, then attaches the Filters. Node building reads that map, and filter attachment looks up
 * nodes that must already be in the DTO. The parser instance keeps this state in fields across
 * calls. The readChildElement helpers find direct children by name.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.config.BaseConfig;
import com.ibm.swservices.xmlutil.XmlUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TrimmedPathParser extends BaseConfig{
	private static final String copyWriteStmt = "/** \n\t"
            + " * (C)Copyright Example Corp. 2004, 2003 \n\t"
            + " * ALL RIGHTS RESERVED \n\t"
            + " */";
	private static Logger s_log = Logger.getLogger(TrimmedPathParser.class.getName());
	/**
	 * Maps prefixed class names to prefixed naming properties, e.g. Class="Pump" with
	 * NamingProperty "tag" gives "cim:Pump" -> "cim:tag"; filled before parseNodes reads it.
	 */
	private HashMap<String,String> classProperties = new HashMap<String,String>();
	/**
	 * Single DTO owned by this parser; every call to readTrimmedPath fills and returns this same
	 * object, so reusing an instance accumulates nodes.
	 */
	private TrimmedPathDto trimmedPathDto = new TrimmedPathDto();
	

    /**
     * Returns the populated DTO; XML parse failures and non-numeric ParentNode ids propagate as
     * exceptions.
     */
    public TrimmedPathDto readTrimmedPath(String configString) throws Exception
    {
        Document doc = XmlUtilities.parseXmlString(configString);
       
	NodeList configNodeList = doc.getElementsByTagName("TrimmedPath");
          if (s_log.isLoggable(Level.FINE)) {
              s_log.fine("Got trimmedPathNode ");
          }
       // Only the first TrimmedPath element is used; any later ones are ignored.
       Node trimmedPathNode = configNodeList.item(0);
       NodeList trimmedPathItemList = trimmedPathNode.getChildNodes();

    
       if (s_log.isLoggable(Level.FINE))
           s_log.fine(
               "Got item count = " + trimmedPathItemList.getLength());
       // Nodes and Filters are only remembered during the scan and parsed after it, so all
       // ClassProperties are mapped before nodes need them, whatever their order in the document.
       Node filters = null;
       Node navNode = null;
       for (int i = 0; i < trimmedPathItemList.getLength(); i++) 
       {
           Node item = trimmedPathItemList.item(i);
           
           if ("ClassProperties".equals(item.getNodeName())) 
           {
        	   parseClassProperties(item);
           } else if ("Nodes".equals(item.getNodeName()))
           {
        	   navNode = item;
           } else if ("Filters".equals(item.getNodeName()) )
           {
        	   filters = item;
           }
       
       }
       
       if(navNode != null)
    	   parseNodes(navNode);
       
       // Filters run after nodes because they are matched by id against the root node and the node
       // list built by parseNodes.
       if(filters != null)
    	   parseFilters(filters);
       
       s_log.info("Read trimmed path config done");
       return trimmedPathDto;
    }
    
    private void parseClassProperties(Node item)
    {
    	// Reads the Class attribute, passing null as the default, and the text of the
    	// NamingProperty child; both are stored with the "cim:" prefix.
    	String className = getNamedAttribute(item, "Class", null);
    	String namingProperty = readChildElementText(item, "NamingProperty");
    	classProperties.put("cim:" + className,"cim:" + namingProperty);
    }
    
    
    private void parseNodes(Node item)
    {
    	NodeList typeChildList = item.getChildNodes();
        if (s_log.isLoggable(Level.FINE))
            s_log.fine(
                "Got type item count = " + typeChildList.getLength());

        for (int i = 0; i < typeChildList.getLength(); i++) 
        {
            Node typeItem = typeChildList.item(i);
            if (s_log.isLoggable(Level.FINE)) 
                s_log.fine("item " + typeItem.getNodeName());

            if ("Node".equals(typeItem.getNodeName())) 
            {
                NavigationNode navNode = new NavigationNode();
                // -1 is passed as the default for the id attribute.
                int nodeID = getNamedIntegerAttribute(typeItem, "id", -1); 
                String className = readChildElementText(typeItem, "Class");
                String associationName = readChildElementText(typeItem, "Association");
                // The parent id comes from the id attribute of a ParentNode child; it stays null
                // when that child or attribute is absent.
                String parentNode_S = readChildElementAttribute(typeItem, "ParentNode", "id");
                
                System.out.println("className:"+ className+" parentNode_S:"+parentNode_S+" associationName:"+associationName);
                
                // Yields null when no ClassProperties entry named this class, and that null
                // becomes the first property below.
                String propertyName = classProperties.get("cim:" + className);
                
                // Each node carries three properties: the class's naming property, rdf:type and
                // the unnamed-object description.
                String[] properties = {propertyName,"rdf:type","cim:RSM_UnnamedObject.description"};
                
                navNode.setProperties(properties);
                navNode.setAssociationName("cim:"+associationName);
                navNode.setClassName("cim:"+className);
                navNode.setNodeID(nodeID);
                // a node without a ParentNode is the root of the path
                if(parentNode_S == null)
                {
                	// A later parentless node is also passed to setRootNode; only non-root nodes
                	// go into the node list.
                	trimmedPathDto.setRootNode(navNode);
                } else 
                {
                	// Throws NumberFormatException for a non-numeric id, which aborts
                	// readTrimmedPath.
                	int parentNode = Integer.parseInt(parentNode_S);
                	navNode.setParentNodeID(parentNode);
                	trimmedPathDto.getNodeList().add(navNode);
                }
            }
        }
    }

	
    private void parseFilters(Node item)
    {
    	NodeList typeChildList = item.getChildNodes();
        if (s_log.isLoggable(Level.FINE))
            s_log.fine(
                "Got type item count = " + typeChildList.getLength());

        for (int i = 0; i < typeChildList.getLength(); i++) 
        {
            Node typeItem = typeChildList.item(i);
            if (s_log.isLoggable(Level.FINE)) 
                s_log.fine("item " + typeItem.getNodeName());

            if ("Filter".equals(typeItem.getNodeName())) 
            {
               FilterNode filterNode = new FilterNode();
               Rule rule = new Rule();
               // The Node attribute holds the id of the navigation node this filter attaches to;
               // -1 is passed as the default.
               int nodeID = getNamedIntegerAttribute(typeItem, "Node", -1); 
               int enabled = getNamedIntegerAttribute(typeItem, "Enabled", -1);
               // Only filters whose Enabled attribute is exactly 1 are built; any other value,
               // including -1, skips the filter.
               if (enabled == 1)
               {
	               Node ruleNode = readChildElement(typeItem,"Rule");
	               String property = readChildElementText(ruleNode, "Property");
	               String value = readChildElementText(ruleNode, "Value");
	               
	               rule.setProperty("cim:"+property);
	               rule.setValue(value);
	               System.out.println("" + rule.getProperty()+":"+rule.getValue());
	               filterNode.setRule(rule);
	               filterNode.setNodeID(nodeID);
	               filterNode.setEnabled(enabled);
	               ArrayList<NavigationNode> nodeList;
	               
	               // A matching root id is handled first, so the node list is searched only for
	               // non-root ids; -1 never matches either branch.
	               if((nodeID != -1) && (nodeID == trimmedPathDto.getRootNode().getNodeID()))
	               {
	            	   ArrayList<FilterNode> filterNodeList = trimmedPathDto.getRootNode().getFilterNodeList();
	            	   // The list is created lazily and set back, because a node's filter list may
	            	   // still be null.
	            	   if( filterNodeList == null)
	            	   {
	            		   filterNodeList = new ArrayList<FilterNode>();
	            	   }
	            	   filterNodeList.add(filterNode);
	            	   trimmedPathDto.getRootNode().setFilterNodeList(filterNodeList);
	               }  else if( nodeID != -1 )
	               {  
	            	   nodeList = trimmedPathDto.getNodeList();
	            	   
	            	   // The scan does not stop at the first hit, so every list node with this id
	            	   // receives the same FilterNode instance.
	            	   Iterator<NavigationNode> itr = nodeList.iterator();
	            	   while(itr.hasNext())
	            	   {
	            		   NavigationNode element = itr.next();
	            		   if(nodeID == element.getNodeID())
	            		   {
	            			   ArrayList<FilterNode> filterNodeList = element.getFilterNodeList();
	                    	   if( filterNodeList == null)
	                    	   {
	                    		   filterNodeList = new ArrayList<FilterNode>();
	                    	   }
	                    	   filterNodeList.add(filterNode);
	                    	   element.setFilterNodeList(filterNodeList);
	            		   }
	            	   }
	               }   
               }
            }
        }
    }

                                
    /**
     * Returns the text content of the first direct child with the given name, or null when no such
     * child exists.
     */
    private String readChildElementText(Node item, String childElementName) 
    {
    	 Node typeItem = readChildElement(item, childElementName);
    	 if (typeItem != null) 
         {
             String name = typeItem.getTextContent();
             if (name != null) {
                 if (s_log.isLoggable(Level.FINE))
                     s_log.fine("Got " + childElementName
                             + ", " + typeItem.getNodeName());

                 return name;
             }
             	
             s_log.warning(
                     "Ignoring " + typeItem.getNodeName()
                         + " item without text ");
         }

         return null;
    }
    
    /**
     * Like readChildElementText but returns an attribute of the matched child, passing null as the
     * default; used for ParentNode ids.
     */
    private String readChildElementAttribute(Node item, String childElementName, String attributeName) 
    {
    	 Node typeItem = readChildElement(item, childElementName);
    	 if (typeItem != null) 
         {
             String name = getNamedAttribute(typeItem, attributeName, null);
             if (name != null) {
                 if (s_log.isLoggable(Level.FINE))
                     s_log.fine("Got " + childElementName
                             + ", " + typeItem.getNodeName());

                 return name;
             }
             	
             s_log.warning(
                     "Ignoring " + typeItem.getNodeName()
                         + " item without text ");
         }

         return null;
    }

    /**
     * Searches only direct children, in document order, and returns the first whose node name
     * matches exactly.
     */
    private Node readChildElement(Node item, String childElementName) 
    {
        NodeList typeChildList = item.getChildNodes();
        if (s_log.isLoggable(Level.FINE))
            s_log.fine(
                "Got type item count = " + typeChildList.getLength());

        if (typeChildList != null)
        {
            for (int i = 0; i < typeChildList.getLength(); i++) 
            {
                Node typeItem = typeChildList.item(i);
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("item " + typeItem.getNodeName());
                }

                if (childElementName.equals(typeItem.getNodeName())) {
                	return typeItem;
                } 
                // Each child checked before the match is handed to ignoreNode; the children after
                // the match are never visited.
                ignoreNode(typeItem);
            }
        }
        return null;
    }

    
    /**
     * Reads TrimmedPath.xml from the working directory into a string with the platform default
     * charset and parses it; the returned DTO is discarded.
     */
    public static void main(String[] args)
    {
    	try {
			// The buffer is sized from the file length, cast to int, and filled by one read call.
			byte buffer[] = new byte[(int)new File("TrimmedPath.xml").length()];
			BufferedInputStream f = new BufferedInputStream(new FileInputStream("TrimmedPath.xml"));
			f.read(buffer);
			String contents = new String(buffer);
			new TrimmedPathParser().readTrimmedPath(contents);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    }
    
    /**
     * Gives static access to the fixed statement string held in copyWriteStmt.
     */
    public static String getCopyWriteStmt() {
    	return copyWriteStmt;
    }
}
