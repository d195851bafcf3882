/*
 * Checks, while a user draws a link between dashboard symbols, whether the chosen origin, target
 * and ports may be connected, and reports the outcome as status text and tooltips. When connection
 * semantics are enabled, isValidOrigin and isValidDestination first judge the whole node (EPT, KPI
 * and chart monitor cases), then call validateRule, which feeds the rules engine and stores the
 * permitted ports and flags in fields. Later calls for single ports only consult those stored
 * fields, so the node-level check must come before the port checks for the same node. tearDown
 * resets that state at each node-level check, and init resets it when the cursor leaves a node.
 * When a link is added, endpoint components are notified, rsmid values are copied onto measurement
 * symbols, and connection URIs are recorded on the link.
 */
package com.ibm.frameworks.industrial.studio.editor.link;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.listener.SymbolSemanticListener;
import com.ibm.frameworks.industrial.studio.measurement.MeasurementValueParser;
import com.ibm.frameworks.industrial.studio.rules.UIJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.UIRuleXOM;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.util.UIConfig;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardException;
import ilog.views.dashboard.IlvDashboardLinkManager;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.swing.IlvToolTipManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * One shared instance is kept: getInstance builds it from the editor on the first call, and later
 * calls return it whatever editor they pass.
 */
public class IIFLinkManagerExtension extends IlvDashboardLinkManager {

	public static IIFLinkManagerExtension instance;
	
	//Value to validate against whether we can connect to a target node port or not 
	private ArrayList<String> ports;

	//Value to validate against whether we can connect to a particular target node or not 
	private boolean isAllowedTargetSymbol;

	// Value to validate against whether we can connect to a particular target
	// node port/symbol or not
	private boolean isAllowedConnection;

	/**
	 * Link symbol being drawn, set by enterLinkCreationMode and isValidOrigin; highlightPort reads
	 * its ID to pick an image and addPortToolTip puts it in its message.
	 */
	private IlvPaletteSymbol link;

	/**
	 * Obtained only when semantics are enabled, otherwise null; validateRule is reached only from
	 * the semantics branches.
	 */
	private UIJRulesEngine uiJRulesEngine;

	/**
	 * Read once in the constructor; when false, addToolTip does nothing and both validity checks
	 * defer to the superclass.
	 */
	private boolean semanticsEnabled;

	/**
	 * Fetched on the first addToolTip from the editor's current diagram and not refreshed
	 * afterwards; its view is registered with the tooltip manager at that moment.
	 */
	private IlvDashboardDiagram diagram;

	// List of ports which can receive the new link
	private ArrayList allowedPorts = new ArrayList();

	// Connected ports of the current symbol, mapped to their connection
	private HashMap connectedPorts = new HashMap();

	/**
	 * locationX and locationY hold the position of the last node checked as origin or target;
	 * clearToolTip uses them to find the graphic to clear.
	 */
	private float locationX;

	private float locationY;

	/**
	 * True from originSelected until link creation mode is entered or left; exitOrigin uses it to
	 * choose between the origin and target prompts.
	 */
	private boolean isOriginSelected = false;

	private static Logger logger;
	static {
		logger = Logger.getLogger(IIFLinkManagerExtension.class.getName());
	}

	public static IIFLinkManagerExtension getInstance(IlvDashboardEditor dashEditor) throws Exception{
		if(instance == null){
			instance = new IIFLinkManagerExtension(dashEditor);
		}
		return instance;
	}
	
	protected IIFLinkManagerExtension(IlvDashboardEditor dashEditor) throws Exception {
		super(dashEditor);
		setPortMinSize(10);
		setIntermediatePointsModeAllowed(false);
		
		semanticsEnabled = UIConfig.getInstance().isConnectionSemanticsEnabled();
		// If the rules engine cannot be loaded, the error is logged and rethrown, so the
		// constructor fails, instance stays null and the next getInstance call tries again.
		if(semanticsEnabled){
			try {
				uiJRulesEngine = UIJRulesEngine.getInstance();
			} catch (Exception ex) {
				logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("RULESET.IO.OPERATION"),"/rules/IndFrwksVizUiRules.jar"), ex);
				throw ex;
			}		
		}
	}

	/**
	 * Draws the blue highlight image when the current link's ID is listed in
	 * CONNECTIONS_FOR_BLUE_HIGHLIGHED_PORT, otherwise the red one, stretched over the port
	 * rectangle; for example x 10.7 and width 9.9 draw at x 10 with width 9.
	 */
	protected void highlightPort(Graphics dst, IlvRect rect) {
		Image image = null;
		for (String linkid : Constants.CONNECTIONS_FOR_BLUE_HIGHLIGHED_PORT) {
			if (link.getID().equals(linkid)) {
				image = ImageUtil.BLUE_HIGHLIGHT.getImage();
				break;
			}
		}
		if (image == null) {
			image = ImageUtil.RED_HIGHLIGHT.getImage();
		}
		dst.drawImage(image, rect.xFloor(), rect.yFloor(),(int) rect.width, (int) rect.height, null);
	}

	/**
	 * Code to be executed when a CreateLink action is triggered.
	 * @param dashboard IlvDashboardDiagram
	 * @param link IlvPaletteSymbol
	 */
	@Override
	protected void enterLinkCreationMode(IlvDashboardDiagram dashboard, IlvPaletteSymbol link) {
		super.enterLinkCreationMode(dashboard, link);
		
		// Stored so later tooltip and highlight code see the new link; the origin flag is cleared
		// because a fresh link has no origin yet.
		this.link = link;
		getEditor().showStatus(Messages.getMessage("MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"));
		isOriginSelected = false;
	}

	/**
	 * Code to be executed when a CreateLink action is finished.
	 * @param dashboard IlvDashboardDiagram
	 */
	@Override
	protected void exitLinkCreationMode(IlvDashboardDiagram dashboard) {
		super.exitLinkCreationMode(dashboard);

		// Clears the tooltip at the last checked node's position.
		clearToolTip();

		// diagram can still be null here if addToolTip never ran, as when semantics are disabled.
		if (diagram != null && diagram.getView() != null)
			diagram.getView().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		isOriginSelected = false;
	}

	protected Color getHighlightColor() {
		return Color.RED;
	}

	/**
	 * With portIn null the whole target node is judged and rule results are computed and stored;
	 * with a port given, only the port list and connected ports stored by the last node-level
	 * check are consulted.
	 */
	@Override
	protected boolean isValidDestination(IlvPaletteSymbol link,	IlvDashboardSymbol sourceNode, IlvGraphic portOut,	IlvDashboardSymbol targetNode, IlvGraphic portIn) {
		if (semanticsEnabled) {
			if (targetNode != null) {
				if (portIn == null) {
					try {
						String targetNodeId = targetNode.getID();
						String sourceNodeId = sourceNode.getID();
						String linkId = link.getID();
						// Stored so that tooltips and a later clearToolTip point at this target.
						locationX = targetNode.getX();
						locationY = targetNode.getY();
						// Drops ports and allowedPorts left from the previous node; validateRule
						// sets ports again only when the engine returns results.
						tearDown();
						
						// checking for the single EPT links for the target node 
						if (targetNodeId.startsWith("EPT")) {
							List linklist = DashboardEditorUtil
									.getExistedLinks(targetNode);
							if (linklist.size() > 0) {
								addToolTip(locationX, locationY, Messages
										.getMessage("EPT.CONNECTION.CHECK.FAIL"));
								return false;
							}
						}
						
						// Maps this target's connected port names to their connections;
						// validateRule iterates it and the port branch refuses these names.
						this.connectedPorts = DashboardEditorUtil.getConnectedPorts(targetNode);
						// Runs before the chart checks, so its flags are set even when a monitor
						// branch returns; an exception here skips the remaining checks and falls
						// to the catch, which returns false.
						validateRule(sourceNodeId, getSymbolTypeValue(sourceNode), linkId, targetNodeId, getSymbolTypeValue(targetNode));
						
						// A monitor link between a chart and a KPI instance is decided here,
						// ignoring the rule flags: source "KPIInstance3" to target
						// "ChartMeasurementValues1" with link "monitor" and no existing link
						// between them gives true.
						if (isChartSymbol(targetNode) && linkId.equals("monitor")) {
							if (isMonitorableSymbol(sourceNode)
									&& !isAlreadyMonitoring(targetNode, sourceNode)) {
								return true;
							}
							addToolTip(
									locationX,
									locationY,
									Messages.getMessage("CHART.CONNECTION.CHECK.FAIL"));
							return false;
						}
						else if (isChartSymbol(sourceNode) && linkId.equals("monitor")) {
							if (isMonitorableSymbol(targetNode)
									&& !isAlreadyMonitoring(sourceNode,
											targetNode)) {
								return true;
							}
							addToolTip(
									locationX,
									locationY,
									Messages.getMessage("CHART.CONNECTION.CHECK.FAIL"));
							return false;
						}

						// isAllowedTargetSymbol is assigned only when the engine returned results
						// for a non-null target, otherwise it keeps its value from an earlier
						// call.
						if (!isAllowedTargetSymbol) {
							addToolTip(locationX, locationY,
									MessageFormat.format(Messages
											.getMessage("TARGET.SYMBOL.VALIDATION.FAIL"),
											targetNodeId,
											sourceNodeId));
							return false;
						}
						
						// EPT targets that pass the target check are accepted at node level
						// without the connection-type check.
						if (targetNodeId.startsWith("EPT")) {
							return true;
						}

						if (!isAllowedConnection) {
							addToolTip(locationX, locationY, Messages
									.getMessage("CONNECTION.TYPE_VALIDATION.FAIL"));
							// Recreated empty because tearDown nulled it, so hasValidPorts reports
							// false and addPortToolTip can show its message.
							if(allowedPorts == null){
								allowedPorts = new ArrayList();
							}
							return false;
						}
					} catch (Exception ieee) {
						logger.log(Level.SEVERE, LogMessages.getMessage("TARGET.NODE.CHECK.FAIL"), ieee);
					}
					if(allowedPorts == null){
						allowedPorts = new ArrayList();
					}
					// Reached also by a node that passes every check: the node level itself
					// returns false, and allowedPorts is left empty for the port checks to fill.
					return false;
				} else {
					// Example: rules gave ports ["in1","in2"] and "in1" is already connected;
					// portIn "in2" is accepted and added to allowedPorts, "in1" is refused.
					boolean result = isAllowedPort(portIn.getName());
					if (result && !connectedPorts.keySet().contains(portIn.getName())) {
						if (allowedPorts == null) {
							allowedPorts = new ArrayList();
						}
						allowedPorts.add(portIn.getName());
						return true;
					} else {
						return false;
					}
				}
			}
			// No target node under the cursor means no valid destination.
			return false;
		} else {
			return super.isValidDestination(link, sourceNode, portOut, targetNode,	portIn);
		}
	}

	// ----------------------------------------------------------
	private boolean isMonitorableSymbol(IlvDashboardSymbol sourceNode) {
		String sourceNodeId = sourceNode.getID();
		if (sourceNodeId.startsWith("KPIInstance")) {
			return  true;
		}
		return false;
	}
	// ----------------------------------------------------------
	private boolean isChartSymbol(	IlvDashboardSymbol sourceNode) {
		String sourceNodeId = sourceNode.getID();
		if (sourceNodeId.startsWith("ChartMeasurementValues")) {
			return  true;
		}
		return false;
	}

	//----------------------------------------------------------
	private boolean hasMeasurements(IlvDashboardSymbol sourceNode) {
		IlvDashboardSymbol.Parameter parameter = sourceNode.getParameter("measurements");
		if (parameter == null) {
			return false;
		}
		String measurementsStr = sourceNode.getParameterTextValue(parameter);
		if (measurementsStr != null
				&& new MeasurementValueParser()
						.getNumberOfMeasurements(measurementsStr) > 0) {
			return true;
		}
		return false;
	}
	//----------------------------------------------------------
	private boolean isAlreadyMonitoring(IlvDashboardSymbol targetNode, IlvDashboardSymbol sourceNode) {
		List<IlvDashboardSymbol> existingLinks = DashboardEditorUtil.getExistedLinkObjs(targetNode);
		if (existingLinks != null) {
			for (IlvDashboardSymbol existedLinked : existingLinks) {
				if (sourceNode.equals(existedLinked)) {
					return true;
				}
			}
		}
		return false;
	}
	//----------------------------------------------------------
	/**
	 * Called when a target node is previewed for a link; updates the tooltip.
	 * 	@param symbol the target node.
	 *	@param highlight true if the node is to be set highlighted.
	 */
	@Override
	protected void highlightDestination(IlvDashboardSymbol symbol, boolean highlight) {
		super.highlightDestination(symbol, highlight);
		// The prompt depends on whether any port of the last node check was accepted into
		// allowedPorts.
		if (hasValidPorts()) {
			addToolTip(symbol,Messages.getMessage("MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION"));
		} else {
			addToolTip(symbol,Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
		}
	}

	// ----------------------------------------------------------
	public void clearToolTip(IlvDashboardSymbol symbol) {
		addToolTip(symbol.getX(), symbol.getY(), "");
	}
	// ----------------------------------------------------------
	public void addToolTip(IlvDashboardSymbol symbol, String txt) {
		addToolTip(symbol.getX(), symbol.getY(), txt);
	}
	// ----------------------------------------------------------
	public void clearToolTip() {
		addToolTip(this.locationX, this.locationY, "");
	}
	// ----------------------------------------------------------
	public void addPortToolTip(IlvDashboardSymbol symbol, boolean highlight) {
		// The failure message appears only for a highlighted symbol whose allowedPorts list exists
		// and is empty; a null list after tearDown shows nothing.
		if (highlight && allowedPorts != null && allowedPorts.size() == 0) {
			String message = MessageFormat.format(Messages
					.getMessage("CONNECTION_TO_PORT_VALIDATION_FAIL"),
					this.link.getID());
			addToolTip(symbol.getX(), symbol.getY(), message);
		}
	}
	// ----------------------------------------------------------
	public boolean hasValidPorts() {
		if (allowedPorts != null && allowedPorts.size() > 0) {
			return true;
		}
		return false;
	}
	// ----------------------------------------------------------
	/**
	 * Shows the text in the status bar and as tooltip of the graphic at the given location.
	 *	@param locationX
	 *	@param locationY
	 *	@param txt
	 */
	public void addToolTip(float locationX, float locationY, String txt) {
		if (!semanticsEnabled) {
			return;
		}
		if (diagram == null) {
			diagram = getEditor().getCurrentDashboardDiagram();
			IlvToolTipManager.registerView(diagram.getView());
		}
		if (diagram != null) {
			IlvManager manager = diagram.getEngine().getGrapher();
			IlvGraphic graphic = manager.getObject(new IlvPoint(locationX, locationY), diagram.getView());
			getEditor().showStatus(txt);

			if (graphic != null)
				graphic.setToolTipText(txt);
		}
	}
	// ----------------------------------------------------------
	protected String getSymbolTypeValue(IlvDashboardSymbol node)	throws IlvDashboardException {
		// Returns null when the symbol has no "type" parameter; otherwise the value is cast to
		// String.
		if (node.getParameter("type") != null) {
			return (String) node.getParameterValue("type");
		}
		return null;
	}
	// ----------------------------------------------------------
	@Override
	protected boolean isValidOrigin(IlvPaletteSymbol link, IlvDashboardSymbol sourceNode, IlvGraphic outPort) {
		this.link = link;
		this.locationX = sourceNode.getX();
		this.locationY = sourceNode.getY();
		String sourceNodeId = sourceNode.getID();
		String linkId = link.getID();
		
		if(semanticsEnabled){
			if (outPort == null) {
				try {
					tearDown();
					// An EPT origin that already has a link is refused, as for targets.
					if (sourceNodeId.startsWith("EPT")) {
						List linklist = DashboardEditorUtil
								.getExistedLinks(sourceNode);
						if (linklist.size() > 0) {
							addToolTip(this.locationX, this.locationY, Messages
									.getMessage("EPT.CONNECTION.CHECK.FAIL"));
							return false;
						}
					}				
					// EPT, KPI instance and chart origins are accepted at node level for monitor
					// links; for any other origin the rules run with no target, so validateRule
					// leaves isAllowedTargetSymbol untouched.
					if (sourceNodeId.startsWith("EPT") && linkId.equals("monitor")) {
						return true;
					}
					if ((isMonitorableSymbol(sourceNode) || isChartSymbol(sourceNode))	&& linkId.equals("monitor")) {
						return true;
					} else {
						this.connectedPorts = DashboardEditorUtil.getConnectedPorts(sourceNode);
						validateRule(sourceNodeId, getSymbolTypeValue(sourceNode), linkId, null, null);
					}
				} catch (Exception ieee) {
					logger.log(Level.SEVERE, LogMessages.getMessage("SOURCE.NODE.CHECK.FAIL"), ieee);
				}
	
				// Tooltip after rule evaluation or a logged exception: no rule ports gives the
				// symbol message, ports with a refused connection type give the type message;
				// either way the node level returns false.
				if (!isAllowedSymbol()) {
					addToolTip(this.locationX, this.locationY, MessageFormat.format(Messages.getMessage("CONNECTION_TO_SYMBOL_VALIDATION_FAIL"),linkId));
				} else if (!isAllowedConnection) {
					addToolTip(this.locationX, this.locationY, Messages.getMessage("CONNECTION.TYPE_VALIDATION.FAIL"));
					if(allowedPorts == null){
						allowedPorts = new ArrayList();
					}
					return false;
				}
				if(allowedPorts == null){
					allowedPorts = new ArrayList();
				}
				return false;
			} else {
				// allowedPorts may be null if tearDown ran and no branch above recreated it, so
				// it is recreated before the add.
				boolean result = isAllowedPort(outPort.getName());
				// Port accepted when the rules list it and it is not already connected; accepted
				// names fill allowedPorts, which turns hasValidPorts true.
				if (result && !connectedPorts.keySet().contains(outPort.getName())) {
					if (allowedPorts == null) {
						allowedPorts = new ArrayList();
					}
					allowedPorts.add(outPort.getName());
					return true;
				} else {
					return false;
				}
			}
		}else{
			return super.isValidOrigin(link, sourceNode, outPort);
		}		
	}
	// ----------------------------------------------------------
	/**
	 * Called when a source node is previewed as the origin of a link; updates the tooltip.
	 * 	@param symbol the source node.
	 *	@param highlight true if the node is to be set highlighted.
	 */
	@Override
	protected void highlightOrigin(IlvDashboardSymbol symbol, boolean highlight) {
		super.highlightOrigin(symbol, highlight);
		// The prompt asks for a port once any port was accepted, otherwise for a valid origin
		// symbol.
		if (hasValidPorts()) {
			addToolTip(symbol,
					Messages.getMessage("MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION"));
		} else {
			addToolTip(symbol,
					Messages.getMessage("MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"));
		}
	}
	// ----------------------------------------------------------
	/**
	 * Runs the connection rules for the given symbols and updates the
	 * allowed ports and the connection/target flags.
	 */
	protected void validateRule(String origSymbol, String origType, String link, String targetSymbol, String targetType) throws Exception{
		Iterator iterator = this.connectedPorts.keySet().iterator();

		String existedConnection = null;
		String connectedPort = null;
		boolean isLikeConnection = false;
		isAllowedConnection = false;
		// A "KpiInstance" type at either end, compared ignoring case, allows the connection at
		// once and leaves ports and isAllowedTargetSymbol unchanged.
		if (origType != null && origType.equalsIgnoreCase("KpiInstance")) {
				isAllowedConnection = true;
			return;
		}
		if (targetType != null && targetType.equalsIgnoreCase("KpiInstance")) {
				isAllowedConnection = true;
			return;
		}
		if (!iterator.hasNext()) {
			// No connected ports: the existing connection and port are passed as null.
			uiJRulesEngine.setInputs(DashboardEditorUtil.getOrigSymbolID(origSymbol),
											origType, link,
											DashboardEditorUtil
													.getOrigSymbolID(targetSymbol),
											targetType,
											existedConnection,
											connectedPort);
			uiJRulesEngine.execute();
			isAllowedConnection = true;
		}

		while (iterator.hasNext()) {
			connectedPort = (String) iterator.next();
			existedConnection = (String) this.connectedPorts.get(connectedPort);
			uiJRulesEngine.setInputs(DashboardEditorUtil.getOrigSymbolID(origSymbol),
							origType, link,
							DashboardEditorUtil
									.getOrigSymbolID(targetSymbol),
							targetType, existedConnection,
							connectedPort);

			uiJRulesEngine.execute();

			if (uiJRulesEngine.getRuleResults().size() > 0
					&& ((UIRuleXOM) uiJRulesEngine.getRuleResults().get(0))
							.isAllowedConnection()) {
				isLikeConnection = true;
				break;
			}
		}

		// The first result of the last engine run supplies the target flag, only when a target was
		// given, and the port list.
		if (uiJRulesEngine.getRuleResults().size() > 0) {
			if (targetSymbol != null)
				isAllowedTargetSymbol = ((UIRuleXOM) uiJRulesEngine.getRuleResults().get(0)).isAllowedTarget();
			
			ports = ((UIRuleXOM) uiJRulesEngine.getRuleResults().get(0)).getPorts();
		}

		if (isLikeConnection) {
			if (ports == null) {
				isAllowedConnection = false;
			} else {
				isAllowedConnection = true;
			}
		}
	}
	// ----------------------------------------------------------
	protected boolean isAllowedPort(String portName) {
		if (ports != null) {
			for (String port : ports) {
				if (port.equals(portName)) {
					return true;
				}
			}
		}
		return false;
	}
	// ----------------------------------------------------------
	protected boolean isAllowedSymbol() {
		if (ports != null && ports.size() > 0) {
			return true;
		}
		return false;
	}
	// ----------------------------------------------------------
	/**
	 * Code to be executed when a source node is chosen in a CreateLink
	 * display mode or a link is being reconnected to a different origin node
	 * port (or another origin port of the same node) or the origin of a link is
	 * being moved to a different node (based on the node user selected).
	 * 
	 *	@param origin the node selected as the origin of a link during a
	 *            Create Link or a Reconnect Origin Link.
	 */
	@Override
	protected void originSelected(IlvDashboardSymbol origin, IlvGraphic outPort) {
		super.originSelected(origin, outPort);
		// After the origin is chosen the user is prompted for a target, and the flag lets
		// exitOrigin keep that prompt.
		addToolTip(origin,Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
		isOriginSelected = true;
	}
	// ----------------------------------------------------------
	/**
	 * the cursor is moved out of a source node during a Create Link or a
	 * Reconnect Origin display mode.
	 * 
	 *	@param symbol the source node.
	 */
	@Override
	protected void exitOrigin(IlvDashboardSymbol symbol) {
		super.exitOrigin(symbol);
		// Resets port state and clears the symbol's tooltip before the new prompt is shown.
		init(symbol);
		if (isOriginSelected) {
			this.addToolTip(symbol,
					Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
		} else {
			this.addToolTip(symbol,
					Messages.getMessage("MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"));
		}
	}
	// ----------------------------------------------------------
	/**
	 * the cursor is moved out of a target node during a Create Link or a
	 * Reconnect Destination display mode.
	 * 
	 *	@param symbol the target node.
	 */
	@Override
	protected void exitDestination(IlvDashboardSymbol symbol) {
		super.exitDestination(symbol);
		init(symbol);
		addToolTip(symbol,
				Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
	}
	// ----------------------------------------------------------
	protected void init(IlvDashboardSymbol symbol) {
		allowedPorts = new ArrayList();
		connectedPorts = new HashMap();
		clearToolTip(symbol);
	}
	// ----------------------------------------------------------
	protected void tearDown() {
     if(ports!=null)
           ports=null;
     if(allowedPorts!=null)
          allowedPorts=null; 
	}
	
	@Override
	protected void linkAdded(IlvDashboardSymbol linkSymbolAdded) {
		super.linkAdded(linkSymbolAdded);
		// invoke listeners of both end symbols
		handleSemanticListener(linkSymbolAdded, getOrigin());
		handleSemanticListener(linkSymbolAdded, getDestination());

		//add rsmid to all measurement link
		IlvDashboardSymbol originSymbol = getOrigin();
		IlvDashboardSymbol destinationSymbol = getDestination();
		String originID = originSymbol.getID();
		String destinationID = destinationSymbol.getID();
		// Origin is checked first: a measurement origin receives the destination's rsmid text in
		// its "RSMIDS" parameter; otherwise a measurement destination receives the origin's rsmid.
		// Nothing is copied when rsmid is missing or null.
		if (originID.startsWith("Measurement")) {
			IlvDashboardSymbol.Parameter parameter = destinationSymbol.getParameter("rsmid");
			if(parameter != null) {
				String rsmID = destinationSymbol.getParameterTextValue(parameter);
				if(rsmID != null) {
					IlvDashboardSymbol.Parameter measurementRSMid = originSymbol.getParameter("RSMIDS");
					originSymbol.setParameterValue(measurementRSMid, rsmID);
				}
			}
		} else if (destinationID.startsWith("Measurement")) {
			IlvDashboardSymbol.Parameter parameter = originSymbol.getParameter("rsmid");
			if(parameter != null) {
				String rsmID = originSymbol.getParameterTextValue(parameter);
				if(rsmID != null) {
					IlvDashboardSymbol.Parameter measurementRSMid = destinationSymbol.getParameter("RSMIDS");
					destinationSymbol.setParameterValue(measurementRSMid, rsmID);
				}
			}
		}


		//set the connection node URIs on the link
		RDFConnection existingConnection = DashboardEditorHelper.getExistingLinkConnection(linkSymbolAdded);
		IlvDashboardSymbol.Parameter parameter = linkSymbolAdded.getParameter("legacyToConnURI");
		if (parameter != null && existingConnection.getToNodeURI() != null) {
			linkSymbolAdded.setParameterValue(parameter, existingConnection.getToNodeURI());
		}
		parameter = linkSymbolAdded.getParameter("legacyFromConnURI");
		if (parameter != null && existingConnection.getFromNodeURI() != null) {
			linkSymbolAdded.setParameterValue(parameter, existingConnection.getFromNodeURI());
		}
	}
	// ----------------------------------------------------------
	protected void handleSemanticListener(IlvDashboardSymbol linkSymbol, IlvDashboardSymbol endpointDashboardSymbol) {
		// Only endpoints drawn as Swing component graphics whose component implements
		// SymbolSemanticListener are notified; each gets the link, current diagram, both ends and
		// the editor cast to DashboardEditor.
		IlvGraphic graphic = endpointDashboardSymbol.getGraphicObject();
		if (graphic instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
			JComponent component = ilvJComponentGraphic.getComponent();
			if (component instanceof SymbolSemanticListener) {
				SymbolSemanticListener symbolSemanticListener = (SymbolSemanticListener) component;
				symbolSemanticListener.linkAdded(linkSymbol, getEditor()
						.getCurrentDashboardDiagram(), getOrigin(),
						getDestination(), (DashboardEditor) getEditor());
			}
		}
	}
}
