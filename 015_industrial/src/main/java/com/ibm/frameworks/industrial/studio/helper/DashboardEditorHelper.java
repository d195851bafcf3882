/*
 * Static helpers that turn equipment relationships fetched through RSMDataRequestHelper into drawn
 * links on a dashboard diagram, and read an existing link back into an RDFConnection.
 * addSymbolConnectionsForVisualEquipment finds the tree node behind a symbol's "rsmid" parameter,
 * then the diagram symbol of each connected equipment, and calls createConnections for each pair.
 * createConnections asks for connection point info, resolves the connection type to a palette
 * symbol through getConnectionPath, and adds the link through ConnectionsMenuPropertiesHelper.
 * getConnectionPath stores rule-engine answers in the map from SymbolHelper, so a later call that
 * gets the same map skips the engine.
 */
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

/**
 * 
 *         This class is used to implement some business logic that is very
 *         specific to RSM implementation
 * 
 */
public class DashboardEditorHelper
{
	private static Logger logger = Logger.getLogger(DashboardEditorHelper.class
			.getName());

	/**
	 * Links two symbols only when both carry an "rsmid" parameter with a non-null text value;
	 * otherwise nothing is drawn and nothing is logged.
	 */
	public static void createConnections(
			IlvDashboardSymbol vEquipmentSymbolFrom,
			IlvDashboardSymbol vEquipmentSymbolTo,
			ConnectedEquipment anConnectedEquipment,
			IlvDashboardDiagram diagram)
	{

		Parameter vEquipmentIdFrom = vEquipmentSymbolFrom
				.getParameter("rsmid");
		String veequipmentIdFrom = null;
		if (vEquipmentIdFrom != null) {
			veequipmentIdFrom = vEquipmentSymbolFrom
					.getParameterTextValue(vEquipmentIdFrom);
		}
		Parameter vEquipmentIdTo = vEquipmentSymbolTo
				.getParameter("rsmid");

		String veequipmentIdTo = null;
		if (vEquipmentIdTo != null) {
			veequipmentIdTo = vEquipmentSymbolTo
					.getParameterTextValue(vEquipmentIdTo);
		}
		if (veequipmentIdFrom != null && veequipmentIdTo != null) {
			ConnectionPointInfo anConnectionsInfo = RSMDataRequestHelper
					.getDefault_2()
					.getConnectionPointInfo(anConnectedEquipment);
			/*
			 * Assuming here that same connection type is used for input/and
			 * output
			 */
			String vEquipmentFromConnectionPointName = anConnectionsInfo
					.getFromConnection().getConnectionPointName();

			String vEquipmentToConnectionPointName = anConnectionsInfo
					.getToConnection().getConnectionPointName();
			String anConnectionType = anConnectionsInfo.getToConnection()
					.getConnectionType();

			try {

				// When no palette symbol comes back, the pair is left unlinked and nothing is
				// logged.
				String symbolPath = getConnectionPath(anConnectionType);

				IlvPaletteSymbol aPalettesymbol = PaletteRegistry.getInstance()
						.getConnectionSymbol(symbolPath);

				if (aPalettesymbol != null) {
					ConnectionsMenuPropertiesHelper helper = new ConnectionsMenuPropertiesHelper(
							diagram);
					helper.addConnection(vEquipmentSymbolFrom,
							vEquipmentSymbolTo,
							vEquipmentFromConnectionPointName,
							vEquipmentToConnectionPointName, aPalettesymbol);
				}
			} catch (Exception e) {
				// An exception from the path lookup or from adding the link is logged with both
				// symbol IDs and swallowed, so a caller looping over many pairs carries on.
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("CREATE.CONNECTION.AUTO.FAIL"),
								vEquipmentSymbolFrom.getID(),
								vEquipmentSymbolTo.getID()), e);
			}
		}

	}

	/**
	 * Resolves a connection type first through key "ConnectionType.<type>" in the symbol map,
	 * whose entry holds the path at index 0, and otherwise by running the rules engine on that
	 * key; a type "Pipe" gives key "ConnectionType.Pipe". Returns null when neither source
	 * answers.
	 */
	public static String getConnectionPath(String anConnectionType)
			throws Exception
	{

		HashMap vsymbols = SymbolHelper.getInstance().getSymbols();
		String ansymbolKey = "ConnectionType." + anConnectionType;
		if (vsymbols != null) {
			String[] symbolPath = (String[]) vsymbols.get(ansymbolKey);
			if (symbolPath != null) {
				return symbolPath[0];
			}
		}
		TreeJRulesEngine aJrulesengine = TreeJRulesEngine.getInstance();
		String preference = ansymbolKey;
		// The engine is a shared instance: inputs are set, then execute runs, then results are
		// read, so these calls must stay in this order.
		aJrulesengine.setInputs(preference);

		aJrulesengine.execute();
		// Only the first rule result is used; path and type property are kept as a two-element
		// array so the next lookup for this key returns index 0 without the engine.
		if (aJrulesengine.getRuleResults().size() > 0) {
			TreeNodeRuleXOM anTreeNodeRuleXOM = (TreeNodeRuleXOM) aJrulesengine
					.getRuleResults().get(0);
			vsymbols.put(
					ansymbolKey,
					new String[] { anTreeNodeRuleXOM.getSymbolPath(),
							anTreeNodeRuleXOM.getTypeProperty() });
			return anTreeNodeRuleXOM.getSymbolPath();
		}

		return null;
	}

	/**
	 * Draws links from anSymbol to every connected equipment whose tree node and diagram symbol
	 * can both be found, skipping the rest. A null symbol, a symbol without "rsmid", or an id with
	 * no tree node does nothing.
	 */
	public static void addSymbolConnectionsForVisualEquipment(
			IlvDashboardSymbol anSymbol, IlvDashboardDiagram diagram)
	{

		if (anSymbol != null) {

			Parameter vEquipmentId = null;
			ListNodeElement aNode1 = null;
			if ((vEquipmentId = anSymbol
					.getParameter("rsmid")) != null) {
				String idValue = anSymbol.getParameterTextValue(vEquipmentId);
				aNode1 = RSMDataRequestHelper.getDefault_2().getTreeNodeById(
						idValue);
			}
			if (aNode1 != null) {
				ConnectedEquipment[] connectionsArr = aNode1
						.getConnectedElements();
				for (ConnectedEquipment anConnectedEquipment : connectionsArr) {
					String anConnectedEquipmentId = anConnectedEquipment
							.getConnectedToId().getId();
					ListNodeElement equipmentnode =
							RSMDataRequestHelper.getDefault_2().getTreeNodeById(
									anConnectedEquipmentId);
					if (equipmentnode != null) {
						// The diagram symbol is looked up by the id in the node's info, after the
						// node itself was found by the connected-to id.
						IlvDashboardSymbol vEquipmentSymbolTo = DashboardEditorUtil
								.getSymbol(equipmentnode.getInfo().getId()
										.getId(), diagram);
						if (vEquipmentSymbolTo != null) {
							createConnections(anSymbol, vEquipmentSymbolTo,
									anConnectedEquipment, diagram);
						}
					}
				}
			}
		}
	}

	/**
	 * This method is used to create a stateless copy of the connection
	 */
	public static RDFConnection getExistingLinkConnection(
			IlvDashboardSymbol selectedSymbol)
	{
		// A null or non-link symbol gets this empty connection back, and an exception midway
		// returns it partly filled, so the result is never null.
		RDFConnection connection = new RDFConnection();
		if (selectedSymbol != null && selectedSymbol.isLink()) {
			try {
				String fromRSMID = null;
				String toRSMID = null;
				Parameter rsmIdParam = null;
				IlvDashboardSymbol anSymbol = selectedSymbol.getLinkFrom();
				if ((rsmIdParam = anSymbol
						.getParameter("rsmid")) != null) {
					fromRSMID = anSymbol.getParameterTextValue(rsmIdParam);
					// A blank id is not copied into the connection but stays in fromRSMID, so it
					// still counts as present at the lookup below.
					if (!StringUtil.isBlank(fromRSMID))
						connection.setFromRSMID(fromRSMID);
				}
				anSymbol = selectedSymbol.getLinkTo();
				if ((rsmIdParam = anSymbol
						.getParameter("rsmid")) != null) {
					toRSMID = anSymbol.getParameterTextValue(rsmIdParam);
					if (!StringUtil.isBlank(toRSMID))
						connection.setToRSMID(toRSMID);
				}
				// Connection points come from the link model object's "FromCompositePin" and
				// "ToCompositePin" properties, and the connection type from its tag.
				Object anObj = selectedSymbol.getModelObject();
				if (anObj != null) {
					String fromConnPoint = (String) selectedSymbol.getModel()
							.getObjectProperty(anObj,
									"FromCompositePin");
					if (!StringUtil.isBlank(fromConnPoint)) {
						connection.setFromConnectionPoint(fromConnPoint);
					}
					String toConnPoint = (String) selectedSymbol.getModel()
							.getObjectProperty(anObj,
									"ToCompositePin");
					if (!StringUtil.isBlank(toConnPoint)) {
						connection.setToConnectionPoint(toConnPoint);
					}
					String conntype = selectedSymbol.getModel().getTag(anObj);
					if (!StringUtil.isBlank(conntype)) {
						connection.setConnectionType(conntype);
					}
				}
				// Node URIs are filled only when both end ids were read; the lookup uses whatever
				// connection points were set just above.
				if (fromRSMID != null && toRSMID != null) {
					ConnectionPointInfo connectionPointInfo = RSMDataRequestHelper
							.getDefault_2()
							.getConnectionPointInfo(
									fromRSMID,
									toRSMID,
									connection.getFromConnectionPoint(),
									connection.getToConnectionPoint());
					if (connectionPointInfo != null) {
						connection.setFromNodeURI(connectionPointInfo
								.getFromConnection().getConnectionPointURI());
						connection.setToNodeURI(connectionPointInfo
								.getToConnection().getConnectionPointURI());
					}
				}
			} catch (Exception anExp) {
				// Failures are logged as warnings and the partly filled connection is still
				// returned.
				logger.log(
						Level.WARNING,
						MessageFormat.format(
								LogMessages.getMessage("ERROR_FINDING_EXISTING_CONNECTION"),
								selectedSymbol), anExp);
			}
		}
		return connection;
	}
}
