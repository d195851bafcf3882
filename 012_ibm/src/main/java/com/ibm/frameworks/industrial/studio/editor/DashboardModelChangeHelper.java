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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 *  This helper class has methods that handle the updates needed to fix the dashboards on model changes
 */
public class DashboardModelChangeHelper {
	private IlvDashboardDiagram ddgrm = null;
	private int modelChangeCnt = 0;
	private ArrayList<ConnectionInformation> connList = null;
	
	private DashboardModelChangeHelper() 
	{
		
	}
	
	public DashboardModelChangeHelper(IlvDashboardDiagram addgrm, int modelChangeCnt)
	{
		setDdgrm(addgrm);
		setModelChangeCnt(modelChangeCnt);
	}
	/**
	 * @return the ddgrm
	 */
	public IlvDashboardDiagram getDdgrm() {
		return ddgrm;
	}
	/**
	 * @param ddgrm the ddgrm to set
	 */
	public void setDdgrm(IlvDashboardDiagram ddgrm) {
		this.ddgrm = ddgrm;
	}
	/**
	 * @return the model change count
	 */
	public int getModelChangeCnt() {
		return modelChangeCnt;
	}
	/**
	 * @param modelChangeCnt
	 */
	public void setModelChangeCnt(int modelChangeCnt) {
		this.modelChangeCnt = modelChangeCnt;
	}
	
	/**
	 * handleChangeRequest called by caller when msg is received
	 *  
	 * @param eventData
	 * @param diagramName
	 * @param editor
	 */
	public void handleChangeRequest(Object eventData, String diagramName, DashboardEditor editor)
	{
		// getModelChangeCnt is used as an index into typeChanges, so it must be within that
		// array's bounds.
		if (ModelJMSHelper.typeChanges[getModelChangeCnt()].equals(ModelJMSHelper.deleteChange))
		{
			String rsmID = eventData.toString();
			
			this.deleteEquipmentObject(rsmID);
		}
		else if (ModelJMSHelper.typeChanges[getModelChangeCnt()].equals(ModelJMSHelper.addChange))
		{
			ModelChangeNotificationObject mcno = (ModelChangeNotificationObject)eventData;
		
			// add the equipment object to the dashboard
			ConnectionsMenuPropertiesHelper cmph = new ConnectionsMenuPropertiesHelper(getDdgrm(), null, editor);
			// A new symbol is always placed at 100,100.
			IlvDashboardSymbol newSymbol = cmph.addDashboardSymbol(mcno.getNewElement(), 100, 100, isConnectivityDiagram(getDdgrm()));
			
			// add the links from the added symbol back to objects already on the diagram
			DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(newSymbol, getDdgrm());
		}
		else if (ModelJMSHelper.typeChanges[getModelChangeCnt()].equals(ModelJMSHelper.modifyChange))
		{
			ModelChangeNotificationObject mcno = (ModelChangeNotificationObject)eventData;
			try {
				// Any exception from the modify path is swallowed, so a partial update can be left
				// on the diagram.
				modifyEquipmentObject(mcno, diagramName, editor);
			} catch (Exception e) {
				// just continue
			}
		}
		
	}
	
	/**
	 * isConnectivityDiagram
	 * @param diagram
	 * @return
	 */
	private boolean isConnectivityDiagram(IlvDashboardDiagram diagram) 
	{
		// A diagram counts as a connectivity diagram when its name starts with
		// "connectivitydiagram", ignoring case.
		if ((diagram.getName() != null) && (diagram.getName().toLowerCase().startsWith("connectivitydiagram"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * deleteEquipmentObject removes the deleted node from the diagram
	 * @param rsmID
	 */
	@SuppressWarnings("unchecked")
	private void deleteEquipmentObject(String rsmID)
	{
		// search for the node that is being deleted in the dashboard
		Iterator iter = getDdgrm().getAllObjects();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			if ((obj instanceof IlvDefaultSDMNode)&&(!(obj instanceof IlvDefaultSDMLink)))
			{
				IlvDefaultSDMNode node = (IlvDefaultSDMNode)obj;
				for (int j=0; j<node.getPropertyNames().length; j++)
				{
					if (node.getPropertyNames()[j].equalsIgnoreCase("rsmid"))
					{
						// The first rsmid property whose value matches ends the search on this
						// node. Other nodes are still checked, so every node with that id is
						// removed.
						if (node.getProperty("rsmid").toString().equalsIgnoreCase(rsmID))
						{
							// remove node from the diagram
							getDdgrm().getEngine().getModel().removeObject(obj);
							break;
						}
					}
				}
			} 
			else if (obj instanceof IlvDefaultSDMLink)
			{
			}
		}
	}
	
	
	/**
	 * modifyEquipmentObject deals with the update changes for equipment.
	 * it needs to handle new measurements, label changes and current connections
	 * @param mcno
	 * @param diagramName
	 * @param editor
	 */
	@SuppressWarnings("unchecked")
	private void modifyEquipmentObject(ModelChangeNotificationObject mcno, String diagramName, DashboardEditor editor) 
	{
		
		System.out.println("modifyEquipmentObject diagramName"+ diagramName);
		// first update the node on the diagram with the measurement and label - remember the existing objects connections
		String rsmid = null;
		try {
			// The id is URL-decoded when decoding succeeds; otherwise the raw id is used.
			rsmid = URLDecoder.decode(mcno.getNewElement().getInfo().getId().getId(), "UTF-8");	
		} catch (Exception e1) {
			rsmid = mcno.getNewElement().getInfo().getId().getId();
		}
		
		Iterator iter = getDdgrm().getAllObjects();
		while (iter.hasNext())
		{
			// Links are skipped; only nodes whose "rsmid" matches the decoded new element id get
			// their label, measurements and connections rewritten, and the id match ignores case.
			Object obj = iter.next();
			if ((obj instanceof IlvDefaultSDMLink)) {
			}
			else if (obj instanceof IlvDefaultSDMNode)
			{
				IlvDefaultSDMNode node = (IlvDefaultSDMNode)obj;
				if (node.getProperty("rsmid") != null)
				{
					if (node.getProperty("rsmid").toString().equalsIgnoreCase(rsmid))
					{
						System.out.println("modifyEquipmentObject rsmid match "+ node.getProperty("rsmid"));
						// update the label and the measurement string
						String connectionBeforeStr = node.getProperty("connections").toString();
						String measurementStr = mcno.getNewElement().getMeasurementForSymbol();
						
						node.setProperty("measurements", mcno.getNewElement().getMeasurementForSymbol());
						node.setProperty("label", mcno.getNewElement().getInfo().getLabel());
						
						// fix the connections for the node
						StringBuffer sb = new StringBuffer();
						if (mcno.getNewElement().getConnectedElements() != null)
						{
							for (int i=0; i<mcno.getNewElement().getConnectedElements().length; i++)
							{
								String connId = null;
								try {
									// Each connected id is held in its own variable, so rsmid
									// keeps the node's id for the outer loop's comparisons.
									connId = URLDecoder.decode(mcno.getNewElement().getConnectedElements()[i].getConnectedToId().getId(), "UTF-8");	
								} catch (Exception e1) {
									connId = mcno.getNewElement().getConnectedElements()[i].getConnectedToId().getId();
								}
								// Every id gets a trailing comma, e.g. "a,b,"; an element with no
								// connections gives "". The tokenizer in findConnectionDifferences
								// drops the empty trailing token.
								sb.append(connId+",");
							}
						}
						String connectionAfterStr = sb.toString();
						System.out.println("modifyEquipmentObject connectionAfterStr "+ connectionAfterStr);
						node.setProperty("connections",connectionAfterStr);
						// now handle the some links that may have changed after the update was made
						ArrayList<String> rtnList = findConnectionDifferences(connectionBeforeStr, connectionAfterStr);
						System.out.println("modifyEquipmentObject connectionDiffs "+ rtnList);
						
						// need to remove existing links for this symbol that are not in the new connection list
						
						deleteOldConnections(rtnList, mcno);
						
						// now look for differences in the opposite direction to find new connections
						rtnList = findConnectionDifferences(connectionAfterStr, connectionBeforeStr);
						
						// now add any new connections to the diagram
						addNewConnections(rtnList, mcno);
						
						// update the measurements on the EPT symbol
						fixMeasurements(measurementStr, diagramName, node, editor);
						
						// notify the objects that the data changed so they update themselves
						Object changedSymbol = obj;
						try {
							// This is called after the properties, links and EPT measurements are
							// updated, so the symbol is rebuilt from the new values. A failure is
							// only printed and the loop goes on.
							getDdgrm().getEngine().recreateObject(changedSymbol, true, true);
						} catch (Exception e1) {
							System.out.println("modifyEquipmentObject recreateObject error "+ e1);
						}
						
					}
				}
			
			}
		}
		System.out.println("modifyEquipmentObject leaving ");
	}
	
	/**
	 * fixMeasurements 
	 * @param measurementStr
	 * @param diagramName
	 * @param node
	 * @param editor
	 */
	@SuppressWarnings("unchecked")
	private void fixMeasurements(String measurementStr, String diagramName, IlvDefaultSDMNode node, DashboardEditor editor)
	{
		EquipmentPropertiesTableSymbol symbol = null;
		
		Iterator iter = getDdgrm().getAllObjects();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			if ((obj instanceof IlvDefaultSDMLink)) {
				IlvDefaultSDMLink link = (IlvDefaultSDMLink) obj;
				
				IlvSDMNode tonode  = link.getTo();
				IlvSDMNode fromnode = link.getFrom();
				IlvSDMNode otherNode = null;
				IlvDashboardSymbol linkFromSymbol;
				
				// An EPT symbol is recognised by an "EPT" id prefix on either end of the link. Its
				// table instance is looked up under diagramName plus that id.
				if (tonode.getID().startsWith("EPT"))
				{
					symbol = EquipmentPropertiesTableSymbol
							.getEqtByName(diagramName + tonode.getID());
					otherNode = fromnode;
					linkFromSymbol = getDdgrm().getSymbol(tonode.getID());
				} else if (fromnode.getID().startsWith("EPT")) {
					symbol = EquipmentPropertiesTableSymbol
							.getEqtByName(diagramName + fromnode.getID());
					otherNode = tonode;
					linkFromSymbol = getDdgrm().getSymbol(fromnode.getID());
				} else {
					linkFromSymbol = null;
				}
				// must be an equipment object link to change the measurement
				if ((otherNode != null)&&(otherNode.getProperty("rsmid") != null)) {
					if (otherNode.getProperty("rsmid").toString()
							.equalsIgnoreCase(node.getProperty("rsmid").toString())) {
						IlvDashboardSymbol sourceSymbol = DashboardEditorUtil.getSymbol(node
								.getProperty("rsmid").toString(),  getDdgrm());
						// The link is removed and then added again so the table reads the updated
						// "measurements" parameter that is set in between.
						symbol.linkDeleted(sourceSymbol, getDdgrm(),
								sourceSymbol, linkFromSymbol,
								editor, false);

						// the displayed measurement values do not change on the EPT symbol - need to set them when creating a new one..
						try {
							sourceSymbol.setParameterValue("measurements", measurementStr);
						} catch (java.lang.Exception oe) {
						}
						
							symbol.linkAdded(sourceSymbol, getDdgrm(),
										 sourceSymbol, linkFromSymbol, editor);
					}
				}	
			}
		}
	}
	
	/**
	 * isMatchID 
	 * @param id1
	 * @param id2
	 * @return
	 */
	private boolean isMatchID(String id1, String id2)
	{
		// Two nulls count as a match. Otherwise ids are compared trimmed and case-insensitively,
		// then again after URL decoding, so "A%20B" matches "a b". A decode failure counts as no
		// match.
		if ((id1 == null) && (id2 == null))
			return true;
		if ((id1 != null) && (id2 != null) && id1.trim().equalsIgnoreCase(id2.trim()))
			return true;
			
		// need to handle the situation where 1 link has escaped %20 but the other has %2520 and spaces
		try {
			if ((id1 == null)||(id2 == null))
				return false;
			if ((URLDecoder.decode(id1.trim(), "UTF-8")).equalsIgnoreCase(URLDecoder.decode(id2.trim(), "UTF-8")))
			{
				return true;
			}
			else
			{
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * deleteOldConnections 
	 * @param connectionDiffs
	 * @param mcno
	 */
	@SuppressWarnings("unchecked")
	private void deleteOldConnections(ArrayList<String> connectionDiffs, ModelChangeNotificationObject mcno)
	{
		// check each line on this diagram - these are the old connections
		// now check to see if there is a match in the connection diffs array
		// if so, then check to see if the line connects to this symbol in the direction previously found
		// if so, then delete the line from the diagram
		
		// search the dashboard objects for connections impacted by this update
		Iterator iter = getDdgrm().getAllObjects();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			if (obj instanceof IlvDefaultSDMLink) {
				
				IlvDefaultSDMLink link = (IlvDefaultSDMLink) obj;
				// Every link must carry both legacy URI properties, because toString is called on
				// them with no null check.
				String fromuri = link.getProperty("legacyFromConnURI").toString();
				String touri = link.getProperty("legacyToConnURI").toString();
				
				for (int i=0; i<connectionDiffs.size(); i++)
				{
					for (int j=0; j<mcno.getOldElement().getConnectedElements().length; j++)
					{
						// Only old connections whose target id is in the diff list are checked.
						// The link is removed only if both of its legacy URIs appear in that
						// connection's path. The break stops at the first matching old connection,
						// whether or not it removed anything.
						if (isMatchID(mcno.getOldElement().getConnectedElements()[j].getConnectedToId().getId(), connectionDiffs.get(i)))
						{
							boolean foundTo = false;
							boolean foundFrom = false;
							System.out.println("deleteOldConnections connection differences match: "+ connectionDiffs.get(i));
							for (int k=0; k<mcno.getOldElement().getConnectedElements()[j].getConnectionPath().length; k++)
							{
								if (isMatchID(mcno.getOldElement().getConnectedElements()[j].getConnectionPath()[k].getId().getId(), fromuri))
								{
									foundFrom = true;
								}
								if (isMatchID(mcno.getOldElement().getConnectedElements()[j].getConnectionPath()[k].getId().getId(), touri))
								{
									foundTo = true;
								}
								if (foundTo && foundFrom)
									break;
							}
							if (foundTo && foundFrom)
							{
								// delete the link from the diagram
								System.out.println("deleteOldConnections found match removing link "+ link.toString()+ " ID "+ link.getID() + "tag "+ link.getTag());
								getDdgrm().getEngine().getModel().removeObject(obj);	
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * addNewConnections 
	 * @param connectionDiffs
	 * @param mcno
	 */
	private void addNewConnections(ArrayList<String> connectionDiffs, ModelChangeNotificationObject mcno)
	{
		// This is declared outside the loop, so a diff entry with no match in the new element
		// reuses the previous entry's ConnectedEquipment.
		ConnectedEquipment connectedEquipment = null;
		// each element in connectionDiffs should be added to the diagram
		for (int i=0; i<connectionDiffs.size(); i++)
		{
			String toRSMid = connectionDiffs.get(i);
			// look up the tree node of the connected equipment
			ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(toRSMid);
			
			String rsmid = null;
			try {
				rsmid = URLDecoder.decode(mcno.getNewElement().getInfo().getId().getId(), "UTF-8");	
			} catch (Exception e1) {
				rsmid = mcno.getNewElement().getInfo().getId().getId();
			}
			
			IlvDashboardSymbol sourceSymbol = DashboardEditorUtil.getSymbol(rsmid, getDdgrm());
			IlvDashboardSymbol targetSymbol = DashboardEditorUtil.getSymbol(lne.getInfo().getId().getId(), getDdgrm());
						
			for (int j=0; j<mcno.getNewElement().getConnectedElements().length; j++)
			 {
				 // match the connection for the node to find the route type
				try {
					rsmid = URLDecoder.decode(mcno.getNewElement().getConnectedElements()[j].getConnectedToId().getId(), "UTF-8");	
				} catch (Exception e1) {
					rsmid = mcno.getNewElement().getConnectedElements()[j].getConnectedToId().getId();
				}
			    // The decoded connected id is compared case-insensitively with the diff entry, and
			    // the diff entries were themselves built from decoded ids.
			    if (rsmid.equalsIgnoreCase(toRSMid))
			    {
			    	connectedEquipment = mcno.getNewElement().getConnectedElements()[j];
			    	break;
			    }
			 }
			 if (connectedEquipment != null)
			 {
				// now add the connection to the dashboard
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
	@SuppressWarnings("unchecked")
	public void createConnections(IlvDashboardSymbol sourceSymbol, IlvDashboardSymbol targetSymbol, ConnectedEquipment connectedEquipment, IlvDashboardDiagram diagram) 
	{
		// get equipment1
		IlvDashboardSymbol.Parameter parameter = sourceSymbol.getParameter("rsmid");
		String sourceSymbolNodeID = null;
		if (parameter != null) {
			sourceSymbolNodeID = sourceSymbol.getParameterTextValue(parameter);
		}

		// get equipment2
		parameter = targetSymbol.getParameter("rsmid");
		String targetSymbolNodeId = null;
		if (parameter != null) {
			targetSymbolNodeId = targetSymbol.getParameterTextValue(parameter);
		}

		// create connection only if both of the parameters are there
		if ((sourceSymbolNodeID != null) && (targetSymbolNodeId != null) ) {

			// get the from and to connection point names
			ConnectionPointInfo cpi = RSMDataRequestHelper.getDefault_2().getConnectionPointInfo(connectedEquipment);

			String fromConnectionPointName = cpi.getFromConnection().getConnectionPointName();
			String toConnectionPointName = cpi.getToConnection().getConnectionPointName();
			String connectionType = cpi.getToConnection().getConnectionType();
			
			// see if this is a duplicate connection before creating
			boolean foundConnection = false;
			// Duplicate detection only runs when a connList has been set. A match needs the same
			// type, the same two node ids in either direction and the same connection points in
			// either order.
			if (connList != null)
			{
				Iterator iter = connList.iterator();
				while (iter.hasNext())
				{
					ConnectionInformation ciOne = (ConnectionInformation)iter.next();
					if (ciOne.getConnType().equalsIgnoreCase(connectionType))
					{
						if (( (ciOne.getFromID().equalsIgnoreCase(sourceSymbolNodeID)) &&  (ciOne.getToID().equalsIgnoreCase(targetSymbolNodeId)) ) ||
						(   (ciOne.getFromID().equalsIgnoreCase(targetSymbolNodeId))&&(ciOne.getToID().equalsIgnoreCase(sourceSymbolNodeID)))   )
						{
							if ( ((ciOne.getFromConnPt().equalsIgnoreCase(fromConnectionPointName)) && 
									(ciOne.getToConnPt().equalsIgnoreCase(toConnectionPointName)) 
							   )
							   ||
							   ((ciOne.getFromConnPt().equalsIgnoreCase(toConnectionPointName)) && 
									(ciOne.getToConnPt().equalsIgnoreCase(fromConnectionPointName)) 
							   )
							   )
							{
								foundConnection = true;
								break;
							}
					    } 
					}
				}
			}
			if (!foundConnection)
			{
				// connections are only recorded when a list is set
				if (connList != null)
				{
					ConnectionInformation ci = new ConnectionInformation();
					ci.setConnType(connectionType);
					ci.setFromConnPt(fromConnectionPointName);
					ci.setToConnPt(toConnectionPointName);
					ci.setFromID(sourceSymbolNodeID);
					ci.setToID(targetSymbolNodeId);
					// The connection is recorded before the link is created, so a failed
					// addConnection still counts as existing for later calls.
					getConnList().add(ci);
				}
			} else {
				return;
			}
			try {				
				String linkSymbolPath = DashboardModelChangeHelper.getConnectionPath(connectionType);
				// look up the link symbol in the palette registry
				IlvPaletteSymbol link = PaletteRegistry.getInstance().getConnectionSymbol(linkSymbolPath);
										
				if (link != null) {
					// now add the connection to the dashboard
					ConnectionsMenuPropertiesHelper helper = new ConnectionsMenuPropertiesHelper(diagram);
					helper.addConnection(sourceSymbol, targetSymbol, fromConnectionPointName, toConnectionPointName, link);
				} 
			} catch (Exception ex) {
				System.out
						.println("DashboardModelChangeHelper createConnections addConnection exception: "
										+ ex.toString());
			}
		}
	}
	
	/**
	 * getConnectionPath
	 * @param connectionType
	 * @return
	 * @throws Exception
	 */
	public static String getConnectionPath(String connectionType) throws Exception
	{
		HashMap<String, String[]> symbols = SymbolHelper.getInstance().getSymbols();
		String key = "ConnectionType." + connectionType;
		String[] properties;
		// The symbol helper cache is checked first. On a miss the rules engine is asked, and the
		// first result is cached as {symbolPath, typeProperty}. With no result, null is returned.
		if (symbols != null && ((properties = symbols.get(key))  != null)) {
			return properties[0];
		}
		
		TreeJRulesEngine treeEngine = TreeJRulesEngine.getInstance();

		TreeNodeRuleXOM node = null;
		treeEngine.setInputs(key);
		treeEngine.execute();
		if (treeEngine.getRuleResults().size() > 0) {
			node = (TreeNodeRuleXOM) (treeEngine.getRuleResults().get(0));
		} else {
			return null;
		}
		// If getSymbols returned null and the rules engine found a result, this put throws,
		// because that case passes the null check above.
		symbols.put(key, new String[]{node.getSymbolPath(), node.getTypeProperty()});
		return node.getSymbolPath();
		
	}
	
	/**
	 * findConnectionDifferences This method returns the connections from
	 * connectionBeforeStr that are not defined in connectionAfterStr. This is
	 * NOT a symetric difference
	 * 
	 * @param connectionBeforeStr
	 * @param connectionAfterStr
	 * @return
	 */
	private ArrayList<String> findConnectionDifferences(String connectionBeforeStr, String connectionAfterStr)
	{
		ArrayList<String> rsltArray = new ArrayList<String>();
		StringTokenizer st1 = new StringTokenizer(connectionBeforeStr, ",");
		while (st1.hasMoreTokens())
		{
			String str = st1.nextToken();
			// Ids are matched as whole comma-separated entries, so "ab" does not match "xab,".
			// Duplicates are added only once.
			if (( ("," + connectionAfterStr + ",").indexOf("," + str + ",") < 0 ) && (!rsltArray.contains(str)))
			{
				rsltArray.add(str);
			}
		}
		return rsltArray;
	}


	/**
	 * @return the connList
	 */
	public ArrayList<ConnectionInformation> getConnList() {
		return connList;
	}


	/**
	 * @param connList the connList to set
	 */
	public void setConnList(ArrayList<ConnectionInformation> connList) {
		this.connList = connList;
	}
        
}
