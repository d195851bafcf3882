/*
 * Lays out RSM tree nodes as symbols on an IlvDashboardDiagram, starting from one node looked up
 * by id. addNodeToDiagram walks depth first: it passes through the children of nodes that are not
 * work equipment, and for work-equipment nodes it places a symbol and then follows their connected
 * elements. Placement resolves a palette symbol (cached in SymbolHelper, filled by the rules
 * engine on a miss) and takes its icon size as the footprint. It then probes positions around the
 * parent's placement, checking each against the footprints already recorded in lneIDsOnScreen, and
 * adds a dashboard symbol carrying node properties. buildDashboardDiagramFromNode must run first,
 * because it creates that list; handlededIDs lives as long as the instance.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.rdf.RDFWorkEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DashboardDiagramBuildHelper {
    private static final Logger logger = Logger.getLogger(DashboardDiagramBuildHelper.class.getCanonicalName(),
    "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");
	/**
	 * Loaded on first use by getBundleOne and then reused.
	 */
	private ResourceBundle bundleOne;

	/**
	 * Base name of the bundle whose keys supply the property and parameter names written onto each
	 * node and symbol.
	 */
	public static final String BUNDLE_NAME = "equipment";
	/**
	 * Placements made during the current build; every collision test and max-offset search reads
	 * it, and it stays null until the first build.
	 */
	private ArrayList<ListNodeSettings> lneIDsOnScreen;
	/**
	 * Ids already visited by any build on this instance; it is never cleared, so a node handled in
	 * an earlier call is skipped in later calls.
	 */
	private ArrayList<String> handlededIDs = new ArrayList<String>();
	/**
	 * Only nodes of this resource class get a symbol; nodes of any other class only pass the walk
	 * on to their children.
	 */
	private static final String workEquipmentResourceClass = "cim:RSM_WorkEquipment";
	/**
	 * Half of each boundary is the threshold that starts a column search in findAListNodeSetting;
	 * the full value limits the column and row scans.
	 */
	private static final int xBoundary = 1800;
	private static final int yBoundary = 1300;
	/**
	 * Gap added between a parent's edge and each candidate position, multiplied by the ring number
	 * while probing.
	 */
	private static final int symbolSpacing = 250;


	/**
	 * @param IlvDashboardDiagram
	 * @param String  RSM rootNode ID
	 */
	public void buildDashboardDiagramFromNode(IlvDashboardDiagram dd, String nodeID)
	{
		// Any exception from the lookup or the layout is printed, and symbols added before it stay
		// on the diagram.
		try{
		ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(nodeID,
				RSMDataRequestHelper.getDefault_2().getRootNodeElement());
		if (lne != null)
		{
			// A new list per build, so collision checks ignore placements made by earlier builds
			// on this instance.
			lneIDsOnScreen = new ArrayList<ListNodeSettings>();
			// A zero-size parent at (0,0), so the first equipment symbol's first candidate spot is
			// (0,250).
			ListNodeSettings lns = new ListNodeSettings();
			lns.setHeight(0);
			lns.setWidth(0);
			lns.setXOffset(0);
			lns.setYOffset(0);
			addNodeToDiagram(dd, lne, lns);
		}
		}catch (Exception e1) {
			System.out.println ("buildDashboardDiagramFromNode exception  "+e1.toString());
			e1.printStackTrace(System.out);
		}
	}

	/**
	 * @param IlvDashboardDiagram
	 * @param ListNodeElement
	 * @param ListNodeSettings
	 */
	private void addNodeToDiagram(IlvDashboardDiagram dd, ListNodeElement lne,
			ListNodeSettings parentLns)
	{

		// A null lookup result, a connectivity-diagram widget or an id already seen ends this
		// branch of the walk.
		if (lne == null || lne.getWidgetType().equalsIgnoreCase("CONNECTIVITYDIAGRAM") || handlededIDs.contains(lne.getInfo().getId().getId()))
			return;

		// The id is marked before recursing, so connections that point back to this node stop
		// instead of looping.
		handlededIDs.add(lne.getInfo().getId().getId());
		if (!lne.getInfo().getResourceClass().equalsIgnoreCase(workEquipmentResourceClass)){
			//only process the children nodes
			if (lne.getChildren() != null){
				// Each child is placed relative to the placement findMaxOffset picks; the parent
				// settings are used only while nothing has been placed yet.
				for (ListNodeElement lneTwo : lne.getChildren().toArray(new ListNodeElement[lne.getChildren().size()])) {
					// for each item in the list we need to find a place for its symbol
					ListNodeSettings lowestMaxLns = findMaxOffset();
					addNodeToDiagram(dd, lneTwo, 
							(lowestMaxLns != null) ? lowestMaxLns : parentLns);
				}
			}
		}else{
			//process the node and its connected nodes
			ListNodeSettings lns = placeNodeOnDiagram(dd, lne, parentLns);
			// A null result means no symbol was placed, so this node's connections are not
			// followed from here.
			if (lns != null && lne.getConnectedElements() != null)
			{
				for (ConnectedEquipment ce : lne.getConnectedElements())
				{
					// Each connected id is resolved from the root; a null result is dropped by the
					// guard at the top of the recursive call.
					ListNodeElement lneOne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(ce.getConnectedToId().getId(),
							RSMDataRequestHelper.getDefault_2().getRootNodeElement());

					addNodeToDiagram(dd, lneOne, lns);
				}
			}		
		}

	}

	/**
	 * @param IlvDashboardDiagram
	 * @param ListNodeElement
	 * @param ListNodeSettings
	 * @return ListNodeSettings null if unable to place node and below spot if it is placed
	 */
	private ListNodeSettings placeNodeOnDiagram(IlvDashboardDiagram dd, ListNodeElement lne,
			ListNodeSettings parentLns)
	{
		ListNodeSettings lns = null;
		if (lne != null)
		{
			IlvPaletteSymbol ps = this.getPaletteSymbol(lne);
			// A type that yields no palette symbol leaves the node unplaced, and null goes back to
			// the caller.
			if (ps == null) return lns;
			// The icon size is the footprint that collision tests use for this node.
			int height = ps.getIcon().getIconHeight();
			int width = ps.getIcon().getIconWidth();
			lns = findAListNodeSetting(lne.getInfo().getId().getId(), height, width, parentLns);
			if (lns != null)
			{
				// The chosen offsets are shifted by 100 on both axes inside addDashboardSymbol;
				// stored settings keep the unshifted values.
				IlvDashboardSymbol symbol = addDashboardSymbol(dd, lne, lns.getXOffset(), lns.getYOffset(), false);
				DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(symbol, dd);
			}
		}
		return lns;
	}

	/**
	 * @param String id
	 * @param int    height
	 * @param int    width
	 * @param X,Y    ListNodeSettings parentLns
	 * @return next node position or null
	 */
	private ListNodeSettings findAListNodeSetting(String uri, int height,
			int width, ListNodeSettings parentLns)
	{
		ListNodeSettings lns = new ListNodeSettings();
		lns.setParentLNS(parentLns);
		lns.setUri(uri);
		lns.setHeight(height);
		lns.setWidth(width);
		//-1 marks that no location has been picked yet
		lns.setXOffset(-1);
		lns.setYOffset(-1);
		// With the 1300 boundary, the threshold is 650. For example, a parent at y=500 with height
		// 40 gives 500+250+40=790, which is above 650, so a fresh column to the right is searched.
		if (parentLns.getYOffset()+symbolSpacing+parentLns.getHeight()>yBoundary/2)
		{
			//When we go off the top of the y spot 
			System.out.println("findOpenXSpot call");
			// A column search that finds nothing leaves the original parent as the reference for
			// probing.
			ListNodeSettings lnsOne = findOpenXSpot(height, width, parentLns.getXOffset());
			if (lnsOne != null){
				System.out.println("findOpenXSpot found lns x: "+lns.getXOffset()+" y: "+lns.getYOffset());
				//found open x position reset to find spot below
				parentLns = lnsOne;
			}
		}else if (parentLns.getXOffset()+symbolSpacing+parentLns.getWidth() >xBoundary/2 ){
			//When we go off the right side of the x spot 
			System.out.println("findOpenYSpot call");
			ListNodeSettings lnsOne =findOpenYSpot(height, width, parentLns.getXOffset());
			if (lnsOne != null){
				//found open position reset to find spot below
				System.out.println("findOpenYSpot found lns x: "+lns.getXOffset()+" y: "+lns.getYOffset());
				parentLns = lnsOne;
			}
		}

		// Up to 50 rings are tried. Each ring tests six candidates in order: below, right,
		// below-right, above, left and above-left, each one parent size plus 250 times the ring
		// number away. The first open one is kept, and the check at the top of the next ring ends
		// the loop.
		for (int idxLooking = 1; idxLooking<51; idxLooking ++)
		{
			if (lns.getXOffset() != -1) break;

			//look below for find open space 
			if (this.isSpotOpen(height, width, 
					parentLns.getXOffset(),
					parentLns.getYOffset()+parentLns.getHeight()+symbolSpacing*idxLooking))
			{
				lns.setXOffset(parentLns.getXOffset());
				lns.setYOffset(parentLns.getYOffset()+parentLns.getHeight()+symbolSpacing*idxLooking);
			}
			else if (this.isSpotOpen(height, width, 
					parentLns.getXOffset()+parentLns.getWidth()+symbolSpacing*idxLooking,
					parentLns.getYOffset()))
			{
				lns.setXOffset(parentLns.getXOffset()+parentLns.getWidth()+symbolSpacing*idxLooking);
				lns.setYOffset(parentLns.getYOffset());
			}
			else if (this.isSpotOpen(height, width, 
					parentLns.getXOffset()+parentLns.getWidth()+symbolSpacing*idxLooking,
					parentLns.getYOffset()+parentLns.getHeight()+symbolSpacing*idxLooking))
			{
				lns.setXOffset(parentLns.getXOffset()+parentLns.getWidth()+symbolSpacing*idxLooking);
				lns.setYOffset(parentLns.getYOffset()+parentLns.getHeight()+symbolSpacing*idxLooking);
			}
			else if (this.isSpotOpen(height, width, 
					parentLns.getXOffset(),
					parentLns.getYOffset()-(parentLns.getHeight()+symbolSpacing*idxLooking)))
			{
				lns.setXOffset(parentLns.getXOffset());
				lns.setYOffset(parentLns.getYOffset()-(parentLns.getHeight()+symbolSpacing*idxLooking));
			}
			else if (this.isSpotOpen(height, width, 
					parentLns.getXOffset()-(parentLns.getWidth()+symbolSpacing*idxLooking),
					parentLns.getYOffset()))
			{
				lns.setXOffset(parentLns.getXOffset()-(parentLns.getWidth()+symbolSpacing*idxLooking));
				lns.setYOffset(parentLns.getYOffset());
			}
			else if (this.isSpotOpen(height, width, 
					parentLns.getXOffset()-(parentLns.getWidth()+symbolSpacing*idxLooking),
					parentLns.getYOffset()-(parentLns.getHeight()+symbolSpacing*idxLooking)))
			{
				lns.setXOffset(parentLns.getXOffset()-(parentLns.getWidth()+symbolSpacing*idxLooking));
				lns.setYOffset(parentLns.getYOffset()-(parentLns.getHeight()+symbolSpacing*idxLooking));
			}
		}
		// Only a successful placement is recorded, so later collision checks see it.
		if (lns.getXOffset() == -1)
			lns = null;
		else
			this.getLneIDsOnScreen().add(lns);
		return lns;
	}

	/**
	 * @param int height
	 * @param int width
	 * @param int xOffset
	 * @param int yOffset 
	 * @return true if no symbol already on screen overlaps the spot
	 */
	private boolean isSpotOpen(int height, int width,
			int xOffset, int yOffset)
	{
		// With no placements recorded, or a null list, every spot counts as open.
		boolean bool = true;
		if (getLneIDsOnScreen() != null)
		{
			for (ListNodeSettings lns : getLneIDsOnScreen())
			{
				// Both footprints are enlarged by half. For example, a symbol at (0,0) sized 40x40
				// covers 0..60, so a candidate at (0,250) of height 40 passes on the y test; a
				// spot is blocked only when the x and y ranges both overlap, edges included.
				if ((xOffset+(width*1.5))<lns.getXOffset() ||(xOffset)>(lns.getXOffset()+((lns.getWidth()*1.5))))
					continue;
				else if (yOffset+(height*1.5)<lns.getYOffset() || yOffset>(lns.getYOffset()+((lns.getHeight()*1.5))))
					continue;
				else
					bool = false;
					break;
			}
		}
		return bool;
	}

	/**
	 * @param int height
	 * @param int width
	 * @param int xOffset
	 * @return settings placed one spacing before the open spot found, or null if none is found
	 */
	private ListNodeSettings findOpenXSpot(int height, int width, int xOffset)
	{
		ListNodeSettings rslt = null;
		// Columns start one symbol width plus spacing right of the given x and step by the same
		// amount up to 1800; within each column rows step down from y=0 by height plus spacing.
		for (int  x = xOffset+symbolSpacing+width; x < xBoundary;
				x = x+symbolSpacing+width)
		{
			for (int y = 0; y < yBoundary;
					y = y+symbolSpacing+height)
				{
					if (isSpotOpen(height, width, x, y))
					{
						System.out.println("findOpenXSpot isSpotOpen true");
						rslt = new ListNodeSettings();
						rslt.setHeight(height);
						rslt.setWidth(width);
						// The result is shifted back one step on both axes, so the ring-1
						// below-right candidate in findAListNodeSetting lands on the open spot.
						// For example, with width 60, height 40 and an open spot at (310,0), the
						// result is (0,-290), and the below-right candidate is (0+60+250,
						// -290+40+250) = (310,0).
						rslt.setXOffset(x-symbolSpacing-width);
						rslt.setYOffset(y-symbolSpacing-height);
						return rslt;
					}
				}
		}
		return rslt;
	}

	/**
	 * @param int height
	 * @param int width
	 * @param int xOffset
	 * @return settings placed one spacing before the open spot found, or null if none is found
	 */
	private ListNodeSettings findOpenYSpot(int height, int width, int xOffset)
	{
		ListNodeSettings rslt = null;
		// Only negative x columns are scanned, stepping left; when the first column's x is zero or
		// more, the loop body never runs and null is returned.
		for (int x = xOffset-symbolSpacing-width; x < 0;
				x = x-symbolSpacing-width)
		{
			for (int y = 0; y < yBoundary;
					y = y+symbolSpacing+height)
			{
				if (isSpotOpen(height, width, x, y))
				{
					rslt = new ListNodeSettings();
					rslt.setHeight(height);
					rslt.setWidth(width);
					// Shifted back one step, as in findOpenXSpot, so the below-right probe lands
					// on the open spot.
					rslt.setXOffset(x-symbolSpacing-width);
					rslt.setYOffset(y-symbolSpacing-height);
					return rslt;
				}
			}
		}
		return rslt;
	}
	/**
	 * @param String rsmid of item to find
	 * @return settings found for it
	 */
	private ListNodeSettings findSettingsByID(String id)
	{
		ListNodeSettings rslt = null;
		if (getLneIDsOnScreen() == null) return rslt;
		for (ListNodeSettings lns : getLneIDsOnScreen())
		{
			if (lns.getUri().equalsIgnoreCase(id))
			{
				rslt = lns;
				break;
			}
		}
		return rslt;
	}
	
	/**
	 * @return settings the maximum offset found
	 */
	private ListNodeSettings findMaxOffset()
	{
		ListNodeSettings maxXLNS = null;
		ListNodeSettings maxYLNS = null;
		ListNodeSettings rslt = null;
		if (getLneIDsOnScreen() == null) return rslt;
		for (ListNodeSettings lns : getLneIDsOnScreen())
		{
			// Tracks the placement whose enlarged right edge is furthest right; ties keep the
			// earlier entry.
			if (maxXLNS == null || 
					((maxXLNS.getXOffset()+(maxXLNS.getWidth()*1.5))<(lns.getXOffset()+(lns.getWidth()*1.5))))
				maxXLNS = lns;
			if (maxYLNS == null || 
					((maxYLNS.getYOffset()+(maxYLNS.getHeight()*1.5))<(lns.getYOffset()+(lns.getHeight()*1.5))))
				maxYLNS = lns;
		}
		if (maxYLNS == null || maxXLNS == null)
			rslt = null;
		else if (maxYLNS.getYOffset()<maxXLNS.getXOffset())
			rslt = maxYLNS;
		else
			rslt = maxXLNS;
		return rslt;
		
	}

	/**
	 * Returns the live list, not a copy; it is null until a build has started.
	 */
	public ArrayList<ListNodeSettings> getLneIDsOnScreen() {
		return lneIDsOnScreen;
	}

 	private ResourceBundle getBundleOne() {
			if (bundleOne == null) {
				bundleOne = ResourceBundle.getBundle(BUNDLE_NAME);
			}
			return bundleOne; 
	}

	/**
	 * The symbol is created and placed even if some property steps fail, and each failure is
	 * printed. If creating the symbol fails, ds stays null, the later steps throw inside their own
	 * catches, and null is returned.
	 */
	private IlvDashboardSymbol addDashboardSymbol (IlvDashboardDiagram dd, ListNodeElement lne, 
			final int x, final int y, boolean isConnectivityDiagram) {

		IlvDashboardSymbol ds = null;
		String connections = "";
		try {
			IlvPaletteSymbol ps = getPaletteSymbol(lne);
			IlvDefaultSDMNode sdmNode = new IlvDefaultSDMNode(lne.getInfo().getLabel());
			sdmNode.setProperty(getBundleOne().getString("parameter.rsmid"), lne.getInfo().getId().getId());
			sdmNode.setID(lne.getInfo().getId().getId());
			dd.getEngine().getModel().addObject(sdmNode, null, null);

			ds = new IlvDashboardSymbol(dd, ps, null, true);

		}catch(Exception e1) {  
			System.out.println ("addDashboardSymbol exception... "+e1.toString());
			e1.printStackTrace(System.out);
		}

		// A null ds from the block above lands in this catch.
		try {
			ds.setParameterValue(getBundleOne().getString("parameter.rsmid"), lne.getInfo().getId().getId());
		}catch(Exception e1) {   
			System.out.println ("addDashboardSymbol can't add parameter... "+e1.toString()); 
		}


		try {
			// Adjusting is switched on while the symbol and its properties are added; the finally
			// block always switches it off and marks the diagram modified, even when a property
			// step throws.
			dd.setAdjusting(true);
			try {
				dd.addSymbol(ds);
				ds.getModelObject();
				IlvDefaultSDMNode node = (IlvDefaultSDMNode)ds.getModelObject();
				node.setProperty(getBundleOne().getString("parameter.label"), lne.getInfo().getLabel());
				node.setProperty(getBundleOne().getString("parameter.rsmid"), lne.getInfo().getId().getId()); 
				// Connected ids are joined with commas and the trailing comma is trimmed; for ids
				// A and B the result is "A,B", and with no connections it stays empty.
				for (int i = 0; lne.getConnectedElements() != null && i<lne.getConnectedElements().length; i++) {  
					connections += lne.getConnectedElements()[i].getConnectedToId().getId()+",";
				}
				connections = connections.length() > 0 ? connections.substring(0,connections.length()-1) : connections;

				node.setProperty(getBundleOne().getString("parameter.connections"), connections);

				// The second cached entry for the type is the type property written on the node.
				String [] properties = SymbolHelper.getInstance().getSymbols().get(lne.getInfo().getType());
				if (properties != null && properties.length > 0)

					node.setProperty(getBundleOne().getString("parameter.type"), properties[1]);
				if (lne.getMeasurements() != null && lne.getMeasurements().length >0) {
					node.setProperty(getBundleOne().getString("parameter.measurements"), lne.getMeasurementForSymbol());
				}

				node.setProperty(getBundleOne().getString("parameter.haserror"), false);
				node.setProperty(getBundleOne().getString("parameter.showmeasurement"), false);

				// placeNodeOnDiagram passes false, so layout from this class does not attach the
				// subscription XML.
				if(isConnectivityDiagram) {
					String str = getWorkEquipmentData(lne);
					node.setProperty(getBundleOne().getString("parameter.subscriptions"), str);				
				}
			} catch(Exception e2) {
				System.out.println ("addDashboardSymbol Inner Exception for: "+lne.getInfo().getLabel()+" error: "+e2.toString());
			}finally {
				dd.setAdjusting(false);
				dd.setModified(true);
			}

			// Offsets move by 100 on both axes; this runs after the finally block, so a failed
			// property step still positions the symbol.
			ds.setX(x+100.0F);
			ds.setY(y+100.0F);

		} catch(Exception e1) {   
			System.out.println ("addDashboardSymbol Exception for: "+lne.getInfo().getLabel()+" error: "+e1.toString());
		}
			return ds;
	}


	/**
	 * The SymbolHelper map holds, per equipment type, a symbol path in slot 0 and a type property
	 * in slot 1. On a miss the rules engine fills it. Errors are logged and null is returned.
	 */
	private IlvPaletteSymbol getPaletteSymbol(ListNodeElement lne) {
		IlvPaletteSymbol symbol = null;
		String eType = lne.getInfo().getType();
		
		String [] properties = SymbolHelper.getInstance().getSymbols().get(eType);
		try {


			if (properties == null) {
				this.buildSymbolIcon(lne);
				properties = SymbolHelper.getInstance().getSymbols().get(eType);
			}
			if (properties != null){
				symbol = PaletteRegistry.getInstance().getEquipmentSymbol(properties[0]);
				// Compared by reference with the registry's hidden empty symbol; a match means the
				// path named no equipment symbol, so the connection symbol for the same path is
				// used.
				if (symbol == PaletteRegistry.getInstance().getSymbol(
						"com/ibm/frameworks/industrial/studio/palettes/hidden/", "Symbols.Empty"))
				{
					symbol = PaletteRegistry.getInstance().getConnectionSymbol(properties[0]);
				}
				//Check for a type entry and if there is one set the value.
				if(properties[1] != null){
					// Sets the symbol's "type" parameter from the cached type property whenever
					// that property is present.
					symbol.getParameter("type").setValue(properties[1]);
				}
			} 
		}catch(Exception e1) {   
			System.out.println ("getPaletteSymbol Exception for: "+lne.getInfo().getLabel()+" error: "+e1.toString());
		   logger.log(Level.SEVERE, MessageFormat.format(LogMessages
	                .getMessage("GET_PALETTE_SYMBOL_ERROR"), eType));
		   e1.printStackTrace();
	}
	       return symbol;
	}



	/**
	 * Runs the rules engine on the node's type and caches the first result's symbol path and type
	 * property. With no result nothing is cached, so each later lookup of that type runs the
	 * engine again.
	 */
	private void buildSymbolIcon(ListNodeElement lne) throws Exception{

		TreeJRulesEngine treeEngine = TreeJRulesEngine.getInstance();
		TreeNodeRuleXOM node = null;
		 if (lne != null && lne.getInfo() != null && lne.getInfo().getType() != null) {
			  treeEngine.setInputs(lne.getInfo().getType());				  
	          treeEngine.execute();				  
	          if(treeEngine.getRuleResults().size() > 0) {
	            node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
	            SymbolHelper.getInstance().getSymbols().put(lne.getInfo().getType(), new String [] {node.getSymbolPath(), node.getTypeProperty()});
	          }
		}
	}
	      

	/**
	 * Builds an RDFWorkEquipment from the node and its parent, if one is found, and returns it as
	 * XMLEncoder output decoded with the platform default charset.
	 */
	private String getWorkEquipmentData(ListNodeElement lne) {

		String str = new String();

		RDFWorkEquipment rdfWE = new RDFWorkEquipment();
		
		rdfWE.setRsmid(lne.getInfo().getId().getId());
		rdfWE.setName(lne.getInfo().getLabel());
		rdfWE.setType( lne.getInfo().getType());
		
		//set the parent for each anchor item
		 ListNodeElement lneOne = RSMDataRequestHelper.getDefault_2().getParentTreeNodeById(rdfWE.getRsmid());
		// Without a parent, the parent fields stay unset in the encoded bean.
		if (lneOne != null)
		{
			rdfWE.setParentName(lneOne.getInfo().getResourceClass());
			rdfWE.setParentLabel(lneOne.getInfo().getLabel());
			rdfWE.setParentType( lneOne.getInfo().getType());
			rdfWE.setParentRsmid(lneOne.getInfo().getId().getId());
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
		encoder.writeObject(rdfWE);
		// The XML is complete in the byte stream only after close flushes the buffered stream, so
		// close must come before toString.
		encoder.close();
		str = baos.toString();

		return str;
		
	}
	/**
	 * One placement: top-left offsets before the 100 shift, icon size, node id in uri, and the
	 * settings it was placed relative to.
	 */
	private class ListNodeSettings
	{
		private int xOffset;
		private int yOffset;
		private int width;
		private int height;
		private String uri;
		private ListNodeSettings parentLNS = null;
		/**
		 * @return the xOffset
		 */
		public int getXOffset() {
			return xOffset;
		}
		/**
		 * @param offset the xOffset to set
		 */
		public void setXOffset(int offset) {
			this.xOffset = offset;
		}
		/**
		 * @return the yOffset
		 */
		public int getYOffset() {
			return yOffset;
		}
		/**
		 * @param offset the yOffset to set
		 */
		public void setYOffset(int offset) {
			this.yOffset = offset;
		}
		/**
		 * @return the width
		 */
		public int getWidth() {
			return width;
		}
		/**
		 * @param width the width to set
		 */
		public void setWidth(int width) {
			this.width = width;
		}
		/**
		 * @return the height
		 */
		public int getHeight() {
			return height;
		}
		/**
		 * @param height the height to set
		 */
		public void setHeight(int height) {
			this.height = height;
		}
		/**
		 * @return the uri
		 */
		public String getUri() {
			return uri;
		}
		/**
		 * @param uri the uri to set
		 */
		public void setUri(String uri) {
			this.uri = uri;
		}
		/**
		 * @return the parentLNS
		 */
		public ListNodeSettings getParentLNS() {
			return parentLNS;
		}
		/**
		 * @param parentLNS the parentLNS to set
		 */
		public void setParentLNS(ListNodeSettings parentLNS) {
			this.parentLNS = parentLNS;
		}

	}

}
