package com.ibm.frameworks.industrial.studio.helper;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectionPointInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.menu.ConnectionsMenuPropertiesHelper;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardSymbol.Parameter;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/***
 * Helper methods for the Dashboard Editor
 *
 */
public class DashboardEditorHelper {
	private static Logger logger = Logger.getLogger(DashboardEditorHelper.class.getName());

	/***
	 * find the correct Connection Symbol from the Pallette for the 2 ConnectedEquipment objects
	 * from the RSM. Create a Link symbol using the values from the RSM. This method should not
	 * be called if there is no RSM data. Calling this method and passing in is better than passing in
	 * nulls, or empty values and expecting it to create a link based upon nulls.
	 * @param sourceSymbol
	 * @param targetSymbol
	 * @param connectedEquipment
	 * @param diagram
	 */
	public static void createConnections(IlvDashboardSymbol sourceSymbol,
			IlvDashboardSymbol targetSymbol,
			ConnectedEquipment connectedEquipment,
			IlvDashboardDiagram diagram) {
	    
		String sourceSymbolNodeID = null;
		String targetSymbolNodeId = null;
		
		// Both symbols need an rsmid parameter with a value; otherwise no link is created and
		// nothing is logged.
		Parameter parameter = sourceSymbol.getParameter("rsmid");
		if (parameter != null) {
			sourceSymbolNodeID = sourceSymbol.getParameterTextValue(parameter);
		}
		parameter = targetSymbol.getParameter("rsmid");
		if (parameter != null) {
			targetSymbolNodeId = targetSymbol.getParameterTextValue(parameter);
		}
		
      if (sourceSymbolNodeID != null && targetSymbolNodeId != null) {  //not certain if these will be matched to anything in case the RSM has changed or symbols are being added.  
			// No null check is made on cpi or its ends, so missing connection point data throws
			// here, outside the try block.
			ConnectionPointInfo cpi = RSMDataRequestHelper.getDefault_2().getConnectionPointInfo(connectedEquipment);
			String fromConnectionPointName = cpi.getFromConnection().getConnectionPointName();
			String toConnectionPointName = cpi.getToConnection().getConnectionPointName();
			
			//TODO should this be fall back on something else? 
			String connectionType = cpi.getToConnection().getConnectionType();
	
			try {
				String linkSymbolPath = getConnectionPath(connectionType);
				IlvPaletteSymbol link = PaletteRegistry.getInstance().getConnectionSymbol(linkSymbolPath);
				// An unknown connection type leaves link null, and the connection is silently
				// skipped.
				if (link != null) { 
					ConnectionsMenuPropertiesHelper helper = new ConnectionsMenuPropertiesHelper(diagram);
					helper.addConnection(sourceSymbol, targetSymbol, fromConnectionPointName, toConnectionPointName,link);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE,
						MessageFormat.format(LogMessages.getMessage("CREATE.CONNECTION.AUTO.FAIL"), sourceSymbol.getID(), targetSymbol.getID()),
						e);
			}
		}
	}

	/***
	 * call the rules with the type of connection and get back the path of the connection symbol
	 * from the palette registry. 
	 * @param connectionType
	 * @return
	 * @throws Exception 
	 */  
	
	@SuppressWarnings("nls")
	 public static String getConnectionPath( String connectionType) throws Exception {
		 HashMap<String, String[]> symbols = SymbolHelper.getInstance().getSymbols();
		// Both the symbol cache and the rules engine use keys of the form "ConnectionType.<type>";
		// a null type gives "ConnectionType.null".
		String key = "ConnectionType." + connectionType;
		String[] prop = symbols != null ? symbols.get(key) : null;
			
/**
 * If The storage system is not up to date then this may have a stale reference. The only way to ensure
 * this is up to date is to remove any keys with connectionType.* in them any time a request to clear the data
 * is found
 */
			
		if (prop != null) {
			// Cached entries hold the symbol path at index 0 and the type property at index 1.
			return prop[0];
		}  
		else {
			//setup the rules engine
            TreeJRulesEngine treeEngine = TreeJRulesEngine.getInstance();
		
    		TreeNodeRuleXOM node = null;
            treeEngine.setInputs(key);
            // Only the first rule result is used; with no results the method returns null and
            // caches nothing.
            treeEngine.execute();	
            if (treeEngine.getRuleResults().size() > 0) {
            	node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);

            	// The result is cached so later lookups for this type skip the rules engine; this
            	// throws NullPointerException if getSymbols returned null.
            	symbols.put(key, new String [] {node.getSymbolPath(), node.getTypeProperty()});
            	return node.getSymbolPath();
            }
		}
		return null; 
	}

	/***
	 * For a symbol that doesnt have and underlying RDF component, get all of the connections to other symbols. If these point to an RDF there will be an entry in the RSM file.  
	 * @param newAddedSymbol
	 * @param currentDiagram
	 */
  
	public static void addSymbolConnectionsForVisualEquipment(IlvDashboardSymbol newAddedSymbol, IlvDashboardDiagram currentDiagram) {
		if (newAddedSymbol != null) {
		
			Parameter parameter = null;
			ListNodeElement node = null;

			parameter = newAddedSymbol.getParameter("rsmid");
			
			String rsmId = null; 
			if (parameter != null) {
				rsmId = newAddedSymbol.getParameterTextValue(parameter);
			}
			// A blank rsmid is treated like a missing one and no tree lookup is done.
			if (rsmId != null && rsmId.trim().length() > 0) {
				node = RSMDataRequestHelper.getDefault_2().getTreeNodeById(rsmId, RSMDataRequestHelper.getDefault_2().getRootNodeElement());
			}
			if (node != null) {
				ConnectedEquipment[] connectedEquips = node.getConnectedElements();
				// Each connected element is linked only if a symbol with its id is already on the
				// diagram; the others are logged and skipped.
				for (ConnectedEquipment connectedEquipment:connectedEquips) {
					String connectionID = connectedEquipment.getConnectedToId().getId();
	
					IlvDashboardSymbol targetNode = DashboardEditorUtil.getSymbol(connectionID, currentDiagram);
					if (targetNode != null) { 
						logger.log(Level.INFO," addSymbolConnectionsForVisualEquipment adding connection for id: "+ connectionID);
						createConnections(newAddedSymbol, targetNode, connectedEquipment, currentDiagram);
					} else {
						logger.log(Level.INFO,"CDIST1101I addSymbolConnectionsForVisualEquipment no targetNode match for id: "+ connectionID);

					}					
				}				
			} else {
				
				// The parameter may be null here, giving a null or blank id in the log.
				logger.log(Level.INFO,"CDIST1102I addSymbolConnectionsForVisualEquipment no Node match for id: "+ newAddedSymbol.getParameterTextValue(parameter));
			}
		}
		else {
			logger.log(Level.INFO, "CDIST1103I addSymbolConnectionsForVisualEquipment newAddedSymbol is null. "); //$NON-NLS-1$
		}
	}

	  
	public static RDFConnection getExistingLinkConnection(IlvDashboardSymbol linkSymbol) {
		// A new connection object is always returned, even for a null or non-link symbol, so
		// callers get empty fields rather than null.
		RDFConnection existingConnection = new RDFConnection();
		if (linkSymbol != null && linkSymbol.isLink()) {
			try {	
				String linkFromSymbolRSMid = null;
				String linkToSymbolRSMid = null;
				Parameter parameter = null;
				
				IlvDashboardSymbol linkFromSymbol = linkSymbol.getLinkFrom();
				// Blank rsmids are not stored, but the raw value is still kept in the local
				// variable and used below.
				if ((parameter = linkFromSymbol.getParameter("rsmid")) != null) {
					linkFromSymbolRSMid = linkFromSymbol.getParameterTextValue(parameter);
					if (!StringUtil.isBlank(linkFromSymbolRSMid)) {
						existingConnection.setFromRSMID(linkFromSymbolRSMid);
					}
				}
				
				IlvDashboardSymbol linkToSymbol   = linkSymbol.getLinkTo();
				if ((parameter = linkToSymbol.getParameter("rsmid")) != null) {
					linkToSymbolRSMid  = linkToSymbol.getParameterTextValue(parameter);
					if (!StringUtil.isBlank(linkToSymbolRSMid)) {
						existingConnection.setToRSMID(linkToSymbolRSMid);
					}
				}
				
				Object obj = linkSymbol.getModelObject();
				if (obj != null) { // a model object means this link is associated with actual equipment. This empty symbol to empty symol link will not have any of these values from a RSM
					String fromPort = (String)linkSymbol.getModel().getObjectProperty(obj,"FromCompositePin");
					if (!StringUtil.isBlank(fromPort)) {
						existingConnection.setFromConnectionPoint(fromPort); 
					}
					
					String toPort = (String)linkSymbol.getModel().getObjectProperty(obj,"ToCompositePin");
					if (!StringUtil.isBlank(toPort)) {
						existingConnection.setToConnectionPoint(toPort);
					}
				
					String tag = linkSymbol.getModel().getTag(obj);
					if (!StringUtil.isBlank(tag)) {
						existingConnection.setConnectionType(tag);
					}
				}
				
				
				// Connection point URIs are looked up only when both ends had an rsmid parameter
				// with a value.
				if (linkFromSymbolRSMid != null && linkToSymbolRSMid != null) {
					ConnectionPointInfo cpi = RSMDataRequestHelper.getDefault_2().getConnectionPointInfo(linkFromSymbolRSMid, linkToSymbolRSMid,
									                                                                   existingConnection.getFromConnectionPoint(), existingConnection.getToConnectionPoint());
					if (cpi != null) {
						existingConnection.setFromNodeURI(cpi.getFromConnection().getConnectionPointURI());
						existingConnection.setToNodeURI(cpi.getToConnection().getConnectionPointURI());
					}
				}

			} catch (Exception ex) {
				logger.log(Level.WARNING,
						   MessageFormat.format(LogMessages.getMessage("ERROR_FINDING_EXISTING_CONNECTION"), linkSymbol),
						   ex);
			}
		} 
		return existingConnection;
	}
}
