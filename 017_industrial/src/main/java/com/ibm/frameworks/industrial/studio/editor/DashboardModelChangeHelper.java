/*
 * Applies remote model-change events to an open dashboard diagram: an event is classified as a
 * delete, add or modify by looking up ModelJMSHelper.typeChanges at the stored change index, and
 * handleChangeRequest then dispatches to the matching private routine. Deletes remove the node
 * whose rsmid matches, and adds place a new symbol and wire its connections. Modifies run on a
 * background thread: they rewrite the node's measurement, label and connection properties, diff
 * the old and new connection lists to drop and create links, rebind linked properties tables, and
 * then ask the engine to redraw the node. Every routine works by scanning all objects of the
 * diagram held in ddgrm.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectionPointInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.equipment.EquipmentPropertiesTableSymbol;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.menu.ConnectionsMenuPropertiesHelper;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.ModelJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.sdm.model.IlvSDMNode;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class DashboardModelChangeHelper {

    /**
     * Diagram whose objects every change routine scans and edits; set once by the public
     * constructor.
     */
    private IlvDashboardDiagram ddgrm = null;
    /**
     * Index into ModelJMSHelper.typeChanges that selects how handleChangeRequest treats its event
     * data.
     */
    private int modelChangeCnt;
    
    /**
     * Private so that no helper can be built without a diagram and a change index.
     */
    private DashboardModelChangeHelper() {
        super();
    }
    
    public DashboardModelChangeHelper(IlvDashboardDiagram addgrm, int aCnt) {
        super();
        setDdgrm(addgrm);
        setModelChangeCnt(aCnt);

    }

    public IlvDashboardDiagram getDdgrm() {
        return ddgrm;
    }

    public void setDdgrm(IlvDashboardDiagram ddgrm) {
        this.ddgrm = ddgrm;
    }

    public int getModelChangeCnt() {
        return modelChangeCnt;
    }

    public void setModelChangeCnt(int modelChangeCnt) {
        this.modelChangeCnt = modelChangeCnt;
    }

    /**
     * Based on the type of change event, modify the model
     * of the diagram
     * 
     * @param eventData
     */
    public void handleChangeRequest(Object eventData, String diagramName, DashboardEditor editor) {

        // The change index is read three times, once per branch, and no branch runs if the entry
        // matches none of the delete, add or modify constants.
        if (ModelJMSHelper.typeChanges[getModelChangeCnt()].equals(ModelJMSHelper.deleteChange)) {
            
            // get rsm id of object and delete it from the diagram
            String rsmID = eventData.toString();
            // For deletes, the event data itself is the rsm id, taken through toString.
            deleteEquipmentObject(rsmID);
            
        }
        else if (ModelJMSHelper.typeChanges[getModelChangeCnt()].equals(ModelJMSHelper.addChange)) {
            
            // get model change notification object
            ModelChangeNotificationObject mcno = (ModelChangeNotificationObject) eventData;

            // TODO : Remove hard coded addChange coordinates
            // get a connection help object
            ConnectionsMenuPropertiesHelper cmph = new ConnectionsMenuPropertiesHelper(getDdgrm(), null, editor);
            
            // add the equipment object to the dashboard 
            IlvDashboardSymbol newSymbol = cmph.addDashboardSymbol(mcno.getNewElement(), 100, 100);

            // make the connections
            DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(newSymbol, getDdgrm());
            
        }
        else if (ModelJMSHelper.typeChanges[getModelChangeCnt()].equals(ModelJMSHelper.modifyChange)) {
            
            // get model change notification object
            final ModelChangeNotificationObject mcno = (ModelChangeNotificationObject) eventData;

            // modify the ddm from this remote event
            Runnable modifyGUIRunnable = new Runnable() {
            	// The modification runs on its own thread, so handleChangeRequest returns before
            	// the diagram is updated, and any exception thrown by modifyEquipmentObject is
            	// discarded.
            	public void run() {
                	try {
                		modifyEquipmentObject(mcno, diagramName, editor);
                	}
                	catch (Exception e) {
                		// nothing
                	}
                }
            };
            // A new thread is started for each modify event, so two rapid events may run
            // concurrently against the same diagram.
            Thread th = new Thread(modifyGUIRunnable, "Modify Diagram");
            th.start();
        }
    }
    
    private void deleteEquipmentObject(String rsmID) {

        // look for the equipment to be deleted
        Iterator iter = getDdgrm().getAllObjects();
        while (iter.hasNext()) {
            Object obj = iter.next();

            // Links are excluded explicitly because the link type is tested separately from plain
            // nodes.
            if ((obj instanceof IlvDefaultSDMNode) && !(obj instanceof IlvDefaultSDMLink)) {
                IlvDefaultSDMNode node = (IlvDefaultSDMNode) obj;
                // The property name is matched case-insensitively, but the value is then read
                // under the exact key "rsmid".
                for (int j=0; j<node.getPropertyNames().length; j++) {
                    
                    if (node.getPropertyNames()[j].equalsIgnoreCase("rsmid")) {
                        
                        // The rsm id comparison ignores case, so "ABC" and "abc" delete the same
                        // node.
                        if (node.getProperty("rsmid").toString().equalsIgnoreCase(rsmID)) {
                            
                            // The break leaves only the property-name loop; the outer scan
                            // continues, so every node carrying the id is removed.
                            getDdgrm().getEngine().getModel().removeObject(obj);
                            break;
                        }
                    }
                }
            }
            else {
                boolean isLink = obj instanceof IlvDefaultSDMLink;
            }
        }
    }

    private void modifyEquipmentObject(ModelChangeNotificationObject mcno, String diagramName, DashboardEditor editor) {

        // look for the equipment to be modified
        Iterator iter = getDdgrm().getAllObjects();
        while (iter.hasNext()) {
            Object obj = iter.next();

            if (!(obj instanceof IlvDefaultSDMLink) && (obj instanceof IlvDefaultSDMNode)) {
                IlvDefaultSDMNode node = (IlvDefaultSDMNode) obj;
                
                // if found then replace the node
                if (node.getProperty("rsmid")!=null) {

                    // A node matches when its rsmid equals the id of the event's new element,
                    // compared case-insensitively; nodes without an rsmid property are skipped.
                    if (node.getProperty("rsmid").toString().equalsIgnoreCase(mcno.getNewElement().getInfo().getId().getId())) {
                        
                    	// get last old connection record
                    	String connectionBeforeStr = node.getProperty("connections").toString();

                    	// record new measurement properties string
                    	String measurementStr = mcno.getNewElement().getMeasurementForSymbol();
                    	
                        node.setProperty("measurements", mcno.getNewElement().getMeasurementForSymbol());
                        node.setProperty("label", mcno.getNewElement().getInfo().getLabel());

                		// Builds the new connection list with each connected rsm id followed by a
                		// comma, for example "A,B,"; with no connected elements it stays empty.
                		StringBuffer sb = new StringBuffer();
                		if (mcno.getNewElement().getConnectedElements()!=null) {
                            for (int i=0; i<mcno.getNewElement().getConnectedElements().length; i++) {
                            	sb.append(mcno.getNewElement().getConnectedElements()[i].getConnectedToId().getId() + ",");
                            }
                		}
                    	String connectionAfterStr = sb.toString();
                        node.setProperty("connections", connectionAfterStr);
                        
                        // find out which connections were removed
                        ArrayList<String> connectionDiffs = findConnectionDifferences(connectionBeforeStr, connectionAfterStr);
                        // Before minus after gives removed ids: before "A,B," and after "B,C,"
                        // yields ["A"], whose links are deleted.
                        deleteOldConnections(connectionDiffs, mcno);

                        // find out which connections were added
                        connectionDiffs = findConnectionDifferences(connectionAfterStr, connectionBeforeStr);
                        // Swapping the arguments gives after minus before, here ["C"], for which
                        // new links are created.
                        addNewConnections(connectionDiffs, mcno);
                        
                        // fix measurement links with the changes
                        fixMeasurements(measurementStr, diagramName, node, editor);
                        
                        // ask the diagram engine to recreate the object GUI
                        final Object nodeObj = obj;
                        // The redraw is queued only after all property, link and measurement
                        // updates above have been made on the node.
                        Runnable refreshGUIRunnable = new Runnable() {
                        	public void run() {
                            	try {
                            		// Recreating the object rebuilds its graphics from the updated
                            		// properties; any failure is ignored.
                            		getDdgrm().getEngine().recreateObject(nodeObj, true, true);
                            	}
                            	catch (Exception e) {
                            		// nothing
                            	}
                            }
                        };
                        // Each matching node gets its own refresh thread, started without waiting
                        // for it to finish.
                        Thread th = new Thread(refreshGUIRunnable, "Refresh ILog Diagram");
                        th.start();
                        
                    }
                }
            }
            else {
                boolean isLink = obj instanceof IlvDefaultSDMLink;
            }
        }
    }
    
    
    /**
     * Rebinds every properties-table symbol linked to the modified node so that it picks up the
     * new measurement string.
     */
    private void fixMeasurements(String measurementStr, String diagramName, IlvDefaultSDMNode node, DashboardEditor editor) {

		// Holds the table found for the most recent link that has an EPT end.
		EquipmentPropertiesTableSymbol symbol = null;
        // look for links 
        Iterator iter = getDdgrm().getAllObjects();
        while (iter.hasNext()) {
            Object obj = iter.next();

            if (obj instanceof IlvDefaultSDMLink) {
                IlvDefaultSDMLink link = (IlvDefaultSDMLink) obj;

                IlvSDMNode tonode = link.getTo();
                IlvSDMNode fromnode = link.getFrom();
                
                IlvDashboardSymbol linkFromSymbol;
                IlvSDMNode otherNode;
                // An end whose ID starts with "EPT" is the table; the table is looked up by
                // diagram name plus that ID, and the other end is the candidate equipment node.
                if (tonode.getID().startsWith("EPT")) {
                	
                	symbol = EquipmentPropertiesTableSymbol.getEqtByName(diagramName + tonode.getID());
                	otherNode=fromnode;
                	linkFromSymbol=getDdgrm().getSymbol(tonode.getID());
                }
                else if (fromnode.getID().startsWith("EPT")) {
                	
                	symbol = EquipmentPropertiesTableSymbol.getEqtByName(diagramName + fromnode.getID());
                	otherNode=tonode;
                	linkFromSymbol=getDdgrm().getSymbol(fromnode.getID());
                }
                else {
                	// Links with no EPT end leave otherNode null, which skips the rebinding below.
                	otherNode=null;
                	linkFromSymbol=null;
                }
            	
            	// Only links whose equipment end has the same rsmid as the modified node (ignoring
            	// case) are rebound.
            	if (otherNode!=null && 
            		otherNode.getProperty("rsmid")!=null &&
            		otherNode.getProperty("rsmid").toString().equalsIgnoreCase(node.getProperty("rsmid").toString())) {

            		IlvDashboardSymbol sourceSymbol = DashboardEditorUtil.getSymbol(node.getProperty("rsmid").toString(), getDdgrm());
                    // The table is unlinked before the measurements parameter changes and relinked
                    // after it, so the link is removed under the old string and added back under
                    // the new one.
                    symbol.linkDeleted(sourceSymbol, getDdgrm(), sourceSymbol, linkFromSymbol, editor, false);

                    try {
                        // A failure to set the parameter is swallowed, and linkAdded still runs.
                        sourceSymbol.setParameterValue("measurements", measurementStr);
                    }
                    catch (Exception e2) {}
                    
                    symbol.linkAdded(sourceSymbol, getDdgrm(), sourceSymbol, linkFromSymbol, editor);
            		
            	}
                
            }

        }
	
	}
	
	/**
	 * Removes each link whose two endpoint URIs both appear on the old connection path to a
	 * removed equipment id.
	 */
	private void deleteOldConnections(ArrayList<String> connectionDiffs, ModelChangeNotificationObject mcno) {
		
		// look for links 
        Iterator iter = getDdgrm().getAllObjects();
        while (iter.hasNext()) {
            Object obj = iter.next();

            if (obj instanceof IlvDefaultSDMLink) {
                IlvDefaultSDMLink link = (IlvDefaultSDMLink) obj;
                
                // Each link is expected to carry both legacy URI properties, and the routing test
                // below compares against them.
                String fromURI = link.getProperty("legacyFromConnURI").toString();
                String toURI = link.getProperty("legacyToConnURI").toString();

                // for each connection that was removed
                for (int i=0; i<connectionDiffs.size(); i++) {
                	
                	// now loop thru connections from old element
                	for (int j=0; j<mcno.getOldElement().getConnectedElements().length; j++) {
                		
                        // has matching to rsmid
                		if (mcno.getOldElement().getConnectedElements()[j].getConnectedToId().getId().equalsIgnoreCase(connectionDiffs.get(i))) {
                  
                			// Both flags are reset for each old connection entry that matches a
                			// removed id.
                			boolean foundTo = false;
                			boolean foundFrom = false;
                			
                			// now loop thru connections to see if FromURI and ToURI segments match 
                		    for (int k=0; k<mcno.getOldElement().getConnectedElements()[j].getConnectionPath().length; k++) {
                		    	
                		    	// if the FROM is found
                		    	if (mcno.getOldElement().getConnectedElements()[j].getConnectionPath()[k].getId().getId().equalsIgnoreCase(fromURI)) {
                		    		// The flags are set independently, so the from and to URIs may
                		    		// appear in either order along the path.
                		    		foundFrom=true;
                		    	}

                		    	// if the TO is found
                		    	if (mcno.getOldElement().getConnectedElements()[j].getConnectionPath()[k].getId().getId().equalsIgnoreCase(toURI)) {
                		    		foundTo=true;
                		    	}

                		    	// both are found
                		    	if (foundTo && foundFrom)
                		    		break;
                		    }
                		    
                			// if both found
                		    if (foundTo && foundFrom) {
                				// The link is removed from the model as soon as both URIs are
                				// found on one matching path.
                				getDdgrm().getEngine().getModel().removeObject(obj);
                		    }
                		    // Only the first old entry connected to the removed id is examined,
                		    // whether or not the link matched.
                		    break;
                		}
                	}
                }
            }
        }

	}
	
	/**
	 * Creates a link for each newly added connection id, from the modified element's symbol to the
	 * symbol of the added equipment.
	 */
	private void addNewConnections(ArrayList<String> connectionDiffs, ModelChangeNotificationObject mcno) {

        ConnectedEquipment connectedEquipment = null;
        for (int i=0; i<connectionDiffs.size(); i++) {
        	
        	String toRSMid = connectionDiffs.get(i);
        	// The target's tree node is fetched by rsm id, and its info id is then used to find
        	// the target symbol on the diagram.
        	ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(toRSMid);

        	 IlvDashboardSymbol sourceSymbol = DashboardEditorUtil.getSymbol(mcno.getNewElement().getInfo().getId().getId(), getDdgrm());
        	 IlvDashboardSymbol targetSymbol = DashboardEditorUtil.getSymbol(lne.getInfo().getId().getId(), getDdgrm());
         	
        	//find connectedEquipment
            for (int j=0; j<mcno.getNewElement().getConnectedElements().length; j++) {

            	// Selects the new element's connection entry whose target id equals the added id,
            	// ignoring case.
            	if (mcno.getNewElement().getConnectedElements()[j].getConnectedToId().getId().equalsIgnoreCase(toRSMid)) {
            		connectedEquipment = mcno.getNewElement().getConnectedElements()[j];
        			break;
            	}
        	}
            
            // connectedEquipment is declared outside the loop, so when no entry matches it still
            // holds the one from an earlier id.
            if (connectedEquipment!=null) {
                // create the connection
                createConnections(sourceSymbol, targetSymbol, connectedEquipment, getDdgrm());
            }            	
        }
	}

    /**
     * createConnections
     * @param sourceSymbol
     * @param targetSymbol
     * @param connectedEquipment
     * @param diagram
     */
    public static void createConnections(IlvDashboardSymbol sourceSymbol, IlvDashboardSymbol targetSymbol, ConnectedEquipment connectedEquipment, IlvDashboardDiagram diagram) {

        // get the device ids
        IlvDashboardSymbol.Parameter parameter = sourceSymbol.getParameter("rsmid");
        // A symbol without an rsmid parameter leaves its id null, and then no link is made.
        String sourceSymbolNodeID = null;
        if (parameter != null) {
            sourceSymbolNodeID = sourceSymbol.getParameterTextValue(parameter);
        }
        
        parameter = targetSymbol.getParameter("rsmid");
        String targetSymbolNodeId = null;
        if (parameter != null) {
            targetSymbolNodeId = targetSymbol.getParameterTextValue(parameter);
        }
        
        // if there are ids  
        if ((sourceSymbolNodeID != null) && (targetSymbolNodeId != null)) {

            // get the connection point names
            ConnectionPointInfo cpi = RSMDataRequestHelper.getDefault_2().getConnectionPointInfo(connectedEquipment);
            // Connection point names come from ConnectionPointInfo resolved for the equipment
            // connection, one for each end.
            String fromConnectionPointName = cpi.getFromConnection().getConnectionPointName();
            String toConnectionPointName = cpi.getToConnection().getConnectionPointName();
            
            // The link style is chosen from the to-side connection type alone.
            String connectionType = cpi.getToConnection().getConnectionType();

            try {

                String linkSymbolPath = getConnectionPath(connectionType);
                // When the palette has no symbol for the resolved path, nothing is added.
                IlvPaletteSymbol link = PaletteRegistry.getInstance().getConnectionSymbol(linkSymbolPath);
                if (link!=null) {
                    // add the link
                    ConnectionsMenuPropertiesHelper helper = new ConnectionsMenuPropertiesHelper(diagram);
                    helper.addConnection(sourceSymbol, targetSymbol, fromConnectionPointName, toConnectionPointName, link);
                }
            }
            catch (Exception e) {

                // take no action if the link could not be created
            }
        }
    }
    
    /**
     * Resolves the palette path of a connection symbol for a connection type, using the shared
     * SymbolHelper map as a cache keyed "ConnectionType." plus the type.
     */
    public static String getConnectionPath(String connectionType) throws Exception {

        // create a symbol helper
        SymbolHelper symbolHelper = SymbolHelper.getInstance();
        HashMap<String, String[]> symbols = symbolHelper.getSymbols();
        
        // now check if its already in the hashmap
        String key = new String("ConnectionType." + connectionType);
        String[] properties = null;
        if (symbols!=null) {

            properties = (String[]) symbols.get(key);
            if (properties!=null) {
                // On a cache hit the first array element, the symbol path, is returned.
                return properties[0];
            }
        }
        
        TreeJRulesEngine treeEngine = TreeJRulesEngine.getInstance();
            
        TreeNodeRuleXOM node = null;
        
        // On a miss the rules engine is run with the key as input, and its first result supplies
        // the path.
        treeEngine.setInputs(key);
        treeEngine.execute();
        if (treeEngine.getRuleResults().size() > 0) {

            node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
            
            // save the symbol information in the hashmap
            symbols.put(key, new String[] {node.getSymbolPath(), node.getTypeProperty()}) ;
            
            return node.getSymbolPath();
        }
        
        // Null means neither the cache nor the rules produced a symbol; createConnections then
        // passes null to the palette lookup.
        return null;
    }

   /**
    * Returns the comma-separated ids of the first string that are absent from the second, in
    * first-string order.
    */
   private ArrayList<String> findConnectionDifferences(String connectionBeforeStr, String connectionAfterStr) {

        // StringTokenizer skips empty tokens, so trailing commas add nothing, and an empty first
        // string yields an empty list.
        ArrayList<String> rsltArray = new ArrayList<String>();

        StringTokenizer st1 = new StringTokenizer(connectionBeforeStr, ",");
        while (st1.hasMoreTokens()) {
           
           String str = st1.nextToken();
           
           // Each before-token is matched as a whole comma-separated entry of the after-string, so
           // "12" does not match "123,".
           if (("," + connectionAfterStr + ",").indexOf("," + str + ",")<0) {
               // Each id missing from the after-string is added once per time it occurs in the
               // before-string, so a repeated id appears more than once.
               rsltArray.add(str);
           }
       }
        
        return rsltArray;
    }

}
