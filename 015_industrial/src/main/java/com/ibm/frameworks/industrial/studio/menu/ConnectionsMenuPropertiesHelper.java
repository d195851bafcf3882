/*
 * Builds and shows a connections menu for a dashboard object, then places the chosen equipment on
 * the diagram. getConnectionList turns the object's comma-separated connection ids into list nodes
 * and marks ids it cannot resolve with a not-loaded widget type. getFilteredConnectionList then
 * drops any node whose label already appears on the diagram. displayPropertiesMenu shows that list
 * with icons in a dialog; each selection calls setEquipmentPropertyList, which shows the node's
 * properties and may load a not-loaded node on a background thread. The fields lneArray and mlcr
 * are rebuilt for each menu, and their positions must stay aligned because loading writes back by
 * index.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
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
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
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

/**
 * Helper Class used to display the connection menu for a node.
 */
public class  ConnectionsMenuPropertiesHelper {

		private static Logger logger = Logger.getLogger(ConnectionsMenuPropertiesHelper.class.getName());
		/**
		 * addConnection and addDashboardSymbol cast this to IlvDashboardDiagram, so those two
		 * methods need it to be a dashboard diagram.
		 */
		private IlvDiagrammer diagrammer = null;
		private ResourceBundle bundleOne;
		/**
		 * Base name of the bundle that getBundleOne loads on first use.
		 */
		public static final String BUNDLE_NAME = "equipment";
		/**
		 * Keyed by node type; element 0 of each array names the symbol whose icon the menu shows
		 * for a loaded node. Only the three-argument constructor sets it.
		 */
		private HashMap<String, String[]> symbols;
		/**
		 * Read by displayPropertiesMenu and isAllowedToLoad; only the three-argument constructor
		 * sets it.
		 */
		private DashboardEditor de;
		/**
		 * Created on the first matching selection and then reused, so one table view serves every
		 * later selection in any menu this helper shows.
		 */
		private RSMPropertyTableView ptview = null;
		/**
		 * Replaced by each getFilteredConnectionList call. Its indexes must match the name and
		 * icon arrays in mlcr, because the loading thread writes a loaded node into both at the
		 * same index.
		 */
		private ArrayList <ListNodeElement>	lneArray;
		/**
		 * Built by displayPropertiesMenu from arrays parallel to lneArray; null until a menu with
		 * at least one entry has been shown.
		 */
		private MenuListCellRender mlcr;
		
		/**
		 * Sets only the diagrammer; symbols and de stay null, so displayPropertiesMenu and the
		 * loading path need the three-argument constructor.
		 */
		public ConnectionsMenuPropertiesHelper(IlvDiagrammer adiagrammer){
			this.diagrammer = adiagrammer;
		}
		
		public ConnectionsMenuPropertiesHelper(IlvDiagrammer adiagrammer, HashMap<String, String[]> asymbols,DashboardEditor ade)
		{
			this.diagrammer = adiagrammer;
			this.symbols=asymbols;
			this.de=ade;
		}
		
		/**
		 * Shows properties for the first list node whose label equals label, ignoring case, and
		 * offers to load that node if it is a not-loaded placeholder. With no match nothing
		 * happens, and dashboardObject is never read. Loading runs on a new thread, so this method
		 * returns before the node is loaded. lneArray and mlcr must already be set by
		 * displayPropertiesMenu.
		 */
		public void setEquipmentPropertyList(final Object dashboardObject, final String label,final JScrollPane propertyPane, final JSplitPane splitPane)
		{
			// Reuses the filtered lneArray field, so j indexes the same list that the menu
			// renderer was built from.
			ArrayList <ListNodeElement>	lneArray = getLneArray();
			for(int j=0;j<lneArray.size();j++)
			{
				if (label.equalsIgnoreCase(lneArray.get(j).getInfo().getLabel() ))
				{
					if (ptview == null)
					{
						ptview = new RSMPropertyTableView();
					}
					
					ptview.setLastReceivedObject(lneArray.get(j));
					
					// Captured for the background thread, which writes the loaded node back at
					// this index in the renderer arrays and in getLneArray(). Those were built
					// from the same filtered list, so the index matches.
					final int elemCnt=j;
					ptview.setScrollPane(propertyPane);
					ptview.setSplitPane(splitPane);
					// The table first shows the node as listed, placeholder included, before any
					// loading starts.
					ptview.buildPropertyTable();
					
					// The widget type doubles as a state flag: getConnectionList sets it to the
					// EQUIPMENT_NOT_LOADED message text on placeholders, so this compares that
					// localized text.
					if ((lneArray.get(j).getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))))
					{
						int deleteOption = JOptionPane.showConfirmDialog(propertyPane, Messages.getMessage("LOAD_EQUIPMENT_QUESTION"), Messages.getMessage("LOAD_EQUIPMENT_TITLE"), JOptionPane.YES_NO_OPTION);
						// 0 is JOptionPane.YES_OPTION; choosing No or closing the dialog skips
						// loading.
						if (deleteOption==0)
						{
							//Load RSM Tree hierarchy
							System.out.println("Going to load tree hiearchy here");
							final ListNodeElement lne = lneArray.get(j);
						
							// Runs off the calling thread so the progress monitor can show while
							// the parent chain and node are fetched. Every failure path closes the
							// monitor, shows a message and returns without touching the list or
							// the renderer.
							Runnable runloadProgressTask = new  Runnable() {
                                public void run() {									
									final String elemId = lne.getInfo().getId().getId();
									System.out.println(elemId);
									
									ListNodeElement tNode = null;
									
									// Checks the cache again by id; if the cache now has the node,
									// it is used directly and the fetch below is skipped.
									tNode = RSMDataRequestHelper.getDefault_2().getTreeNodeById(elemId);
									
									//if target node is not already loaded, load it
									if (tNode == null)
									{
										// Progress reads 20 after creation, 60 after the parent
										// chain is fetched and 70 once loading is allowed, then
										// the monitor closes.
										IIFProgressMonitorAsync progressMonitor = new IIFProgressMonitorAsync(
												Messages.getMessage("RSMTreeView.32")+lne.getInfo().getLabel());
										progressMonitor.updateProgress(20);
										// The result is treated as a chain followed through each
										// node's first child, both by isAllowedToLoad and by
										// getHiearchyString.
										final ListNodeElement parent = RSMVisualRequestHelper.getDefault().getParentNodeData(elemId);
										progressMonitor.updateProgress(60);
										if (parent == null) //something went wrong
										{
											progressMonitor.closeMonitor();
											JOptionPane.showMessageDialog(propertyPane, Messages.getMessage("EQUIPMENT_CANNNOT_FIND_PARENTNODE"), Messages.getMessage("EQUIPMENT_NOT_LOADED"),  JOptionPane.INFORMATION_MESSAGE );
											return;
										}
										else
										{
											// Loading is refused unless the walk down the chain
											// reaches a point isAllowedToLoad accepts, with each
											// node on the way found in the tree view.
											if (isAllowedToLoad(parent) == true)
											{
												progressMonitor.updateProgress(70);
												tNode = RSMVisualRequestHelper.getDefault().getUnknownNodeData(elemId);
                                            	if(tNode==null)	
                                            	{
                                            	    progressMonitor.closeMonitor();
                                            	    JOptionPane.showMessageDialog(propertyPane, Messages.getMessage("EQUIPMENT_CANNNOT_FIND_PARENTNODE"), Messages.getMessage("EQUIPMENT_NOT_LOADED"),  JOptionPane.INFORMATION_MESSAGE );
                                            	    return;
                                            	}
                                            	else
                                            	{
                                            	    // The fetched node's widget type must equal one of
                                            	    // the tree view's equipment types exactly, case
                                            	    // included; if the tree view returns null the check
                                            	    // is skipped and the node is accepted.
                                            	    String arrEquip[]= de.getTreePanel().getTreeView().getEquipmentTypes();
                                            	    boolean typeFound=false;
                                            	    if(arrEquip!=null)
                                            	    {
                                            	        for(int i=0;i<arrEquip.length;i++)
                                            	        {
                                            	            // This compares the text of the widget type with
                                            	            // the entry in arrEquip.
                                            	            if(arrEquip[i]!=null && arrEquip[i].equals(tNode.getWidgetType()))
                                            	            {
                                            	                typeFound=true; break;
                                            	            }
                                            	        }
                                            	        if(!typeFound)
                                            	        {
                                            	            // The message lists the chain's labels, for example
                                            	            // Plant;Area;Pump.
                                            	            String treeText = getHiearchyString(parent, null);
                                            	            String msg = MessageFormat.format(Messages.getMessage("EQUIPMENT_CANNNOT_LOAD"), treeText);
                                            	            progressMonitor.closeMonitor();
                                            	            JOptionPane.showMessageDialog(propertyPane, msg, Messages.getMessage("EQUIPMENT_NOT_LOADED"),  JOptionPane.INFORMATION_MESSAGE );
                                            	            return;                                            		                                            		
                                            	        }
                                            	    }
                                            	}
												progressMonitor.closeMonitor();
												// Records the node in the data helper's not-loaded
												// list; this happens only when the node was fetched
												// here, not when the cache already had it.
												RSMDataRequestHelper.getDefault_2().getNotLoadedNodes().add(tNode);
											}
											else
											{
												//display the nodes that MUST be loaded to travel the tree to the desired node
												String treeText = getHiearchyString(parent, null);
												String msg = MessageFormat.format(Messages.getMessage("EQUIPMENT_CANNNOT_LOAD"), treeText);
												progressMonitor.closeMonitor();
												JOptionPane.showMessageDialog(propertyPane, msg, Messages.getMessage("EQUIPMENT_NOT_LOADED"),  JOptionPane.INFORMATION_MESSAGE );
												return;
											}
												
										}
									}
									
									// Both updates use elemCnt, so the placeholder's renderer
									// entry and list entry are replaced by the loaded node.
									setMenuItemValues(tNode, elemCnt);
									//update the internal list object to store the latest changes
									getLneArray().set(elemCnt, tNode);
									
									ptview.setLastReceivedObject(tNode);
									ptview.buildPropertyTable();
								}
										
							};
									
							// The thread is started and never joined; its name comes from the
							// OBTAIN_EQUIPMENT_PARENT_HIERARCHY message.
							Thread loadProgressThread = new Thread( runloadProgressTask ,Messages.getMessage("OBTAIN_EQUIPMENT_PARENT_HIERARCHY"));
							loadProgressThread.start();	
							
						} // end if deleteOption == yes
					}
					// Stops after the first label match, so entries further down with the same
					// label are never shown.
					break;
				}
			}
					
		}
		
		/**
		 * Overwrites the renderer's label and icon at index with those of node. If no palette
		 * symbol resolves for the node's type, the call on its result throws; the exception is
		 * printed, the old icon is kept and the new label stays.
		 */
		private void setMenuItemValues(ListNodeElement node, int index)
		{
			getMlcr().getMenuItems()[index] = node.getInfo().getLabel();
			try 
			{
				getMlcr().getMenuImages()[index] = getPaletteSymbol(node).getIcon();
			}
			catch (Exception exx)
			{
				System.out.println("getMlcr Exception:"+exx.toString());
			}
		}
		
		/**
		 * Joins labels with semicolons while following the first child at each level. Example:
		 * Plant, whose first child is Area, whose first child is Pump, gives "Plant;Area;Pump". A
		 * node without info adds nothing, but its children are still followed. Pass null as
		 * treeString on the first call; node must not be null.
		 */
		private String getHiearchyString(ListNodeElement node, String treeString)
		{
			if(treeString ==null)
				treeString = new String();
			
			if ((node!=null) && (node.getInfo() != null))
			{
				if (treeString.length() >0)
					treeString = treeString + ";";
				treeString = treeString + node.getInfo().getLabel();
			}

			if ((node.getChildren() != null) && (node.getChildren().size()>0))
				return getHiearchyString(node.getChildren().get(0), treeString);
			else
				return treeString;
		}
		
		/**
		 * Walks the first-child chain from node. It returns true at the first node for which
		 * findTreeNode returns an entry with unread children, or at the first node with no
		 * children. It returns false as soon as findTreeNode returns null for a node on the chain.
		 * Example: Plant found with children read, then Area found with unread children, gives
		 * true.
		 */
		private boolean isAllowedToLoad(ListNodeElement node)
		{
			ListNodeElement nodeTree=null;
			DefaultMutableTreeNode dmnode= new DefaultMutableTreeNode(node);
			nodeTree = de.getTreePanel().getTreeView().findTreeNode(dmnode, node.getInfo().getId().getId());
			if (nodeTree != null)
			{
				if ((nodeTree.isChildrenNotRead()==true) || (node.getChildren() == null) || (node.getChildren().size() <1))
					return true;
				else 
				{
					return isAllowedToLoad(node.getChildren().get(0));
				}
				
			}
			else
				return false;		
		}
		
		/**
		 * Rebuilds lneArray from getConnectionList, then removes entries already on the diagram.
		 * For each SDM node in the model, the first list entry whose label equals that node's
		 * label property, ignoring case, is removed. An error for one node, such as a non-String
		 * property, is logged and the scan continues. Returns the same list object now held in
		 * lneArray.
		 */
		public ArrayList<ListNodeElement> getFilteredConnectionList(Object dashObject)
		{
			setLneArray(getConnectionList(dashObject));
			String connName ="";
			IlvSDMModel model = diagrammer.getEngine().getModel();
			Enumeration objs = model.getObjects();			
			Object elem;
			while (objs.hasMoreElements()) 
			{
				elem = objs.nextElement();		
				if ( elem instanceof IlvDefaultSDMNode ) {
					IlvDefaultSDMNode node = (IlvDefaultSDMNode)elem;
					try 
					{
						// The property name comes from the bundle key parameter.label, the same
						// key addDashboardSymbol writes, so equipment placed by this helper is
						// filtered out the next time the menu opens.
						connName = (String) node.getProperty(getBundleOne().getString("parameter.label"));
						if(!StringUtil.isBlank(connName))
						{							
							for(int j=0;j<getLneArray().size();j++)
							{
								if (connName.equalsIgnoreCase(getLneArray().get(j).getInfo().getLabel() ))
								{
									// Removing at j during the loop is harmless because the loop
									// breaks immediately after.
									getLneArray().remove(j);
									break;
								}
							}
							
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();	
						logger.log(Level.WARNING, LogMessages.getMessage("GET_CONNECTION_LIST_ERROR")+e.toString());					
					} 					
				}
					
			} 
			return getLneArray();
		}
		
		/**
		 * Splits the object's connections property on commas and returns one node per distinct
		 * token. A placeholder carries the id as both id and label, with type UNKNOWN and the
		 * not-loaded widget type. Example: "A,B,A,C" with B not cached gives [A, C, placeholder
		 * B]. Returns an empty list when there is no diagrammer or the property is absent. Tokens
		 * are not trimmed, so "A, B" yields the id " B".
		 */
		@SuppressWarnings("unchecked")
		public ArrayList<ListNodeElement> getConnectionList(Object dashboardObject)
		{			
			ArrayList<ListNodeElement> alTemp=new ArrayList<ListNodeElement>();
			ArrayList<ListNodeElement> alUnknowns=new ArrayList<ListNodeElement>();
			ArrayList<String> alTracker=new ArrayList<String>();
			if (diagrammer != null )
			{
				StringTokenizer tokensConnectionID;		
				int connectionCounter = 0;
		 		Object connections = diagrammer.getObjectProperty(dashboardObject, getBundleOne().getString("parameter.connections"));	
		 		if(connections!=null)
		 		{
					tokensConnectionID = new StringTokenizer(connections.toString(), ",");
					while(tokensConnectionID.hasMoreTokens())
					{			
			 				String elemId = tokensConnectionID.nextToken();
			 				if(!alTracker.contains(elemId))
			 				{
				 				alTracker.add(elemId);
				 				ListNodeElement node = RSMDataRequestHelper.getDefault_2().getTreeNodeById(elemId);
				 				// A node already in alTemp, that is a second id resolving to an
				 				// equal node, gets a placeholder instead of being listed twice.
				 				if (node !=null && !alTemp.contains(node))
				 				{
				 					alTemp.add(node);
				 				}
				 				else
				 				{
				 					node = new ListNodeElement();
				 					node.setInfo(new ListNodeElementInfo());
									node.getInfo().setId(new ListNodeIdInfo());
									node.getInfo().getId().setId(elemId);
									node.getInfo().setLabel(elemId);
									node.getInfo().setType("UNKNOWN");
									//we use WidgetType as state indicator
									node.setWidgetType(Messages.getMessage("EQUIPMENT_NOT_LOADED"));					 				
				 					alUnknowns.add(node);
				 				}
			 				}
				
							
							connectionCounter++;
					}
					
					// Placeholders go after all resolved nodes, so the list follows token order
					// only within each group.
					alTemp.addAll(alUnknowns);
				}	
			}
			return alTemp;
		}
		
		/**
		 * Shows the filtered connections of dashboardObject in a modal dialog, then adds each
		 * selected loaded node to the diagram near x and y. Nothing is shown when the list is
		 * empty. It reads de and symbols, so it needs the three-argument constructor.
		 */
		public void displayPropertiesMenu(final Object dashboardObject, final int x, final int y)
		{
			Object []objects = (Object[]) null;
			if (diagrammer == null)// there is no model
			{
				return;
			}
			
			Component tmpComp = null;
			// Saved so that a cancelled dialog can restore the left split pane's bottom component.
			tmpComp = de.getLeftSplitPane().getBottomComponent();
			
			ArrayList <ListNodeElement>	lneArray = getFilteredConnectionList(dashboardObject);	
			String[] names = new String[lneArray.size()];
			ImageIcon[] namesIcon = new ImageIcon[lneArray.size()];
			
			
			for(int x1=0;x1<names.length;x1++)
			{
				names[x1]=lneArray.get(x1).getInfo().getLabel();
				try 
				{
					// Placeholders show the Symbols.Empty icon; loaded nodes use element 0 of the
					// symbols entry for their type. A type with no entry throws, which is logged
					// and leaves that icon null.
					if ((lneArray.get(x1).getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))))
						namesIcon[x1] = PaletteRegistry.getInstance().getSymbolIcon("Symbols.Empty");
					else
					{
						namesIcon[x1] = PaletteRegistry.getInstance().getSymbolIcon(symbols.get(lneArray.get(x1).getInfo().getType())[0]);
					}
						
				} 
				catch (Exception e)
				{
					logger.log(Level.SEVERE, MessageFormat.format(
							LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), lneArray.get(x1).getInfo().getType()));
								
				}
			}
			
		
			
		
			if ((names != null) && (names.length >=1)) {
				final JList nameList = new JList(names);
				nameList.setBackground(Color.white);
				nameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				
				
				// names and namesIcon use the same positions as lneArray, which the loading thread
				// relies on when it writes back by index.
				setMlcr(new MenuListCellRender(namesIcon, names));
				nameList.setCellRenderer(getMlcr());
				
				JScrollPane listScrollPane = new JScrollPane();
				listScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
				listScrollPane.setViewportView(nameList);
				
				final JScrollPane listViewScrollPane = new JScrollPane();
				listViewScrollPane.setBounds(new Rectangle(73, 16, 283, 169));
		        
				final JSplitPane splitPanel = new JSplitPane();
				splitPanel.setDividerLocation(130);
				splitPanel.setOneTouchExpandable(true);
				splitPanel.setTopComponent(listScrollPane);
				splitPanel.setBottomComponent(listViewScrollPane);
				splitPanel.setBounds(new Rectangle(73, 16, 500, 169));
				splitPanel.setPreferredSize(new Dimension(500, 169));
				splitPanel.setBorder(null);
				
				// Each selection change shows that item's properties in the lower pane and moves
				// the divider to 30 percent.
				nameList.addListSelectionListener( new ListSelectionListener() {
		            public void valueChanged(ListSelectionEvent e)
		            {

		                   String curItem = nameList.getSelectedValue().toString();
		     
		                   setEquipmentPropertyList(dashboardObject, curItem, listViewScrollPane, splitPanel);
		                   splitPanel.setDividerLocation(0.3);
		            }        
		       }); 
				
				
				// This mode, not the multiple-interval one set above, is in effect, so
				// getSelectedValues below returns at most one value.
				nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				
				// With null options the dialog shows its default button; closing it returns -1.
				int result = JOptionPane.showOptionDialog(diagrammer, new Object[]{splitPanel},
						Messages.getMessage("NODE.CONNECTIONS.TITLE"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null,
						null);
				
				// A result of -1 restores the saved bottom component and adds nothing.
				if (result > -1) {
					objects =  nameList.getSelectedValues();
					
				}
				else
					de.getLeftSplitPane().setBottomComponent(tmpComp);
	
				
				if ((objects != null) && (objects.length >=1))
				{		
					 // need to figure out where to place the new element staggered
					 for (int i=0; i<objects.length; i++)
					 {
						 ListNodeElement targetNode = null;
						 // Each selected string is matched back to lneArray by label, ignoring
						 // case; the list may now hold nodes loaded while the dialog was open.
						 for(int j=0;j<getLneArray().size();j++)
						 {
						
						 	if(getLneArray().get(j).getInfo().getLabel().equalsIgnoreCase(objects[i].toString()))
						 	{
						 		targetNode = getLneArray().get(j);
						 		break;
						 	}
						 }
						 
						 // Only loaded nodes are placed. A placeholder the user did not load
						 // reports EQUIPMENT_CAN_NOT_BE_LOADED, and a label missing from the list
						 // reports EQUIPMENT_NOT_FOUND_IN_LIST.
						 if ((targetNode != null) && (!targetNode.getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))))
						 {
							 IlvDashboardSymbol ds = addDashboardSymbol(targetNode, x, y);
							 // Draw the link now between the current symbol and the new one
							 DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(ds, (IlvDashboardDiagram) diagrammer);
						 }
						 else
						if ((targetNode != null) && targetNode.getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED")))
						 {
							 JOptionPane.showMessageDialog(null, Messages.getMessage("EQUIPMENT_CAN_NOT_BE_LOADED"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
						 }
						 else
						 {
						     JOptionPane.showMessageDialog(null, Messages.getMessage("EQUIPMENT_NOT_FOUND_IN_LIST"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
						 }
					 	}
				}
			}
		}
	
		/**
		 * Adds a link symbol built from paletteSymbol and connects parent and child in the model.
		 * If parentPort starts with port_in_ or childPort starts with port_out_, the link runs
		 * from child to parent, with childPort as its out port and parentPort as its in port.
		 * Otherwise it runs from parent to child with the ports the other way round. Does nothing
		 * when the diagram or parent is null.
		 */
		public void addConnection(IlvDashboardSymbol parent, IlvDashboardSymbol child, String parentPort, String childPort, IlvPaletteSymbol paletteSymbol) {
		    IlvDashboardDiagram diagram= (IlvDashboardDiagram)diagrammer;
		        if (diagram != null && parent != null) {
		        	boolean  automappingEnabled = diagram.getContext().isDefaultMappingEnabled();
		            IlvDashboardSymbol ds = new IlvDashboardSymbol(diagram, paletteSymbol, null, automappingEnabled);
		            Object linkObj = ds.getModelObject();
		            diagram.setAdjusting(true);
		            diagram.addSymbol(ds);
		        	IlvSDMModel model = diagram.getEngine().getModel();
		            if ((StringUtil.startsWith(parentPort, "port_in_"))||(StringUtil.startsWith(childPort, "port_out_")))
		            {
		                model.setFrom(linkObj, child.getModelObject());
		                model.setTo(linkObj, parent.getModelObject());
		                if (parentPort != null) {
		                    DashboardEditorUtil.setLinkOutPort(ds, childPort);
		                }
		                if (childPort != null) {
		                    DashboardEditorUtil.setLinkInPort(ds, parentPort);
		                }
		            }
		            else
		            {
		                model.setFrom(linkObj, parent.getModelObject());
		                model.setTo(linkObj, child.getModelObject());
		                if (parentPort != null) {
		                    DashboardEditorUtil.setLinkOutPort(ds, parentPort);
		                }
		                if (childPort != null) {
		                    DashboardEditorUtil.setLinkInPort(ds, childPort);
		                }
		            }
		            // Copies the to and from URIs of the existing RDF connection for this link
		            // into the legacyToConnURI and legacyFromConnURI parameters, when the symbol
		            // has those parameters and the URIs are set.
		            RDFConnection lnk= DashboardEditorHelper.getExistingLinkConnection(ds);
		            IlvDashboardSymbol.Parameter param= ds.getParameter("legacyToConnURI");
		            if(param!=null && lnk.getToNodeURI()!=null)
		                ds.setParameterValue(param,lnk.getToNodeURI());
		            IlvDashboardSymbol.Parameter param1= ds.getParameter("legacyFromConnURI");
		            if(param1!=null && lnk.getFromNodeURI()!=null)
		                ds.setParameterValue(param1,lnk.getFromNodeURI());
		            diagram.setAdjusting(false);
		        }  
		}
		
		 /**
		  * Creates a model node labelled with the node's label, then a dashboard symbol from its
		  * palette symbol. It writes label, rsmid, connections, type, measurements and two false
		  * flags onto the symbol's model object, then places the symbol offset by 100 on each axis
		  * from x and y. Errors are logged and the symbol is still returned, possibly with only
		  * some properties set.
		  */
		 public IlvDashboardSymbol addDashboardSymbol(final ListNodeElement node, final int x, final int y){
			
			 IlvDashboardSymbol ds=null;
			 String conString="";
			 
			 IlvPaletteSymbol paletteSymbol = this.getPaletteSymbol(node);
			 IlvDashboardDiagram diagram= (IlvDashboardDiagram)diagrammer;
			 IlvDefaultSDMNode obj = new IlvDefaultSDMNode(node.getInfo().getLabel());
			 diagram.getEngine().getModel().addObject(obj, null, null);
			 ds = new IlvDashboardSymbol(diagram, paletteSymbol, null, true);					
			 
			 try 
			 {
				// Property writes happen while the diagram is adjusting; the finally block ends
				// adjusting and marks the diagram modified even if a write throws.
				diagram.setAdjusting( true );
				
				try 
				{
					((IlvDashboardDiagram)diagrammer).addSymbol(ds);
					Object modelObject = ds.getModelObject();
						
					diagram.setObjectProperty(modelObject, getBundleOne().getString("parameter.label"), node.getInfo().getLabel());
					diagram.setObjectProperty(modelObject, getBundleOne().getString("parameter.rsmid"), node.getInfo().getId().getId());
					for(int i=0;i<node.getConnectedElements().length;i++)
					{
						// Joins connected ids with commas and then drops the trailing comma, so
						// ids E1 and E2 give "E1,E2"; no connected elements gives an empty string.
						conString = conString +node.getConnectedElements()[i].getConnectedToId().getId()+",";
					}
					if(conString.length() >0)
						conString = conString.substring(0, conString.length()-1);
					diagram.setObjectProperty(modelObject, getBundleOne().getString("parameter.connections"), conString);
					
					String tempo[]=SymbolHelper.getInstance().getSymbols().get(node.getInfo().getType());
					
					if((tempo!=null) && (tempo.length>0))
					{
						// Element 1 of the symbol mapping is the type property cached by
						// buildSymbolIcon.
						diagram.setObjectProperty(modelObject, getBundleOne().getString("parameter.type"), tempo[1]);
					}
					if((node.getMeasurements()!=null) && (node.getMeasurements().length>0))
					{
						String strMeas="";
						for(int i=0;i<node.getMeasurements().length;i++)
						{
							for(int j=0;j<node.getMeasurements()[i].getMeasurementsForResource().length;j++)
							{
								for(int k=0;k<node.getMeasurements()[i].getMeasurementsForResource()[j].getValueIds().length;k++)
								{
									// Every value id of every resource of every measurement is
									// joined into one comma-separated list with the trailing comma
									// removed; the property is written only when the node has
									// measurements.
									strMeas +=	node.getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getValueId().getId()+",";
									
								}
							}
						}
						if(strMeas.length()>0)
							strMeas = strMeas.substring(0, strMeas.length()-1);
						diagram.setObjectProperty(modelObject, getBundleOne()
								.getString("parameter.measurements"), strMeas);
						
					}
					
					diagram.setObjectProperty(modelObject, getBundleOne().getString("parameter.haserror"), false);
					diagram.setObjectProperty(modelObject, getBundleOne().getString("parameter.showmeasurement"), false);				
				} 
				finally 
				{
					diagram.setAdjusting( false );	
					diagram.setModified(true);// mark the diagram as modified
				}
				ds.setX(x+100);
				ds.setY(y+100);
				
			 } 
			 catch (Exception e) 
			 {
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("ADD_SYMBOL_ERROR"), node.getInfo().getLabel()));
				
			 }
			 
			return ds;
		}

		/**
		 * Looks up the node's type in the SymbolHelper cache and fills it through buildSymbolIcon
		 * on a miss. It then fetches the equipment symbol named by element 0 and, when element 1
		 * is not null, sets the symbol's type parameter to it. Returns null when no mapping exists
		 * or any step throws.
		 */
		private IlvPaletteSymbol getPaletteSymbol(final ListNodeElement node) 
		{
			IlvPaletteSymbol paletteSymbol = null;
			String type = node.getInfo().getType();
			
			String tempo[]=SymbolHelper.getInstance().getSymbols().get(type);
	
			try 
			{
				if (tempo == null)
				{
					// resolve the symbol for this type through the rules engine
					buildSymbolIcon(node);
					tempo = SymbolHelper.getInstance().getSymbols().get(type);
				}
	
				if (tempo != null) 
				{
					paletteSymbol = PaletteRegistry.getInstance().getEquipmentSymbol(tempo[0]);			
					if(tempo[1]!=null)
						paletteSymbol.getParameter("type").setValue(tempo[1]);
				}
			} 
			catch (Exception e) 
			{
				logger.log(Level.SEVERE, MessageFormat.format(
						LogMessages.getMessage("GET_PALETTE_SYMBOL_ERROR"), type));
				
				e.printStackTrace();	
			} 
						
			return paletteSymbol;
		}
		
		/**
		 * Runs the rules engine with the node's type as input and caches only the first result;
		 * with no result nothing is cached. Nodes lacking info or type are skipped. Exceptions
		 * from the engine pass to getPaletteSymbol, which logs them.
		 */
		private void buildSymbolIcon(final ListNodeElement node) throws Exception {
			
			TreeJRulesEngine rulesEngine = TreeJRulesEngine.getInstance();
			if ((node != null) && (node.getInfo() !=null) && (node.getInfo().getType() != null))
			{
				rulesEngine.setInputs(node.getInfo().getType());
												
				rulesEngine.execute();
			
				if (rulesEngine.getRuleResults().size() > 0) 
				{
					TreeNodeRuleXOM ds = (TreeNodeRuleXOM)rulesEngine.getRuleResults().get(0);
					// cache the symbol path and type property for this type
					SymbolHelper.getInstance().getSymbols().put(node.getInfo().getType(), new String[] {ds.getSymbolPath(),ds.getTypeProperty()});
				}
			}
		}
		
		/**
		 * Loaded once and then cached; a missing bundle makes getBundle throw
		 * MissingResourceException.
		 */
		private ResourceBundle getBundleOne() {
			// parameter names are mapped through this bundle
			if (bundleOne == null) {
				bundleOne = ResourceBundle.getBundle(BUNDLE_NAME);
			}
			return bundleOne;
		}

		/**
		 * Null until getFilteredConnectionList runs; the loading thread writes into this same
		 * list.
		 */
		public ArrayList<ListNodeElement> getLneArray() {
			return lneArray;
		}

		public void setLneArray(ArrayList<ListNodeElement> lneArray) {
			this.lneArray = lneArray;
		}

		public MenuListCellRender getMlcr() {
			return mlcr;
		}

		public void setMlcr(MenuListCellRender mlcr) {
			this.mlcr = mlcr;
		}
		
		/**
		 * Returns the map passed to the constructor itself.
		 */
		public HashMap<String, String[]> getSymbols()
		{
			return symbols;
		}



}
