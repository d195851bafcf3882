package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeDetailsSplitPanel;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangesTableView;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.frameworks.industrial.studio.util.ImageRegistry;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * UI component that shows the RSM model in a tree 
 */
public class RSMTreeView implements ActionListener {
	/**
	 * A command for a tree action
	 */
	public static final String anActionCommand = Messages.getMessage("RSMTreeView.0");
	public static final String treeViewChangeCommand  = "Tree View Changed";
	/**
	 * Folders
	 */
	public static final String pnidLocalFolder = "local:folder/myDiagrams";
	public static final String pnidPublishedFolder = "local:folder/otherDiagrams";
	public static final String archievedfolderPnid = pnidLocalFolder + "/archieved";

	public static RSMTreeView treeView = null;

	private static RSMJTree theOriginalTree1 = null;
	private DefaultMutableTreeNode theRoot1 = null;
	protected DefaultTreeModel theModel1 = null;
	private RSMJTree theTree1 = null;
	private EventListenerList listenerList = new EventListenerList();
	private ListNodeElement selectedProcessPoint = null;
	private ArrayList<ListNodeElement> connectivityDiagrams = new ArrayList<ListNodeElement>();
	//The JScrollPane the tree is contained in
	private JScrollPane scrollPane;
	//A map of the node types to the symbol path and type property used in the tree
	private HashMap<String,String[]> symbols = new HashMap<String, String[]>();
	//Rules engine used to resolve the symbols of the tree nodes
	private TreeJRulesEngine treeEngine;
	//The equipment types for the filtering of the tree
	private String[] equipmentTypes = null;
	//The previous root element for rollback purposes
	private ListNodeElement oldRootElem = null;
	//Whether or not the root node is empty (just a folder)
	private boolean isEmptyRoot = false;
	//The currently registered tree selection change listener
	private ActionListener treeSelectionChangeListener = null;
	
	private static Logger logger = Logger.getLogger(RSMTreeView.class.getName());

	/**
	 * Constructor to create the treeView
	 */
	public RSMTreeView() {
		treeView = this;
	}

	/**
	 * Retrieves a list of P&IDs and adds them to the model tree for display
	 * in the PID folders
	 * @param lne the top element from the main DAO
	 */
	private void getPNIDNodes(ListNodeElement lne) {
		ArrayList<PnidDocument> list = JMSHelper.getDefault().getList();
		int cnt = 0;
		if (list.size() > 0) {
			ListNodeElement mylne = RSMDataRequestHelper.getDefault().getTreeNodeById(pnidLocalFolder);
			ListNodeElement otherlne = RSMDataRequestHelper.getDefault().getTreeNodeById(pnidPublishedFolder);
			if (mylne == null || otherlne == null) {
				return;
			}
			// The two P&ID folders are added to the top element at fixed positions 0 and 1, but
			// only if no child with the same id is already there, and only when the top element
			// already has a children list.
			addChildIfNeeded(mylne, lne, 0);
			addChildIfNeeded(otherlne, lne, 1);
			// The folders' diagrams are rebuilt on every call, so repeated builds do not duplicate
			// diagrams. The archive subfolder of the local folder is kept.
			if (mylne.getChildren() != null) {
				for (Iterator<ListNodeElement> it = mylne.getChildren().iterator(); it.hasNext();) {
					if (!isMatchingInfoID(archievedfolderPnid, it.next()))
						it.remove();
				}
			}
			if (otherlne.getChildren() != null)
				otherlne.getChildren().clear();
			for (int i = 0; i < list.size(); i++) {
				try {
					// The status decides the folder: 1 goes to the published folder, 2 goes to the
					// local folder. A status that is not a number is treated as 2; any other
					// number is dropped.
					cnt = Integer.parseInt(list.get(i).getStatus());
				} catch (Exception e) {
					cnt = 2;
				}
				ListNodeElement newlne = new ListNodeElement();
				newlne.setWidgetType("editedpandid");
				newlne.setInfo(new ListNodeElementInfo());
				newlne.getInfo().setType("editedPandid");
				newlne.getInfo().setId(new ListNodeIdInfo());
				newlne.getInfo().getId().setId(list.get(i).getUid());
				newlne.getInfo().setLabel(list.get(i).getLabel() + " (" + list.get(i).getVersion() + ")");
				newlne.setParentId(pnidLocalFolder);
				
				newlne.setTreeIcon("editInProgressPublishedPandid.gif");
				if (cnt == 2) {
					// Local, unpublished diagrams are shown only to admins and P&ID editors.
					// Published ones are shown to every role that reaches this method.
					if (JMSHelper.getDefault().getUserRole().contains("studioAdmin") || 
							JMSHelper.getDefault().getUserRole().contains("studioPnidEditor")) {
						if (mylne.getChildren() == null) {
							mylne.setChildren(new ArrayList<ListNodeElement>());
						}	
						mylne.getChildren().add(newlne);					
					}
				}else if (cnt == 1) {
					if (otherlne.getChildren() == null) {
						otherlne.setChildren(new ArrayList<ListNodeElement>());
					}
					newlne.setParentId(pnidPublishedFolder);
					otherlne.getChildren().add(newlne);					
				}
			}
		}
	}
	
	/**
	 * Adds the new file lne to the parent, if it doesn't already exist
	 * @param lne the file to add
	 * @param parentlne the already built model document
	 * @param position the index to insert at, or a negative value to append
	 */
	private void addChildIfNeeded(ListNodeElement lne, ListNodeElement parentlne, int position) {
		boolean shouldAddChild = true;
		
		if (parentlne == null)
			return;
		
		if (parentlne.getChildren() != null) {
			for (int i = 0; i < parentlne.getChildren().size(); i++) {
				// Ids are compared ignoring case. Every existing child must have a non-null info
				// and id, or this comparison throws.
				if (parentlne.getChildren().get(i).getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
					shouldAddChild = false;
					break;
				}
			}
			if (shouldAddChild) {
				if (position < 0) {
					parentlne.getChildren().add(lne);
				}else
					parentlne.getChildren().add(position, lne);
			}
		}
	}

	/**
	 * Build a tree from the loaded model
	 * @param lne the model that was loaded
	 * @param scrollPane the scroll pane to add the tree to
	 */
	public void buildRsltTree(ListNodeElement lne, JScrollPane scrollPane) {
		// RSM objects
		theRoot1 = new DefaultMutableTreeNode(lne);
		theModel1 = new DefaultTreeModel(theRoot1);
		//Get the symbols for the objects in the tree
		symbols = SymbolHelper.getInstance().getSymbols();

		if (JMSHelper.getDefault().getUserRole().contains("studioAdmin") ||
				(JMSHelper.getDefault().getUserRole().contains("studioPnidEditor")) ||
				(JMSHelper.getDefault().getUserRole().contains("studioPnidViewer"))) {
			//Get the PNIDs from JMSHelper
			getPNIDNodes(lne);
		}
		
		buildRsltSubTree(lne.getChildren(), theRoot1);
		// The following has to done in a certain order, insuring the jTree.root is
		// set before the jTree is rendered
		try {
			buildRsltTreeFinal(theModel1, scrollPane);
			// The last successfully built root is kept for rollbackToPreviousTree, together with
			// whether it was built as an empty tree. An exception in buildRsltTreeFinal leaves
			// both unchanged.
			if (oldRootElem != lne)
				oldRootElem = lne;
			isEmptyRoot = false;
		} catch (Exception e1) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.7"), e1);
		}
		// Connectivity diagrams and the selection listener are added even when the final build
		// failed. Each call replaces the previously registered selection listener.
		addConnectivityDiagrams(theRoot1);
		addTreeSelectionChangeListener();
	}
	
	/**
	 * Build a tree from a empty loaded model
	 * @param lne the model that was loaded
	 * @param scrollPane the scroll pane to add the tree to
	 */
	public void buildEmptyTree(ListNodeElement lne, JScrollPane scrollPane) {
		// RSM objects
		theRoot1 = new DefaultMutableTreeNode(lne);
		theModel1 = new DefaultTreeModel(theRoot1);
		//Get the symbols for the objects in the tree
		symbols = SymbolHelper.getInstance().getSymbols();

		buildRsltSubTree(lne.getChildren(), theRoot1);
		// The following has to done in a certain order, insuring the jTree.root is
		// set before the jTree is rendered
		try {
			buildRsltTreeFinal(theModel1, scrollPane);
			if (oldRootElem != lne)
				oldRootElem = lne;
			isEmptyRoot = true;
		} catch (Exception e1) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.8"), e1);
		}
	}
	
	/**
	 * Roll the current tree on the tree view back to the previous root element
	 * @param iscrollPane the scroll pane to add the tree to
	 */
	public void rollbackToPreviousTree(JScrollPane iscrollPane) {
		// A rollback rebuilds from the stored element with the same kind of build used before.
		// Nothing happens until one build has succeeded.
		if (oldRootElem != null) {
			if (isEmptyRoot)
				buildEmptyTree(oldRootElem, iscrollPane);
			else
				buildRsltTree(oldRootElem, iscrollPane);
		}
	}
	
	/**
	 * Connectivity diagrams coming from the JMSHelper have to be added to the tree
	 * in the proper place according to the parent of the Area/Enterprise they
	 * are associated with.
	 * @param aNode the root node of the current tree display
	 */
	private void addConnectivityDiagrams(DefaultMutableTreeNode aNode) {
		ArrayList<PnidDocument> list = null;
		if (isConnectivityDiagramAllowed()) {
			list = ConnectivityDiagramJMSHelper.getDefault().findConnectivityDiagrams();
		}
		
		if (list != null) {
			addConnectivityDiagramToParent(aNode, list);
		}
	}
	
	/**
	 * Adds the connectivity diagrams from theList to the proper areas in the tree
	 * @param aNode the beginning tree
	 * @param theList the list of possible connectivity diagrams
	 */
	private void addConnectivityDiagramToParent(DefaultMutableTreeNode aNode, ArrayList<PnidDocument> theList) {
		if (!isConnectivityDiagramAllowed())
			return;
		
		ListNodeElement lne = (ListNodeElement) aNode.getUserObject();
		ListNodeElement treeLne;
		// Only Area and Enterprise nodes can host connectivity diagrams. A diagram is matched to a
		// node when its attach point equals the node id, ignoring case.
		if (lne.getInfo().getType().equalsIgnoreCase("Area") || (lne.getInfo().getType().equalsIgnoreCase("Enterprise"))) {
			for (int i = 0; i < theList.size(); i++) {
				if (theList.get(i).getAttachPoint().equalsIgnoreCase(lne.getInfo().getId().getId())) {
					DefaultMutableTreeNode folderDmtn = getConnectivityDiagramFolder(aNode);
					
					treeLne = new ListNodeElement();
					treeLne.setLeafNode(true);				
					treeLne.setParentId(lne.getInfo().getId().getId());
					treeLne.setInfo(new ListNodeElementInfo());
					treeLne.getInfo().setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
					treeLne.getInfo().setLabel(theList.get(i).getLabel());
					treeLne.getInfo().setId(new ListNodeIdInfo());
					treeLne.getInfo().getId().setId(theList.get(i).getUid());
					getConnectivityDiagrams().add(treeLne);
					DefaultMutableTreeNode newDmtn = new DefaultMutableTreeNode(treeLne);
					// New diagrams are inserted at index 0 of their folder, so the most recently
					// processed one appears first.
					theModel1.insertNodeInto(newDmtn, folderDmtn, 0);
				}
			}
		}
		// The recursion walks the tree nodes, not the element's children. It is skipped when the
		// element's child list is null, even if tree nodes were added under it.
		if (lne.getChildren() != null) {
			for (int i = 0; i < aNode.getChildCount(); i++)
				addConnectivityDiagramToParent((DefaultMutableTreeNode) aNode.getChildAt(i), theList);
		}
	}
		
	/**
	 * gets the folder of the connectivity diagrams for the given area/enterprise,
	 * creating it if it does not exist yet
	 * @param aNode the area/enterprise node
	 * @return the connectivity diagram folder node
	 */
	private DefaultMutableTreeNode getConnectivityDiagramFolder(DefaultMutableTreeNode aNode) {
		DefaultMutableTreeNode dmtn = null;
		ListNodeElement parentLne = (ListNodeElement) aNode.getUserObject();
		DefaultMutableTreeNode childDmtn;
		ListNodeElement childLne;
			
		for (int i = 0; i < aNode.getChildCount(); i++) {
			childDmtn = (DefaultMutableTreeNode) aNode.getChildAt(i);
			childLne = (ListNodeElement) childDmtn.getUserObject();
			// The folder reuses its parent's id and is told apart from the parent by its folder
			// type. It is always inserted at index 0 of the Area or Enterprise.
			if (childLne.getInfo().getId().getId().equalsIgnoreCase(parentLne.getInfo().getId().getId())) {
				if (childLne.getInfo().getType().equalsIgnoreCase(Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"))) {
					dmtn = childDmtn;
					break;
				}
			}
		}
		if (dmtn == null) {
			//Need to create the folder
			ListNodeElement lne = new ListNodeElement();
			lne.setParentId(parentLne.getInfo().getId().getId());
			lne.setLeafNode(false);
			lne.setWidgetType(Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"));
			lne.setInfo(new ListNodeElementInfo());
			lne.getInfo().setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"));
			lne.getInfo().setLabel(Messages.getMessage("CONNECTIVITY.FOLDER.TITLE"));
			lne.getInfo().setId(new ListNodeIdInfo());
			lne.getInfo().getId().setId(parentLne.getInfo().getId().getId());
			dmtn = new DefaultMutableTreeNode(lne);
			// Going through insertNodeInto rather than adding directly notifies the model
			// listeners, so the visible tree updates.
			theModel1.insertNodeInto(dmtn, aNode, 0);
		}
		return dmtn;
	}

	/**
	 * Gets the icons for the symbols in the tree
	 * @throws Exception
	 */
	private void buildSymbolIcons() throws Exception {
		treeEngine = TreeJRulesEngine.getInstance();
		
		//Resolve the symbols that have no value yet
		TreeNodeRuleXOM node = null;
		String key = null;
		// The map is only written at keys it already contains, which does not change its
		// structure, so this iteration does not fail.
		Iterator iterator = symbols.keySet().iterator();
		while (iterator.hasNext()) {
			key = (String) iterator.next();
			// Only unresolved types are sent to the rules engine. When there are several results,
			// the first one wins; when there are none, the type stays null.
			if(symbols.get(key) != null)
				continue;
			treeEngine.setInputs(key);
			treeEngine.execute();
			if(treeEngine.getRuleResults().size() > 0){
				//Get the first node.
				node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
				symbols.put(key, new String[]{node.getSymbolPath(),node.getTypeProperty()});
			}
		}
	}

	/**
	 * A new renderer class(DefaultTreeCellRenderer) for creating custom icons 
	 */
	private void renderRsltTree() {
		
		theTree1.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = -5051366388699151894L;

			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,	boolean leaf, 
					int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				String stringValue = tree.convertValueToText(value, sel,
						expanded, leaf, row, hasFocus);
				boolean hasMoreChildren = ((RSMJTree)tree).hasMoreChildrenAvailable(value);

				setFont(tree.getFont());
				
				// Only the displayed label changes; the element's label still reads "Other
				// Diagrams".
				if (StringUtil.compare(stringValue, "Other Diagrams"))
					stringValue = "Published Diagrams";
				
				setText(stringValue);
				if (sel) {
					setForeground(getTextSelectionColor());
				} else {
					setForeground(getTextNonSelectionColor());
				}
				Object obj;
				if ((obj = (((DefaultMutableTreeNode) value).getUserObject())) instanceof ListNodeElement) {
					final String nodeType = ((ListNodeElement) obj).getInfo().getType();
					final String parentID = ((ListNodeElement) obj).getParentId();
					if (((ListNodeElement) obj).isHasModelChanges())
						setForeground(Color.MAGENTA);
					if (nodeType.equals("folder")) {
						if (expanded) {
							if (hasMoreChildren) 
								setIcon(ImageUtil.OPEN_FOLDER_MORE);
							else setIcon(ImageUtil.OPEN_FOLDER);
						} else {
							if (hasMoreChildren) 
								setIcon(ImageUtil.CLOSED_FOLDER_MORE);
							else setIcon(ImageUtil.CLOSED_FOLDER);
						}	
					} else if (nodeType.equals("Enterprise")) {
						if (hasMoreChildren) 
							setIcon(ImageUtil.ENTERPRISE_MORE);
						else 
							setIcon(ImageUtil.ENTERPRISE);
					} else if (nodeType.equals("Area")) {
						if (hasMoreChildren) 
							setIcon(ImageUtil.AREA_MORE);
						else 
							setIcon(ImageUtil.AREA);
					} else if (nodeType.equals(Messages.getMessage("RSMTreeView.19"))) {
						if (hasMoreChildren) 
							setIcon(ImageUtil.PRODUCTION_MORE);
						else 
							setIcon(ImageUtil.PRODUCTION);
					} else if (nodeType.equals("DocumentReference")) {
						setIcon(ImageUtil.DOCUMENT);
					} else if (parentID.equals(pnidPublishedFolder)) {
						setIcon(ImageUtil.RELEASED_PID);
					} else if (leaf) {
						if (nodeType.equals("editedPandid")) {
							setIcon(ImageUtil.PID);
						}else if (nodeType.equals("CONNECTIVITYDIAGRAM")) {
							setIcon(ImageUtil.MM);
						} else {
							//Render other symbols based on stored icons
							String symbolPath = "Symbols.Empty";
							String[] nodeTypes = symbols.get(nodeType);
							if ((nodeTypes != null) && (nodeTypes.length > 0))
								symbolPath = symbols.get(nodeType)[0];
							try {
								ImageIcon icon = PaletteRegistry.getInstance().getSymbolIcon(symbolPath);
								if (icon != null)
									setIcon(icon);
							} catch (IOException e) {
								logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), symbolPath));
							}
						}
					} else { //Non-Leaf Node
						String treeIcon = ((ListNodeElement) ((DefaultMutableTreeNode)value).getUserObject()).getTreeIcon();
						if (treeIcon != null) {
							String imageFileName = "/images/" + treeIcon;
							ImageIcon imgIcon = ImageRegistry.getImageIcon(imageFileName);
							if (imgIcon != null) {
								setIcon(imgIcon);
							}
						}
					}
				} else {
					if (leaf) {
						setIcon(getLeafIcon());
					} else if (expanded) {
						setIcon(ImageUtil.OPEN_FOLDER);
					} else {
						setIcon(ImageUtil.CLOSED_FOLDER);
					}
				}
				// The selected field is set so that the base renderer paints the selection
				// background.
				selected = sel;
				return this;
			}
		});
	}

	/**
	 * Recursively build the model tree out
	 * 
	 * @param data the elements to add
	 * @param dtn the tree node to add them to
	 */
	private void buildRsltSubTree(ArrayList<ListNodeElement> data, DefaultMutableTreeNode dtn) {
		DefaultMutableTreeNode aNode = null;
		
		if (data == null)
			return;
		
		HashMap<String,ListNodeElement> hm = new HashMap<String,ListNodeElement>();
		String[] theKeys = new String[data.size()];
		for (int i = 0; i < data.size(); i++) {
			theKeys[i] = data.get(i).getInfo().getLabel() + data.get(i).getInfo().getId().getId();
			hm.put(theKeys[i], data.get(i));
		}
		
		// Children of the root keep their order, everything below is sorted
		if (dtn != theRoot1)
			try {
				Arrays.sort(theKeys);
			} catch (Exception e) {
			}
		for (int i = 0; i < theKeys.length; i++) {
			aNode = new DefaultMutableTreeNode((ListNodeElement) hm.get(theKeys[i]));
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			// Leaf elements register their type with a null symbol so that buildSymbolIcons
			// resolves it later. A type already present is left untouched, so resolved symbols are
			// not reset.
			if ((((ListNodeElement) hm.get(theKeys[i])).getChildren() == null) && !(symbols.containsKey((((ListNodeElement) hm.get(theKeys[i])).getInfo().getType()))))
				symbols.put(((ListNodeElement) hm.get(theKeys[i])).getInfo().getType(), null);
			buildRsltSubTree(((ListNodeElement) hm.get(theKeys[i])).getChildren(), aNode);
		}
	}

	/**
	 * Build the tree model from the model loaded
	 * @param mdl
	 * @param iscrollPane
	 */
	private void buildRsltTreeFinal(DefaultTreeModel mdl, JScrollPane iscrollPane) throws Exception {
		scrollPane = iscrollPane;
		
		//Set the default color of the tree
		UIManager.put("Tree.hash", Color.black); //This sets the color of the tree

		// Display tree on the scroll pane
		scrollPane.setViewportView(theTree1 = new RSMJTree(mdl));
		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(theTree1, DnDConstants.ACTION_COPY_OR_MOVE,TreeDragDashboardGestureListener.getInstance(null));

		// Symbols must be resolved before the renderer is installed, because the renderer reads
		// the map to choose leaf icons.
		buildSymbolIcons();
		renderRsltTree();

		theTree1.putClientProperty("JTree.lineStyle", "Angled");// icon style
		TreeSelectionModel tsm = theTree1.getSelectionModel();  
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		theTree1.setRowHeight(23);
		theTree1.revalidate();
		theTree1.repaint();
		
		// Add a tree selection listener
		theTree1.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent evt) {
				TreePath tp = evt.getNewLeadSelectionPath();
				if (tp == null) {
					return;
				}
				DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
				if (tn == null) {
					return;
				}
				DefaultMutableTreeNode otn = tn;
				fireActionPerformed(otn, anActionCommand);
			}
		});
		
		final MouseListener ml = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) {
				int selRow = theTree1.getRowForLocation(e.getX(),e.getY());
				final TreePath selPath = theTree1.getPathForLocation(e.getX(),e.getY());
				if(selRow != -1)
				{
					// The popup opens only on a single right-button press over an actual row.
					if(e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3)
					{
						handleTreePopupSelection(selRow, selPath, e.getX(), e.getY());
					}
				}
			}
		};

		if (JMSHelper.getDefault().getUserRole().contains("studioAdmin") ||
			(JMSHelper.getDefault().getUserRole().contains("studioPnidEditor"))||
			(JMSHelper.getDefault().getUserRole().contains("studioPnidViewer"))) {
			theTree1.setPnidPopupHandler(new RSMPnidPopupHandler(theTree1));
			theTree1.getPnidPopupHandler().buildMenu();
			theTree1.getPnidPopupHandler().setScrollPane(scrollPane);
			theTree1.getPnidPopupHandler().addActionListener(this);
		}
		theTree1.setPreferencePopupHandler(new RSMPreferencePopupHandler());
		theTree1.getPreferencePopupHandler().setTheTree(theTree1);
		theTree1.getPreferencePopupHandler().buildMenu(this);
		if (JMSHelper.getDefault().getUserRole().contains("studioAdmin") ||
			(JMSHelper.getDefault().getUserRole().contains("studioModelEditor")) ||
			(JMSHelper.getDefault().getUserRole().contains("studioModelAdmin"))	) {
                    theTree1.setConnectivityDiagramPopupHandler(new RSMConnectivityDiagramPopupHandler(theTree1, theModel1));
                    theTree1.getConnectivityDiagramPopupHandler().buildMenu();
                    theTree1.getConnectivityDiagramPopupHandler().setScrollPane(scrollPane);
                    theTree1.getConnectivityDiagramPopupHandler().addActionListener(this);
		}
                
		theTree1.addMouseListener(ml);
		// This tree view is registered as a model listener on every build. Repeated builds
		// register it again.
		ModelJMSHelper.getDefault().addAModelListener(this);
	}
	
	/*
	 * Handles the action events from the popup handlers and the model change notifications:
	 * P&ID creation, release, archiving and restoring, connectivity diagram creation and deletion,
	 * model changes and the display of model change logs.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed"))
		{
			try
			{
				ListNodeElement lne = (ListNodeElement)e.getSource();
				//Update treemodel with new data
				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getUserObject();
					if(treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())){
						theModel1.insertNodeInto(new DefaultMutableTreeNode(lne),
								(DefaultMutableTreeNode)theRoot1.getChildAt(i), ((DefaultMutableTreeNode)theRoot1.getChildAt(i)).getChildCount());
					}
				}				
			}catch(Exception e1){
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), e.getSource())+e1.toString());
			}
		}
		else if(e.getActionCommand().equalsIgnoreCase("Release Document"))
		{
			try
			{
				//remove the node from tree as well.
				ListNodeElement lne = (ListNodeElement)e.getSource();
				//Update treemodel with new data
				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getUserObject();
					if(treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())){
						//remove the node.
						for(int j = 0; j < ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getChildCount(); j++)
						{
							treeLne = (ListNodeElement) ((DefaultMutableTreeNode)theRoot1.getChildAt(i).getChildAt(j)).getUserObject();
							if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId()))
								theModel1.removeNodeFromParent((DefaultMutableTreeNode)theRoot1.getChildAt(i).getChildAt(j));
						}
					}// Now add the released document under the published folder
					// treeLne here may be the last child checked in the inner loop rather than the
					// top-level node, so the published-folder match depends on which node it holds
					// at that point.
					if(treeLne.getInfo().getId().getId().equalsIgnoreCase(pnidPublishedFolder)){
						lne.setParentId(pnidPublishedFolder);
						//insert new node into tree nodes.
						theModel1.insertNodeInto(new DefaultMutableTreeNode(lne),
								(DefaultMutableTreeNode)theRoot1.getChildAt(i), ((DefaultMutableTreeNode)theRoot1.getChildAt(i)).getChildCount());
					}
				}	
			}catch(Exception e1)
			{
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), e.getSource())+e1.toString());
			}
		}else if(e.getActionCommand().equalsIgnoreCase("Archive")){
			try
			{				
				//remove the node from tree as well.
				ListNodeElement lne = (ListNodeElement)e.getSource();
				//Update treemodel with new data
				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getUserObject();
					if(treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())){
						//remove the node.
						for(int j = 0; j < ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getChildCount(); j++)
						{
							treeLne = (ListNodeElement) ((DefaultMutableTreeNode)theRoot1.getChildAt(i).getChildAt(j)).getUserObject();
							if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) 
							{
								theModel1.removeNodeFromParent((DefaultMutableTreeNode)theRoot1.getChildAt(i).getChildAt(j));
							}								
						}
					}
				}	
			}catch(Exception e1)
			{
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), e.getSource())+e1.toString());
			}
		}else if(e.getActionCommand().equalsIgnoreCase("Restore from Archieve")){
			DefaultMutableTreeNode tn = null;
			try
			{
				//remove the node from tree as well.
				ListNodeElement lne = (ListNodeElement)e.getSource();
				lne.getInfo().setType("editedPandid");
				lne.setWidgetType("editedPandid");
				lne.setParentId(pnidLocalFolder);
				//Remove it under the archeive folder
				
				DefaultMutableTreeNode parentDmtn = findTreeNode(theRoot1, archievedfolderPnid);
				if (parentDmtn != null) {
					for (int i = 0; i < parentDmtn.getChildCount(); i++) {
						//remove the node.
						if (((ListNodeElement)((DefaultMutableTreeNode) parentDmtn.getChildAt(i)).getUserObject()).getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
							tn = (DefaultMutableTreeNode)parentDmtn.getChildAt(i); 
							//remove the archived folder if this is its last child
							if (parentDmtn.getChildCount() < 2) {
								theModel1.removeNodeFromParent(parentDmtn);
								//remove archive folder from data list
								ListNodeElement treeLne = RSMDataRequestHelper.getDefault().getTreeNodeById(pnidLocalFolder, (ListNodeElement) theRoot1.getUserObject());
								treeLne.getChildren().remove((ListNodeElement)parentDmtn.getUserObject());
							}
							theModel1.removeNodeFromParent(tn);
						}
					}
				}
				//restore the node to the original location myDiagrams
				parentDmtn = findTreeNode(theRoot1, pnidLocalFolder);
				// A node is only moved back when it was found under the archive folder, and it is
				// appended to myDiagrams.
				if (parentDmtn != null && tn != null) {
					//insert new node into tree nodes.
					theModel1.insertNodeInto(tn, parentDmtn, parentDmtn.getChildCount());
				}
				// Hiding and then showing the tree forces it to repaint after the nodes were
				// moved.
				theTree1.setVisible(false);
				theTree1.setVisible(true);
			}catch(Exception e1)
			{
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), e.getSource())+e1.toString());
			}
		}else if(e.getActionCommand().equalsIgnoreCase("View Archieved")){
			try
			{
				ListNodeElement lne = (ListNodeElement)e.getSource();
				boolean removedNode = false;
				//Update treemodel with new data
				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getUserObject();
					if(treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())){
						//remove the node.
						for(int j = 0; j < ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getChildCount(); j++)
						{
							treeLne = (ListNodeElement) ((DefaultMutableTreeNode)theRoot1.getChildAt(i).getChildAt(j)).getUserObject();
							if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())){
								theModel1.removeNodeFromParent((DefaultMutableTreeNode)theRoot1.getChildAt(i).getChildAt(j));
								removedNode = true;
							}
						}
						// The first request removes the archived listing; a second request adds it
						// back with one level of children, so this command works as a toggle.
						if (removedNode == false) {
							DefaultMutableTreeNode newDmtn = new DefaultMutableTreeNode(lne);
							theModel1.insertNodeInto(newDmtn, (DefaultMutableTreeNode)theRoot1.getChildAt(i),theRoot1.getChildAt(i).getChildCount());
							if (lne.getChildren() != null) {
								for (int j1 = 0; j1 < lne.getChildren().size(); j1++) {
									DefaultMutableTreeNode newDmtnOne = new DefaultMutableTreeNode(lne.getChildren().get(j1));
									theModel1.insertNodeInto(newDmtnOne, newDmtn,newDmtn.getChildCount());
								}
							}
						}
					}
				}
			}
			catch(Exception e1){
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), e.getSource())+e1.toString());
			}
		}else if (e.getActionCommand().equalsIgnoreCase("Connectivity Create Command")) {
			// This assumes a selection exists, and it is the Area or Enterprise that owns the new
			// diagram.
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) getTheTree1().getSelectionPath().getLastPathComponent();
			ListNodeElement lneOne = (ListNodeElement) e.getSource();
			ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();
			ListNodeElement treeLne = new ListNodeElement();
			treeLne.setLeafNode(true);				
			treeLne.setParentId(lne.getInfo().getId().getId());
			treeLne.setInfo(new ListNodeElementInfo());
			treeLne.getInfo().setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
			treeLne.getInfo().setLabel(lneOne.getInfo().getLabel());
			if (lneOne.getInfo().getId() != null)
				treeLne.getInfo().setId(lneOne.getInfo().getId());
			else
				treeLne.getInfo().setId(new ListNodeIdInfo());
			getConnectivityDiagrams().add(treeLne);
			DefaultMutableTreeNode newDmtn = new DefaultMutableTreeNode(treeLne);
			DefaultMutableTreeNode folderDmtn = getConnectivityDiagramFolder(dmtn);
			theModel1.insertNodeInto(newDmtn, folderDmtn, 0);
			theTree1.expandPath(getTheTree1().getSelectionPath());
		}else if (e.getActionCommand().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.deleteCD)) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) getTheTree1().getSelectionPath().getLastPathComponent();
			ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();
			DefaultMutableTreeNode parentDmtn = (DefaultMutableTreeNode) dmtn.getParent();
			theModel1.removeNodeFromParent( dmtn);
			// An emptied connectivity folder is removed too, and its owner is then selected and
			// expanded.
			if (parentDmtn.getChildCount() < 1) {
				DefaultMutableTreeNode grandParentDmtn = (DefaultMutableTreeNode) parentDmtn.getParent();
				theModel1.removeNodeFromParent(parentDmtn);
				parentDmtn = grandParentDmtn;
			}
			theTree1.addSelectionPath(new TreePath(parentDmtn.getPath()));
			theTree1.expandPath(getTheTree1().getSelectionPath());

			getConnectivityDiagrams().remove(lne);
			// Only diagrams that carry an id are archived on the server.
			if ((lne.getInfo().getId() != null) && (lne.getInfo().getId().getId() != null))
				archiveConnectivityDiagram(lne);
		}
		else
		if (e.getActionCommand().startsWith("MODELCHANGE")) {
			DefaultMutableTreeNode tn;
			int cnt = 0;

			// The command suffix is compared in lower case against typeChanges. An unknown suffix
			// is ignored.
			for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
				if (e.getActionCommand().toLowerCase().endsWith(ModelJMSHelper.typeChanges[cnt]))
					break;
			} if (cnt >= ModelJMSHelper.typeChanges.length)
				return;
			
			if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.deleteChange)) {
				String uriData = e.getSource().toString();

				// The delete is looked up in the current root's data. Unknown ids are ignored, and
				// the parent's data list is updated by the first exact id match.
				ListNodeElement lne = RSMDataRequestHelper.getDefault().getTreeNodeById(uriData, (ListNodeElement) theRoot1.getUserObject());
				if (lne == null)
					return;
				tn = findTreeNode(theRoot1, uriData);
				if (tn != null) {
					DefaultMutableTreeNode parentDmtn = (DefaultMutableTreeNode) tn.getParent();
					theModel1.removeNodeFromParent(tn);
					theTree1.addSelectionPath(new TreePath(parentDmtn.getPath()));
				}
				ListNodeElement treeLne = RSMDataRequestHelper.getDefault().getTreeNodeById(lne.getParentId());
				if (treeLne == null)
					return;
				for (int i = 0; i < treeLne.getChildren().size(); i++) {
					if (treeLne.getChildren().get(i).getInfo().getId().getId().equals(uriData)) {
						treeLne.getChildren().remove(i);
						break;
					}
				}
			} else if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.addChange))  {
				ListNodeElement lne = (ListNodeElement) e.getSource();
				if (lne == null)
					return;
				DefaultMutableTreeNode parentDmtn = findTreeNode(theRoot1, lne.getParentId());
				if (parentDmtn != null) {
					tn = new DefaultMutableTreeNode(lne);
					theModel1.insertNodeInto(tn, parentDmtn, parentDmtn.getChildCount());
					if ((lne.getChildren() != null) && (lne.getChildren().size() > 0)) {
						addSubtreeToNode(lne, lne, tn, null);
					}
				}
				ListNodeElement treeLne = RSMDataRequestHelper.getDefault().getTreeNodeById(lne.getParentId());
				if (treeLne == null)
					return;
				treeLne.addChild(lne);
			} else if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.modifyChange)) {
				ModelChangeNotificationObject mcno = (ModelChangeNotificationObject)e.getSource();
				ListNodeElement lne = mcno.getNewElement();
				if (lne == null)
					return;

				tn = findTreeNode(theRoot1, lne.getInfo().getId().getId());
				if (tn != null) {
					tn.setUserObject(lne);
					// The node's children are cleared one at a time through the model, then
					// rebuilt from the new element, and the data list entry is replaced.
					while (tn.getChildCount() > 0)
						theModel1.removeNodeFromParent((DefaultMutableTreeNode) tn.getChildAt(0));
					if ((lne.getChildren() != null) && (lne.getChildren().size() > 0))
						addSubtreeToNode(lne, lne, tn, null);
					theTree1.revalidate();
					theTree1.repaint();
				}

				ListNodeElement treeLne = RSMDataRequestHelper.getDefault().getTreeNodeById(lne.getParentId());
				if (treeLne == null)
					return;
				for (int i = 0; i < treeLne.getChildren().size(); i++) {
					if (treeLne.getChildren().get(i).getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
						treeLne.getChildren().remove(i);
						break;
					}
				}
				treeLne.addChild(lne);
			}
		} else if (e.getActionCommand().startsWith("Retrieve Model Changes")) {
			ArrayList<ModelChangeLogElement> mcleArray = (ArrayList<ModelChangeLogElement>) e.getSource();
			ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
			ModelChangesTableView mctv = new ModelChangesTableView(true);
			mctv.setMcdsp(mcdsp);
			mctv.buildRsltTable(mcleArray, mcdsp.getJScrollPane(), true);

	        JOptionPane.showOptionDialog(theTree1, 
	                new Object[] { mcdsp }, Messages.getMessage("ModelEventLog.View.Node.Changes"), 
	                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
			
		} else if (e.getActionCommand().startsWith("View Children Model Changes")) {
			ArrayList<ModelChangeLogElement> mcleArray = (ArrayList<ModelChangeLogElement>) e.getSource();
			ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
			ModelChangesTableView mctv = new ModelChangesTableView(true);
			mctv.setMcdsp(mcdsp);
			mctv.buildRsltTable(mcleArray, mcdsp.getJScrollPane(), true);

	        JOptionPane.showOptionDialog(theTree1, 
	                new Object[] { mcdsp }, Messages.getMessage("ModelEventLog.View.Children.Changes"), 
	                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
			
		}
	}

	/**
	 * Adds a new node to a leaf node that has children to render.  This function builds the new node's children from 
	 * the list node element and anything under that
	 * @param rootlne the node to add children to
	 * @param childlne the lne to add as a child
	 * @param ftn the mutable tree node to add the children to
	 * @param pma the progress monitor for this function
	 */
	private void addSubtreeToNode(ListNodeElement rootlne, ListNodeElement childlne, DefaultMutableTreeNode ftn, IIFProgressMonitorAsync pma) {
		// Marking the children as read stops the selection listener from fetching this subtree
		// again.
		rootlne.setChildrenNotRead(false);
		rootlne.setChildren(childlne.getChildren());
		if (getEquipmentTypes() != null){
			childlne = RSMPreferencePopupHandler.filterTreeForEquipmentTypes(childlne, getEquipmentTypes());
		}
		if (pma != null)
			pma.updateProgress(40);
		buildRsltSubTree(childlne.getChildren(), ftn);
		try {
			if (pma != null)
				pma.updateProgress(60);
			buildSymbolIcons();
		} catch(Exception e){
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("RENDER_RSM_TREE_ERROR"), e.getCause()) + e.toString());
		}
		ArrayList<PnidDocument> list = null;
		if (pma != null)
			pma.updateProgress(80);
		if (isConnectivityDiagramAllowed()) {
			list = ConnectivityDiagramJMSHelper.getDefault().findConnectivityDiagrams();
		}
		if (pma != null)
			pma.updateProgress(90);
		if (list != null) {
			for (int i = 0; i < ftn.getChildCount(); i++)
				addConnectivityDiagramToParent((DefaultMutableTreeNode) ftn.getChildAt(i), list);
		}
		if (pma != null)
			pma.updateProgress(95);
		setSelectionPathForElement(rootlne.getInfo().getId().getId(),theRoot1);
		if (pma != null)
			pma.closeMonitor();
	}
	
	/**
	 * Finds a tree node by RSM ID
	 * @param dmtn the DefaultMutableTreeNode to start searching from
	 * @param rsmid the RSMID of the node that needs to be found
	 * @return the TreeNode, if it is found
	 */
	public DefaultMutableTreeNode findTreeNode(DefaultMutableTreeNode dmtn, String rsmid) {
		DefaultMutableTreeNode aDtmn = null;
		
		if (dmtn != null) {
			//Check to see if this is the node

			ListNodeElement treeLne = (ListNodeElement) dmtn.getUserObject();

			// Nodes without info or an id never match. Matching ignores
			// case, and the first match in depth-first order wins.
			if (isMatchingInfoID(rsmid, treeLne))
				aDtmn = dmtn;
			
			for (int i = 0; i < dmtn.getChildCount(); i++) {
				if (aDtmn != null)
					break;
				aDtmn = findTreeNode((DefaultMutableTreeNode)dmtn.getChildAt(i), rsmid);
			}
		}
		return aDtmn;
	}
	
	/**
	 * Rebuilds the subtree node for tn
	 * @param lne the new list node object
	 * @param tn the old tree node to replace
	 * @param pathID the path to set to selected
	 */
	private void rebuildSubtreeNode(ListNodeElement lne, DefaultMutableTreeNode tn, String pathID) {
		
		buildRsltSubTree(lne.getChildren(), tn);
		
		try {
			buildSymbolIcons();
		} catch (Exception e1) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("RENDER_RSM_TREE_ERROR"), e1.getCause()) + e1.toString());
		}
		ArrayList<PnidDocument> list = null;
		if (isConnectivityDiagramAllowed()) {
			list = ConnectivityDiagramJMSHelper.getDefault().findConnectivityDiagrams();
		}
		if (list != null) {
			for (int i = 0; i < tn.getChildCount(); i++)
				addConnectivityDiagramToParent((DefaultMutableTreeNode) tn.getChildAt(i), list);
		}
		setSelectionPathForElement(pathID,theRoot1);
	}
	
	/**
	 * Send a command to archive the connectivity diagram 
	 * @param lne The connectivity diagram to archive
	 */
	private void archiveConnectivityDiagram(final ListNodeElement lne) {
    	
    	// The progress runs over 3 steps. The cancel check comes before the server call, so a
    	// cancel stops the archive before anything is sent.
    	final IIFProgressHelper helper = new IIFProgressHelper(getScrollPane(), 
    			Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);

    	Runnable runnable = new Runnable() {
    		public void run() {
    			try {
    				// check if the operation was cancelled first
    				helper.checkCancelled();
    				helper.updateSubMessage(MessageFormat.format(Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
    						new Object[] {lne.getInfo().getLabel()}), 2);
    				
    				// Update remote data source
    				ConnectivityDiagramJMSHelper.getDefault().archiveConnectivityDiagram(null, lne.getInfo().getId().getId(), lne.getParentId(), lne.getInfo().getLabel());
    				helper.updateSubMessage(Messages.getMessage("DONE"), 3);
    			} catch (CancelledException ieee) {
    				// log as warning that the user cancelled the archive 
    				RSMTreeView.logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),new Object[] {
    						MessageFormat.format(Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),new Object[] {lne.getInfo().getLabel()})}), ieee);
    			} finally {
    				// done is always called, even on cancel or on an exception, so the progress
    				// display closes.
    				helper.done();
    			}
    		}
    	};
    	try {
    		helper.start(runnable);
    	} catch (CancelledException e) {
    		// log as warning that the user cancelled the archive
    		logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
    				MessageFormat.format(Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
    						lne.getInfo().getLabel())), e);
    	}
	}

	/**
	 * Handle the popup for the selected path
	 * @param row the row associated with the currently selected row
	 * @param tp TreePath for the object that was right-clicked 
	 * @param x x coordinate of popup
	 * @param y y coordinate of popup
	 */
	protected void handleTreePopupSelection(int row, TreePath tp, int x, int y) {
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
		if(tn.getUserObject() instanceof ListNodeElement)
		{
			theTree1.setSelectionPath(tp);
			ListNodeElement lne = (ListNodeElement)tn.getUserObject();
			// The P&ID popup has priority over the others; the root's preference popup comes next,
			// then the connectivity diagram popup.
			if(lne.getParentId() != null && theTree1.getPnidPopupHandler() != null &&
					(lne.getParentId().equalsIgnoreCase(RSMTreeView.pnidLocalFolder) ||
					lne.getParentId().equalsIgnoreCase(RSMTreeView.pnidPublishedFolder) || 
					lne.getParentId().equalsIgnoreCase(RSMTreeView.archievedfolderPnid) ||
					RSMTreeView.pnidLocalFolder.equalsIgnoreCase(lne.getInfo().getId().getId()) ||
					pnidPublishedFolder.equalsIgnoreCase(lne.getInfo().getId().getId()))) {
				theTree1.getPnidPopupHandler().setLne(lne);
				theTree1.getPnidPopupHandler().showPopup(x, y);
			}else if(tn.equals(theRoot1) &&  theTree1.getPreferencePopupHandler() != null) {
				theTree1.getPreferencePopupHandler().showPopup(x, y);				
			}else if (lne.getParentId() != null && theTree1.getConnectivityDiagramPopupHandler() != null &&
					(lne.getInfo().getType().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.connectivityDiagramType)
					|| RSMConnectivityDiagramPopupHandler.isValidModelChangeType(lne.getInfo().getResourceClass()))){
				theTree1.getConnectivityDiagramPopupHandler().setLne(lne);
				theTree1.getConnectivityDiagramPopupHandler().showPopup(x, y);				
			}
		}
	}
		
	/**
	 * Private starter function to send a fired message to all the registered listeners
	 * @param theSource the object that fired the action
	 * @param theCommand the command that was executed by the object that fired the action
	 */
	protected void fireActionPerformed(Object theSource, String theCommand) {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		// EventListenerList stores pairs of (class, listener), so the loop steps by two from the
		// end, which notifies the most recently added listener first. One ActionEvent is created
		// lazily and shared by all listeners.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(theSource, ActionEvent.ACTION_PERFORMED, theCommand);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
	
	/**
	 * Adds an action listener to this tree view.
	 * @param l the action listener to add
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	
	/**
	 * Removes an action listener from this tree view.
	 * @param l The action listener to remove
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}
		
	/**
	 * Adds a tree selection change listener to the widget 
	 */
	private void addTreeSelectionChangeListener() {
		if (treeSelectionChangeListener != null)
			removeActionListener(treeSelectionChangeListener);
		treeSelectionChangeListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				DefaultMutableTreeNode tn;
				// Any source that is not a tree node clears the selected process point.
				if (!(ae.getSource() instanceof DefaultMutableTreeNode)) {
					setSelectedProcessPoint(null);
					return;
				}
				tn = (DefaultMutableTreeNode) ae.getSource();
				Object obj = tn.getUserObject();
				if (obj instanceof ListNodeElement) {
					final ListNodeElement lne1 = (ListNodeElement) obj;
					if ((lne1.getConnectedElements() != null) && (lne1.getConnectedElements().length > 0))
						System.out.println(lne1.getInfo().getId().getId() + " : " + lne1.getInfo().getLabel() + " : " + RSMDataRequestHelper.getDefault().getTreeNodeById(lne1.getConnectedElements()[0].getConnectedToId().getId()));
					// Children are fetched lazily, only for non-leaf nodes that are not yet read,
					// and never for cim:RSM_WorkEquipment resources.
					if (lne1.isChildrenNotRead() && !lne1.isLeafNode() && !lne1.getInfo().getResourceClass().equalsIgnoreCase("cim:RSM_WorkEquipment")) {
						// Get the new nodes and set them under lne1
						final ListNodeElement lne1F = lne1;
						final DefaultMutableTreeNode ftn = tn;
						Runnable moreDataRunnable = new Runnable() {
							public void run() {
								final IIFProgressMonitorAsync pma = 
									new IIFProgressMonitorAsync(Messages.getMessage("RSMTreeView.32") + lne1F.getInfo().getLabel());
								pma.updateProgress(20);
								final ListNodeElement lne2F = RSMVisualRequestHelper.getDefault().getRSMSubTreeData(lne1F.getInfo().getId().getId());
								ArrayList<PnidDocument> fetchedList = null;
								if (lne2F != null && lne1F.isChildrenNotRead() && isConnectivityDiagramAllowed()) {
									fetchedList = ConnectivityDiagramJMSHelper.getDefault().findConnectivityDiagrams();
								}
								final ArrayList<PnidDocument> list = fetchedList;
								// The tree and the symbol map are updated on the event dispatch
								// thread. The second isChildrenNotRead check runs there too, so
								// a node whose children were already loaded by an earlier run is
								// not appended twice to the same tree node.
								SwingUtilities.invokeLater(new Runnable() {
								public void run() {
								ListNodeElement lne2 = lne2F;
								if (lne2 != null && lne1F.isChildrenNotRead()) {
									// The unfiltered children are stored on the element before
									// filtering, so the model keeps every child even when the tree
									// shows only the chosen equipment types.
									lne1F.setChildrenNotRead(false);
									lne1F.setChildren(lne2.getChildren());
									if (getEquipmentTypes() != null){
										lne2 = RSMPreferencePopupHandler.filterTreeForEquipmentTypes(lne2, getEquipmentTypes());
									}
									pma.updateProgress(40);
									buildRsltSubTree(lne2.getChildren(), ftn);
									try{
										pma.updateProgress(60);
										buildSymbolIcons();
									}catch (Exception e) {
										logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("RENDER_RSM_TREE_ERROR"), e.getCause()) + e.toString());
									}
									pma.updateProgress(80);
									pma.updateProgress(90);
									if (list != null) {
										for (int i = 0; i < ftn.getChildCount(); i++)
											addConnectivityDiagramToParent((DefaultMutableTreeNode) ftn.getChildAt(i), list);
									}
									pma.updateProgress(95);
									setSelectionPathForElement(lne1F.getInfo().getId().getId(),theRoot1);
									pma.closeMonitor();
								}else{
									pma.closeMonitor();
									lne1F.setChildrenNotRead(false);
								}
								}});
							}};
							// The subtree request runs on a separate thread so the selection event
							// returns at once. The tree model is then changed on the event
							// dispatch thread.
							Thread th = new Thread(moreDataRunnable, Messages.getMessage("RSMTreeView.33"));
							th.start();
					}
				} else {
					setSelectedProcessPoint(null);
					JOptionPane.showMessageDialog(null, Messages.getMessage("RSMTreeView.InvalidNodeSelectedMessage"), Messages.getMessage("RSMTreeView.InvalidNodeSelectedTitle"),
							JOptionPane.INFORMATION_MESSAGE);
					theTree1.clearSelection();
				}
			}
		};
		addActionListener(treeSelectionChangeListener);
	}
	
	/**
	 * Sets the data model selection path for the given element where the RSM ID matches
	 * @param rsmId the rsm id to display
	 * @param dmtn the model node to use to get the list node element children from
	 */
	private boolean setSelectionPathForElement(String rsmId, DefaultMutableTreeNode dmtn) {
		ListNodeElement treeLne;
		boolean isFound = false;
		TreePath tp1;
		treeLne = (ListNodeElement) dmtn.getUserObject();

		// isMatchingInfoID tolerates null info, id or id string, so folder and placeholder nodes
		// without ids never match.
		if (isMatchingInfoID(rsmId, treeLne)) {
			tp1 = new TreePath(dmtn.getPath());
			theTree1.setSelectionPath(tp1);
			return true;
		}
		if (dmtn.getChildCount() > 0) {
			for (int j = 0; j < dmtn.getChildCount(); j++){
				if (isFound)
					break;
				// Once a child matches, the loop stops, but the result is not passed upward. A
				// caller gets true only when the start node itself matches; on a match deeper in
				// the tree the selection is still set.
				isFound = setSelectionPathForElement(rsmId, (DefaultMutableTreeNode) dmtn.getChildAt(j));
			}
		}
		return false;
	}
	
	private boolean isMatchingInfoID(String rsmId, ListNodeElement treeLne) {
		if ((treeLne.getInfo() != null) && (treeLne.getInfo().getId() != null) && (treeLne.getInfo().getId().getId() != null) && 
			treeLne.getInfo().getId().getId().equalsIgnoreCase(rsmId)) {
			return true;
		}
		return false;
	}
        
	private boolean isConnectivityDiagramAllowed() {
		if (!JMSHelper.getDefault().getUserRole().contains("studioAdmin") &&
				!(JMSHelper.getDefault().getUserRole().contains("studioModelEditor")) &&
				!(JMSHelper.getDefault().getUserRole().contains("studioModelAdmin"))) {
				return false;
		}
		return true;
	}
	
	/**
	 * gets the current selected process point
	 * @return the ProcessPoint that was selected
	 */
        public ListNodeElement getSelectedProcessPoint() {
        	return selectedProcessPoint;
	}

	/**
	 * Sets the current selected process point
	 * @param selectedProcessPoint the ProcessPoint to set as selected
	 */
	public void setSelectedProcessPoint(ListNodeElement selectedProcessPoint) {
		this.selectedProcessPoint = selectedProcessPoint;
	}

	/**
	 * @return the theTree1
	 */
	public RSMJTree getTheTree1() {
		return theTree1;
	}


	/**
	 * @return the scrollPane
	 */
	public JScrollPane getScrollPane() {
		return scrollPane;
	}


	/**
	 * @return the symbols
	 */
	public HashMap<String, String[]> getSymbols() {
		return symbols;
	}


	/**
	 * @return the connectivityDiagrams
	 */
	public ArrayList<ListNodeElement> getConnectivityDiagrams() {
		return connectivityDiagrams;
	}


	/**
	 * @return the theOriginalTree1
	 */
	public static RSMJTree getTheOriginalTree1() {
		return theOriginalTree1;
	}


	/**
	 * @param itheOriginalTree1 the theOriginalTree1 to set
	 */
	public static void setTheOriginalTree1(RSMJTree itheOriginalTree1) {
		theOriginalTree1 = itheOriginalTree1;
	}


	/**
	 * @return the equipmentTypes
	 */
	public String[] getEquipmentTypes() {
		return equipmentTypes;
	}


	/**
	 * Sets the equipment types so that the data can be filtered.
	 * @param equipmentTypes the equipmentTypes to set
	 */
	public void setEquipmentTypes(String[] equipmentTypes) {
		this.equipmentTypes = equipmentTypes;
	}
	
}
