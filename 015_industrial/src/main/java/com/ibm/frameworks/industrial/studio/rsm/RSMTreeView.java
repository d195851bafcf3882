/*
 * Builds and maintains a Swing tree of RSM elements inside a caller-supplied scroll pane, copying
 * a ListNodeElement hierarchy into DefaultMutableTreeNode nodes held by one DefaultTreeModel.
 * buildRsltTree or buildEmptyTree creates the model and fills it recursively; buildRsltTreeFinal
 * then creates a new RSMJTree, resolves symbol icons through a rules engine, and installs the
 * renderer, popup handlers and listeners. Each selection change is sent as an ActionEvent to the
 * registered listeners; the internal one loads an unread sub-tree on a background thread and
 * merges it on the event dispatch thread. Popup menu actions come back through actionPerformed,
 * which edits the model in place to add, move or remove P&ID and connectivity diagram nodes. The
 * model, the symbols map and the last built root are shared by all these steps, so a tree must be
 * built before popup actions or lazy loads can work.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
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
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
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
 * This class builds the RSM Tree
 * 
 *
 */
public class RSMTreeView implements ActionListener {

	/**
	 * Command string given to every selection event that the tree's selection listener forwards
	 * through fireActionPerformed; its text comes from the message bundle.
	 */
	public static final String anActionCommand = Messages.getMessage("RSMTreeView.0");
	public static final String treeViewChangeCommand = "Tree View Changed";
	/**
	 * Id of the folder that receives P&IDs with status 2; it is also the default parent id given
	 * to each P&ID node built in getPNIDNodes, and comparisons against it ignore case.
	 */
	public static final String pnidLocalFolder = "local:folder/myDiagrams";
	/**
	 * Id of the folder that receives P&IDs with status 1; the renderer gives any element whose
	 * parent id equals it the released P&ID icon.
	 */
	public static final String pnidPublishedFolder = "local:folder/otherDiagrams";
	/**
	 * Static, so a single value is shared by every instance; this class only stores and returns
	 * it.
	 */
	private static RSMJTree theOriginalTree1 = null;

	/**
	 * Swing root wrapping the data root; it is replaced on each build, and the popup actions
	 * search its direct children for the P&ID folders.
	 */
	private DefaultMutableTreeNode theRoot1 = null; // the data tree from server
	/**
	 * Every structural edit goes through this model so that the displayed JTree receives the
	 * insert and remove events and repaints.
	 */
	protected DefaultTreeModel theModel1 = null;
	/**
	 * Recreated by each buildRsltTreeFinal; listeners and popup handlers belong to the instance
	 * that is current at the time.
	 */
	private RSMJTree theTree1 = null;

	/**
	 * Holds the ActionListeners that fireActionPerformed notifies, including the internal
	 * selection listener.
	 */
	private EventListenerList listenerList = new EventListenerList();
	private ListNodeElement selectedProcessPoint = null;
	/**
	 * Connectivity diagram elements created in this view; they are appended when the tree is built
	 * or a diagram is created, and removed when one is deleted.
	 */
	private ArrayList<ListNodeElement> connectivityDiagrams = new ArrayList<ListNodeElement>();

	private JScrollPane scrollPane;
	/**
	 * Maps a node type to {symbolPath, typeProperty}. A null value means the type was seen but is
	 * not resolved yet; buildSymbolIcons fills such entries, and the renderer reads index 0.
	 */
	private HashMap<String, String[]> symbols = new HashMap<String, String[]>();
	private TreeJRulesEngine treeEngine;
	/**
	 * When non-null, lazily loaded sub-trees are filtered to these equipment types before they are
	 * inserted into the Swing tree.
	 */
	private String[] equipmentTypes = null;
	/**
	 * Last root element that was built; rollbackToPreviousTree rebuilds from it.
	 */
	private ListNodeElement oldRootElem = null;
	/**
	 * Records whether oldRootElem came from buildEmptyTree (true) or from buildRsltTree (false),
	 * so a rollback uses the same builder.
	 */
	private boolean isEmptyRoot = false;
	/**
	 * Kept so that a rebuild can unregister the previous selection listener before it adds a new
	 * one.
	 */
	private ActionListener treeSelectionChangeListener = null;

	private static Logger logger = Logger.getLogger(RSMTreeView.class.getName());

	/**
	 * Gets the P&ID nodes
	 */
	private void getPNIDNodes(ListNodeElement root) {
		// Fetches the P&ID documents and sorts them into the two folder elements, which are looked
		// up by id and placed at positions 0 and 1 of the root's children if they are not already
		// there. This works on the data elements before they are copied into Swing nodes, so the
		// folders' new contents appear in the built tree.
		ArrayList<PnidDocument> pnids = JMSHelper.getDefault().getList();

		// With an empty document list the folders are neither inserted nor cleared, and the method
		// does nothing.
		if (pnids.size() > 0) {

			ListNodeElement folderLocal = RSMDataRequestHelper.getDefault_2()
					.getTreeNodeById(pnidLocalFolder);
			ListNodeElement folderPublished = RSMDataRequestHelper
					.getDefault_2().getTreeNodeById(pnidPublishedFolder);

			// Both folders must resolve; if either lookup returns null, no P&ID node is added.
			if (folderLocal != null && folderPublished != null) {
				addChildIfNeeded(folderLocal, root, 0);
				addChildIfNeeded(folderPublished, root, 1);

				// Existing folder contents are cleared so that repeated builds recreate them from
				// the current list instead of adding duplicates.
				if (folderLocal.getChildren() != null)
					folderLocal.getChildren().clear();
				if (folderPublished.getChildren() != null)
					folderPublished.getChildren().clear();

				for (int i = 0; i < pnids.size(); i++) {

					int status;
					// The status arrives as a string; any value that cannot be parsed, such as
					// null or "x", is treated as 2 and goes to the local folder.
					try {
						status = Integer.parseInt(pnids.get(i).getStatus());
					} catch (Exception e) {
						status = 2;
					}

					ListNodeElement pnid = new ListNodeElement();
					pnid.setWidgetType("editedpandid");
					pnid.setInfo(new ListNodeElementInfo());
					pnid.getInfo().setType("editedPandid");
					pnid.getInfo().setId(new ListNodeIdInfo());
					// The document uid becomes the node id and the label shows the version in
					// brackets, for example label "Pump" with version 3 gives "Pump (3)".
					pnid.getInfo().getId().setId(pnids.get(i).getUid());
					pnid.getInfo().setLabel(
							pnids.get(i).getLabel() + " ("
									+ pnids.get(i).getVersion() + ")");
					// The local folder is the default parent; it is changed below only for status
					// 1.
					pnid.setParentId(pnidLocalFolder);

					pnid.setTreeIcon("editInProgressPublishedPandid.gif");

					// A status other than 1 or 2, for example 0 or 5, builds a node that is added
					// to neither folder, so the document does not appear.
					if (status == 2) {
						// add diagram to local folder
						if (folderLocal.getChildren() == null) {
							// The folder's child list is created on first use because the folder
							// element may have none.
							ArrayList<ListNodeElement> children = new ArrayList<ListNodeElement>();
							folderLocal.setChildren(children);
						}
						folderLocal.getChildren().add(pnid);
					} else if (status == 1) {
						if (folderPublished.getChildren() == null) {
							ArrayList<ListNodeElement> children = new ArrayList<ListNodeElement>();
							folderPublished.setChildren(children);
						}
						pnid.setParentId(pnidPublishedFolder);
						// add diagram to published folder
						folderPublished.getChildren().add(pnid);

					}
				}
			}
		}
	}

	private void addChildIfNeeded(ListNodeElement node,
			ListNodeElement rootNode, int i) {
		// Inserts node into rootNode's children unless a child already has the same id, compared
		// ignoring case; i is the insertion index, and a negative value appends.
		boolean add = true;

		if (rootNode == null) {
			return;
		}

		// When rootNode has no child list at all, nothing is inserted.
		if (rootNode.getChildren() != null) {
			for (int j = 0; j < rootNode.getChildren().size(); j++) {
				ListNodeElement tmp = rootNode.getChildren().get(j);
				if (tmp.getInfo().getId().getId()
						.equalsIgnoreCase(node.getInfo().getId().getId())) {
					add = false;
					break;
				}
			}
			if (add) {
				// A non-negative index must lie within 0..size or List.add throws
				// IndexOutOfBoundsException; getPNIDNodes inserts the local folder at 0 before the
				// published folder at 1, so index 1 is in range once the local folder is present.
				if (i < 0)
					rootNode.getChildren().add(node);
				else
					rootNode.getChildren().add(i, node);
			}
		}
	}

	/**
	 * Builds the result tree.
	 * 
	 * @param rootNode
	 *            the root node
	 * @param scrollPanel
	 *            the scroll panel
	 */
	public void buildRsltTree(ListNodeElement rootNode, JScrollPane scrollPanel) {
		// The old Swing nodes are discarded. The P&ID folders are filled in the data before the
		// copy, the symbols map is loaded before the copy so that buildRsltSubTree can register
		// node types in it, and connectivity diagrams are inserted only after the tree is on
		// screen.
		theRoot1 = new DefaultMutableTreeNode(rootNode);

		theModel1 = new DefaultTreeModel(theRoot1);

		// Reloaded from SymbolHelper on each build; node types found during the copy are then
		// added to this map.
		symbols = SymbolHelper.getInstance().getSymbols();

		getPNIDNodes(rootNode);

		buildRsltSubTree(rootNode.getChildren(), theRoot1);

		try {
			buildRsltTreeFinal(theModel1, scrollPanel); // show screen

			// Remembered for rollbackToPreviousTree; the false flag makes a rollback rebuild the
			// full tree with P&IDs and diagrams.
			if (oldRootElem != rootNode)
				oldRootElem = rootNode;
			isEmptyRoot = false; // not a empty root

		} catch (Exception e) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.7"), e);
		}

		// These nodes are inserted through theModel1, so they show up in the tree that was just
		// displayed.
		addConnectivityDiagrams(theRoot1);

		// This replaces the previously registered selection listener.
		addTreeSelectionChangeListener();
	}

	/**
	 * build a empty tree
	 * 
	 * @param rootNode
	 *            the root node
	 * @param scrollPanel
	 *            the scroll panel
	 */
	public void buildEmptyTree(ListNodeElement rootNode, JScrollPane scrollPanel) {
		// Runs the same steps as buildRsltTree but adds no P&ID folders or connectivity diagrams
		// and registers no new selection listener; a listener registered by an earlier
		// buildRsltTree stays in place.
		theRoot1 = new DefaultMutableTreeNode(rootNode);
		theModel1 = new DefaultTreeModel(theRoot1);
		symbols = SymbolHelper.getInstance().getSymbols();
		buildRsltSubTree(rootNode.getChildren(), theRoot1);
		try {
			buildRsltTreeFinal(theModel1, scrollPanel); // show on screen

			if (oldRootElem != rootNode)
				oldRootElem = rootNode;
			// Makes a later rollback use buildEmptyTree again.
			isEmptyRoot = true; // set status: is a empty root
		} catch (Exception e) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.8"), e);
		}
	}

	/**
	 * rollback to old tree, which stored in oldRootElem
	 * 
	 * @param scrollPanel
	 *            the scroll panel
	 */
	public void rollbackToPreviousTree(JScrollPane scrollPanel) {
		// Before any tree has been built there is nothing to restore, so the call does nothing.
		if (oldRootElem == null) {
			return;
		}

		// Rebuilding from the same element repeats every step, so for a full tree the P&ID list
		// and the connectivity diagrams are queried again.
		if (isEmptyRoot) {
			buildEmptyTree(oldRootElem, scrollPanel);
		} else {
			buildRsltTree(oldRootElem, scrollPanel);
		}
	}

	private void addConnectivityDiagrams(DefaultMutableTreeNode root) {
		// A null result skips the walk, so the tree then has no connectivity folders.
		ArrayList<PnidDocument> conDiagrams = ConnectivityDiagramJMSHelper.getDefault_2()
				.findConnectivityDiagrams();
		if (conDiagrams != null) {
			addConnectivityDiagramToParent(root, conDiagrams);
		}
	}

	/**
	 * Adds the connectivity diagram to parent
	 * 
	 * @param node
	 *            the node
	 * @param conDiagrams
	 *            the con diagrams
	 */
	private void addConnectivityDiagramToParent(DefaultMutableTreeNode node,
			ArrayList<PnidDocument> conDiagrams) {
		// Walks the Swing tree depth first. Only Area and Enterprise nodes, compared ignoring
		// case, can hold diagrams; each diagram whose attach point equals the node's id becomes a
		// leaf in that node's connectivity folder, and the folder is created when first needed.
		ListNodeElement lne = (ListNodeElement) node.getUserObject();
		if (lne.getInfo().getType().equalsIgnoreCase("Area")
				|| lne.getInfo().getType().equalsIgnoreCase("Enterprise")) {
			for (int i = 0; i < conDiagrams.size(); i++) {
				if (conDiagrams.get(i).getAttachPoint()
						.equalsIgnoreCase(lne.getInfo().getId().getId())) {
					// Looked up for each match, so the first matching diagram creates the folder
					// and later ones reuse it.
					DefaultMutableTreeNode folder = getConnectivityDiagramFolder(node);
					ListNodeElement diagram = new ListNodeElement();
					diagram.setLeafNode(true);
					diagram.setParentId(lne.getInfo().getId().getId());
					diagram.setInfo(new ListNodeElementInfo());
					diagram.getInfo().setType(
							Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
					diagram.getInfo().setLabel(conDiagrams.get(i).getLabel());
					diagram.getInfo().setId(new ListNodeIdInfo());
					diagram.getInfo().getId().setId(conDiagrams.get(i).getUid());
					// Also recorded in the shared connectivityDiagrams list, which the delete
					// action later updates.
					getConnectivityDiagrams().add(diagram);

					DefaultMutableTreeNode mm = new DefaultMutableTreeNode(
							diagram);
					// Inserting at index 0 reverses the order: diagrams A then B are shown as B
					// above A.
					theModel1.insertNodeInto(mm, folder, 0);
				}
			}
		}
		// Descent depends on the data element's child list but walks the Swing node's children, so
		// the Swing children of an element whose child list is null are not visited.
		if (lne.getChildren() != null) {
			for (int i = 0; i < node.getChildCount(); i++) {
				addConnectivityDiagramToParent(
						(DefaultMutableTreeNode) node.getChildAt(i),
						conDiagrams);
			}
		}
	}

	/**
	 * Gets the connectivity diagram folder
	 * 
	 * @param node
	 *            the node
	 * @return
	 */
	private DefaultMutableTreeNode getConnectivityDiagramFolder(
			DefaultMutableTreeNode node) {

		// A folder is a direct child that has the parent's own id and the connectivity folder
		// type; the id alone cannot tell it apart because the folder reuses the parent's id.
		DefaultMutableTreeNode folder = null;
		ListNodeElement parentLne = (ListNodeElement) node.getUserObject();

		for (int i = 0; i < node.getChildCount(); i++) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) node
					.getChildAt(i);
			ListNodeElement lne = (ListNodeElement) childNode.getUserObject();
			if (lne.getInfo()
					.getId()
					.getId()
					.equalsIgnoreCase(
							parentLne.getInfo().getId().getId())
					&& lne.getInfo()
							.getType()
							.equalsIgnoreCase(
									Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"))) {
				folder = childNode;
				break;
			}
		}

		// A missing folder is created with the parent's id and inserted at index 0, so it sits
		// above the node's other children.
		if (folder == null) {
			// Create folder

			ListNodeElement folderNode = new ListNodeElement();
			folderNode.setParentId(parentLne.getInfo().getId().getId());
			folderNode.setLeafNode(false);
			folderNode.setWidgetType(Messages
					.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"));
			folderNode.setInfo(new ListNodeElementInfo());
			folderNode.getInfo().setType(
					Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"));
			folderNode.getInfo().setLabel(
					Messages.getMessage("CONNECTIVITY.FOLDER.TITLE"));
			folderNode.getInfo().setId(new ListNodeIdInfo());
			folderNode.getInfo().getId().setId(parentLne.getInfo().getId().getId());

			folder = new DefaultMutableTreeNode(folderNode);
			// Inserted through the model so the displayed tree is notified.
			theModel1.insertNodeInto(folder, node, 0);
		}

		return folder;

	}

	/**
	 * Builds the symbol icons
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private void buildSymbolIcons() throws Exception {

		// For each type registered with a null value, the rules engine runs with the type as its
		// input, and the first result supplies the symbol path and the type property. A type with
		// no result stays null, and the renderer then falls back to Symbols.Empty.
		treeEngine = TreeJRulesEngine.getInstance();

		Iterator<String> iter = null;
		TreeNodeRuleXOM ruleXOMResult = null;
		iter = symbols.keySet().iterator();
		String key = null;
		while (iter.hasNext()) {
			key = iter.next();
			// Only unresolved types run the engine, so types resolved by an earlier build or lazy
			// load are not run again.
			if (symbols.get(key) == null) {
				treeEngine.setInputs(key);
				treeEngine.execute();

				if (treeEngine.getRuleResults().size() > 0) {
					ruleXOMResult = (TreeNodeRuleXOM) treeEngine
							.getRuleResults().get(0);

					// Replacing the value of an existing key is not a structural change to a
					// HashMap, so doing it while iterating the key set does not throw
					// ConcurrentModificationException.
					symbols.put(key, new String[] { ruleXOMResult
							.getSymbolPath(), ruleXOMResult.getTypeProperty() });

				}
			}
		}

	}

	/**
	 * Renders the result tree
	 * 
	 */
	private void renderRsltTree() {
		// The renderer picks an icon from the element's type in a fixed order of checks: folder,
		// Enterprise, Area, production type, document reference, published parent, leaf types, and
		// then a configured tree icon. The _MORE variants are used when RSMJTree reports more
		// children available for the node.
		theTree1.setCellRenderer(new DefaultTreeCellRenderer() {
			/**
			 * generated serial version UID
			 */
			private static final long serialVersionUID = -5051366388699151894L;

			@Override
			public Component getTreeCellRendererComponent(JTree tree,
					Object value, boolean sel, boolean expanded,
					boolean leaf, int pRow, boolean hasFocus) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) value; // the
																				// node
				Object userObject = null; // node's user object
				// The super call sets the default text, icon and colours before they are
				// overridden below.
				super.getTreeCellRendererComponent(tree, value, sel, expanded,
						leaf, pRow, hasFocus);

				String str = tree.convertValueToText(value, sel, expanded,
						leaf, pRow, hasFocus);

				// does the node have additional (more) children to show?
				boolean hasMoreChildren = ((RSMJTree) tree).hasMoreChildrenAvailable(value);

				setFont(tree.getFont());

				// The published folder's label is changed for display only; the element's label is
				// left as it is.
				if (StringUtil.compare(str, "Other Diagrams")) {
					str = "Published Diagrams";
				}

				setText(str);

				// Paint the selection
				if (sel) {
					setForeground(getTextSelectionColor());
				} else {
					setForeground(getTextNonSelectionColor());
				}

				// Set the class based on type
				if ((userObject = node.getUserObject()) instanceof ListNodeElement) {
					String nodeType = ((ListNodeElement) userObject).getInfo()
							.getType();
					String parentId = ((ListNodeElement) userObject)
							.getParentId();

					// Folder nodes pick one of four icons from the expanded state and the
					// more-children flag.
					if (nodeType.equals("folder")) {

						if (expanded) {
							if (hasMoreChildren) {
								this.setIcon(ImageUtil.OPEN_FOLDER_MORE);
							} else {
								this.setIcon(ImageUtil.OPEN_FOLDER);
							}
						} else {
							if (hasMoreChildren) {
								this.setIcon(ImageUtil.CLOSED_FOLDER_MORE);
							} else {
								this.setIcon(ImageUtil.CLOSED_FOLDER);
							}
						}
					} else if (nodeType.equals("Enterprise")) {
						if (hasMoreChildren) {
							this.setIcon(ImageUtil.ENTERPRISE_MORE);
						} else {
							this.setIcon(ImageUtil.ENTERPRISE);
						}

					} else if (nodeType.equals("Area")) {
						if (hasMoreChildren) {
							this.setIcon(ImageUtil.AREA_MORE);
						} else {
							this.setIcon(ImageUtil.AREA);
						}

					} else if (nodeType.equals(Messages
							.getMessage("RSMTreeView.19"))) {
						if (hasMoreChildren) {
							this.setIcon(ImageUtil.PRODUCTION_MORE);
						} else {
							this.setIcon(ImageUtil.PRODUCTION);
						}

					} else if (nodeType.equals("DocumentReference")) {
						this.setIcon(ImageUtil.DOCUMENT);
					} else if (parentId.equals(pnidPublishedFolder)) {
						this.setIcon(ImageUtil.RELEASED_PID);
					} else if (leaf) {

						// Check for a P&ID
						if (nodeType.equals("editedPandid")) {
							this.setIcon(ImageUtil.PID);
						} else if (nodeType.equals("CONNECTIVITYDIAGRAM")) {
							this.setIcon(ImageUtil.MM);
						} else {
							// Just use default palette icon
							String symbolPath = "Symbols.Empty";

							// Other leaves use the palette symbol resolved for their type: a type
							// mapped to {path, property} uses path, and an unresolved type or an
							// empty array uses Symbols.Empty.
							String[] pathAndType = symbols.get(nodeType);
							if (pathAndType != null && pathAndType.length > 0)
								symbolPath = symbols.get(nodeType)[0];

							try {
								ImageIcon symbolIcon = PaletteRegistry
										.getInstance().getSymbolIcon(
												symbolPath);

								// When no icon is found, the default leaf icon set by the super
								// call remains.
								if (symbolIcon != null) {
									this.setIcon(symbolIcon);
								}
							} catch (IOException e) {
								// An IOException while loading the icon is logged with the symbol
								// path, and the default icon remains.
								logger.log(
										Level.WARNING,
										MessageFormat
												.format(LogMessages
														.getMessage("GET_SYMBOL_ICON_ERROR"),
														symbolPath));
							}
						}

					} else {
						// Check if there is a tree icon set
						String treeIcon = ((ListNodeElement) ((DefaultMutableTreeNode) value)
								.getUserObject()).getTreeIcon();
						// A non-leaf element with a tree icon name is shown with the image at
						// "/images/" plus that name; a null name or an image that does not load
						// keeps the default icon.
						if (treeIcon != null) {
							ImageIcon icon = ImageRegistry
									.getImageIcon("/images/" + treeIcon);
							if (icon != null) {
								this.setIcon(icon);
							}
						}
					}
				} else {
					// Nodes whose user object is not a ListNodeElement get the standard leaf icon
					// or the open or closed folder icon.
					if (leaf) {
						this.setIcon(getLeafIcon());
					} else if (expanded) {
						this.setIcon(ImageUtil.OPEN_FOLDER);
					} else {
						this.setIcon(ImageUtil.CLOSED_FOLDER);
					}
				}

				// The selected field of DefaultTreeCellRenderer controls whether the selection
				// background is painted.
				selected = sel;
				return this;
			} // renderer method
		}); // renderer constructor
	}

	/**
	 * Builds the result sub tree
	 * 
	 * @param lne
	 *            the lne
	 * @param dmt
	 *            the dmt
	 * 
	 */
	private void buildRsltSubTree(ArrayList<ListNodeElement> lne,
			DefaultMutableTreeNode dmt) {
		// Copies lne into Swing nodes under dmt, depth first.
		DefaultMutableTreeNode curOne = null;

		// A null child list marks a data leaf, so there is nothing to copy.
		if (lne == null)
			return;

		// copy the elements so they can be sorted by label
		ArrayList<ListNodeElement> sorted = new ArrayList<ListNodeElement>(lne);

		// The root's direct children keep their data order, which keeps the P&ID folders at
		// positions 0 and 1. Deeper levels are sorted by label with String.compareTo, which is
		// case-sensitive, so "Zeta" sorts before "alpha".
		if (dmt != theRoot1) {
			Collections.sort(sorted, new Comparator<ListNodeElement>() {
				public int compare(ListNodeElement a, ListNodeElement b) {
					return a.getInfo().getLabel().compareTo(b.getInfo().getLabel());
				}
			});
		}

		for (int i = 0; i < sorted.size(); i++) {
			curOne = new DefaultMutableTreeNode(sorted.get(i));

			// Appended at the end through the model, so during a lazy load the new nodes come
			// after any existing children, such as a connectivity folder.
			theModel1.insertNodeInto(curOne, dmt, dmt.getChildCount());

			// build map pair(nodeType, null) in map symbols to keep node type
			// in symbols map
			if (sorted.get(i).getChildren() == null
					&& !symbols.containsKey(sorted.get(i).getInfo().getType())) {
				// Only data leaves register their type, and the containsKey check keeps an already
				// resolved pair from being reset to null.
				symbols.put(sorted.get(i).getInfo().getType(), null);
			}

			// have this item children?
			buildRsltSubTree(sorted.get(i).getChildren(), curOne);
		}
	}

	/**
	 * Builds the result tree final
	 * 
	 * @param theModel
	 *            the the model
	 * @param scrollPanelP
	 *            the scroll panel P
	 * @throws Exception
	 *             the exception
	 */
	private void buildRsltTreeFinal(DefaultTreeModel theModel,
			JScrollPane scrollPanelP) throws Exception {

		// Stored for the popup handlers and for the progress dialog used when archiving.
		this.scrollPane = scrollPanelP;
		// Changes a UIManager default, which affects trees created from now on; it is set before
		// the RSMJTree is created so that the new tree uses it.
		UIManager.put("Tree.hash", Color.black);
		// A new tree replaces the viewport contents; the previous tree, with its listeners and
		// popup handlers, is no longer shown.
		this.scrollPane.setViewportView(theTree1 = new RSMJTree(theModel));

		// Lets the user drag copy or move gestures from the tree to the shared gesture listener
		// instance.
		DragSource ds = DragSource.getDefaultDragSource();
		ds.createDefaultDragGestureRecognizer(theTree1,
				DnDConstants.ACTION_COPY_OR_MOVE, TreeDragDashboardGestureListener
						.getInstance(null));

		// Symbols are resolved before the renderer is installed so that the first paint finds
		// them.
		buildSymbolIcons(); // build the icon map for RSM data to display it
		// beautifully.

		renderRsltTree();

		theTree1.putClientProperty("JTree.lineStyle", "Angled");
		// Single selection lets the popup actions treat getSelectionPath as the one node they act
		// on.
		theTree1.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Set the row display height
		theTree1.setRowHeight(23);

		theTree1.revalidate();
		theTree1.repaint();

		// Listen for when the selection changes.
		theTree1.addTreeSelectionListener(new TreeSelectionListener() {
			// Forwards the newly selected node as the event source with anActionCommand; a null
			// path, as after clearSelection, is ignored.
			public void valueChanged(TreeSelectionEvent event) {

				TreePath path = event.getNewLeadSelectionPath();

				if (path == null) {
					return;
				}

				DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
						.getLastPathComponent();

				if (node == null) {
					return;
				}

				// tell listeners about this node
				fireActionPerformed(node, anActionCommand);
			}
		});

		MouseAdapter ml = new MouseAdapter() { // ml

			@Override
			public void mousePressed(final MouseEvent e) {
				// Only a single right-button press on a row opens a menu; a press below the last
				// row gives row -1 and does nothing.
				final int row = theTree1.getRowForLocation(e.getX(), e.getY());
				TreePath pathP = theTree1.getPathForLocation(e.getX(), e
						.getY());
				if (row != -1 && e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3) {
					handleTreePopupSelection(row, pathP, e.getX(), e.getY());
				}
			}
		}; // ml

		// Three popup handlers are attached to the tree. The P&ID and connectivity handlers report
		// back to this class's actionPerformed, and the preference handler receives this view
		// through buildMenu.
		theTree1.setPnidPopupHandler(new RSMPnidPopupHandler(theTree1));
		theTree1.getPnidPopupHandler().buildMenu();
		theTree1.getPnidPopupHandler().setScrollPane(this.scrollPane);
		theTree1.getPnidPopupHandler().addActionListener(this);

		theTree1.setPreferencePopupHandler(new RSMPreferencePopupHandler());
		theTree1.getPreferencePopupHandler().setTheTree(theTree1);
		theTree1.getPreferencePopupHandler().buildMenu(this);

		// The handler receives theModel1 as it is now; a later build creates a new model together
		// with a new handler.
		theTree1.setConnectivityDiagramPopupHandler(new RSMConnectivityDiagramPopupHandler(
				theTree1, theModel1));
		theTree1.getConnectivityDiagramPopupHandler().buildMenu();
		theTree1.getConnectivityDiagramPopupHandler().setScrollPane(this.scrollPane);
		theTree1.getConnectivityDiagramPopupHandler().addActionListener(this);

		theTree1.addMouseListener(ml);
	} // buildRsltTreeFinal()

	/**
	 * Action performed
	 * 
	 * @param ae
	 *            the ae
	 */
	public void actionPerformed(ActionEvent ae) {
		// Dispatches on the command, ignoring case, with the affected ListNodeElement as the event
		// source. Create appends a node for it under each top-level child whose id equals the
		// element's parent id, which is where the P&ID folders sit.
		if (ae.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed")) {
			try {
				ListNodeElement lne = (ListNodeElement) ae.getSource();

				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					ListNodeElement lne1 = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i))
							.getUserObject();
					if (lne1.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())) {
						theModel1.insertNodeInto(new DefaultMutableTreeNode(lne),
								(DefaultMutableTreeNode) theRoot1.getChildAt(i),
								(((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getChildCount()));
					}
				}
			} catch (Exception e) {
				// Any exception while updating the tree is logged with the event source, and the
				// tree is left as it is at that point.
				logger.log(Level.SEVERE, MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), ae
										.getSource())
								+ e.toString());
			}

		} else if (ae.getActionCommand().equalsIgnoreCase("Release Document")) {
			// Release removes the element's node from its current folder by id, then appends it to
			// the published folder with its parent id changed to that folder.
			try {
				ListNodeElement lne = (ListNodeElement) ae.getSource();
				ListNodeElement lne1;

				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					lne1 = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i))
							.getUserObject();
					if (lne1.getInfo().getId().getId().equalsIgnoreCase(
							(lne.getParentId()))) {
						for (int j = 0; j < ((DefaultMutableTreeNode) theRoot1
								.getChildAt(i)).getChildCount(); j++) {
							lne1 = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1
									.getChildAt(i).getChildAt(j))
									.getUserObject();
							if (lne1.getInfo().getId().getId().equalsIgnoreCase(
									(lne.getInfo().getId().getId()))) {
								theModel1
										.removeNodeFromParent((DefaultMutableTreeNode) theRoot1
												.getChildAt(i).getChildAt(j));
							}
						}
					}
					// For the published folder itself, whose id differs from the element's old
					// parent id, lne1 still holds the folder element here, so the released element
					// is added there at the end.
					if (lne1.getInfo().getId().getId().equalsIgnoreCase(
							pnidPublishedFolder)) {
						lne.setParentId(pnidPublishedFolder);
						theModel1.insertNodeInto(
								new DefaultMutableTreeNode(lne),
								(DefaultMutableTreeNode) theRoot1.getChildAt(i),
								(((DefaultMutableTreeNode) theRoot1.getChildAt(i))
										.getChildCount()));
					}
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), ae
										.getSource())
								+ e.toString());
			}

		} else if (ae.getActionCommand().equalsIgnoreCase("Archive")) {
			// Archive only removes the matching node from its parent folder; nothing is inserted
			// elsewhere.
			try {
				ListNodeElement lne = (ListNodeElement) ae.getSource();
				ListNodeElement lne1;

				for (int i = 0; i < theRoot1.getChildCount(); i++) {
					lne1 = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getUserObject();
					if (lne1.getInfo().getId().getId().equalsIgnoreCase((lne.getParentId()))) {
						for (int j = 0; j < ((DefaultMutableTreeNode) theRoot1.getChildAt(i)).getChildCount(); j++) {
							lne1 = (ListNodeElement) ((DefaultMutableTreeNode) theRoot1.getChildAt(i).getChildAt(j)).getUserObject();
							if (lne1.getInfo().getId().getId().equalsIgnoreCase((lne.getInfo().getId().getId()))) {
								theModel1.removeNodeFromParent((DefaultMutableTreeNode) theRoot1.getChildAt(i).getChildAt(j));
							}
						}
					}
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"), ae
										.getSource())
								+ e.toString());
			}

		} else if (ae.getActionCommand().equalsIgnoreCase("Connectivity Create Command")) {
			// Get Connectivity diagram folder from selected node
			DefaultMutableTreeNode selectedTreeNode = (DefaultMutableTreeNode) getTheTree1().getSelectionPath()
					.getLastPathComponent();

			// The source is the diagram chosen in the popup. The new leaf takes its label and the
			// same id object, or a fresh ListNodeIdInfo when it has none, and it is parented to
			// the selected node, which handleTreePopupSelection selected before showing the menu.
			ListNodeElement selectedDiagram = (ListNodeElement) ae.getSource();

			ListNodeElement lne = (ListNodeElement) selectedTreeNode.getUserObject();

			ListNodeElement diagram = new ListNodeElement();
			diagram.setLeafNode(true);
			diagram.setParentId(lne.getInfo().getId().getId());
			diagram.setInfo(new ListNodeElementInfo());
			diagram.getInfo().setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
			diagram.getInfo().setLabel(selectedDiagram.getInfo().getLabel());

			if (selectedDiagram.getInfo().getId() != null) {
				diagram.getInfo().setId(selectedDiagram.getInfo().getId());
			} else {
				diagram.getInfo().setId(new ListNodeIdInfo());
			}
			getConnectivityDiagrams().add(diagram);

			DefaultMutableTreeNode mm = new DefaultMutableTreeNode(diagram);

			// The folder is found or created under the selected node, the diagram goes to index 0,
			// and the selected path is then expanded so the new entry is visible.
			DefaultMutableTreeNode folder = getConnectivityDiagramFolder(selectedTreeNode);

			theModel1.insertNodeInto(mm, folder, 0);

			theTree1.expandPath(getTheTree1().getSelectionPath());

		} else if (ae.getActionCommand().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.deleteCD)) {
			// Delete removes the selected diagram node and moves the selection to its folder or,
			// when the folder is left empty, to the folder's parent.
			DefaultMutableTreeNode selectedTreeNode = (DefaultMutableTreeNode) getTheTree1().getSelectionPath()
					.getLastPathComponent();
			ListNodeElement lne = (ListNodeElement) selectedTreeNode.getUserObject();

			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedTreeNode.getParent();

			theModel1.removeNodeFromParent(selectedTreeNode);

			// For example, deleting the only diagram under an Area leaves its folder with 0
			// children, so the folder is removed too and the Area becomes selected.
			if (parentNode.getChildCount() < 1) {
				DefaultMutableTreeNode parent2 = (DefaultMutableTreeNode) parentNode.getParent();
				theModel1.removeNodeFromParent(parentNode);
				parentNode = parent2;
			}

			// With single selection mode, adding a path replaces the current selection, and that
			// change is forwarded to the selection listener like any other.
			theTree1.addSelectionPath(new TreePath(parentNode.getPath()));
			theTree1.expandPath(getTheTree1().getSelectionPath());

			// Removed from the shared list by equals before the server call.
			getConnectivityDiagrams().remove(lne);

			if (lne.getInfo().getId() != null && lne.getInfo().getId().getId() != null) {
				// only diagrams with an id are archived on the server
				archiveConnectivityDiagram(lne);
			}
		}
	}

	/**
	 * Archive a connectivity diagram
	 * 
	 * @param lne
	 *            the lne
	 */
	private void archiveConnectivityDiagram(final ListNodeElement lne) {
		// Shows a progress dialog over the scroll pane and runs the server archive call inside the
		// Runnable that helper.start receives; cancellation is checked before the call, and the
		// finally block calls done() on every path.
		final IIFProgressHelper helper = new IIFProgressHelper(getScrollPane(),
				Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM"), Messages
						.getMessage("ACCESSING_SERVER"), true, 1, 3);

		Runnable r = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();

					helper.updateSubMessage(MessageFormat.format(Messages
							.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
							lne.getInfo().getLabel()), 2);

					// Archives by the diagram's id, its parent id and its label.
					ConnectivityDiagramJMSHelper.getDefault_2().archiveConnectivityDiagram(
							null, lne.getInfo().getId().getId(),
							lne.getParentId(), lne.getInfo().getLabel());

					helper.updateSubMessage(Messages.getMessage("DONE"), 3);

				} catch (CancelledException ce) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages
							.getMessage("USER_CANCELLED_OPERATION_FOR"),
							MessageFormat.format(Messages
									.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
									lne.getInfo().getLabel())), ce);
					return;
				} finally {
					helper.done();
				}
			}
		};
		try {
			helper.start(r);
		} catch (CancelledException ce) {
			// A cancellation raised by start itself is logged with the same message as one raised
			// inside the Runnable.
			logger.log(Level.WARNING, MessageFormat.format(LogMessages
					.getMessage("USER_CANCELLED_OPERATION_FOR"),
					MessageFormat.format(Messages
							.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
							lne.getInfo().getLabel())), ce);
		}
	}

	/**
	 * Handle a tree popup selection
	 * 
	 * @param row
	 *            the row
	 * @param treePath
	 *            the tree path
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	protected void handleTreePopupSelection(int row, TreePath treePath, int x,
			int y) {
		// The right-clicked row is selected first, so the popup actions that read getSelectionPath
		// act on this node.
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath
				.getLastPathComponent();
		if (node.getUserObject() instanceof ListNodeElement) {
			// Select the row
			theTree1.setSelectionPath(treePath);

			ListNodeElement lne = (ListNodeElement) node.getUserObject();

			// P&IDs in either folder, and the two folders themselves (matched by id), get the P&ID
			// menu; the checks ignore case and need a non-null parent id.
			if (lne.getParentId() != null
					&& (lne.getParentId()
							.equalsIgnoreCase(pnidLocalFolder)
							|| lne.getParentId()
							.equalsIgnoreCase(pnidPublishedFolder)
							|| pnidLocalFolder.equalsIgnoreCase(lne
									.getInfo().getId().getId()) || pnidPublishedFolder
							.equalsIgnoreCase(lne.getInfo().getId().getId()))) {

				// pnid
				theTree1.getPnidPopupHandler().setLne(lne);
				theTree1.getPnidPopupHandler().showPopup(x, y);

			} else if (node.equals(theRoot1)) {
				// The root gets the preference menu, provided the P&ID check above did not match
				// it.
				theTree1.getPreferencePopupHandler().showPopup(x, y);
				
			} else if (lne.getParentId() != null
					&& (lne.getInfo().getType().equalsIgnoreCase("Area") ||
							lne.getInfo().getType().equalsIgnoreCase("Enterprise") ||
							lne.getInfo().getType().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.connectivityDiagramType))) {

				// connectivity diagram
				theTree1.getConnectivityDiagramPopupHandler().setLne(lne);
				theTree1.getConnectivityDiagramPopupHandler().showPopup(x, y);
			}
		}
	}

	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 * 
	 */
	protected void fireActionPerformed(Object obj, String actionCommand) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ActionEvent e = null;
		// The array alternates listener class and listener, so the loop steps by two from the last
		// pair; with two listeners the length is 4, and i visits 2 and then 0.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				// Lazily create the event:
				if (e == null)
					e = new ActionEvent(obj, ActionEvent.ACTION_PERFORMED,
							actionCommand);
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Adds the specified action listener to receive action events from this
	 * dispatcher.
	 * 
	 * @param listener
	 *            The action listener to add.
	 */
	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	/**
	 * Removes the specified action listener so it no longer receives action
	 * events from this dispatcher.
	 * 
	 * @param listener
	 *            The action listener to remove.
	 */
	public void removeActionListener(ActionListener listener) {
		// Removing a listener that was never added leaves the list unchanged.
		listenerList.remove(ActionListener.class, listener);
	}

	private void addTreeSelectionChangeListener() {
		// The previous listener is removed so that rebuilds do not stack listeners, each of which
		// would react to every selection.
		if (treeSelectionChangeListener != null)
			this.removeActionListener(treeSelectionChangeListener);
		treeSelectionChangeListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A source that is not a tree node clears the stored process point and stops.
				if (!(e.getSource() instanceof DefaultMutableTreeNode)) {
					// Clear selection
					setSelectedProcessPoint(null);
					return;
				}
				final DefaultMutableTreeNode ftn = (DefaultMutableTreeNode) e
						.getSource();

				Object userObject = (Object) ftn.getUserObject();

				if (userObject instanceof ListNodeElement) {

					// Figure out the process point.
					final ListNodeElement lne1F = ((ListNodeElement) userObject);

					// Prints the id, the label and the element connected first to standard output
					// when the element has connections.
					if (lne1F.getConnectedElements() != null
							&& lne1F.getConnectedElements().length > 0) {
						System.out
								.println(lne1F.getInfo()
										.getId()
										.getId()
										+ " : "
										+ lne1F.getInfo().getLabel()
										+ " : "
										+ RSMDataRequestHelper
												.getDefault_2()
												.getTreeNodeById(
														lne1F
																.getConnectedElements()[0]
																.getConnectedToId()
																.getId()));
					}

					// work equipment nodes are not loaded lazily
					if (lne1F.isChildrenNotRead() && !lne1F.isLeafNode()
							&& !lne1F.getInfo().getResourceClass().equalsIgnoreCase("cim:RSM_WorkEquipment")) {
						// The load runs on its own named thread so the server request does not
						// block the event dispatch thread, and a progress monitor shows its steps.
						Runnable helper = new Runnable() {
							public void run() {

								final IIFProgressMonitorAsync monitor = new IIFProgressMonitorAsync(
										Messages.getMessage("RSMTreeView.32")
												+ lne1F.getInfo().getLabel());
								try {
								monitor.updateProgress(20);
								final ListNodeElement sub = RSMVisualRequestHelper
										.getDefault().getRSMSubTreeData(
												lne1F.getInfo()
														.getId().getId());

								// Checked again because another selection of the same node may
								// have started a load meanwhile; the check is repeated on the
								// event dispatch thread before anything changes.
								if (sub != null && lne1F.isChildrenNotRead()) {
								// The connectivity diagrams are queried on the background thread,
								// before invokeAndWait hands the tree update to the event dispatch
								// thread.
								final ArrayList<PnidDocument> conDiagrams = ConnectivityDiagramJMSHelper
										.getDefault_2()
										.findConnectivityDiagrams();
								// The tree, its model and the symbols map are changed on the
								// event dispatch thread only.
								SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
								ListNodeElement l = sub;
								// Only update tree if no data was loaded in
								// the meantime
								if (lne1F.isChildrenNotRead()) {
									// Avoid loading this thread again
									lne1F.setChildrenNotRead(false);

									// Set data
									lne1F.setChildren(l.getChildren());
									if (getEquipmentTypes() != null) {
										l = RSMPreferencePopupHandler
												.filterTreeForEquipmentTypes(
														l,
														getEquipmentTypes());
									}
									monitor.updateProgress(40);
									// The new Swing nodes are appended under the selected node,
									// which registers their leaf types, and buildSymbolIcons then
									// resolves those types.
									buildRsltSubTree(l.getChildren(), ftn);

									try {
										monitor.updateProgress(60);
										buildSymbolIcons(); // build the
															// icon map for
															// RSM data to
															// display it
															// beautifully.
									} catch (Exception ex) {
										logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("RENDER_RSM_TREE_ERROR"), ex
														.getCause())
														+ ex.toString());
									}

									monitor.updateProgress(80);

									monitor.updateProgress(90);

									// Diagrams are placed only under the newly loaded children and
									// their descendants, not under the selected node itself.
									if (conDiagrams != null) {
										for (int j = 0; j < ftn
												.getChildCount(); j++) {
											DefaultMutableTreeNode node = (DefaultMutableTreeNode) ftn
													.getChildAt(j);
											addConnectivityDiagramToParent(
													node, conDiagrams);
										}
									}

									monitor.updateProgress(95);

									// Searches from the root by id to select the loaded element
									// again after its new children were inserted.
									setSelectionPathForElement(lne1F
											.getInfo().getId().getId(),
											theRoot1);

								}
								}
								});
								}
								} catch (InterruptedException ex) {
									// An interruption, or an exception thrown inside the event
									// dispatch thread update, is logged; the finally block closes
									// the monitor in every case.
									logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("RENDER_RSM_TREE_ERROR"), ex
													.getCause())
													+ ex.toString());
								} catch (InvocationTargetException ex) {
									logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("RENDER_RSM_TREE_ERROR"), ex
													.getCause())
													+ ex.toString());
								} finally {
									monitor.closeMonitor();
								}
							}
						};
						new Thread(helper, Messages
								.getMessage("RSMTreeView.33")).start();
					}

				} else {
					// A node without a ListNodeElement clears the process point, shows an
					// information dialog and clears the selection; the null path this produces is
					// ignored by the tree's selection listener.
					selectedProcessPoint = null; // invalid selection
					JOptionPane.showMessageDialog(null, Messages
							.getMessage("RSMTreeView.InvalidNodeSelectedMessage"),
							Messages.getMessage("RSMTreeView.InvalidNodeSelectedTitle"),
							JOptionPane.INFORMATION_MESSAGE);
					theTree1.clearSelection();
				}
			}
		};
		this.addActionListener(treeSelectionChangeListener);

	}

	/**
	 * Sets selection path for element
	 * 
	 * @param id
	 *            the id
	 * @param parentNode
	 *            the parent node
	 * @return
	 */
	private boolean setSelectionPathForElement(String id,
			DefaultMutableTreeNode parentNode) {
		// Searches depth first from parentNode and puts into the tree selection a node whose
		// element id matches, ignoring case; every node's user object must be a ListNodeElement
		// because of the cast.
		boolean found = false;

		DefaultMutableTreeNode theRoot = parentNode;

		if (isMatchingInfoID(id, (ListNodeElement) theRoot.getUserObject())) {
			TreePath path = new TreePath(theRoot.getPath());
			theTree1.setSelectionPath(path);
			return true;
		} else if (theRoot.getChildCount() > 0) {
			for (int k = 0; k < theRoot.getChildCount() && !found; k++) {
				found = setSelectionPathForElement(id,
						(DefaultMutableTreeNode) theRoot.getChildAt(k));
			}
		}

		return false;
	}

	/**
	 * A missing info, id object or id string counts as no match; otherwise the ids are compared
	 * ignoring case, so "ABC" matches "abc".
	 */
	private boolean isMatchingInfoID(String id, ListNodeElement lne) {
		if (lne.getInfo() != null && lne.getInfo().getId() != null
				&& lne.getInfo().getId().getId() != null
				&& lne.getInfo().getId().getId().equalsIgnoreCase(id)) {
			return true;
		}
		return false;
	}

	/**
	 * @return the selectedProcessPoint
	 */
	public ListNodeElement getSelectedProcessPoint() {
		return selectedProcessPoint;
	}

	/**
	 * @param selectedProcessPoint
	 *            the selectedProcessPoint to set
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

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Returns the map itself, so entries a caller changes affect what the renderer shows.
	 */
	public HashMap<String, String[]> getSymbols() {
		return symbols;
	}

	/**
	 * Returns the list itself, which the build, create and delete steps change.
	 */
	public ArrayList<ListNodeElement> getConnectivityDiagrams() {
		return connectivityDiagrams;
	}

	/**
	 * Static, so every view instance reads the same tree.
	 */
	public static RSMJTree getTheOriginalTree1() {
		return theOriginalTree1;
	}

	public static void setTheOriginalTree1(RSMJTree theOriginalTree1) {
		RSMTreeView.theOriginalTree1 = theOriginalTree1;
	}

	public String[] getEquipmentTypes() {
		return equipmentTypes;
	}

	public void setEquipmentTypes(String[] equipmentTypes) {
		this.equipmentTypes = equipmentTypes;
	}

	/**
	 * Searches depth first, this node before its children in order, and returns the element of the
	 * first node whose id matches, or null when none matches or tmnLast is null.
	 */
	public ListNodeElement findTreeNode(DefaultMutableTreeNode tmnLast, String id) {
		DefaultMutableTreeNode tmn = null;

		if (tmnLast != null) {

			if (isMatchingInfoID(id, (ListNodeElement) tmnLast.getUserObject())) {
				tmn = tmnLast;
			}
			Object o = null;
			// search the sub-branches until a match is found
			for (int i = 0; i < tmnLast.getChildCount() && tmn == null; i++) {
				o = findTreeNode((DefaultMutableTreeNode) tmnLast
						.getChildAt(i), id);
				if (o != null) {
					// A match found in a child's subtree is wrapped in a temporary node only to
					// carry the element to the return statement.
					tmn = new DefaultMutableTreeNode(o);
				}
			}
		}

		return tmn == null ? null : (ListNodeElement) tmn.getUserObject();
	}
}
