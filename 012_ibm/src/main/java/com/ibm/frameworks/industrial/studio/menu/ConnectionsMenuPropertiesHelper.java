/*
 * Builds a popup list of the equipment linked to a selected dashboard node, shows the properties
 * of the chosen entry, can load entries that are not yet loaded on a background thread, and adds
 * selected entries to the diagram as new symbols with links. The linked ids come from a
 * comma-separated property on the node. getConnectionList resolves them against the data tree, and
 * getFilteredConnectionList removes those already drawn and stores the result in lneArray.
 * displayPropertiesMenu, setEquipmentPropertyList and the loading thread all read and update
 * lneArray. The renderer mlcr is created by displayPropertiesMenu and must exist before
 * setMenuItemValues runs. addDashboardSymbol and addConnection register undoable edits with the
 * diagram.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rdf.RDFWorkEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.rsm.RSMPropertyTableView;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class ConnectionsMenuPropertiesHelper {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - "
			+ "Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private final static Logger logger = Logger.getLogger(
		ConnectionsMenuPropertiesHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");

	/**
	 * Checked for null by getConnectionList and displayPropertiesMenu. The symbol-adding methods
	 * cast it to IlvDashboardDiagram, so those methods need a dashboard diagram.
	 */
	private IlvDiagrammer diagrammer =null;
	/**
	 * Loaded lazily by getBundleOne; it supplies the property names such as parameter.rsmid that
	 * are read and written on model nodes.
	 */
	private ResourceBundle bundleOne;
	public static final String BUNDLE_NAME = "equipment";
	/**
	 * Maps an element type to {symbol path, type property}; displayPropertiesMenu reads entry 0
	 * for the icon, and getSymbolIcons fills missing types. It is null unless the three-argument
	 * constructor is used.
	 */
	private HashMap<String,String[]> symbols =null;
	/**
	 * Editor whose tree panel is searched by isAllowedToLoad and whose left split pane is saved
	 * and restored by displayPropertiesMenu.
	 */
	private DashboardEditor de;
	/**
	 * Created on the first selection and reused for every later selection, including the rebuild
	 * done by the loading thread.
	 */
	private RSMPropertyTableView ptview=null;
	
	/**
	 * Entries behind the current menu, in the same order as the labels and icons given to mlcr.
	 * getFilteredConnectionList replaces the whole list, and the loading thread swaps single
	 * entries in it.
	 */
	private  ArrayList<ListNodeElement> lneArray;
	private MenuListModelCellRender mlcr;
	
	private boolean kpiOwner = false;
	
	/**
	 * Palette resource and symbol path used by getPaletteSymbol(IlvDashboardDiagram, String) to
	 * build the monitor link drawn between a new symbol and a KPI instance node.
	 */
	private static final String linkPalletName = "com/ibm/frameworks/industrial/studio/palettes/connections/palette.xml";
    private static String monitorLinkCssName ="com/ibm/frameworks/industrial/studio/palettes/connections/symbols/monitor.css";

	
	
	/**
	 * With this constructor, symbols and de stay null, while displayPropertiesMenu and the load
	 * path read both.
	 */
	public ConnectionsMenuPropertiesHelper(IlvDiagrammer diagrammer){
		this.diagrammer=diagrammer;
	}
	
	public ConnectionsMenuPropertiesHelper(IlvDiagrammer diagrammer,HashMap<String,String[]>symbols, DashboardEditor de){
		this.diagrammer = diagrammer;
		this.symbols = symbols;
		this.de=de;
	}

	/**
	 * The connection list is rebuilt here rather than taken from lneArray, and only the first
	 * entry whose label matches case-insensitively is shown in the property table. If that entry
	 * is marked not loaded and the user answers yes, a background thread fetches it. This method
	 * returns right after starting that thread.
	 */
	public void setEquipmentPropertyList(Object dashboardObject, String label, JScrollPane jScrollPane, JSplitPane jSplitPane){
		ArrayList<ListNodeElement> lneArray = getConnectionList(dashboardObject);
		for(int i=0; i<lneArray.size();i++){
			
			if(label.equalsIgnoreCase(lneArray.get(i).getInfo().getLabel())){
				if(ptview == null)
					ptview = new RSMPropertyTableView();
				
				ptview.setLastReceivedObject(lneArray.get(i));
				ptview.setScrollPane(jScrollPane);
				ptview.setSplitPane(jSplitPane);
				ptview.buildPropertyTable(true);
				
				if(lneArray.get(i).getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))){
					int confirmresult = JOptionPane.showConfirmDialog(jScrollPane, Messages.getMessage("LOAD_EQUIPMENT_QUESTION"), Messages.getMessage("LOAD_EQUIPMENT_TITLE"), JOptionPane.YES_NO_OPTION);
				
					if(confirmresult==JOptionPane.YES_OPTION){
						logger.log(Level.INFO, "CDIST0901I");

						// Final copy so the runnable can read the selected entry after the loop
						// has moved on.
						final ListNodeElement lne1F = lneArray.get(i);
						final Runnable moreDataRunnable = new Runnable() {
							@Override
							public void run() {
								String equipID = lne1F.getInfo().getId().getId();
								logger.log(Level.INFO, "CDIST0902I",equipID);

								// An element already cached in the data tree skips the whole fetch
								// and only updates the menu and the table.
								ListNodeElement lne2 = RSMDataRequestHelper.getDefault_2().getTreeNodeById(equipID);
									
								if(lne2==null){
									// The monitor advances to 20, 60 and 70. Every early return
									// below closes it before showing its message, so no failure
									// path leaves it open.
									IIFProgressMonitorAsync pma =new IIFProgressMonitorAsync(Messages.getMessage("RSMTreeView.32")+lne1F.getInfo().getLabel());
										
									pma.updateProgress(20);
									lne2 = RSMVisualRequestHelper.getDefault().getParentNodeData(equipID);
										
									pma.updateProgress(60);
										
									if(lne2==null){
										pma.closeMonitor();
										JOptionPane.showMessageDialog(jScrollPane, Messages.getMessage("EQUIPMENT_CANNNOT_FIND_PARENTNODE"), Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);
										return;
									}
										
									// isAllowedToLoad follows the first child at each level of the
									// fetched chain. If any level is not in the editor tree, the
									// load is refused, and getHiearchyString lists that chain's
									// labels in the message.
									if(!isAllowedToLoad(lne2)){
										String hierarchyText = getHiearchyString(lne2, null);
										hierarchyText = MessageFormat.format(Messages.getMessage("EQUIPMENT_CANNNOT_LOAD"), hierarchyText);
										pma.closeMonitor();
										JOptionPane.showMessageDialog(jScrollPane, hierarchyText, Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);
										return;
									}
										
									pma.updateProgress(70);
										
									// The second fetch gets the element's own data. That element
									// is added to the not-loaded list kept by the data helper.
									lne2 = RSMVisualRequestHelper.getDefault().getUnknownNodeData(equipID);
									if(lne2==null){
										pma.closeMonitor();
										JOptionPane.showMessageDialog(jScrollPane, Messages.getMessage("EQUIPMENT_CANNNOT_FIND_PARENTNODE"), Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);
										return;
									}
									pma.closeMonitor();
									RSMDataRequestHelper.getDefault_2().getNotLoadedNodes().add(lne2);
								}
								// The menu label and icon are updated first. The matching lneArray
								// entry is then replaced by id, so the handling after the dialog
								// sees the loaded element and its widget type.
								setMenuItemValues(lne2);
									
								for(int idx=0;idx < getLneArray().size() ; idx ++){
									if(getLneArray().get(idx).getInfo().getId().getId().equalsIgnoreCase(lne2.getInfo().getId().getId())){
										getLneArray().set(idx, lne2);
										break;
									}
								}
								ptview.setLastReceivedObject(lne2);
								ptview.buildPropertyTable(true);
							}
						};
						// The thread is named with the message text. Everything inside the
						// runnable, including its dialogs and the table rebuild, runs on it.
						Thread th = new Thread(moreDataRunnable, Messages.getMessage("OBTAIN_EQUIPMENT_PARENT_HIERARCHY"));
						th.start();
					}
				}
				break;
			}
		}
	}

	/**
	 * Replaces the menu entry holding the element's id with its loaded label and icon.
	 * @param lne2
	 */
	private void setMenuItemValues(ListNodeElement lne2) {
		// getConnectionList labels unloaded entries with their id, which is why the id is the
		// search key. The renderer's arrays are written in place, and any failure, such as no
		// renderer yet, is logged rather than thrown.
		try{
			for(int i=0;i<getMlcr().getMenuItems().length;i++){
				if(getMlcr().getMenuItems()[i].equalsIgnoreCase(lne2.getInfo().getId().getId())){
					getMlcr().getMenuItems()[i]=lne2.getInfo().getLabel();
					getMlcr().getMenuImages()[i] = getPaletteSymbol(lne2).getIcon();
					break;
				}
			}
		}catch (Exception e1) {
			logger.log (Level.SEVERE, "CDIST0903E", e1.toString());
		}
	}
	
	/**
	 * Joins labels with semicolons while walking the first child at each level. For example, A
	 * with first child B with first child C gives "A;B;C". lne2 must not be null, because its
	 * children are read outside the null check.
	 */
	private String getHiearchyString(ListNodeElement lne2, String hierarchy){
		if(hierarchy == null)
			hierarchy = new String();
		
		if(lne2!=null && lne2.getInfo()!=null){
			
			if(hierarchy.length()>0)
				hierarchy+=";";
			hierarchy+=lne2.getInfo().getLabel();
		}
		
		if(lne2.getChildren()!=null && lne2.getChildren().size()>0){
			return getHiearchyString(lne2.getChildren().get(0), hierarchy);
		}
		
		return hierarchy;
	}
	
	/**
	 * Finds the element's id in the editor tree and returns false if it is absent. If the tree
	 * node has its children read and the element has a child, the check repeats on the first
	 * child; otherwise it returns true. For example, with chain Site, Area, Unit: Site is found
	 * with children read, so Area is checked; Area is found with children not read, so the result
	 * is true.
	 */
	private boolean isAllowedToLoad(ListNodeElement lne2){
		ListNodeElement lne1 = null;
		DefaultMutableTreeNode dmtn=null;
		
		dmtn = new DefaultMutableTreeNode(lne2);
		DefaultMutableTreeNode dmtn2 = de.getTreePanel().getTreeView().findTreeNode(dmtn, lne2.getInfo().getId().getId());
		
		if(dmtn2!=null){
			lne1 = (ListNodeElement)dmtn2.getUserObject();
		}
		
		if(lne1!=null){
			if(!lne1.isChildrenNotRead() && lne2.getChildren()!=null && lne2.getChildren().size()>=1)
				return isAllowedToLoad(lne2.getChildren().get(0));
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * Stores the full connection list in lneArray, then removes every entry whose rsmid is already
	 * on a node in the diagram model. At most one entry is removed per node. An error on one node
	 * is logged and the loop goes on. The returned list is the same object as lneArray.
	 */
	public ArrayList<ListNodeElement> getFilteredConnectionList(Object dashboardObject) {

		this.setLneArray(getConnectionList(dashboardObject));
		Enumeration enum1 = diagrammer.getEngine().getModel().getObjects();
		while (enum1.hasMoreElements()){
			Object obj = enum1.nextElement();
			if(obj instanceof IlvDefaultSDMNode){
				IlvDefaultSDMNode dsdm = (IlvDefaultSDMNode)obj;
				try {
					// Nodes without an rsmid property, or with a blank one, remove nothing.
					String rsmId = (String) dsdm.getProperty(getBundleOne().getString("parameter.rsmid"));
					if(!StringUtil.isBlank(rsmId)){
						for(int i=0; i<this.getLneArray().size();i++){
							if(rsmId.equalsIgnoreCase(this.getLneArray().get(i).getInfo().getId().getId())){
								this.getLneArray().remove(i);
								break;
							}
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();	
					logger.log (Level.WARNING, LogMessages.getMessage("GET_CONNECTION_LIST_ERROR") +e1.toString());
				}			
			}
		}
		return this.getLneArray();
	}
	
	
/**
 * Splits the node's connections property on commas, skips repeated ids, and resolves each id
 * through the data tree. Ids not found become placeholders labelled with the id and marked not
 * loaded, and placeholders are appended after the resolved entries. For example, "a,b,a,c" with b
 * missing gives [A, C, placeholder b]. The result is an empty list when diagrammer is null or the
 * property is absent.
 */
public ArrayList<ListNodeElement> getConnectionList(Object dashboardObject) {
		
		ArrayList<ListNodeElement> lneArray = new ArrayList<ListNodeElement>();
		ArrayList<ListNodeElement> notAvaiableLneArray = new ArrayList<ListNodeElement>();
		ArrayList<String> alreadyHandledRSMids = new ArrayList<String>();
		if(diagrammer!=null){
			Object obj;
			if(isKpiOwner()){
				diagrammer.getObjectProperty(dashboardObject, getBundleOne().getString("parameter.kpiowner"));
			}else{
				obj = diagrammer.getObjectProperty(dashboardObject, getBundleOne().getString("parameter.connections"));
			}
			// obj is read from the connections property here whatever the kpiOwner setting, so the
			// list is always parsed from that property.
			obj = diagrammer.getObjectProperty(dashboardObject, getBundleOne().getString("parameter.connections"));
	
			if(obj!=null){
				String connections = obj.toString();
				StringTokenizer st = new StringTokenizer(connections,",");
				int i=0;
				
				while(st.hasMoreTokens()){
					String rsmId = st.nextToken();
					if(!alreadyHandledRSMids.contains(rsmId)){
						alreadyHandledRSMids.add(rsmId);
						ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(rsmId);
						// An element that is already listed, for example one returned for two
						// different ids, is also turned into a placeholder.
						if(lne == null || lneArray.contains(lne)){
							lne = new ListNodeElement();
							lne.setInfo(new ListNodeElementInfo());
							lne.getInfo().setId(new ListNodeIdInfo());
							lne.getInfo().getId().setId(rsmId);
							lne.getInfo().setLabel(rsmId);
							lne.getInfo().setType("UNKNOWN"); // placeholder type for entries not found in the tree
							lne.setWidgetType(Messages.getMessage("EQUIPMENT_NOT_LOADED"));
							notAvaiableLneArray.add(lne);
						}else{		
							lneArray.add(lne);
						}
					}
					i++;
				}
				lneArray.addAll(notAvaiableLneArray);
			}
		}
		return lneArray;
	}
	
	/**
	 * Remembers the editor's bottom component so it can be restored on cancel, then builds
	 * parallel label and icon arrays from the filtered list. If the list is empty, it returns
	 * without a dialog. Otherwise the dialog shows the list above a property pane. Each entry
	 * selected when the dialog is confirmed is matched back by label and added to the diagram, or
	 * reported with an error.
	 */
	public void displayPropertiesMenu(final Object dashboardObject, final int x, final int y, final boolean isConnectivityDiagram){
		
			Object[] rsltVles = (Object[]) null;
			
			if(diagrammer == null)
				return;
			
			Component propertyComponent =de.getLeftSplitPane().getBottomComponent();
			getFilteredConnectionList(dashboardObject);
			final String[] connArray = new String[getLneArray().size()];
			
			final ImageIcon [] images = new ImageIcon[getLneArray().size()];
		
			for (int i=0; i<connArray.length ; i++){
				connArray[i]=getLneArray().get(i).getInfo().getLabel();
				try{
					if(getLneArray().get(i).getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))){
						images[i]= PaletteRegistry.getInstance().getSymbolIcon("Symbols.Empty");
					}else{
						// The icon comes from entry 0 of the symbols map for the element's type.
						// If that gives nothing, getSymbolIcons asks the rules engine and the
						// lookup is tried once more. A remaining null icon is only printed.
						images[i] = symbols.get(getLneArray().get(i).getInfo().getType()) != null && symbols.get(getLneArray().get(i).getInfo().getType()).length>=1  ?PaletteRegistry.getInstance().getSymbolIcon(symbols.get(getLneArray().get(i).getInfo().getType())[0]):null;
						
						if(images[i] == null){
							getSymbolIcons(getLneArray().get(i).getInfo().getType());
							images[i] = symbols.get(getLneArray().get(i).getInfo().getType()) != null && symbols.get(getLneArray().get(i).getInfo().getType()).length>=1  ?PaletteRegistry.getInstance().getSymbolIcon(symbols.get(getLneArray().get(i).getInfo().getType())[0]):null;
							if(images[i] == null){
								System.out.println("displayPropertiesMenu image not found for type==> "+getLneArray().get(i).getInfo().getType());
							}
						}
					}	
				}catch(Exception e1){
					System.out.println("ConnectionsMenuPropertiesHelper.displayPropertiesMenu exception getting symbol for path "+getLneArray().get(i).getInfo().getType() + " Exception: "+e1.toString());
					logger.log (Level.SEVERE, MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), getLneArray().get(i).getInfo().getType()));
				}
			}
			if(connArray==null || connArray.length <1){
				return;
			}
			
			final JList jList = new JList(connArray);
			jList.setBackground(Color.white);
			jList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			setMlcr(new MenuListModelCellRender(images, connArray));
			jList.setCellRenderer(getMlcr());
			JScrollPane jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new java.awt.Rectangle(73,16,183,169));
			jScrollPane.setViewportView(jList);
			final JScrollPane jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new java.awt.Rectangle(73,16,283,169));
			JSplitPane jSplitPane = new JSplitPane();
			jSplitPane.setDividerLocation(130);
			jSplitPane.setOneTouchExpandable(true);
			jSplitPane.setTopComponent(jScrollPane);
			jSplitPane.setBottomComponent(jScrollPane1);
			jSplitPane.setBounds(new java.awt.Rectangle(73,16,500,169));
			jSplitPane.setPreferredSize(new Dimension(500,169));
			jSplitPane.setBorder(null);

			jList.addListSelectionListener(new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						String connLabel=jList.getSelectedValue().toString();
						// Each selection rebuilds the property table in the lower pane and moves
						// the divider to 30 percent.
						setEquipmentPropertyList(dashboardObject, connLabel, jScrollPane1, jSplitPane);
						jSplitPane.setDividerLocation(0.30);
					}
			});
			
			// This later call overrides the multiple-interval mode set above, so at most one entry
			// can be selected and rsltVles holds zero or one value.
			jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			String titleStr = isKpiOwner()?Messages.getMessage("KPI.OWNER.TITLE"):Messages.getMessage("NODE.CONNECTIONS.TITLE");
			// JOptionPane.CLOSED_OPTION has the same value, -1, as DEFAULT_OPTION, so the dialog
			// shows a single OK button. Pressing it returns 0; closing the window returns -1,
			// which takes the else branch.
			int rtnCde = JOptionPane.showOptionDialog(diagrammer, new Object[] {jSplitPane},Messages.getMessage("NODE.CONNECTIONS.TITLE"), JOptionPane.CLOSED_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
			
			if(rtnCde > -1){
				rsltVles  = jList.getSelectedValues();
			}else{
				de.getLeftSplitPane().setBottomComponent(propertyComponent);
			}
			
			if(rsltVles !=null && rsltVles.length >=1){
				IlvDashboardSymbol newSymbol;
				for(int j=0;j<rsltVles.length; j++){
					ListNodeElement lne = null;
					for(int k=0; k<getLneArray().size();k++){
						// Matching is by case-insensitive label, so if two entries share a label,
						// the first one is used.
						if(getLneArray().get(k).getInfo().getLabel().equalsIgnoreCase(rsltVles[j].toString())){
							lne = getLneArray().get(k);
							break;
						}
					}
					
					if(lne!=null && !lne.getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))){
						newSymbol = addDashboardSymbol(lne, x, y,isConnectivityDiagram);
						IlvDefaultSDMNode sdm = (IlvDefaultSDMNode)dashboardObject;
						
						// A source node whose id starts with "kpiinstance", in any case, gets a
						// monitor link from the new symbol to its own symbol. Any other source
						// node gets its links from DashboardEditorHelper.
						if ( sdm.getID().toLowerCase().startsWith("kpiinstance"))
                        {
							try{
		                        IlvPaletteSymbol link = getPaletteSymbol((IlvDashboardDiagram)diagrammer,monitorLinkCssName);
		                        IlvDashboardSymbol linkSymbol =  new IlvDashboardSymbol((IlvDashboardDiagram)diagrammer, link, null, true);
		                        Object linkObj = linkSymbol.getModelObject();
		                        ((IlvDashboardDiagram)diagrammer).setAdjusting(true);
		                        ((IlvDashboardDiagram)diagrammer).addSymbol(linkSymbol);
		                        IlvSDMModel model = ((IlvDashboardDiagram)diagrammer).getEngine().getModel();
		                        model.setFrom(linkObj, newSymbol.getModelObject());
		                        
		                        // The KPI instance's symbol is looked up by the model node's id
		                        // and becomes the link's target end.
		                        IlvDashboardSymbol sourceSymbol = ((IlvDashboardDiagram)diagrammer).getSymbol(sdm.getID());
		                        model.setTo(linkObj,sourceSymbol.getModelObject());
		                        ((IlvDashboardDiagram)diagrammer).setAdjusting(false);
							}catch(Exception e2){
								System.out.println("displayPropertiesMenu kpiinstance symbol add exception: "+e2.toString());
							}
                        }else{
                            DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(newSymbol, (IlvDashboardDiagram)diagrammer);
                        }
					}else{
						// A null lne means the selected label matched no entry; a non-null lne
						// here is an entry that is still not loaded.
						if(lne!=null && lne.getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))){
							JOptionPane.showMessageDialog(null, Messages.getMessage("EQUIPMENT_CAN_NOT_BE_LOADED"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
						}else{
							JOptionPane.showMessageDialog(null, Messages.getMessage("EQUIPMENT_NOT_FOUND_IN_LIST"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
	}
	
	/**
	 * Runs the rules engine with the type and stores the first result's symbol path and type
	 * property in this instance's symbols map. If there are no results, the map is unchanged and
	 * the caller's icon stays null. buildSymbolIcon does the same work but writes SymbolHelper's
	 * map instead.
	 */
	private void getSymbolIcons(String key) throws Exception{
	
		TreeJRulesEngine treeEngine=TreeJRulesEngine.getInstance();
		TreeNodeRuleXOM node = null;
	
		treeEngine.setInputs(key);
	
		treeEngine.execute();
	
		if (treeEngine.getRuleResults().size() > 0){
			node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
			symbols.put(key, new String[] {node.getSymbolPath(),node.getTypeProperty()});
		}
	}
	
	/**
	 * Add the link
	 */
	public void addConnection(IlvDashboardSymbol sourceSymbol,IlvDashboardSymbol targetSymbol,String outPort,String inPort, IlvPaletteSymbol link) {
		// Returns without change when there is no dashboard diagram or no source symbol. The link
		// symbol follows the context's default-mapping flag. After setLinkProperties wires it, an
		// UndoableConnectionAdd is registered: undo removes the link, and redo adds it back and
		// wires it again.
		IlvDashboardDiagram diagram = (IlvDashboardDiagram)diagrammer;

		if (diagram == null || sourceSymbol == null) {
		    return;
		}
		boolean dMapping = true;
		dMapping = ((IlvDashboardDiagram)diagram).getContext().isDefaultMappingEnabled();

		IlvDashboardSymbol linkSymbol = new IlvDashboardSymbol(diagram,
								       link,
								       null,
								       dMapping);
		linkSymbol.getModelObject();
		diagram.setAdjusting(true);
		diagram.addSymbol(linkSymbol);
		IlvSDMModel model = diagram.getEngine().getModel();
		setLinkProperties(linkSymbol, model, sourceSymbol, targetSymbol, outPort, inPort);
		UndoableConnectionAdd undoableLink = new UndoableConnectionAdd(diagram,  linkSymbol, sourceSymbol, targetSymbol, outPort, inPort );
		diagram.addUndoableEdit(undoableLink);
		diagram.setAdjusting(false);

	}

	/**
	 * Sets the link's ends and port names on the model, then copies the legacy to and from URIs of
	 * the matching existing connection into the link's parameters. Each URI is copied only when
	 * the symbol has that parameter and the value is not null.
	 */
	public void setLinkProperties(IlvDashboardSymbol linkSymbol, IlvSDMModel model,IlvDashboardSymbol sourceSymbol,IlvDashboardSymbol targetSymbol, String outPort, String inPort){
		Object linkObj = linkSymbol.getModelObject();
		// A port name starting with port_in_ on the out side, or port_out_ on the in side, means
		// the ports were given reversed, so ends and ports are swapped. For example, out
		// "port_in_1" and in "port_out_2" give from=target, to=source, out port "port_out_2" and
		// in port "port_in_1".
		if (StringUtil.startsWith(outPort, "port_in_") || StringUtil.startsWith(inPort, "port_out_")) {
		    // We have inverted link
		    model.setFrom(linkObj, targetSymbol.getModelObject());
		    model.setTo(linkObj, sourceSymbol.getModelObject());
		    // Set port information
		    if (outPort != null) {
		    	DashboardEditorUtil.setLinkOutPort(linkSymbol, inPort);
		    }
		    if (inPort != null) {
		    	DashboardEditorUtil.setLinkInPort(linkSymbol, outPort);
		    }
		} else {
		    model.setFrom(linkObj, sourceSymbol.getModelObject());
		    model.setTo(linkObj, targetSymbol.getModelObject());
		    // Set port information
		    if (outPort != null) {
		    	DashboardEditorUtil.setLinkOutPort(linkSymbol, outPort);
		    }
		    if (inPort != null) {
		    	DashboardEditorUtil.setLinkInPort(linkSymbol, inPort);
		    }
		}
		
		RDFConnection existingConnection = DashboardEditorHelper.getExistingLinkConnection(linkSymbol);
		IlvDashboardSymbol.Parameter parameter = linkSymbol.getParameter("legacyToConnURI");
		if ((parameter!=null) && (existingConnection.getToNodeURI()!=null)) {
			linkSymbol.setParameterValue(parameter, existingConnection.getToNodeURI());
		}
		parameter = linkSymbol.getParameter("legacyFromConnURI");
		if ((parameter!=null) && (existingConnection.getFromNodeURI()!=null)) {
			linkSymbol.setParameterValue(parameter, existingConnection.getFromNodeURI());
		}		    }
		    
	
	
	/**
	 * Adds one SDM node carrying the label and rsmid to the model, then adds a symbol built from
	 * the element's palette symbol and records both in an UndoableSymbolAdd. The properties below
	 * go on the symbol's own model object. Any error is logged, and the symbol is still returned.
	 */
	public IlvDashboardSymbol addDashboardSymbol(ListNodeElement lne, int x, int y, boolean isConnectivityDiagram){
		String connections = "";
		IlvPaletteSymbol ps = getPaletteSymbol(lne);
		IlvDashboardDiagram dd = (IlvDashboardDiagram)diagrammer;
		IlvDefaultSDMNode sdmNode = new IlvDefaultSDMNode(lne.getInfo().getLabel());
		sdmNode.setProperty(getBundleOne().getString("parameter.rsmid"), lne.getInfo().getId().getId());
		dd.getEngine().getModel().addObject(sdmNode, null, null);
		
		IlvDashboardSymbol ds= new IlvDashboardSymbol(dd,ps,null,true);
		
		try{
			ds.setParameterValue(getBundleOne().getString("parameter.rsmid"), lne.getInfo().getId().getId());
		}catch (Exception e1) {
			System.out.println("addDashboardSymbol can't add parameter... "+e1.toString());
		}
		try{			

			dd.setAdjusting(true);
			try{				
				((IlvDashboardDiagram)diagrammer).addSymbol(ds);
				UndoableSymbolAdd undoableSym = new UndoableSymbolAdd(dd, ds, sdmNode);
				dd.addUndoableEdit(undoableSym);
				
				ds.getModelObject();
				IlvDefaultSDMNode node =(IlvDefaultSDMNode)ds.getModelObject();
			
				node.setProperty(getBundleOne().getString("parameter.label"), lne.getInfo().getLabel());
				node.setProperty(getBundleOne().getString("parameter.rsmid"), lne.getInfo().getId().getId());
			
				// Joins the ids the element connects to with commas, producing the same format
				// that getConnectionList parses.
				for (int i=0;i< lne.getConnectedElements().length; i++){
					connections+= lne.getConnectedElements()[i].getConnectedToId().getId()+",";
				}
		
				// Drops the trailing comma; for example, "x,y," becomes "x,y". With no connected
				// elements, the value stays "".
				connections = connections.length() > 0 ? connections.substring(0,connections.length()-1) : connections;
		
				node.setProperty(getBundleOne().getString("parameter.connections"), connections);
		
				String[] properties = (String[])SymbolHelper.getInstance().getSymbols().get(lne.getInfo().getType());
		
				if(properties!=null && properties.length > 0){
					// Entry 1 is the type property that buildSymbolIcon stores next to the symbol
					// path.
					node.setProperty(getBundleOne().getString("parameter.type") , properties[1]);
				}
			
				if(lne.getMeasurements()!=null && lne.getMeasurements().length>0){
					node.setProperty(getBundleOne().getString("parameter.measurements"), lne.getMeasurementForSymbol());
				}
				node.setProperty(getBundleOne().getString("parameter.haserror"), false);
				node.setProperty(getBundleOne().getString("parameter.showmeasurement"), false);

				if (isConnectivityDiagram) {
					// Only connectivity diagrams get the XML description of the equipment and its
					// parent as the subscriptions property.
					String workEquipmentData = getWorkEquipmentData(lne);	
					node.setProperty(getBundleOne().getString("parameter.subscriptions") , workEquipmentData);
				}
			}finally{
				// Runs even when a step above throws, so the diagram never stays in adjusting
				// mode, and it is marked modified in either case.
				dd.setAdjusting(false);
				dd.setModified(true);
			}
			
			// The new symbol is placed 100 units right of and below the menu's x and y.
			ds.setX(x+100.0F);
		    ds.setY(y+100.0F);
		} catch (Exception e1) {
			logger.log (Level.SEVERE, MessageFormat.format(LogMessages.getMessage("ADD_SYMBOL_ERROR"), lne.getInfo().getLabel()));
		}
		return ds;
	}
	
	/**
	 * Fills an RDFWorkEquipment bean with the element's id, label and type, plus the parent's
	 * details when the data tree knows a parent. It then serialises the bean with
	 * java.beans.XMLEncoder.
	 */
	private String getWorkEquipmentData(ListNodeElement lne){
		String result= new String(); 
		RDFWorkEquipment rdfWE = new RDFWorkEquipment ();
		rdfWE.setRsmid(lne.getInfo().getId().getId());
		rdfWE.setName(lne.getInfo().getLabel());
		rdfWE.setType(lne.getInfo().getType());

		ListNodeElement lneOne= RSMDataRequestHelper.getDefault_2().getParentTreeNodeById(rdfWE.getRsmid());
				
		if(lneOne!=null){
			rdfWE.setParentName(lneOne.getInfo().getResourceClass());
			rdfWE.setParentLabel(lneOne.getInfo().getLabel());
			rdfWE.setParentType(lneOne.getInfo().getType());
			rdfWE.setParentRsmid(lneOne.getInfo().getId().getId());
		}
				
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));

		encoder.writeObject(rdfWE);
		// Closing the encoder flushes the buffered stream and writes the closing XML, so it must
		// come before the bytes are read. baos.toString() decodes with the platform default
		// charset.
		encoder.close();
		
		result=baos.toString();
		return result;

	}
	
	/**
	 * Gets {symbol path, type property} for the element's type from SymbolHelper's map, filling it
	 * through buildSymbolIcon when the type is missing. If the type still has no entry, the result
	 * is null. Errors are logged, and whatever symbol was found so far is returned.
	 */
	private IlvPaletteSymbol getPaletteSymbol(ListNodeElement lne){
		IlvPaletteSymbol symbol = null;
		
		String eType = lne.getInfo().getType();
		String[] properties = (String[])SymbolHelper.getInstance().getSymbols().get(eType);
		
		try{
			if(properties==null){
				buildSymbolIcon(lne);
			
				properties = (String[])SymbolHelper.getInstance().getSymbols().get(eType);
			}
			
			if(properties!=null){
				symbol = PaletteRegistry.getInstance().getEquipmentSymbol(properties[0]);
				
				// The equipment lookup is compared by identity with the shared Symbols.Empty
				// symbol from the hidden palette. On a match, the path is looked up as a
				// connection symbol instead.
				if(symbol== PaletteRegistry.getInstance().getSymbol("com/ibm/frameworks/industrial/studio/palettes/hidden/", "Symbols.Empty"))
						symbol=PaletteRegistry.getInstance().getConnectionSymbol(properties[0]);
				
				if(properties[1] != null){
					// The type parameter is set on the symbol object that the registry returned.
					symbol.getParameter("type").setValue(properties[1]);
				}
			}
		} catch (Exception e1) {
			logger.log (Level.SEVERE, MessageFormat.format(LogMessages.getMessage("GET_PALETTE_SYMBOL_ERROR"), eType));
			e1.printStackTrace();
		}
		return symbol;
	}
	
	/**
	 * Resolves the symbol path and type property for the element's type through the rules engine
	 * and stores them in the shared symbol map.
	 * @param lne
	 * @throws Exception
	 */
	private void buildSymbolIcon(ListNodeElement lne) throws Exception{
		
		TreeJRulesEngine treeEngine=TreeJRulesEngine.getInstance();
		TreeNodeRuleXOM node = null;
		
		// A null element, info or type leaves the map unchanged, and so does a rule run with no
		// results.
		if(lne!=null && lne.getInfo()!=null && lne.getInfo().getType()!=null){
		
			treeEngine.setInputs(lne.getInfo().getType());
					
			treeEngine.execute();
			
			if (treeEngine.getRuleResults().size() > 0){
				node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
				SymbolHelper.getInstance().getSymbols().put(lne.getInfo().getType(), new String[] {node.getSymbolPath(),node.getTypeProperty()});
			}
		}
		
	}

	/**
	 * Takes the LinkSymbolMonitor symbol at the given path from the connections palette in the
	 * diagram's palette manager. The parameter hides the field of the same name.
	 */
	private IlvPaletteSymbol getPaletteSymbol(IlvDashboardDiagram diagrammer, String symbolPathName) {
		IlvPaletteSymbol symbol = null;
		IlvPaletteManager pm = diagrammer.getContext().getPaletteManager();
		IlvPalette palette = pm.getPalette(linkPalletName);
		symbol = palette.getSymbol(symbolPathName, "LinkSymbolMonitor");
		return symbol;
	}
	
	private ResourceBundle getBundleOne() {
        // Loaded once with the default locale; ResourceBundle.getBundle throws
        // MissingResourceException when no "equipment" bundle exists.
        if (bundleOne == null) {
            bundleOne = ResourceBundle.getBundle(BUNDLE_NAME); 
        }
        return bundleOne;
    } 
	
	/**
	 * Undo removes both the symbol and the SDM node recorded at creation; redo adds both back.
	 * super.undo and super.redo run first, and they throw when the edit is not in a state that
	 * allows the step, which leaves the diagram untouched.
	 */
	private class UndoableSymbolAdd extends AbstractUndoableEdit{
		private static final long serialVersionUID = -4563508479444159924L;
		private IlvDashboardDiagram dd;
		private IlvDashboardSymbol ds;
		private IlvDefaultSDMNode sdmNode;
		
		public UndoableSymbolAdd(IlvDashboardDiagram diagram,IlvDashboardSymbol symbol, IlvDefaultSDMNode node){
			super();
			setDd(diagram);
			setDs(symbol);
			setSdmNode(node);
		}

		public void redo() throws CannotRedoException {
			super.redo();
			dd.addSymbol(ds);
			dd.getEngine().getModel().addObject(sdmNode, null, null);
		}

		public void undo() throws CannotUndoException {
			super.undo();
			dd.removeSymbol(ds);
			dd.getEngine().getModel().removeObject(sdmNode);
		}

		public IlvDashboardDiagram getDd() {
			return dd;
		}

		public void setDd(IlvDashboardDiagram dd) {
			this.dd = dd;
		}

		public IlvDashboardSymbol getDs() {
			return ds;
		}

		public void setDs(IlvDashboardSymbol ds) {
			this.ds = ds;
		}

		public IlvDefaultSDMNode getSdmNode() {
			return sdmNode;
		}

		public void setSdmNode(IlvDefaultSDMNode sdmNode) {
			this.sdmNode = sdmNode;
		}
		
		
	}
	
	/**
	 * Undo only removes the link symbol. Redo adds it back and calls setLinkProperties again to
	 * restore its ends and ports on the model, using the port names saved here.
	 */
	private class UndoableConnectionAdd extends AbstractUndoableEdit{
		private static final long serialVersionUID = 2931621579419984435L;
		private IlvDashboardDiagram dd;
		private IlvDashboardSymbol ds,sourceSymbol,targetSymbol;
		private String outPort,inPort;
		public UndoableConnectionAdd(IlvDashboardDiagram diagram,IlvDashboardSymbol symbol, IlvDashboardSymbol source,IlvDashboardSymbol target,String outPortName,String inPortName){
			super();
			setDd(diagram);
			setDs(symbol);
			setInPort(inPortName);
			setOutPort(outPortName);
			setSourceSymbol(source);
			setTargetSymbol(target);
		}

		public void redo() throws CannotRedoException {
			super.redo();
			dd.addSymbol(ds);
			setLinkProperties(ds, dd.getEngine().getModel(), sourceSymbol, targetSymbol, outPort, inPort);

		}

		public void undo() throws CannotUndoException {
			super.undo();
			dd.removeSymbol(ds);
		}

		public IlvDashboardDiagram getDd() {
			return dd;
		}

		public void setDd(IlvDashboardDiagram dd) {
			this.dd = dd;
		}

		public IlvDashboardSymbol getDs() {
			return ds;
		}

		public void setDs(IlvDashboardSymbol ds) {
			this.ds = ds;
		}

		public IlvDashboardSymbol getSourceSymbol() {
			return sourceSymbol;
		}

		public void setSourceSymbol(IlvDashboardSymbol sourceSymbol) {
			this.sourceSymbol = sourceSymbol;
		}

		public IlvDashboardSymbol getTargetSymbol() {
			return targetSymbol;
		}

		public void setTargetSymbol(IlvDashboardSymbol targetSymbol) {
			this.targetSymbol = targetSymbol;
		}

		public String getOutPort() {
			return outPort;
		}

		public void setOutPort(String outPort) {
			this.outPort = outPort;
		}

		public String getInPort() {
			return inPort;
		}

		public void setInPort(String inPort) {
			this.inPort = inPort;
		}
		
	}

	
	
/***
 * getters setters 
 */
	
	public ArrayList<ListNodeElement> getLneArray() {
		// Null until getFilteredConnectionList runs for the first time.
		return lneArray;
	}

	public void setLneArray(ArrayList<ListNodeElement> lneArray) {
		this.lneArray = lneArray;
	}

	public MenuListModelCellRender getMlcr() {
		return mlcr;
	}

	public void setMlcr(MenuListModelCellRender mlcr) {
		this.mlcr = mlcr;
	}

	public HashMap<String, String[]> getSymbols() {
		// Returns the map itself, so changes made by callers are seen by displayPropertiesMenu and
		// getSymbolIcons.
		return symbols;
	}

	public boolean isKpiOwner() {
		return kpiOwner;
	}

	public void setKpiOwner(boolean kpiOwner) {
		this.kpiOwner = kpiOwner;
	}
	

	
	
}
