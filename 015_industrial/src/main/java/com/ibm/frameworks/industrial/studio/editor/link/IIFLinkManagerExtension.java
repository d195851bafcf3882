package com.ibm.frameworks.industrial.studio.editor.link;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.listener.SymbolSemanticListener;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Dashboard Link Manager Override class
 */
public class IIFLinkManagerExtension extends IlvDashboardLinkManager{
	
	public static IIFLinkManagerExtension instance;
	private ArrayList<String> ports;
	private boolean isAllowedTargetSymbol; 
	private boolean isAllowedConnection; 
	private IlvPaletteSymbol link;
	private UIJRulesEngine uiJRulesEngine;
	private boolean semanticsEnabled;
	private IlvDashboardDiagram diagram;
	
	/** list of allowed ins or out ports of a symbol */
	private ArrayList allowedPorts = new ArrayList();
	
	/** list of connected ins or out ports of a symbol */
	private HashMap connectedPorts = new HashMap();
	private float locationX;
	private float locationY;
	private boolean isOriginSelected = false;
	private static Logger  logger  = Logger.getLogger( IIFLinkManagerExtension.class.getName());
	
	
	
	/**
	 * Gets an instance of this class.
	 * @param editor The associated editor.
	 * @return The singleton instance of this class.
	 */
	public static IIFLinkManagerExtension getInstance(IlvDashboardEditor editor) throws Exception {
        // This is a lazy singleton with no synchronization. Later calls ignore the editor argument
        // and return the first instance.
        if(instance == null) {
            instance = new IIFLinkManagerExtension(editor);
        }
	  return instance;
	}

	/**
	 * Creates a IIFLinkManagerExtension object.
	 * @param editor The associated editor
	 */
	protected IIFLinkManagerExtension(IlvDashboardEditor editor) throws Exception{
		super(editor);
		setPortMinSize(10);
		setIntermediatePointsModeAllowed(false);
		
		// The semantics flag is read once at construction, so later configuration changes do not
		// affect this instance.
		semanticsEnabled = UIConfig.getInstance().isConnectionSemanticsEnabled();
		
		if (semanticsEnabled ){
			try{
				//initialize the Rules Engine. 
				uiJRulesEngine = UIJRulesEngine.getInstance();
					
			}catch (Exception e){
				logger.log( Level.WARNING, MessageFormat.format(  LogMessages.getMessage("RULESET.IO.OPERATION"), "/rules/IndFrwksVizUiRules.jar"),e); 
				// The exception is rethrown, so getInstance fails and instance stays null.
				throw e;
			}
		}	
		
	}
	
	/**
	 * Redefine this method to highlight the port in blue if the link is one of
	 * the connections configured for blue highlighting, otherwise in red.
	 */
	protected void highlightPort(Graphics g, IlvRect rect) {
		
		Image image = null;
		
		// Use the "blue highlight" image if the link is one of the
		// connections configured for blue highlighting
		for (String id : Constants.CONNECTIONS_FOR_BLUE_HIGHLIGHED_PORT)
		{	
		    // link is set on entering link creation mode or on an origin check, and it must be
		    // non-null before any port is highlighted.
		    if (link.getID().equals(id))
		    {
		    	image = ImageUtil.BLUE_HIGHLIGHT.getImage();
		    	break;
			}
		}
		
		// Otherwise use the default "red highlight" image
		if (image == null)
		{
			image = ImageUtil.RED_HIGHLIGHT.getImage();
		}
		
		// Highlight the image
		g.drawImage(image,rect.xFloor(),rect.yFloor(), (int)rect.width, (int)rect.height,null);
	}
	
	
	/**
	 * Called when the link creation mode is entered in the diagram.
	 * We use this method to show an informative message in the editor's status bar. 
	 * @param diagram The current diagram
	 * @param creatingLink The linktype to create
	 */
	@Override
	protected void enterLinkCreationMode(IlvDashboardDiagram diagram,
			IlvPaletteSymbol creatingLink) {
		super.enterLinkCreationMode(diagram, creatingLink);
		// The link type is kept so that port highlighting and tooltips can use its ID.
		link = creatingLink;
		// Display a message on the editor's status bar.
		getEditor().showStatus(com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"));
		// No origin has been chosen yet in this new creation session.
		isOriginSelected = false;
		
	}


	/**
	 * Called when the link creation mode is ended in the diagram.
	 * @param diagram The current diagram
	 */
	@Override
	protected void exitLinkCreationMode(IlvDashboardDiagram diagram) {
		super.exitLinkCreationMode(diagram);
		// The message is cleared at the last stored location before leaving the mode.
		clearToolTip();
		// Set back to default cursor
		if (this.diagram != null && this.diagram.getView() != null)
		{
			this.diagram.getView().setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
		}
		
		isOriginSelected = false;
	}

	protected Color getHighlightColor() {
        return Color.RED;
    }

	
	protected boolean isValidDestination(IlvPaletteSymbol link,
	   			IlvDashboardSymbol origin, IlvGraphic orig, IlvDashboardSymbol dest,  IlvGraphic dstPort){
		 
		if ( semanticsEnabled ){
			if(dest!=null) {
				if (dstPort == null){
					try{
						//destination symbol id
						String  destID = dest.getID();
						//origin symbol id
						String  originID = origin.getID();
						//link id/type 
						String  linkID = link.getID();
					    locationX = dest.getX();
						locationY = dest.getY();
						// tearDown nulls ports and allowedPorts, so a symbol check starts without
						// the port list of an earlier symbol. If validateRule throws, ports stays
						// null and no port of this symbol is accepted.
						tearDown();
						
						//EndPoint special check: we only create an EPT end point in a clean slate, meaning that no previous connection exists
						if (destID.startsWith("EPT"))
						{
							if (DashboardEditorUtil.getExistedLinks(dest).size() > 0){
								addToolTip(locationX, locationY, com.ibm.frameworks.industrial.studio.Messages.getMessage("EPT.CONNECTION.CHECK.FAIL"));
								return false;
							}
						}
					
						connectedPorts = DashboardEditorUtil.getConnectedPorts(dest);
						validateRule(originID,getSymbolTypeValue(origin), linkID, destID,getSymbolTypeValue(dest) );
						
						//validate with destination symbol
						if (!isAllowedTargetSymbol){
							String msg = MessageFormat.format(com.ibm.frameworks.industrial.studio.Messages.getMessage("TARGET.SYMBOL.VALIDATION.FAIL"), destID, originID);
							addToolTip(locationX, locationY, msg);							
							return false;
						}
						
						// we only create an EPT end point in a clean slate, meaning that no previous connection exists
						if (destID.startsWith("EPT"))
						{
							return true;
						}
						
						// Either the connection type is null or not allowed for the type of 'link' selected
						if (!isAllowedConnection )	{
							addToolTip(locationX, locationY, com.ibm.frameworks.industrial.studio.Messages.getMessage("CONNECTION.TYPE_VALIDATION.FAIL"));
							
							//To ensure cannot connect to the ports
							if (allowedPorts == null){
								allowedPorts = new ArrayList(); // No ports are allowed
							}
							return false;							
						}
					
					}catch(Exception e){
						logger.log(Level.SEVERE, LogMessages.getMessage("TARGET.NODE.CHECK.FAIL"),e);			
					}
					
					//To ensure cannot connect to the ports
					if (allowedPorts == null){
						allowedPorts = new ArrayList(); // No ports are allowed
					}
					return false; //can't connect to symbol
				}else //dstPort is a port of the destination symbol
				{
					// A port is accepted only if the last rule result listed it and it is not
					// already a key in connectedPorts. For example, with ports [out1, out2] and
					// out1 connected, only out2 passes. Each accepted port is added to
					// allowedPorts.
					if (isAllowedPort(dstPort.getName()) && !connectedPorts.keySet().contains(dstPort.getName()))  // if allowed and not connected
					{
						if (allowedPorts == null){
							allowedPorts = new ArrayList(); // tearDown left it null
						}
						allowedPorts.add(dstPort.getName());
						return true;
					}
				}
			}
		}else{ //if semantics not enabled
			return super.isValidDestination(link, origin, orig, dest, dstPort);
		}
		
		// This line is reached when semantics are on and dest is null, or when the port is not
		// allowed or is already connected.
		return false;
	}
	
	protected void highlightDestination(IlvDashboardSymbol dest, boolean highlight) {
		super.highlightDestination(dest, highlight);
		if (hasValidPorts()){
			addToolTip(dest, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION"));
		}else {
			addToolTip(dest, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));			
		}
		
	}
	
	/**
	 * Clears the tooltip message for the parameter symbol. 
	 * 
	 * @param symbol
	 */
	public void clearToolTip(IlvDashboardSymbol symbol){
		addToolTip(symbol.getX(), symbol.getY(), ""); //$NON-NLS-1$
	}
	/**
	 * Add the Tooltip message for the Symbol in the parameter.
	 */
	public void addToolTip(IlvDashboardSymbol symbol, String msg){
		addToolTip(symbol.getX(), symbol.getY(), msg);
	}
	
	/**
	 * Clear Tooltip message. 
	 */
	public void clearToolTip(){
		addToolTip( locationX, locationY, ""); //$NON-NLS-1$
	}

	/**
	 * Add Tooltip message to highlight port if it has port.
	 */
	public void addPortToolTip(IlvDashboardSymbol symbol, boolean addHaloToRight ){
		if (addHaloToRight && allowedPorts != null && allowedPorts.size() == 0){
			// Format the message to have the link ID. 
			String msg  = MessageFormat.format( com.ibm.frameworks.industrial.studio.Messages.getMessage("CONNECTION_TO_PORT_VALIDATION_FAIL"), link.getID());
			addToolTip(symbol.getX(), symbol.getY(),msg );
		}
	}
	
	/**
	 * Check if symbol has any valid ports.
	 * @return true if symbol has valid ports otherwise false.
	 */
	public boolean hasValidPorts(){
		if (allowedPorts != null && allowedPorts.size() > 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Add Tooltip message. Origin or Destination symbol is not allowed. 
	 */
	public void addToolTip(float locationX, float locationY, String msg){
		// Tooltips and status messages are only shown in semantics mode.
		if (semanticsEnabled){
			// The diagram is cached the first time this runs and registered once with the tooltip
			// manager. Later diagram changes are not picked up.
			if ( diagram == null ){
				diagram =  getEditor().getCurrentDashboardDiagram();
				IlvToolTipManager.registerView(diagram.getView());
			}
			if (diagram != null){
				//get the graphic for the location x and y.
				IlvGraphic graphic = ((IlvManager) diagram.getEngine().getGrapher()).getObject(new IlvPoint(locationX,locationY), diagram.getView()	);
				
				getEditor().showStatus(msg);
				if ( graphic != null ){
					graphic.setToolTipText(msg);
				}
			}
		}
	}
	
	/**
	 * Gets the Type parameter value of the absolute symbol. 
	 * @param dashboardSymbol
	 * @return Value of the type parameter, null if does not have a type parameter.
	 * @throws IlvDashboardException
	 */
	protected String getSymbolTypeValue(IlvDashboardSymbol dashboardSymbol ) throws IlvDashboardException{	
		
		// The type is read only when the symbol declares a "type" parameter, so a missing
		// parameter gives null and does not throw.
		if (dashboardSymbol.getParameter("type") != null ){
			return (String) dashboardSymbol.getParameterValue("type");
		}
		return null;
	}
	
	/**
	 * Checks whether the origin of the link is valid.
	 * @param link The selected link to create a connection.
	 * @param origin The IlvDashboardSymbol of type Origin.  
	 * @param orig The IlvPort of the Origin symbol. 
	 */
	@Override
	protected boolean isValidOrigin(IlvPaletteSymbol link,
			IlvDashboardSymbol origin, IlvGraphic orig) {
		
		this.link = link;		
		locationX = origin.getX();
		locationY = origin.getY();
		String originID = origin.getID();
		String linkID = link.getID();
		
		
		
		if ( semanticsEnabled ){
			if (orig == null){
				
				try {
					// tearDown clears any rule result from earlier symbols before this origin is
					// judged.
					tearDown();
					
					// we only create an EPT end point in a clean slate, meaning that no previous connection exists
					if (originID.startsWith("EPT"))
					{
					   if (DashboardEditorUtil.getExistedLinks(origin).size() > 0){
						   addToolTip(locationX, locationY, com.ibm.frameworks.industrial.studio.Messages.getMessage("EPT.CONNECTION.CHECK.FAIL"));
						   return false;
					   }
					}
					
					// 'monitor' linkID can connect to EPTs as-is
					if (originID.startsWith("EPT") && linkID.equals("monitor")) {
					   return true;
					}
					
						// The rule check runs with a null destination, so only the origin side and
						// the port list are evaluated here.
						connectedPorts = DashboardEditorUtil.getConnectedPorts(origin);
						validateRule(originID,getSymbolTypeValue(origin), linkID, null, null );
					
				} catch (Exception e) {
					logger.log(Level.SEVERE, LogMessages.getMessage("SOURCE.NODE.CHECK.FAIL"), e);
				}
					
					// A symbol whose result lists no ports is refused first, and that message
					// takes priority over the connection type message. Both branches end in return
					// false. The symbol itself is never a valid origin, only one of its ports is.
					if (!isAllowedSymbol() )	{
						String msg = MessageFormat.format( com.ibm.frameworks.industrial.studio.Messages.getMessage("CONNECTION_TO_SYMBOL_VALIDATION_FAIL"), linkID);
						addToolTip(locationX, locationY, msg);	
					}else if (!isAllowedConnection )	{
						addToolTip(locationX, locationY, com.ibm.frameworks.industrial.studio.Messages.getMessage("CONNECTION.TYPE_VALIDATION.FAIL"));
						
						if (allowedPorts == null){
							allowedPorts = new ArrayList(); // No ports are allowed
						}
						return false;
					}
				
				//To ensure cannot connect to the ports
				if (allowedPorts == null){
					allowedPorts = new ArrayList(); // No ports are allowed
				}
				return false;  //cannot connect to symbol
			}else{
				//if it is a allowed port and it is not already connected. 				
				if (isAllowedPort(orig.getName()) && !connectedPorts.keySet().contains(orig.getName())){
					if (allowedPorts == null){
						allowedPorts = new ArrayList(); // tearDown left it null
					}
					allowedPorts.add(orig.getName());
					return true;
				}else {
					return false;
				}
				
				
			}
		}else{
			return super.isValidOrigin(link, origin, orig);			
		}
	}
	
	@Override
	protected void highlightOrigin(IlvDashboardSymbol origin, boolean highlight) {
		super.highlightOrigin(origin, highlight);
		if (hasValidPorts()){
			addToolTip(origin, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION"));
		}else
			addToolTip(origin, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"));
	}
	
	/**
	 * validate for rules.
	 * @param originID - ID of the Origin symbol. 
	 * @param origType - Type of the Origin symbol.
	 * @param linkID - Type of the linkSelected
	 * @param destinationID - ID of the Destination symbol.
	 * @param destinationType - Type of the Destination Symbol.
	 * @throws Exception
	 */
	protected void validateRule(String  originID, String origType, String   linkID, String  destinationID, String  destinationType) throws Exception
	{
		// connectedPorts must already hold the ports of the symbol being checked; both callers
		// assign it just before calling. The results of the last execute() drive the target and
		// ports values read below.
		Iterator<String> it = connectedPorts.keySet().iterator();
		String connectionType = null;
		boolean isAllowedPort = false;
		
		String outPort = null;
		isAllowedConnection = false;
		// With no connected ports the engine runs once with a null connection type and out port,
		// and isAllowedConnection is set true before any result is read.
		if (!it.hasNext() ){		
			
			uiJRulesEngine.setInputs(DashboardEditorUtil.getOrigSymbolID(originID), origType, 
					  linkID, 
					  DashboardEditorUtil.getOrigSymbolID(destinationID), 
					  destinationType,
					  connectionType, 
					  outPort );
			uiJRulesEngine.execute();
			isAllowedConnection = true;
		}		
		
		// Each connected port is tried in turn, and the loop stops at the first port whose first
		// rule result allows the connection. When none does, the results read below come from the
		// last port tried.
		while (it.hasNext()) {
			outPort = it.next();
			connectionType = (String) connectedPorts.get(outPort);

			uiJRulesEngine.setInputs(DashboardEditorUtil.getOrigSymbolID(originID), origType, 
							  linkID, 
							  DashboardEditorUtil.getOrigSymbolID(destinationID), 
							  destinationType,
							  connectionType, 
							  outPort );
			uiJRulesEngine.execute();		
			//Check if not connectable, then still can be connected via other ports
			if (uiJRulesEngine.getRuleResults().size() > 0  
				&& 
				((UIRuleXOM)uiJRulesEngine.getRuleResults().get(0)).isAllowedConnection()){
				isAllowedPort = true;
				break;
			}
		}
		
		//get target symbol from the results
		if ( uiJRulesEngine.getRuleResults().size() > 0  )	{
			//get target symbol only when the destination ID is not null
			if (destinationID != null)
				isAllowedTargetSymbol = ((UIRuleXOM)uiJRulesEngine.getRuleResults().get(0)).isAllowedTarget();
			ports = ((UIRuleXOM)uiJRulesEngine.getRuleResults().get(0)).getPorts();
		}
		// isAllowedConnection is only changed here when some connected port matched. Otherwise it
		// keeps the value set earlier in this call.
		if (isAllowedPort ){
		 if (ports == null)
		    isAllowedConnection = false;
		 else 
		    isAllowedConnection = true;
		}
	}
	
	/**
	 * Check if it is allowed port.
	 * @param portName
	 * @return
	 */
	protected boolean isAllowedPort(String portName)
	{
		boolean isAllowedPort = false;
		// Get the Out ports and If it is allowed for this SymbolID
		if (ports != null )
		{
			Iterator itPorts = ports.iterator();
			while (itPorts.hasNext()){
				String port = (String) itPorts.next();
				if (port.equals(portName)){
					isAllowedPort = true;
					break;
				}
			}
		}
		return isAllowedPort;
	}
	
	/**
	 * Check if symbol is allowed. 
	 * @return
	 */
	protected boolean isAllowedSymbol(){
		if ( ports != null && ports.size() > 0)
			return true;
		else 
			return false;
	}
	
	@Override
	protected void originSelected(IlvDashboardSymbol origin, IlvGraphic p) {
		super.originSelected(origin, p);
		addToolTip(origin, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
		isOriginSelected = true;
	}
	
	protected void exitOrigin(IlvDashboardSymbol origin){
		super.exitOrigin(origin);
		// init replaces allowedPorts and connectedPorts with empty collections, so port state does
		// not carry over to the next symbol under the cursor.
		init(origin);
		if (isOriginSelected){
			addToolTip(origin, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
		}else{
			addToolTip(origin, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"));
		}
	}
	
	protected void exitDestination(IlvDashboardSymbol origin){
		super.exitDestination(origin);
		init(origin);
       addToolTip(origin, com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"));
	}
	
	
	protected void init(IlvDashboardSymbol symbol){
		//reset the variable to not contain any ports. 
		allowedPorts = new ArrayList();
		connectedPorts = new HashMap();
		clearToolTip(symbol); 
	}			
	
	protected void tearDown(){
		// A null ports value makes isAllowedPort and isAllowedSymbol false until validateRule sets
		// it again.
		ports = null;
		allowedPorts = null;
	}
	/**
	 * Called when a link is created. By default, this method adds to the link
	 * on the diagram the parameter values specified in the link item of the
	 * current palette. When your link item contains items that contain
	 * parameters, you can override this method to set the values of these
	 * parameters. The default implementation of this method calls this method
	 * on the link item.
	 * 
	 * @param link
	 *            the newly added symbol.
	 */
	@Override
	protected void linkAdded(IlvDashboardSymbol link) {
		super.linkAdded(link);

		// Listeners on both end symbols are told about the link before the RSMID and URI
		// parameters are copied.
		handleSemanticListener(link, getOrigin());
		handleSemanticListener(link, getDestination());
	
		// check for rsmids and attach them.
		IlvDashboardSymbol srcSymbol = getOrigin();
		IlvDashboardSymbol destSymbol = getDestination();
		String srcSymbolId = srcSymbol.getID();
		String destSymbolId = destSymbol.getID();
		
		// RSMIDs are copied toward the Measurement end. When both ends are Measurement symbols,
		// only the source receives the value.
		if (srcSymbolId.startsWith("Measurement")) {
			IlvDashboardSymbol.Parameter dstRSMIDParam = destSymbol.getParameter("rsmid");
			if(dstRSMIDParam != null ){
				String destRSMIDValue = destSymbol.getParameterTextValue(dstRSMIDParam);
				if(destRSMIDValue!= null){
					// This assumes a Measurement symbol declares an "RSMIDS" parameter.
					srcSymbol.setParameterValue(srcSymbol.getParameter("RSMIDS"), destRSMIDValue);
				}
			}
			
		} else if (destSymbolId.startsWith("Measurement")) {
			IlvDashboardSymbol.Parameter srcRSMIDParam = srcSymbol.getParameter("rsmid");
			if(srcRSMIDParam != null ){
				String srcRSMIDValue = srcSymbol.getParameterTextValue(srcRSMIDParam);
				if(srcRSMIDValue!= null){
					destSymbol.setParameterValue(destSymbol.getParameter("RSMIDS"), srcRSMIDValue);
				}
			}			
		}

		// Store the full connection URI in the newly created connection if needed
		RDFConnection newCon = DashboardEditorHelper.getExistingLinkConnection(link);
		IlvDashboardSymbol.Parameter connParam = link.getParameter("legacyToConnURI");
		if (connParam != null) {
			if (newCon.getToNodeURI()!= null) {
				link.setParameterValue(connParam, newCon.getToNodeURI());
			}
		}
		connParam = link.getParameter("legacyFromConnURI");
		if (connParam != null) {
			if (newCon.getFromNodeURI() != null) {
				link.setParameterValue(connParam, newCon.getFromNodeURI());
			}
		}
	}
	/**
	 * Handles the Symbol Type specific link creation listener.   
	 * @param link
	 * @param endPointSymbol
	 */
	protected void handleSemanticListener(IlvDashboardSymbol link,
			IlvDashboardSymbol endPointSymbol) {
			IlvGraphic graphic = endPointSymbol.getGraphicObject();

			// Only Swing-backed symbols whose component implements SymbolSemanticListener are
			// notified. Other symbols are skipped without any message.
			if (graphic instanceof IlvJComponentGraphic) {
				JComponent component = ((IlvJComponentGraphic) graphic).getComponent();				
				if (component instanceof SymbolSemanticListener) {
					SymbolSemanticListener semanticsListener = (SymbolSemanticListener) component;
					semanticsListener.linkAdded(link, getEditor().getCurrentDashboardDiagram(), getOrigin(), getDestination(), (DashboardEditor) getEditor());
				}
			}		
	}
	
}
