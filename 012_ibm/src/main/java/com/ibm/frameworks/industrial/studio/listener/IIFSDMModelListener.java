/*
 * Listens to changes in one dashboard diagram's SDM model and keeps node properties and symbol
 * semantic listeners in step with them. When a node is added, objectAdded records the node and its
 * symbol, starts monitoring for KPI-instance symbols, fills in measurement defaults, and on
 * connectivity diagrams stores an XML-encoded RDFWorkEquipment in the node's "iifSubscriptions"
 * property. Listeners are only told about the add later, in adjustmentFinished, which first
 * collects every symbol whose Swing component implements SymbolSemanticListener; the pending-node
 * field carries the add between the two calls. Removal notifies the listeners, may record a
 * deleted RDFConnection, and drops the node's entries. A change of link destination copies rsmid
 * onto the measurement end.
 */
package com.ibm.frameworks.industrial.studio.listener;

import com.ibm.frameworks.industrial.kpi.studio.uom.UOMConstants;
import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rdf.RDFWorkEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.monitoring.listener.MonitoredSymbolListener;
import com.ibm.frameworks.industrial.studio.rules.RulesRequestHelper;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;
import com.ibm.frameworks.industrial.studio.util.WorkEquipmentTypeHelper;
import com.ibm.util.EncodeObjectToXML;

import ilog.views.IlvGraphic;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.event.SDMModelEvent;
import ilog.views.sdm.event.SDMModelListener;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.symbology.palettes.IlvPaletteCategory;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class IIFSDMModelListener implements SDMModelListener {
	
	/**
	 * Logger backed by a message bundle, so the log calls below pass message keys such as
	 * CDIST0900I rather than literal text.
	 */
	private static final Logger logger = Logger.getLogger(
			IIFSDMModelListener.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");
	
	private IlvDashboardDiagram diagram = null;
	/**
	 * Prefix that a node ID must start with, after lowercasing, for its symbol to be monitored as
	 * a KPI instance.
	 */
	private static final String SYMBOL_KPI_INSTANCE = "kpiinstance";
	
	private DashboardEditor editor;
	/**
	 * Node set by objectAdded and kept until adjustmentFinished has told the listeners about it;
	 * objectRemoved also clears it.
	 */
	private IlvDefaultSDMNode addedSDMNode = null;
	
	/**
	 * Node-to-symbol pairs captured when a node is added; objectRemoved ignores nodes missing from
	 * this map, and getCategoryPrefix reads symbols from it.
	 */
	private HashMap <IlvDefaultSDMNode, IlvDashboardSymbol> symbolList = new HashMap<IlvDefaultSDMNode, IlvDashboardSymbol>();
	
	/**
	 * Symbols whose graphic is a JComponent implementing SymbolSemanticListener, mapped to that
	 * component; filled in adjustmentFinished and reduced in the single-symbol
	 * handleSemanticListener.
	 */
	private HashMap <IlvDashboardSymbol, SymbolSemanticListener> symbolSemanticsListenerList = new HashMap<IlvDashboardSymbol, SymbolSemanticListener>();
	
	
	public IIFSDMModelListener(DashboardEditor editor, IlvDashboardDiagram diagram){
		this.editor = editor;
		this.diagram = diagram;
	}

	@Override
	public void adjustmentFinished(SDMModelEvent event) {
    	 // build symbolSemanticListener table
        Iterator it = diagram.iterator();
        while ( it.hasNext() ){
      	  IlvDashboardSymbol abstractSymbol = ( IlvDashboardSymbol )it.next();
      	  IlvGraphic abstractGraphic = abstractSymbol.getGraphicObject();
      	  if ( abstractGraphic instanceof IlvJComponentGraphic ){
      		  JComponent aComponent = ( ( IlvJComponentGraphic )abstractGraphic ).getComponent();
      		  if ( aComponent instanceof SymbolSemanticListener ){
      			  symbolSemanticsListenerList.put( abstractSymbol, (SymbolSemanticListener)aComponent );
      		  }
      	  }
        }
        // inform SymbolSemanticListeners of a completed add.
        if ( addedSDMNode != null ){
        	IlvDashboardSymbol addedSymbol = (IlvDashboardSymbol)diagram.getObjectSymbol( addedSDMNode );
          // The pending node is cleared only when its symbol exists and is not a link; otherwise
          // it stays pending for the next adjustmentFinished.
          if ( addedSymbol != null && (! addedSymbol.isLink()) ){
        	  handleAddSemanticListener( addedSymbol );
        	  addedSDMNode = null;
          }
        }
	}

	@Override
	public void dataChanged(SDMModelEvent event) {
	}

	
	@Override
	public void linkDestinationChanged(SDMModelEvent event) {
		// Need to ensure whenever a oslc link is drawn and is pointing to an
		// measurement node that the measurement node get the relevant rsmid
		// corresponding to the non measurement endpoint of the link.
		IlvDefaultSDMLink oslcLink = (IlvDefaultSDMLink) event.getObject();
	
		IlvDefaultSDMNode to = (IlvDefaultSDMNode) oslcLink.getTo();
		
		IlvDefaultSDMNode from = (IlvDefaultSDMNode) oslcLink.getFrom();
		
		// The "to" end takes priority: if both ends are measurements, "to" gets the rsmid of
		// "from", and if neither is, nothing changes.
		if (to.getTag().equalsIgnoreCase("measurement")) {
			// set the from rsmid
			to.setProperty("rsmid", from.getProperty("rsmid"));
		} else if (from.getTag().equalsIgnoreCase("measurement")) {
			// set the to rsmid
			from.setProperty("rsmid", to.getProperty("rsmid"));
		}
		
	}

	@Override
	public void linkSourceChanged(SDMModelEvent event) {
	}

	/**
	 * This method is invoked for every object added to the SDM model of the associated diagram.
	 * 
	 * For Connectivity Diagrams, this method checks for associated  semantic listeners
	 * that are associated with the added IlvDefaultSDMNode.
	 * 
	 * @param event
	 */
	@Override	
	public void objectAdded(SDMModelEvent event) {
		if ( event.getObject() instanceof IlvDefaultSDMNode){
			IlvDefaultSDMNode addedNode = (IlvDefaultSDMNode)event.getObject();
			// Must be set before initiateMonitoringKpiInstancesymbol, which reads the node ID from
			// this field rather than from its argument.
			addedSDMNode = addedNode;
			IlvDashboardSymbol addedSymbol = (IlvDashboardSymbol)diagram.getObjectSymbol( addedNode );
	        symbolList.put(addedNode, addedSymbol);
	        initiateMonitoringKpiInstancesymbol(addedSymbol);
	        initializeMeasurementNode(addedNode);
	        handleCDProperties(addedNode);
		}
	}

	/**
	 * @param anAddedNode
	 */
	private void initializeMeasurementNode(IlvDefaultSDMNode anAddedNode) {
		if (anAddedNode.getTag().equalsIgnoreCase("measurement")) {
			Object aPropertyValue = anAddedNode.getProperty("Name");
			if (aPropertyValue == null) {
				UUID anID = UUID.randomUUID();
				anAddedNode.setProperty("Name", "Measurement" + anID.toString());

			} else if (aPropertyValue.toString().trim().length() < 1) {
				UUID anID = UUID.randomUUID();
				anAddedNode.setProperty("Name", "Measurement" + anID.toString());

			}
			
			// The category keys from UOMConstants; this variable is later reused to hold the unit
			// list of the chosen category.
			String [] anUOMCategoryArray = UOMConstants.getMapKeySet();
			if (anUOMCategoryArray != null) {
				
				 aPropertyValue = anAddedNode.getProperty("uomCategory");
				 boolean aUOMCategoryFound = false;
				if (aPropertyValue == null) {
					// set the category
					anAddedNode.setProperty("uomCategory", anUOMCategoryArray[0]);
					// find the UOMC that goes with uomCategory for next check
					anUOMCategoryArray = UOMConstants.map.get(anUOMCategoryArray[0]);
					
				} else {
					// Matching ignores case, but the stored property keeps its original spelling
					// when a match is found.
					for (String aUOMCategory : anUOMCategoryArray ) {
						if (aUOMCategory.equalsIgnoreCase(aPropertyValue.toString())) {
							aUOMCategoryFound = true;
							anUOMCategoryArray = UOMConstants.map.get(aUOMCategory);
							break;
						}
						
					}
					
					// The array is reassigned only on a match, so here it still holds the category
					// keys and index 0 is the first category. Example: uomCategory "xyz" with no
					// matching key becomes the first key, and its units are then looked up.
					if (!aUOMCategoryFound) {
						anAddedNode.setProperty("uomCategory", anUOMCategoryArray[0]);
						// find the UOMC that goes with uomCategory for next check
						anUOMCategoryArray = UOMConstants.map.get(anUOMCategoryArray[0]);
					}
					

					
				}
				
				if (anUOMCategoryArray != null) {
						if (anUOMCategoryArray.length > 0) {
							// check the UOM property
							aPropertyValue = anAddedNode.getProperty("UOM");
							boolean aUOMFound = false;
							// When UOM is missing, aUOMFound stays false, so the check below sets
							// the first unit a second time, which has the same result.
							if (aPropertyValue == null) {
								// set the default to the first in the list
								anAddedNode.setProperty("UOM", anUOMCategoryArray[0] );
							} else {
								for (String aUOM : anUOMCategoryArray ) {
									if (aUOM.equalsIgnoreCase(aPropertyValue.toString())) {
										aUOMFound = true;
										break;
									}
								}
							}
							if (!aUOMFound) {
								anAddedNode.setProperty("UOM", anUOMCategoryArray[0] );
							}
					}
					
				}
			
			}
		}
	}

	/**
	 * @param addedSymbol
	 */
	private void initiateMonitoringKpiInstancesymbol(IlvDashboardSymbol addedSymbol) {
		 // The ID is lowercased before the comparison, so "KPIInstance12" matches the prefix.
		 if(addedSDMNode.getID().toLowerCase().startsWith(SYMBOL_KPI_INSTANCE)){
		        
		        String strUpdateOnEvent= SymbolHelper.getParameterTextValue(addedSymbol, "updateOnEvent");
		        
		        // parseBoolean returns true only for "true" in any case; a missing or null
		        // parameter gives false, and no monitoring starts.
		        Boolean updateOnEvent = Boolean.parseBoolean(strUpdateOnEvent);
		        
		        if(updateOnEvent){
		        
		            // The listener watches the symbol's "value" property; it is registered on the
		            // model before monitoring starts.
		            MonitoredSymbolListener msl = new MonitoredSymbolListener(addedSymbol,"value");
		            addedSymbol.getModel().addSDMPropertyChangeListener(msl);
		            msl.startMonitoringSymbol();
		            
		        }
		        
		    }
	}
	
	/**
	 * True only for a non-null string that has at least one non-whitespace character.
	 */
	private boolean isValidStr(String aValue){
		if (aValue != null && aValue.trim().length() > 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Shows a modal chooser over validTypes, with aType preselected, and reports the choice by
	 * replacing the list contents in place with the one chosen value; the caller then reads the
	 * choice as element 0.
	 */
	private void setValidTypes(final List<String> validTypes, String aType){
		JOptionPane aPane = new JOptionPane(Messages.getMessage("IIFSDMModelListener.CHOOSE.EQUIPMENT.TEXT"), JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		
		aPane.setOptions(new Object [] {"OK"});
		
		aPane.setSelectionValues( validTypes.toArray(new String[0]) );
		aPane.setInitialSelectionValue(aType);
		
		// A frame that is never shown acts as the dialog's owner and is disposed once a choice is
		// made.
		JFrame aFrame = new JFrame();
		aFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aFrame.show(false);
		final JDialog aDialog = new JDialog(aFrame, Messages.getMessage("IIFSDMModelListener.CHOOSE.EQUIPMENT.TITLE"), true);
		
		aDialog.setContentPane(aPane);
		aDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		aDialog.setLocation(500, 250);
		final JOptionPane adialogPane = aPane;
		final JFrame theFrame = aFrame;
	    // The window cannot be closed with the title-bar button; trying only changes the title to
	    // prompt for a choice.
	    aDialog.addWindowListener( new WindowAdapter() {
	        @Override
	        public void windowClosing(WindowEvent we) {
	        	aDialog.setTitle(Messages.getMessage("IIFSDMModelListener.MUSTCHOOSE.EQUIPMENT.TITLE"));
	        }
	    });
	    aPane.addPropertyChangeListener(new PropertyChangeListener() {
	    				@Override
	                    public void propertyChange(PropertyChangeEvent e) {
	                        String prop = e.getPropertyName();
	                        // The first change from the pane while the dialog is visible that has
	                        // a non-null new value is taken as the choice; hiding the dialog
	                        // returns control from setVisible(true) below, because the dialog is
	                        // modal.
	                        if ( aDialog.isVisible() && e.getSource() == adialogPane && e.getNewValue() != null){
	                    		validTypes.clear();
	                    		validTypes.add(e.getNewValue().toString());
	                    		aDialog.setVisible(false);
	                    		theFrame.dispose();
	                    		
	                    	}else{
	                    		aDialog.setTitle(Messages.getMessage("IIFSDMModelListener.MUSTCHOOSE.EQUIPMENT.TITLE"));
	                    	}
	                    }
	        });
		aDialog.pack();
		// Blocks until the property listener hides the dialog.
		aDialog.setVisible(true);
		
	}
	
	/**
	 * Runs only for non-measurement nodes on diagrams whose name starts with "connectivitydiagram"
	 * in any case. An existing, decodable "iifSubscriptions" value is left as it is; otherwise a
	 * new RDFWorkEquipment is built from the node and the RSM tree and written back as XML.
	 */
	private void handleCDProperties(IlvDefaultSDMNode addedSDMNode){
		RDFWorkEquipment we = null;
		String propertyValue = null;
		try{
			if ( diagram != null && diagram.getName() != null && (diagram.getName().toLowerCase().startsWith("connectivitydiagram") ) && addedSDMNode.getTag().equalsIgnoreCase("measurement") == false ){
				
				Object aPropertyValue = addedSDMNode.getProperty("iifSubscriptions");
				if ( aPropertyValue != null ){
					propertyValue = aPropertyValue.toString().trim();
				}
				if ( isValidStr(propertyValue) ){
					// convert back to JavaBean
					try{
						ByteArrayInputStream bais = new ByteArrayInputStream( propertyValue.getBytes() );
						// The bytes pass through EncodeObjectToXML.checkDecodable before
						// XMLDecoder reads them; a failure here or a failed cast leaves we null,
						// so a new bean is built.
						XMLDecoder d = new XMLDecoder( new BufferedInputStream( EncodeObjectToXML.checkDecodable( bais ) ) );
						Object result = d.readObject();
						d.close();
						we = (RDFWorkEquipment)result;
					}catch ( Exception e ){// no need to handle we == null handled below.
						we = null;
					}
				}
				if ( we == null ){// new or failed decode
					we = new RDFWorkEquipment();
					// populate we as best you can from the add and its context.
					aPropertyValue = addedSDMNode.getProperty("rsmid");
					if ( aPropertyValue != null ){
						propertyValue = aPropertyValue.toString().trim();
					}else{
						propertyValue = null;
					}
					if ( isValidStr(propertyValue) ){
						we.setRsmid( propertyValue );
						// The parent fields are filled only when the RSM tree has a parent for
						// this rsmid.
						ListNodeElement aParent = RSMDataRequestHelper.getDefault_2().getParentTreeNodeById( we.getRsmid() );
						if ( aParent != null ){
							we.setParentName( aParent.getInfo().getResourceClass() );
							we.setParentLabel( aParent.getInfo().getLabel() );
							we.setParentType( aParent.getInfo().getType() );
							we.setParentRsmid( aParent.getInfo().getId().getId() );
						}
					}else{
						we.getRsmid();
					}
					
					aPropertyValue = addedSDMNode.getProperty("label");
					if ( aPropertyValue != null ){
						propertyValue = aPropertyValue.toString().trim();
					}else{
						// With no label, the name falls back to the rsmid, which can be null.
						propertyValue = we.getRsmid();
					}
					we.setName( propertyValue );
					
					aPropertyValue = addedSDMNode.getProperty("type");
					if ( aPropertyValue != null ){
						propertyValue = aPropertyValue.toString().trim();
					}else{
						propertyValue = new String();
					}
					// The type comes from the RSM tree node when one exists; next from the node's
					// "type" property; and for "genrdfid:" ids, from the mapping rules.
					ListNodeElement child = RSMDataRequestHelper.getDefault_2().getTreeNodeById( we.getRsmid() );
					if ( child != null ){
						we.setType( child.getInfo().getType() );
					}else{
						if(!we.getRsmid().startsWith("genrdfid:")){
							we.setType( propertyValue );
						}else{
						WorkEquipmentTypeHelper weTypeHelper = new WorkEquipmentTypeHelper();
						byte [] mappingSemantics = RulesRequestHelper.getDefault_2().getRulesJarFile("mappingSemantics.dta");
						ByteArrayInputStream bais = new ByteArrayInputStream(mappingSemantics);
						// Only the first 100 bytes of the rules data go to the log, to keep the
						// entry short.
						String partialResult = mappingSemantics.length > 100 ? 
								new String ( mappingSemantics, 0, 100 ) : new String(mappingSemantics);
						
						logger.log(Level.INFO, "CDIST0900I", partialResult );
						// The category prefix is the dotted palette path of the node's symbol,
						// such as "Equipment.Pumps.", and it goes into the rules lookup with the
						// node's tag and type text.
						List < String > types = weTypeHelper.retrieveEquipmentTypes( getCategoryPrefix(addedSDMNode), addedSDMNode.getTag(), propertyValue, bais);
						
						if (types != null && types.size() > 0){
							propertyValue = types.get(0);
							if(types.size() > 1 ){
								// setValidTypes rewrites types so that it holds only the user's
								// choice; for example, ["Pump","Valve"] becomes ["Valve"] if Valve
								// is picked, so types.get(0) is the chosen type.
								setValidTypes(types,propertyValue);
								propertyValue = types.get(0);
							}
							we.setValidTypes( types );
							if (types != null && types.size() > 0) {
								String aType = types.get(0);
								// Element 1 of the symbol properties is the type property, which
								// replaces the node's "type" property.
								String[] assetSymbolPropertyArr = getSymbolProperties( aType );
								if (assetSymbolPropertyArr != null && assetSymbolPropertyArr.length > 1) {
									addedSDMNode.setProperty("type" , assetSymbolPropertyArr[1]);
								}	
							}
						
						}// types.size() > 0
						we.setType( propertyValue );
						}
					}
					
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					XMLEncoder e = new XMLEncoder(
                            new BufferedOutputStream(baos));
					e.writeObject( we );
					e.close();
					// The encoded bean is stored as a string property so that a later add of this
					// node can decode it instead of rebuilding it.
					String theBeanState = baos.toString();
					addedSDMNode.setProperty("iifSubscriptions", theBeanState);
				}// end create new RDFWorkEquipment
			}
		}catch(Exception e1){
			// Any failure is only printed and logged, so the node may keep the property values set
			// before the failure.
			e1.printStackTrace(System.out);
			logger.log(Level.SEVERE, "CDIST1100I", " handleCDProperties Exception: " + e1.toString() );
		}
	}
	
	/*
	 * Get the symbol file and type property for the connectionType defined by the rules
	 */
	public static String[] getSymbolProperties(final String connectionType) throws Exception{
		// Looks up the rules results in a shared cache keyed by the connection type; on a miss, it
		// runs the rules engine and caches the first result as [symbolPath, typeProperty]. Returns
		// null when the rules give nothing, and that outcome is not cached.
		HashMap<String, String[]> symbolCache = SymbolHelper.getInstance().getSymbols();
		// check the cache first.
		String cacheKey = connectionType;
		String[] cachedResult = null;
		if (symbolCache != null){
			cachedResult = symbolCache.get(cacheKey);//result [symbolPath, typeProperty]
			if (cachedResult != null){
				return cachedResult;
			}
		}
		// not in cache use rules to determine the values.
		TreeJRulesEngine engine = TreeJRulesEngine.getInstance();
		TreeNodeRuleXOM result = null;// cached value not available contact the rules engine.
		// The engine is a shared instance, so its inputs must be set before execute and the
		// results read right after.
		engine.setInputs(connectionType);		
		// run the rules to get the equipment type.
		engine.execute();
		// If there are results push them into the cache and return cache[type] values
		if (engine.getRuleResults().size() > 0) {
			result = (TreeNodeRuleXOM) engine.getRuleResults().get(0);
			cachedResult = new String[] {result.getSymbolPath(),result.getTypeProperty()};
			symbolCache.put( cacheKey, cachedResult );
			return cachedResult;
		}
		
		return null;
	}
	

	/**
	 * @param addedSDMNode
	 * @return
	 */
	private String getCategoryPrefix(IlvDefaultSDMNode addedSDMNode) {
		// Walks from the symbol's palette category up to the root, prepending each name and a dot.
		// Example: category "Pumps" under "Equipment" gives "Equipment.Pumps."; with no recorded
		// symbol or no palette symbol, the result is "".
		String aResult = "";
		IlvDashboardSymbol aSymbol = symbolList.get( addedSDMNode );
		if ( aSymbol != null ){
			IlvPaletteSymbol aPaletteSymbol = aSymbol.getPaletteSymbol();
			if ( aPaletteSymbol != null ){
				IlvPaletteCategory aPaletteCategory = aPaletteSymbol.getParent();
				while ( aPaletteCategory != null ){
					aResult = aPaletteCategory.getName() + "." + aResult;
					aPaletteCategory = aPaletteCategory.getParent();
				}
			}else{// no palette Symbol associated with this 
				return aResult;
			}
		}
		return aResult;
	}
	
	/**
	 * This method is invoked for every object removed from the SDM model of the associated diagram.
	 * For Connectivity Diagrams, this method checks for associated  semantic listeners
	 * that are associated with the
	 * removed IlvDefaultSDMNode.
	 * 
	 * @param event
	 */
	@Override
	public void objectRemoved(SDMModelEvent event) {
    	String linkFromSymbolRSMid = null;
        String linkToSymbolRSMid = null;
        
		if ( event.getObject() instanceof IlvDefaultSDMNode){
        	IlvDefaultSDMNode sdmNode = (IlvDefaultSDMNode)event.getObject();
        	IlvDashboardSymbol dbSym = symbolList.get(sdmNode);
        	// Only nodes that objectAdded recorded are handled; any other removal is ignored.
        	if ( dbSym == null ){
        		return;
        	}
        	if ( dbSym.isLink() ){
        		// Both endpoints' components are told of the link deletion before the connection
        		// prompt is shown.
        		handleSemanticListener(  dbSym, dbSym.getLinkTo(), dbSym.getLinkFrom() );
        		// If classifier diagram give the user the chance to prevent the removal of the associated
           		// RDFConnection in the DELETED csv descriptor.
           		if ( !editor.isPIDDiagram(diagram) ){
           			String strLinkFrom =  "";
           			String strLinkTo =  "";
           			IlvDashboardSymbol.Parameter aParam = null;
           			IlvDashboardSymbol symbol = dbSym.getLinkFrom();
           			aParam = symbol.getParameter("label");
           			if ( aParam != null ){
           				strLinkFrom = symbol.getParameterTextValue( aParam );
           			}
           			symbol = dbSym.getLinkTo();
           			aParam = symbol.getParameter("label");
           			if ( aParam != null ){
           				strLinkTo = symbol.getParameterTextValue( aParam );
           			}
           			int option = DialogUtil.showConfirmDialog(
           					diagram,
           					MessageFormat.format(
           							Messages.getMessage("CONNECTION.DELETE.MM.WARN"),
           							strLinkFrom, strLinkTo ),													
           					JOptionPane.OK_CANCEL_OPTION,
           					Constants.optionsForMM );
           			// Only this answer records the connection; any other answer leaves the
           			// editor's deleted-connection list unchanged.
           			if ( option == JOptionPane.YES_OPTION ){
           				RDFConnection any = DashboardEditorHelper.getExistingLinkConnection( dbSym );
           				editor.addDeletedConnection( any );
           			}
           		}
        	}else{
        		handleSemanticListener(  dbSym ); 
        	}
        	symbolList.remove(sdmNode);
        	// Clearing the pending node stops a later adjustmentFinished from reporting an add for
        	// a node that is gone.
        	addedSDMNode = null;
        }
        
	}
	

    /**
     * Handle SymbolSemanticlisteners from linksymbol association to
     * the endPointSymbols via there IlvJComponentGraphic elements.
     * @param linkSymbol
     */

	protected void handleSemanticListener(IlvDashboardSymbol linkSymbol, IlvDashboardSymbol symbolOne, IlvDashboardSymbol symbolTwo ) {
		handleSemanticListener( linkSymbol, symbolOne, symbolOne, symbolTwo );
		handleSemanticListener( linkSymbol, symbolTwo, symbolOne, symbolTwo );
	}
    /**
     * Handle SymbolSemanticlisteners from linksymbol association to
     * that particular endPointSymbols via there IlvJComponentGraphic elements.
     * @param linkSymbol
     * @param symbol
     */
	protected void handleSemanticListener(IlvDashboardSymbol linkSymbol,
                                          IlvDashboardSymbol symbol, 
                                          IlvDashboardSymbol symbolOne,
                                          IlvDashboardSymbol symbolTwo ) {
		// Symbols whose graphic is not a JComponent implementing SymbolSemanticListener are
		// skipped without notice.
		IlvGraphic theG = symbol.getGraphicObject();
		if ( theG instanceof IlvJComponentGraphic ){
			IlvJComponentGraphic cg = ( IlvJComponentGraphic )theG;
			JComponent theComponent = cg.getComponent();
			if ( theComponent instanceof SymbolSemanticListener ){
				SymbolSemanticListener listener = ( SymbolSemanticListener )theComponent;
				listener.linkDeleted( linkSymbol, diagram, symbolOne, symbolTwo, editor);
			}
		}
		
	}

	/**
	 * @param sdmNode
	 */
	protected void handleSemanticListener(IlvDashboardSymbol sdmNode) {
		if ( symbolSemanticsListenerList.keySet().contains(sdmNode) == false ){// symbol not associated with a known listener
			 // check all the listeners and let them decide what needs to be done.
       		 Iterator<IlvDashboardSymbol> it = ( Iterator<IlvDashboardSymbol> ) symbolSemanticsListenerList.keySet().iterator();
       		 while ( it.hasNext() ){
       			 IlvDashboardSymbol dashboardSymbol = it.next();
       			 SymbolSemanticListener ssl = symbolSemanticsListenerList.get(dashboardSymbol);
       			 ssl.nodeDeleted(  sdmNode, diagram, dashboardSymbol, editor );
       		 }			
		}else{
			 // ask the owning listener to deal with this otherwise an exception is thrown at the javabean level
   			 SymbolSemanticListener ssl = symbolSemanticsListenerList.get(sdmNode);
   			 ssl.nodeDeleted(  sdmNode, diagram, sdmNode, editor );
   			 // update the symbolSemanticListeners list with this removal, since it is know they will not be needed.
   			symbolSemanticsListenerList.remove(sdmNode);
		}
		
	}
	
	/**
	 * Ask all the symbol listeners what if anything needs to be done about 
	 * adding addedSymbol.
	 * 
	 * @param addedSymbol
	 */
	protected void handleAddSemanticListener(IlvDashboardSymbol addedSymbol) {
		Iterator<IlvDashboardSymbol> it = ( Iterator<IlvDashboardSymbol> ) symbolSemanticsListenerList.keySet().iterator();
		 while ( it.hasNext() ){
			 IlvDashboardSymbol dashboardSymbol = it.next();
			 SymbolSemanticListener ssl = symbolSemanticsListenerList.get(dashboardSymbol);
			 ssl.nodeAdded( addedSymbol, diagram, dashboardSymbol, editor );
		 }			
		
	}
}
