/*
 * Builds a Swing tree of plant model elements, diagram documents, connectivity diagrams and KPI
 * templates and instances, and keeps that tree in step with later commands and model-change
 * events. buildRsltTree or buildEmptyTree turns a root ListNodeElement into a DefaultTreeModel
 * through the recursive buildRsltSubTree. buildRsltTreeFinal then creates a fresh RSMJTree with
 * its renderer, selection listeners, popup menus and drag support. actionPerformed edits theModel1
 * in place for each command, and the selection-change listener fetches unread children on a worker
 * thread and applies them on the event thread. All of these paths share the symbols map, theRoot1,
 * theModel1 and theTree1, and each full rebuild replaces all three tree fields.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.EntityKpiInstance;
import com.ibm.frameworks.industrial.rsm.EntityKpiInstances;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiInstanceVoComparator;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiTemplateVoComparator;
import com.ibm.frameworks.industrial.studio.kpiui.menu.KpiTemplatePopupHandler;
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
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
 * <b>RSM Tree View</b>
 * 
 *
 */
public class RSMTreeView implements ActionListener {

	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
					"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
					"(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
					"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
					"Acme Corp.\n\n";

	/**
	 * Command string sent with every selection event from the tree's own selection listener. Its
	 * text comes from the message bundle, so receivers must compare against this constant rather
	 * than a literal.
	 */
	public static final String anActionCommand =
			Messages.getMessage("RSMTreeView.0"); //$NON-NLS-1$

	public static final String treeViewChangeCommand =
			"Tree View Changed"; //$NON-NLS-1$

	/**
	 * Tree id of the folder that holds diagrams still being edited. getPNIDNodes, the popup
	 * dispatch and the unarchive path all look up nodes by this id.
	 */
	public static final String pnidLocalFolder = "local:folder/myDiagrams"; //$NON-NLS-1$
	/**
	 * Tree id of the published-diagrams folder. The renderer gives the released icon to any
	 * element whose parent id equals this value.
	 */
	public static final String pnidPublishedFolder =
			"local:folder/otherDiagrams"; //$NON-NLS-1$
	/**
	 * Tree id of the archived-diagrams folder, which findTreeNode locates when a diagram is
	 * unarchived.
	 */
	public static final String archievedfolderPnid =
			"local:folder/myDiagrams/archieved"; //$NON-NLS-1$
	/**
	 * Most recently constructed view, overwritten by each constructor call. addKpiTree,
	 * addKpiInstanceNodes and removeInstanceFromTree reach the model through this field instead of
	 * through this.
	 */
	public static RSMTreeView treeView = null;
	/**
	 * Reached only through the static accessors at the end of the class; no build method in this
	 * class assigns it.
	 */
	private static RSMJTree theOriginalTree1 = null;
	/**
	 * Root node of the current model. Its user object is the ListNodeElement passed to the last
	 * build, and the KPI folder, popup and lookup searches all start here.
	 */
	private DefaultMutableTreeNode theRoot1 = null;
	/**
	 * Model behind theTree1. Every structural change in this class goes through its insertNodeInto
	 * or removeNodeFromParent, so the tree receives the matching change events.
	 */
	protected DefaultTreeModel theModel1 = null;
	/**
	 * Recreated by each call to buildRsltTreeFinal, so a reference taken before a rebuild points
	 * at a tree that is no longer in the scroll pane.
	 */
	private RSMJTree theTree1 = null;
	/**
	 * Read by fireActionPerformed, whereas addActionListener and removeActionListener work on
	 * actionListener's list.
	 */
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Cleared when a selection event carries no tree node or the selected node holds an
	 * unsupported object.
	 */
	private ListNodeElement selectedProcessPoint = null;
	/**
	 * Element records for the connectivity diagrams placed in the tree. An entry is added whenever
	 * a diagram node is created and removed when that diagram is deleted.
	 */
	private ArrayList<ListNodeElement> connectivityDiagrams = new ArrayList<ListNodeElement>();
	private JScrollPane scrollPane;
	/**
	 * Maps a node type to a pair of symbol path and type property. A null value marks a leaf type
	 * whose symbol buildSymbolIcons has not yet resolved.
	 */
	private HashMap<String, String[]> symbols = new HashMap<String, String[]>();
	private TreeJRulesEngine treeEngine;
	/**
	 * When non-null, loaded subtrees pass through
	 * RSMPreferencePopupHandler.filterTreeForEquipmentTypes before they are shown; the cached data
	 * stays unfiltered.
	 */
	private String[] equipmentTypes = null;

	/**
	 * Tree id of the KPI template folder that getKPITemplateFolder finds or creates under the
	 * root.
	 */
	public static final String kpiLocalFolder =
			"local:folder/kpiTemplates"; //$NON-NLS-1$

	/**
	 * Whether the edit pane follows the selection; setEditPaneDisplay reloads the pane when the
	 * flag turns on.
	 */
	private boolean editPaneDisplay = true;

	/**
	 * Receives the next KPI template or instance to show. It is built during field initialisation
	 * and given a reference to this view.
	 */
	private EditPaneDataObjectLoaderThread editPaneLoaderThread =
			new EditPaneDataObjectLoaderThread(this);

	/**
	 * Central listener created in the constructor. Popup handlers and the selection-change
	 * listener all report through it.
	 */
	private RSMTreeViewActionListener actionListener;

	/**
	 * 
	 * @return Returns the actionListener.
	 */
	public RSMTreeViewActionListener getActionListener() {
		return this.actionListener;
	}

	/**
	 * 
	 * @return the root tree node
	 */
	public DefaultMutableTreeNode getTheRoot1() {
		return this.theRoot1;
	}

	/**
	 * 
	 * @param theRoot1
	 */
	public void setTheRoot1(DefaultMutableTreeNode theRoot1) {
		this.theRoot1 = theRoot1;
	}

	/**
	 * 
	 * @param connectivityDiagrams
	 */
	public void setConnectivityDiagrams(ArrayList<ListNodeElement> connectivityDiagrams) {
		this.connectivityDiagrams = connectivityDiagrams;
	}

	/**
	 * 
	 * @return DefaultTreeModel
	 */
	public DefaultTreeModel getTheModel1() {
		return theModel1;
	}

	/**
	 * 
	 * @param theModel1
	 */
	public void setTheModel1(DefaultTreeModel theModel1) {
		this.theModel1 = theModel1;
	}

	/**
	 * @return
	 */
	public boolean isEditPaneDisplay() {
		return this.editPaneDisplay;
	}

	/**
	 * @param editPaneDisplay
	 *            Sets the whether the details should be displayed
	 */
	public void setEditPaneDisplay(boolean editPaneDisplay) {
		// Turning the display off only records the flag. Turning it on reloads the edit pane for
		// the selected template or instance, or hides the tabs for any other node.
		this.editPaneDisplay = editPaneDisplay;
		if (!editPaneDisplay) {
			return;
		}
		// With no selection there is nothing to reload, so the pane is left as it is.
		TreePath selPath = this.theTree1.getSelectionPath();
		if (selPath != null) {
			DefaultMutableTreeNode tn =
					(DefaultMutableTreeNode) selPath.getLastPathComponent();
			Object obj = tn.getUserObject();
			if (obj instanceof KPITemplateVO) {
				loadKpiTemplateFromData((KPITemplateVO) obj);
			} else if (obj instanceof KPIInstanceVO) {
				loadKpiInstanceFormData((KPIInstanceVO) obj, tn);
			} else {
				hideEditPaneTabs();
			}
		}
	}

	/**
	 * Root element of the last successful build, kept so that rollbackToPreviousTree can rebuild
	 * from it.
	 */
	private ListNodeElement oldRootElem = null;
	/**
	 * Records which build method produced oldRootElem, so rollback repeats the same kind of build.
	 */
	private boolean isEmptyRoot = false;
	/**
	 * Listener added by the last addTreeSelectionChangeListener call, kept so that a rebuild can
	 * remove it before adding a new one.
	 */
	private ActionListener treeSelectionChangeListener = null;

	private static final Logger logger =
			Logger.getLogger(RSMTreeView.class.getCanonicalName(),
					"com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM"); //$NON-NLS-1$

	/**
	 * Sets the static treeView and creates the central action listener. No tree exists until one
	 * of the build methods runs.
	 */
	public RSMTreeView() {
		treeView = this;
		this.actionListener = new RSMTreeViewActionListener(this);
		addActionListener(this.actionListener);
	}

	/**
	 * Inserts the local and published diagram folders at the top of the given root element and
	 * fills them from the active document list. Both folders come from the data cache by id, and
	 * their child lists are cleared first so repeated builds don't duplicate entries. Status 2
	 * documents go to the local folder only for editor or admin roles, status 1 documents go to
	 * the published folder, and any other status is dropped. For example, a document labelled
	 * Boiler at version 3 with status "1" becomes "Boiler (3)" under the published folder.
	 */
	private void getPNIDNodes(ListNodeElement lne) {
		ArrayList<PnidDocument> list = JMSHelper.getDefault_2().getActiveList();
		// An empty active list leaves the root unchanged, so no diagram folders appear.
		if (list.size() <= 0) {
			return;
		}
		ListNodeElement mylne =
				RSMDataRequestHelper.getDefault_2().getTreeNodeById(pnidLocalFolder);
		ListNodeElement otherlne =
				RSMDataRequestHelper.getDefault_2().getTreeNodeById(pnidPublishedFolder);
		// Both folders must exist in the cache; if either is missing, neither is added.
		if (mylne == null || otherlne == null) {
			return;
		}
		// The local folder is placed first and the published folder second, unless the root
		// already holds a child with the same id.
		addChildIfNeeded(mylne, lne, 0);
		addChildIfNeeded(otherlne, lne, 1);
		if (mylne.getChildren() != null) {
			mylne.getChildren().clear();
		}
		if (otherlne.getChildren() != null) {
			otherlne.getChildren().clear();
		}
		for (int i = 0; i < list.size(); i++) {
			int cnt = 0;
			try {
				// A status that isn't a number, or any failure while reading it, counts as 2,
				// which routes the document to the local folder.
				cnt = Integer.parseInt(list.get(i).getStatus());
			} catch (Exception e) {
				cnt = 2;
			}

			ListNodeElement newlne = new ListNodeElement();
			newlne.setWidgetType("editedpandid"); //$NON-NLS-1$
			newlne.setInfo(new ListNodeElementInfo());
			newlne.getInfo().setType("editedPandid"); //$NON-NLS-1$
			newlne.getInfo().setId(new ListNodeIdInfo());
			// Each document node reuses the document uid as its tree id and starts under the local
			// folder. Published documents get their parent id rewritten below.
			newlne.getInfo().getId().setId(list.get(i).getUid());
			newlne.getInfo()
					.setLabel(list.get(i).getLabel() + " (" + list.get(i).getVersion() +
							")");
			newlne.setParentId(pnidLocalFolder);
			newlne.setTreeIcon("editInProgressPublishedPandid.gif"); //$NON-NLS-1$
			if (cnt == 2) {
				// The role check is repeated for each document; users without an editor or admin
				// role don't see documents that are still being edited.
				if ((JMSHelper.getDefault_2().getUserRole()
						.contains("iicstudioAdmin")) ||
						(JMSHelper.getDefault_2().getUserRole()
								.contains("iicsystemAdmin")) ||
						(JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor"))) {
					if (mylne.getChildren() == null) {
						mylne.setChildren(new ArrayList<ListNodeElement>());
					}
					mylne.getChildren().add(newlne);
				}
			} else if (cnt == 1) {
				if (otherlne.getChildren() == null) {
					otherlne.setChildren(new ArrayList<ListNodeElement>());
				}
				newlne.setParentId(pnidPublishedFolder);
				otherlne.getChildren().add(newlne);
			}
		}
	}

	/**
	 * Inserts lne into parentlne's children unless a child with the same id, compared ignoring
	 * case, is already there. A null parent, or a parent whose child list is null, is left
	 * untouched, so this method never creates a child list. A negative position appends at the
	 * end; otherwise the child goes at that index, so position 1 places it second.
	 */
	private void addChildIfNeeded(ListNodeElement lne, ListNodeElement parentlne,
			int position) {
		boolean shouldAddChild = true;
		if (parentlne == null) {
			return;
		}
		if (parentlne.getChildren() == null) {
			return;
		}
		for (int i = 0; i < parentlne.getChildren().size(); i++) {
			if (parentlne.getChildren().get(i).getInfo().getId().getId()
					.equalsIgnoreCase(lne.getInfo().getId().getId())) {
				shouldAddChild = false;
				break;
			}
		}
		if (shouldAddChild) {
			if (position < 0) {
				parentlne.getChildren().add(lne);
			} else {
				parentlne.getChildren().add(position, lne);
			}
		}
	}

	/**
	 * @param lne
	 * @param scrollPane
	 */
	public void buildRsltTree(ListNodeElement lne, JScrollPane scrollPane) {
		// Builds the full tree for lne. The diagram folders are merged into lne first so that
		// buildRsltSubTree sees them; then the Swing tree is created, diagrams are attached and
		// the selection-change listener is registered again.
		this.theRoot1 = new DefaultMutableTreeNode(lne);
		this.theModel1 = new DefaultTreeModel(this.theRoot1);
		// Starts from the shared symbol map; buildRsltSubTree adds unresolved leaf types to it,
		// and buildRsltTreeFinal resolves them.
		this.symbols = SymbolHelper.getInstance().getSymbols();
		// Only users holding one of the four diagram roles get the diagram folders.
		if ((JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicpnidViewer"))) {
			getPNIDNodes(lne);
		}
		buildRsltSubTree(lne.getChildren(), this.theRoot1);

		try {
			buildRsltTreeFinal(this.theModel1, scrollPane);
			// lne becomes the rollback target only when buildRsltTreeFinal succeeds. On failure a
			// warning is logged, and the diagram and listener steps below still run.
			if (this.oldRootElem != lne) {
				this.oldRootElem = lne;
			}
			this.isEmptyRoot = false;

		} catch (Exception e) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.7"),
					e);
		}
		// Runs after the model is complete, because it walks the built nodes and looks up the
		// diagrams for each one.
		addConnectivityDiagrams(this.theRoot1);
		addTreeSelectionChangeListener();
	}

	/**
	 * Adds a KPI node.
	 * 
	 * @param templateVO
	 *            templateVO.
	 * @param kpidmtn
	 *            kpidmtn.
	 */
	private void addKpiNode(KPITemplateVO templateVO, DefaultMutableTreeNode kpidmtn) {
		// Appends the template as the last child of the folder, so the order of the calls sets the
		// display order.
		DefaultMutableTreeNode dmtn = null;
		dmtn = new DefaultMutableTreeNode(templateVO);
		this.theModel1.insertNodeInto(dmtn, kpidmtn, kpidmtn.getChildCount());
	}

	/**
	 * @param lne
	 * @param scrollPane
	 */
	public void buildEmptyTree(ListNodeElement lne, JScrollPane scrollPane) {
		// Same build as buildRsltTree, but without diagram folders, connectivity diagrams or the
		// selection-change listener, and it marks the root as empty for rollback. If the final
		// step fails, a warning is logged and the previous rollback target is kept.
		this.theRoot1 = new DefaultMutableTreeNode(lne);
		this.theModel1 = new DefaultTreeModel(this.theRoot1);
		this.symbols = SymbolHelper.getInstance().getSymbols();
		buildRsltSubTree(lne.getChildren(), this.theRoot1);

		try {
			buildRsltTreeFinal(this.theModel1, scrollPane);
			if (this.oldRootElem != lne) {
				this.oldRootElem = lne;
			}
			this.isEmptyRoot = true;

		} catch (Exception e) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.8"),
					e);
			return;
		}
	}

	/**
	 * Adds a KPI tree.
	 * 
	 * @throws Exception
	 *             exception.
	 */
	public void addKpiTree() throws Exception {
		// Fetches every template from the KPI service, sorts them with KpiTemplateVoComparator and
		// appends them under the template folder, which is created first if the root lacks one. A
		// null list adds nothing, and service failures propagate to the caller.
		List<KPITemplateVO> templates = null;
		DefaultMutableTreeNode kpidmtn = treeView.getKPITemplateFolder();
		templates = KpiApiServiceAdapter.getInstance().getAllTemplates();
		if (templates != null) {
			Collections.sort(templates, new KpiTemplateVoComparator());
			for (KPITemplateVO template : templates) {
				addKpiNode(template, kpidmtn);
			}
		}
	}

	/**
	 * @param scrollPane
	 */
	public void rollbackToPreviousTree(JScrollPane scrollPane) {
		// Does nothing before the first successful build. Otherwise it repeats the matching build
		// on the stored root, which fetches roles, diagrams and symbols again.
		if (this.oldRootElem != null) {
			if (this.isEmptyRoot) {
				buildEmptyTree(this.oldRootElem, scrollPane);
			} else {
				buildRsltTree(this.oldRootElem, scrollPane);
			}
		}
	}

	/**
	 * @param aNode
	 */
	private void addConnectivityDiagrams(DefaultMutableTreeNode aNode) {
		// Fetches the diagram list once and hands it to the recursive walk. Users without a model
		// role get no diagrams and cause no server call.
		ArrayList<PnidDocument> list = null;
		if (isConnectivityDiagramAllowed()) {
			list = ConnectivityDiagramJMSHelper.getDefault_3()
					.findConnectivityDiagrams();
		}
		if (list != null) {
			addConnectivityDiagramToParent(aNode, list);
		}
	}

	/**
	 * @param aNode
	 * @param theList
	 */
	private void addConnectivityDiagramToParent(DefaultMutableTreeNode aNode,
			ArrayList<PnidDocument> theList) {
		// Walks the subtree from aNode. Under each element whose resource class is a valid
		// connectivity parent type, it adds a leaf for every diagram whose attach point equals
		// that element's id, ignoring case. The leaves go into a folder child created on demand,
		// and each is inserted at index 0; with diagrams A then B in the list, B ends up above A.
		// Every leaf is also recorded in connectivityDiagrams.
		boolean bool = false;
		if (!isConnectivityDiagramAllowed()) {
			return;
		}
		ListNodeElement lne = (ListNodeElement) aNode.getUserObject();
		for (String atype : RSMConnectivityDiagramPopupHandler.validModelChangeParentTypes) {
			if (lne.getInfo().getResourceClass() != null &&
					lne.getInfo().getResourceClass().equalsIgnoreCase(atype)) {
				bool = true;
				break;
			}
		}
		if (lne != null && lne.getInfo() != null && lne.getInfo().getType() != null) {
			if (RSMConnectivityDiagramPopupHandler
					.isValidModelChangeParentType(lne.getInfo().getResourceClass())) {
				for (int i = 0; i < theList.size(); i++) {
					if (theList.get(i).getAttachPoint()
							.equalsIgnoreCase(lne.getInfo().getId().getId())) {
						DefaultMutableTreeNode folderDmtn =
								getConnectivityDiagramFolder(aNode);
						ListNodeElement treeLne = new ListNodeElement();
						treeLne.setLeafNode(true);
						treeLne.setParentId(lne.getInfo().getId().getId());
						treeLne.setInfo(new ListNodeElementInfo());
						treeLne.getInfo()
								.setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
						treeLne.getInfo().setLabel(theList.get(i).getLabel());
						treeLne.getInfo().setId(new ListNodeIdInfo());
						treeLne.getInfo().getId().setId(theList.get(i).getUid());
						getConnectivityDiagrams().add(treeLne);
						DefaultMutableTreeNode newDmtn =
								new DefaultMutableTreeNode(treeLne);
						this.theModel1.insertNodeInto(newDmtn, folderDmtn, 0);
					}
				}
			}
		}
		// Recursion follows the tree's child nodes rather than the element's children, and enters
		// only nodes that hold a ListNodeElement, so KPI nodes are skipped.
		if (lne != null && lne.getChildren() != null) {
			for (int i = 0; i < aNode.getChildCount(); i++) {
				DefaultMutableTreeNode cNode =
						(DefaultMutableTreeNode) aNode.getChildAt(i);
				if (cNode.getUserObject() instanceof ListNodeElement) {
					addConnectivityDiagramToParent(cNode, theList);
				}
			}
		}
	}

	/**
	 * @param aNode
	 */
	protected DefaultMutableTreeNode getConnectivityDiagramFolder(
			DefaultMutableTreeNode aNode) {
		// The folder is the child that shares the parent's id and has the folder type from the
		// message bundle. If no such child exists, a folder with that id and label is built and
		// inserted as the first child.
		DefaultMutableTreeNode dmtn = null;
		ListNodeElement parentLne = (ListNodeElement) aNode.getUserObject();
		for (int i = 0; i < aNode.getChildCount(); i++) {
			DefaultMutableTreeNode childDmtn =
					(DefaultMutableTreeNode) aNode.getChildAt(i);
			ListNodeElement childLne = (ListNodeElement) childDmtn.getUserObject();
			// Every child is cast to ListNodeElement, so aNode's children are expected to hold
			// elements.
			if (childLne.getInfo().getId().getId()
					.equalsIgnoreCase(parentLne.getInfo().getId().getId()) &&
					childLne.getInfo().getType()
							.equalsIgnoreCase(
									Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"))) {
				dmtn = childDmtn;
				break;
			}
		}
		if (dmtn == null) {
			ListNodeElement lne = new ListNodeElement();
			lne.setParentId(parentLne.getInfo().getId().getId());
			lne.setLeafNode(false);
			lne.setWidgetType(Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"));
			lne.setInfo(new ListNodeElementInfo());
			lne.getInfo()
					.setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.FOLDER.TYPE"));
			lne.getInfo().setLabel(Messages.getMessage("CONNECTIVITY.FOLDER.TITLE"));
			lne.getInfo().setId(new ListNodeIdInfo());
			lne.getInfo().getId().setId(parentLne.getInfo().getId().getId());
			dmtn = new DefaultMutableTreeNode(lne);
			this.theModel1.insertNodeInto(dmtn, aNode, 0);
		}
		return dmtn;
	}

	/**
	 * @throws Exception
	 */
	private void buildSymbolIcons() throws Exception {
		// Resolves every symbol entry whose value is still null: it runs the rules engine with the
		// type as input and stores the first result's symbol path and type property. Types with no
		// rule result stay null and are tried again on the next call, while resolved entries are
		// not rerun.
		this.treeEngine = TreeJRulesEngine.getInstance();
		TreeNodeRuleXOM node = null;
		String key = null;
		Iterator<?> iterator = this.symbols.keySet().iterator();
		while (iterator.hasNext()) {
			key = (String) iterator.next();
			if (this.symbols.get(key) == null) {
				this.treeEngine.setInputs(key);
				this.treeEngine.execute();
				if (this.treeEngine.getRuleResults().size() > 0) {
					node = (TreeNodeRuleXOM) this.treeEngine.getRuleResults().get(0);
					this.symbols.put(
							key,
							new String[] { node.getSymbolPath(),
									node.getTypeProperty() });
				}
			}
		}

	}

	private void renderRsltTree() {
		// Installs a renderer that chooses text, colour and icon for each node. For elements the
		// type decides the icon: folders by their expanded state; the three hierarchy types by
		// fixed icons, with a "more" variant when unloaded children exist; document references by
		// a fixed icon; published diagrams by parent id; leaves and work equipment by diagram type
		// or resolved symbol. Everything else uses its own tree icon file.
		this.theTree1.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = -5051366388699151894L;

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent
			 * (javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int,
			 * boolean)
			 */
			public Component getTreeCellRendererComponent(JTree tree, Object value,
					boolean sel, boolean expanded, boolean leaf, int row,
					boolean hasFocus) {
				// The superclass call sets the default text, colours and icon first; the calls
				// below then override them.
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
						row, hasFocus);

				String stringValue =
						tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
				Object obj = null;
				ListNodeElement lne = null;
				DefaultMutableTreeNode dmt = (DefaultMutableTreeNode) value;
				// Asks RSMJTree whether the node still has children to load; the answer selects
				// the "more" variant of the folder and hierarchy icons.
				boolean hasMoreChildren = ((RSMJTree) tree).hasMoreChildrenAvailable(value);

				setFont(tree.getFont());
				// The published folder's label "Other Diagrams" is shown as "Published Diagrams".
				if (StringUtil.compare(stringValue, "Other Diagrams")) //$NON-NLS-1$
				{
					stringValue = "Published Diagrams"; //$NON-NLS-1$
				}
				setText(stringValue);

				if (sel) {
					setForeground(getTextSelectionColor());
				} else {
					setForeground(getTextNonSelectionColor());
				}

				if (dmt.getUserObject() instanceof ListNodeElement) {

					lne = (ListNodeElement) dmt.getUserObject();
					String nodeType = lne.getInfo().getType();
					String parentID = lne.getParentId();

					// Elements flagged with model changes are drawn in magenta, which overrides
					// the selection colour set above.
					if (lne.isHasModelChanges()) {
						setForeground(Color.MAGENTA);
					}
					// If it is a folder
					if (nodeType.equals("folder")) { //$NON-NLS-1$
						if (expanded) {
							if (hasMoreChildren) {
								setIcon(ImageUtil.OPEN_FOLDER_MORE);
							} else {
								setIcon(ImageUtil.OPEN_FOLDER);
							}
						} else {
							if (hasMoreChildren) {
								setIcon(ImageUtil.CLOSED_FOLDER_MORE);
							} else {
								setIcon(ImageUtil.CLOSED_FOLDER);
							}
						}
					} else if (nodeType.equals("Enterprise")) {
						if (hasMoreChildren) {
							setIcon(ImageUtil.ENTERPRISE_MORE);
						} else {
							setIcon(ImageUtil.ENTERPRISE);
						}
					} else if (nodeType.equals("Area")) {
						if (hasMoreChildren) {
							setIcon(ImageUtil.AREA_MORE);
						} else {
							setIcon(ImageUtil.AREA);
						}
					} else if (nodeType.equals(Messages.getMessage("RSMTreeView.19"))) {
						if (hasMoreChildren) {
							setIcon(ImageUtil.PRODUCTION_MORE);
						} else {
							setIcon(ImageUtil.PRODUCTION);
						}
					} else if (nodeType.equals("DocumentReference")) {
						setIcon(ImageUtil.DOCUMENT);
					} else if ((parentID != null) &&
							(parentID.equals(pnidPublishedFolder))) {
						setIcon(ImageUtil.RELEASED_PID);
					} else if (leaf ||
							((lne.getInfo().getResourceClass() != null) &&
							(lne.getInfo().getResourceClass().equals("cim:RSM_WorkEquipment")))) {
						if (nodeType.equals("editedPandid")) {
							setIcon(ImageUtil.PID);

						} else if (nodeType.equals("CONNECTIVITYDIAGRAM")) {
							setIcon(ImageUtil.MM);
						} else {
							// Get the symbol associated with the node type and render it
							// in the tree, if rule fails default icon used.
							String symbolPath = "Symbols.Empty"; //$NON-NLS-1$
							// Falls back to Symbols.Empty when the type has no entry or its entry
							// is still unresolved. If the palette returns no icon, the default
							// icon from the superclass call remains.
							String[] nodeTypes = RSMTreeView.this.symbols.get(nodeType);
							if ((nodeTypes != null) && (nodeTypes.length > 0)) {
								symbolPath =
										RSMTreeView.this.symbols.get(nodeType)[0];
							}
							try {
								ImageIcon icon =
										PaletteRegistry.getInstance().getSymbolIcon(
												symbolPath);
								if (icon != null) {
									setIcon(icon);
								}
							} catch (IOException e) {
								logger.log(Level.WARNING,
										MessageFormat.format(
												LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"),
												symbolPath));
							}
						}
					} else {

						// The tree icon is a file name under /images/, so folder.gif becomes
						// /images/folder.gif; a missing image keeps the default icon.
						String treeIcon = ((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).getTreeIcon();

						if (treeIcon != null) {
							String imageFileName = "/images/" + treeIcon; //$NON-NLS-1$
							ImageIcon imgIcon =
									ImageRegistry.getImageIcon(imageFileName);
							if (imgIcon != null) {
								setIcon(imgIcon);
							}
						}

					}
					// This is KPI Template (leaf) node.
				} else if ((obj = ((DefaultMutableTreeNode) value).getUserObject()) instanceof KPITemplateVO) {
					KPITemplateVO kpiVO = (KPITemplateVO) obj;
					// Templates show their decorated name and instances their plain name,
					// replacing the default text set above.
					setText(kpiVO.getDecoratedTemplateName());
					setIcon(ImageUtil.VIEW_KPI);
					// This is KPI Instance (leaf) node.
				} else if ((obj = ((DefaultMutableTreeNode) value).getUserObject()) instanceof KPIInstanceVO) {
					KPIInstanceVO kpiInstance = (KPIInstanceVO) obj;
					setText(kpiInstance.getName());
					setIcon(ImageUtil.INSTANCE_KPI);
				} else if (leaf) {
					setIcon(getLeafIcon());
				} else if (expanded) {
					setIcon(ImageUtil.OPEN_FOLDER);
				} else {
					setIcon(ImageUtil.CLOSED_FOLDER);
				}
				// Sets the renderer's selected flag directly so the selection background is
				// painted.
				this.selected = sel;
				return this;
			}
		});

	}

	/**
	 * @param data
	 * @param dtn
	 */
	protected void buildRsltSubTree(ArrayList<ListNodeElement> data,
			DefaultMutableTreeNode dtn) {
		// Adds one tree node per element in data under dtn, then recurses into each element's
		// children. Below the root, siblings are ordered by the concatenation of label and id:
		// label Area with id 9 sorts before label Boiler with id 1. The root's direct children
		// keep their input order. A null list adds nothing.
		DefaultMutableTreeNode aNode = null;
		// create map of list node element for which to add kpi instance
		Map<ListNodeElement, List<EntityKpiInstance>> kpiInstanceMap =
				new HashMap<ListNodeElement, List<EntityKpiInstance>>();
		if (data == null) {
			return;
		} else {
			HashMap<String, ListNodeElement> hm =
					new HashMap<String, ListNodeElement>();
			String[] theKeys = new String[data.size()];
			for (int i = 0; i < data.size(); i++) {
				theKeys[i] =
						data.get(i).getInfo().getLabel() +
								data.get(i).getInfo().getId().getId();
				hm.put(theKeys[i], data.get(i));
				if (data.get(i).getKpiInstances() != null &&
						data.get(i).getKpiInstances().length > 0) {
					EntityKpiInstances[] result = data.get(i).getKpiInstances();
					for (EntityKpiInstances instancesWrapper : result) {
						if (instancesWrapper.getInstances() != null &&
								instancesWrapper.getInstances().length > 0) {
							// One instance list is kept per element; when several wrappers carry
							// instances, the last non-empty one wins.
							kpiInstanceMap.put(data.get(i),
									Arrays.asList(instancesWrapper.getInstances()));
						}
					}
				}
			}
			if (dtn != this.theRoot1) {
				try {
					// A sort failure is ignored and the input order stays.
					Arrays.sort(theKeys);
				} catch (Exception ee) {
					// nothing to be done
				}
			}
			for (int i = 0; i < theKeys.length; i++) {
				aNode = new DefaultMutableTreeNode(hm.get(theKeys[i]));
				this.theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
				// Instance nodes are added right after their element's node is inserted, so they
				// come before the element's own child nodes.
				if (kpiInstanceMap.containsKey(hm.get(theKeys[i]))) {
					addKpiInstanceNodes(aNode,
							kpiInstanceMap.get(hm.get(theKeys[i])));
				}
				// A null child list marks a leaf. Its type enters symbols with a null value, which
				// buildSymbolIcons fills in later.
				if (hm.get(theKeys[i]).getChildren() == null) {
					if (!this.symbols
							.containsKey(hm.get(theKeys[i]).getInfo().getType())) {
						this.symbols.put(hm.get(theKeys[i]).getInfo().getType(), null);
					}
				}
				buildRsltSubTree(hm.get(theKeys[i]).getChildren(), aNode);
			}
		}
	}

	/**
	 * @param node
	 * @param instanceList
	 */
	public void addKpiInstanceNodes(DefaultMutableTreeNode node,
			List<EntityKpiInstance> instanceList) {
		// Instance nodes are added only when the user may see KPI instance management or runtime.
		// Each EntityKpiInstance becomes a KPIInstanceVO carrying its name, with the instance id
		// as URI. The value objects are sorted with KpiInstanceVoComparator and appended after any
		// existing children, through the static treeView's model.
		if (RolesHelper.getInstance().isVisible(
				FunctionalArea.KPI_INSTANCE_MANAGEMENT) ||
				RolesHelper.getInstance()
						.isVisible(FunctionalArea.KPI_INSTANCE_RUNTIME)) {
			List<KPIInstanceVO> instanceVos = new ArrayList<KPIInstanceVO>();
			for (EntityKpiInstance instance : instanceList) {
				KPIInstanceVO instanceVO = new KPIInstanceVO();
				instanceVO.setName(instance.getName());
				instanceVO.setUri(instance.getKpiInstanceId().getId());
				instanceVos.add(instanceVO);
			}
			if (!instanceVos.isEmpty()) {
				Collections.sort(instanceVos, new KpiInstanceVoComparator());
				for (KPIInstanceVO instanceVO : instanceVos) {
					DefaultMutableTreeNode instanceNode =
							new DefaultMutableTreeNode(instanceVO);
					RSMTreeView.treeView.getTheModel1().insertNodeInto(instanceNode,
							node, node.getChildCount());
				}
			}
		}
	}

	/**
	 * @param model
	 * @param newScrollPane
	 * @throws Exception
	 */
	private void buildRsltTreeFinal(DefaultTreeModel model, JScrollPane newScrollPane)
			throws Exception {
		// Creates a new RSMJTree over the model and wires up everything it needs. It must run
		// after the model is complete, because buildSymbolIcons reads the types collected during
		// the build.
		this.scrollPane = newScrollPane;
		// Set before the tree is created so that the new tree's look and feel picks up the black
		// line colour.
		UIManager.put("Tree.hash", Color.black);
		this.scrollPane.setViewportView(this.theTree1 = new RSMJTree(model));

		// Registers TreeDragDashboardGestureListener as the drag gesture listener on the new tree,
		// allowing copy or move.
		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(
				this.theTree1,
				DnDConstants.ACTION_COPY_OR_MOVE,
				TreeDragDashboardGestureListener.getInstance(null));

		buildSymbolIcons();
		renderRsltTree();

		this.theTree1.putClientProperty("JTree.lineStyle", "Angled"); //$NON-NLS-1$ //$NON-NLS-2$

		TreeSelectionModel tsm = this.theTree1.getSelectionModel();

		// Single selection: the listeners below read only the lead path.
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		this.scrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		this.theTree1.setRowHeight(23);

		this.theTree1.revalidate();
		this.theTree1.repaint();

		// Forwards each new lead selection as a node event with anActionCommand; clearing the
		// selection produces no event.
		this.theTree1.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent evt) {
				TreePath tp = evt.getNewLeadSelectionPath();

				if (tp == null) {
					return;
				}
				DefaultMutableTreeNode tn =
						(DefaultMutableTreeNode) tp.getLastPathComponent();
				if (tn == null) {
					return;
				}

				DefaultMutableTreeNode otn = tn;
				fireActionPerformed(otn, anActionCommand);
			}
		});
		// Added after the forwarding listener, so both see every selection change.
		this.theTree1.addTreeSelectionListener(new RSMTreeViewSelectionListener(this));

		// The diagram popup is created only for the four diagram roles; handleTreePopupSelection
		// checks it for null before use.
		if ((JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicpnidViewer"))) {
			this.theTree1.setPnidPopupHandler(new RSMPnidPopupHandler(this.theTree1));
			this.theTree1.getPnidPopupHandler().buildMenu();
			this.theTree1.getPnidPopupHandler().setScrollPane(this.scrollPane);
			this.theTree1.getPnidPopupHandler().addActionListener(this.actionListener);
		}

		// The preference and KPI template popups are created for every user.
		this.theTree1.setPreferencePopupHandler(new RSMPreferencePopupHandler());
		this.theTree1.getPreferencePopupHandler().setTheTree(this.theTree1);
		this.theTree1.getPreferencePopupHandler().buildMenu(this);

		this.theTree1.setKpiTemplatePopupHandler(new KpiTemplatePopupHandler(
				this.theTree1));
		this.theTree1.getKpiTemplatePopupHandler().buildMenu();
		this.theTree1.getKpiTemplatePopupHandler().addActionListener(
				this.actionListener);

		// The connectivity popup needs an admin or model role, or enabled KPI instance management.
		if ((JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicmodelWriter")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicmodelAdmin")) ||
				(RolesHelper.getInstance()
						.isEnabled(FunctionalArea.KPI_INSTANCE_MANAGEMENT))) {
			this.theTree1
					.setConnectivityDiagramPopupHandler(new RSMConnectivityDiagramPopupHandler(
							this.theTree1, this.theModel1, this));
			this.theTree1.getConnectivityDiagramPopupHandler().buildMenu();
			this.theTree1.getConnectivityDiagramPopupHandler().setScrollPane(
					this.scrollPane);
			this.theTree1.getConnectivityDiagramPopupHandler().addActionListener(
					this.actionListener);
		}

		this.theTree1.addMouseListener(new RSMTreeViewMouseListener(this));

		this.theTree1.addKeyListener(new RSMTreeViewKeyListener(this));

		// Register this action listener in the JMS Connector for model changes
		ModelJMSHelper.getDefault().addAModelListener(this.actionListener);

	}

	/**
	 * Get Kpi Template Folder.
	 *  
	 * @return kpi template folder.
	 */
	public DefaultMutableTreeNode getKPITemplateFolder() {
		// Returns the root child whose id equals kpiLocalFolder. If there is none, it builds a
		// folder element with that id and the root's id as parent, inserts it under the root and
		// returns it. Only direct children of the root are searched, and each one is cast to
		// ListNodeElement.
		ListNodeElement lne = null;
		DefaultMutableTreeNode kpidmtn = null;
		for (int i = 0; i < this.theRoot1.getChildCount(); ++i) {
			DefaultMutableTreeNode dmtn =
					(DefaultMutableTreeNode) this.theRoot1.getChildAt(i);
			lne = (ListNodeElement) dmtn.getUserObject();
			if (lne.getInfo().getId().getId().equals(kpiLocalFolder)) {
				return dmtn;
			}
		}
		if (kpidmtn == null) {
			ListNodeElement newlne = new ListNodeElement();
			newlne.setWidgetType("kpiTemplateFolder"); //$NON-NLS-1$
			newlne.setInfo(new ListNodeElementInfo());
			newlne.getInfo().setType("folder"); //$NON-NLS-1$
			newlne.getInfo().setId(new ListNodeIdInfo());
			newlne.getInfo().getId().setId(kpiLocalFolder);
			newlne.getInfo().setLabel(
					Messages.getMessage("KPITemplateFolderName")); //$NON-NLS-1$
			newlne.setParentId(((ListNodeElement) this.theRoot1.getUserObject())
					.getInfo().getId().getId());
			newlne.setTreeIcon("folder.gif"); //$NON-NLS-1$
			kpidmtn = new DefaultMutableTreeNode(newlne);
			this.theModel1.insertNodeInto(kpidmtn, this.theRoot1,
					Math.min(2, kpidmtn.getChildCount()));
		}
		return kpidmtn;
	}

	/**
	 * @param e
	 * @see java.awt.event.ActionListener
	 */
	public void actionPerformed(ActionEvent e) {

		// Commands are matched ignoring case. A newly created diagram is appended to the root
		// child whose id equals its parent id.
		if (e.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed")) //$NON-NLS-1$
		{

			try {
				ListNodeElement lne = (ListNodeElement) e.getSource();
				for (int i = 0; i < this.theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne =
							(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
									.getChildAt(i)).getUserObject();
					if (treeLne.getInfo().getId().getId()
							.equalsIgnoreCase(lne.getParentId())) {
						this.theModel1.insertNodeInto(
								new DefaultMutableTreeNode(lne),
								(DefaultMutableTreeNode) this.theRoot1.getChildAt(i),
								((DefaultMutableTreeNode) this.theRoot1.getChildAt(i))
										.getChildCount());
					}
				}
			} catch (Exception e1) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
								e.getSource()) + e1.toString());
			}
		} else if (e.getActionCommand().equalsIgnoreCase("Release Document")) {

			// On release, the diagram node is removed from under its current parent folder. The
			// element, with its parent id set to the published folder, is then appended to the
			// root child whose id is that folder.
			try {
				ListNodeElement lne = (ListNodeElement) e.getSource();
				for (int i = 0; i < this.theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne =
							(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
									.getChildAt(i)).getUserObject();
					if (treeLne.getInfo().getId().getId()
							.equalsIgnoreCase(lne.getParentId())) {
						for (int j = 0; j < ((DefaultMutableTreeNode) this.theRoot1
								.getChildAt(i)).getChildCount(); j++) {
							treeLne =
									(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
											.getChildAt(i).getChildAt(j)).getUserObject();
							if (treeLne.getInfo().getId().getId()
									.equalsIgnoreCase(lne.getInfo().getId().getId())) {
								this.theModel1
										.removeNodeFromParent((DefaultMutableTreeNode) this.theRoot1
												.getChildAt(i).getChildAt(j));
							}
						}
					}
					if (treeLne.getInfo().getId().getId()
							.equalsIgnoreCase(pnidPublishedFolder)) {
						lne.setParentId(pnidPublishedFolder);
						this.theModel1.insertNodeInto(
								new DefaultMutableTreeNode(lne),
								(DefaultMutableTreeNode) this.theRoot1.getChildAt(i),
								((DefaultMutableTreeNode) this.theRoot1.getChildAt(i))
										.getChildCount());
					}
				}
			} catch (Exception e1) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
								e.getSource()) + e1.toString());
			}
		} else if (e.getActionCommand().equalsIgnoreCase(
				RSMPnidPopupHandler.archivePnid)) {

			// Archiving only removes the node from its folder; nothing is inserted anywhere else.
			try {
				ListNodeElement lne = (ListNodeElement) e.getSource();
				for (int i = 0; i < this.theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne =
							(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
									.getChildAt(i)).getUserObject();
					if (treeLne.getInfo().getId().getId()
							.equalsIgnoreCase(lne.getParentId())) {
						for (int j = 0; j < ((DefaultMutableTreeNode) this.theRoot1
								.getChildAt(i)).getChildCount(); j++) {
							treeLne =
									(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
											.getChildAt(i).getChildAt(j)).getUserObject();
							if (treeLne.getInfo().getId().getId()
									.equalsIgnoreCase(lne.getInfo().getId().getId())) {
								this.theModel1
										.removeNodeFromParent((DefaultMutableTreeNode) this.theRoot1
												.getChildAt(i).getChildAt(j));
							}
						}
					}
				}

			} catch (Exception e1) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
								e.getSource()) + e1.toString());
			}
		} else if (e.getActionCommand().equalsIgnoreCase(
				RSMPnidPopupHandler.unarchivePnid)) {
			// Unarchiving turns the element back into an edited diagram under the local folder.
			// The tree node is taken out of the archived folder and reinserted under the local
			// folder, keeping the same node object. When it is the archived folder's last child,
			// the folder itself is removed from the model and from the cached local folder
			// element.
			DefaultMutableTreeNode tn = null;
			try {
				ListNodeElement lne = (ListNodeElement) e.getSource();
				lne.getInfo().setType("editedPandid"); //$NON-NLS-1$
				lne.setWidgetType("editedPandid"); //$NON-NLS-1$
				lne.setParentId(pnidLocalFolder);
				DefaultMutableTreeNode parentDmtn =
						findTreeNode(this.theRoot1, archievedfolderPnid);
				if (parentDmtn != null) {
					for (int i = 0; i < parentDmtn.getChildCount(); i++) {
						if (((ListNodeElement) ((DefaultMutableTreeNode) parentDmtn
								.getChildAt(i)).getUserObject()).getInfo().getId().getId()
								.equalsIgnoreCase(lne.getInfo().getId().getId())) {
							tn = (DefaultMutableTreeNode) parentDmtn.getChildAt(i);
							if (parentDmtn.getChildCount() < 2) {
								this.theModel1.removeNodeFromParent(parentDmtn);
								ListNodeElement treeLne =
										RSMDataRequestHelper.getDefault_2().getTreeNodeById(
												pnidLocalFolder,
												(ListNodeElement) this.theRoot1.getUserObject());
								treeLne.getChildren().remove(
										(ListNodeElement) parentDmtn.getUserObject());

							}

							this.theModel1.removeNodeFromParent(tn);
						}
					}
				}
				parentDmtn =
						findTreeNode(this.theRoot1, pnidLocalFolder);
				// Without a local folder node, or if the diagram wasn't in the archived folder,
				// nothing is reinserted.
				if (parentDmtn != null && tn != null) {
					this.theModel1.insertNodeInto(tn, parentDmtn,
							parentDmtn
									.getChildCount());
				}
				// Hiding and then showing the tree forces a repaint after the moves.
				this.theTree1.setVisible(false);
				this.theTree1.setVisible(true);

			} catch (Exception e1) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
								e.getSource()) + e1.toString());
			}
		} else if (e.getActionCommand().equalsIgnoreCase(
				RSMPnidPopupHandler.viewarchivePnid)) {

			// Viewing the archive toggles the display. If the element already sits under its
			// parent folder it is removed; otherwise it is appended there together with its direct
			// children, one level deep.
			try {
				ListNodeElement lne = (ListNodeElement) e.getSource();
				boolean removedNode = false;
				for (int i = 0; i < this.theRoot1.getChildCount(); i++) {
					ListNodeElement treeLne =
							(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
									.getChildAt(i)).getUserObject();
					if (treeLne.getInfo().getId().getId()
							.equalsIgnoreCase(lne.getParentId())) {
						for (int j = 0; j < ((DefaultMutableTreeNode) this.theRoot1
								.getChildAt(i)).getChildCount(); j++) {
							treeLne =
									(ListNodeElement) ((DefaultMutableTreeNode) this.theRoot1
											.getChildAt(i).getChildAt(j)).getUserObject();
							if (treeLne.getInfo().getId().getId()
									.equalsIgnoreCase(lne.getInfo().getId().getId())) {
								this.theModel1
										.removeNodeFromParent((DefaultMutableTreeNode) this.theRoot1
												.getChildAt(i).getChildAt(j));
								removedNode = true;
							}
						}

						if (!removedNode) {
							DefaultMutableTreeNode newDmtn =
									new DefaultMutableTreeNode(lne);
							this.theModel1.insertNodeInto(newDmtn,
									(DefaultMutableTreeNode) this.theRoot1.getChildAt(i),
									this.theRoot1.getChildAt(i).getChildCount());
							if (lne.getChildren() != null) {
								for (int k = 0; k < lne.getChildren().size(); k++) {
									DefaultMutableTreeNode newDmtnOne =
											new DefaultMutableTreeNode(lne.getChildren().get(k));
									this.theModel1.insertNodeInto(newDmtnOne, newDmtn,
											newDmtn.getChildCount());
								}
							}
						}
					}
				}
			} catch (Exception e1) {
				logger.log(Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
								e.getSource()) + e1.toString());
			}
		} else if (e.getActionCommand()
				.equalsIgnoreCase("Connectivity Create Command")) {
			// Creating a connectivity diagram uses the selected node as the attach point and
			// copies label and id from the event source. A blank id object is used when the source
			// has none. A selection must exist at this point.
			DefaultMutableTreeNode dmtn =
					(DefaultMutableTreeNode) getTheTree1().getSelectionPath()
							.getLastPathComponent();
			ListNodeElement lneOne = (ListNodeElement) e.getSource();
			ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();
			ListNodeElement treeLne = new ListNodeElement();
			treeLne.setLeafNode(true);
			treeLne.setParentId(lne.getInfo().getId().getId());
			treeLne.setInfo(new ListNodeElementInfo());
			treeLne.getInfo()
					.setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
			treeLne.getInfo().setLabel(lneOne.getInfo().getLabel());
			if (lneOne.getInfo().getId() != null) {
				treeLne.getInfo().setId(lneOne.getInfo().getId());
			} else {
				treeLne.getInfo().setId(new ListNodeIdInfo());
			}
			getConnectivityDiagrams().add(treeLne);
			DefaultMutableTreeNode newDmtn = new DefaultMutableTreeNode(treeLne);
			DefaultMutableTreeNode folderDmtn = getConnectivityDiagramFolder(dmtn);
			this.theModel1.insertNodeInto(newDmtn, folderDmtn, 0);
			this.theTree1.expandPath(getTheTree1().getSelectionPath());
		} else if (e.getActionCommand().equalsIgnoreCase(
				RSMConnectivityDiagramPopupHandler.deleteCD)) {
			// Deleting removes the selected diagram. If that empties its folder, the folder goes
			// too and the element above it is selected. The server-side archive runs only when the
			// diagram has an id.
			DefaultMutableTreeNode dmtn =
					(DefaultMutableTreeNode) getTheTree1().getSelectionPath()
							.getLastPathComponent();
			ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();
			DefaultMutableTreeNode parentDmtn = (DefaultMutableTreeNode) dmtn.getParent();
			this.theModel1.removeNodeFromParent(dmtn);
			if (parentDmtn.getChildCount() < 1) {
				// we will get rid of the folder as well
				DefaultMutableTreeNode grandParentDmtn =
						(DefaultMutableTreeNode) parentDmtn.getParent();
				this.theModel1.removeNodeFromParent(parentDmtn);
				parentDmtn = grandParentDmtn;
			}
			this.theTree1.addSelectionPath(new TreePath(parentDmtn.getPath()));
			this.theTree1.expandPath(getTheTree1().getSelectionPath());

			getConnectivityDiagrams().remove(lne);
			if (lne.getInfo().getId() != null && lne.getInfo().getId().getId() != null) {
				archiveConnectivityDiagram(lne);
			}
		} else if (e.getActionCommand().startsWith("MODELCHANGE")) {

			System.out.println("RSMTreeView modelChangePrefix --  " +
					e.getActionCommand().toLowerCase());

			int cnt;
			// The lowercased command is matched by suffix against ModelJMSHelper.typeChanges; a
			// suffix that matches no entry ends the handling.
			for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
				if (e.getActionCommand().toLowerCase()
						.endsWith(ModelJMSHelper.typeChanges[cnt]))
					break;
			}

			if (cnt >= ModelJMSHelper.typeChanges.length)
				return;

			if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.deleteChange)) {

				// For deletes the source's text is the element URI. The cache lookup must succeed
				// first; the tree node, if shown, is removed and its parent selected, and then the
				// element is dropped from the cache.
				String uriData = e.getSource().toString();
				ListNodeElement lne;

				if ((lne =
						RSMDataRequestHelper.getDefault_2().getTreeNodeById(uriData,
								RSMDataRequestHelper.getDefault_2().getRootNodeElement())) != null) {
					DefaultMutableTreeNode tn = findTreeNode(this.theRoot1, uriData);
					if (tn != null) {
						DefaultMutableTreeNode parentDmtn =
								(DefaultMutableTreeNode) tn.getParent();
						this.theModel1.removeNodeFromParent(tn);
						this.theTree1.addSelectionPath(new TreePath(parentDmtn.getPath()));
					}
					RSMDataRequestHelper.getDefault_2().removeTreeNode(
							lne.getParentId(),
							uriData);
				}
			} else if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.addChange)) {
				System.out.println("RSMTreeView modelChangePrefix -- addChange ");

				// Adds a new element under its parent node. Work equipment whose parent isn't a
				// local folder goes under the equipment folder found for its type, when that
				// folder also has a tree node. Any children of the new element are built as a
				// subtree, and the cached parent element gets the new child.
				ListNodeElement lne = (ListNodeElement) e.getSource();
				if (lne == null) {
					return;
				}
				DefaultMutableTreeNode parentDmtn =
						findTreeNode(this.theRoot1, lne.getParentId());
				if (parentDmtn != null) {
					// Does lne get its own folder?
					ListNodeElement lneParent = (ListNodeElement) parentDmtn.getUserObject();
					if ("cim:RSM_WorkEquipment"
							.equalsIgnoreCase(lne.getInfo().getResourceClass()) &&
							!lneParent.getInfo().getResourceClass().equalsIgnoreCase("local:folder")) //$NON-NLS-1$
					{
						// looking for a sibling for this node
						ListNodeElement lneAnother =
								RSMDataRequestHelper.getDefault_2().findEquipmentFolder(
										lne.getInfo().getType(),
										lneParent);
						if (lneAnother != null) {
							System.out.println("RSMTree addChange event found another folder");

							DefaultMutableTreeNode tn =
									findTreeNode(this.theRoot1, lneAnother.getInfo().getId()
											.getId());
							// If the equipment folder has no tree node, the original parent is
							// kept.
							parentDmtn = (tn == null) ? parentDmtn : tn;
							System.out.println("RSMTree addChange event found another folder but tree node search failed using current parent looked for: " +
									lneAnother.getInfo().getId().getId());
						} else {
							// couple of reasons this could happen...main one is if there are no
							// other nodes
							// of this type in the tree yet. In that case, we will just add this
							// node
							System.out.println("RSMTree addChange event did NOT find another folder!!!");

						}
					} else {
						System.out.println("RSMTree addChange event not looking for parent folder");
						System.out.println("lne equipment class: " +
								lne.getInfo().getResourceClass() +
								"parent equipment class: " +
								lneParent.getInfo().getResourceClass());
					}

					DefaultMutableTreeNode tn = new DefaultMutableTreeNode(lne);
					this.theModel1.insertNodeInto(tn, parentDmtn, parentDmtn.getChildCount());

					// Are we going to add an entire subtree?
					if ((lne.getChildren() != null) && (lne.getChildren().size() > 0)) {
						addSubtreeToNode(lne, lne, tn, null);
					}
				}

				// Add the node to the cache structure as well
				ListNodeElement treeLne =
						RSMDataRequestHelper.getDefault_2().getTreeNodeById(
								lne.getParentId());
				if (treeLne != null) {
					treeLne.addChild(lne);
				}
			} else if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.modifyChange)) {
				System.out.println("RSMTreeView modelChangePrefix -- modifyChange ");

				ModelChangeNotificationObject mcno =
						(ModelChangeNotificationObject) e.getSource();
				// Modify replaces the node's element, removes all of its child nodes and rebuilds
				// them from the new element's children. An element that isn't shown is ignored.
				ListNodeElement lne = mcno.getNewElement();
				if (lne == null) {
					return;
				}
				DefaultMutableTreeNode tn =
						findTreeNode(this.theRoot1, lne.getInfo().getId().getId());
				if (tn != null) {
					tn.setUserObject(lne);
					// Always removes index 0, because each removal shifts the remaining children
					// down.
					while (tn.getChildCount() > 0) {
						this.theModel1
								.removeNodeFromParent((DefaultMutableTreeNode) tn
										.getChildAt(0));
					}
					if (lne.getChildren() != null && lne.getChildren().size() > 0) {
						addSubtreeToNode(lne, lne, tn, null);
					}

					this.theTree1.revalidate();
					this.theTree1.repaint();
				}
			}
		} else if (e.getActionCommand().startsWith(
				"Retrieve Model Changes")) {
			// The source is the list of change log entries, shown in a modal dialog made from a
			// details panel and a table view.
			@SuppressWarnings("unchecked")
			ArrayList<ModelChangeLogElement> mcleArray =
					(ArrayList<ModelChangeLogElement>) e.getSource();
			ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
			ModelChangesTableView mctv = new ModelChangesTableView(true);
			mctv.setMcdsp(mcdsp);
			mctv.buildRsltTable(mcleArray, mcdsp.getJScrollPane(), true);
			JOptionPane.showOptionDialog(this.theTree1, new Object[] { mcdsp },
					Messages.getMessage("ModelEventLog.View.Node.Changes"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null,
					null);
		} else if (e.getActionCommand().startsWith(
				"View Children Model Changes")) {
			// Same dialog as above, with the title for the changes below the node.
			@SuppressWarnings("unchecked")
			ArrayList<ModelChangeLogElement> mcleArray =
					(ArrayList<ModelChangeLogElement>) e.getSource();
			ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
			ModelChangesTableView mctv = new ModelChangesTableView(true);
			mctv.setMcdsp(mcdsp);
			mctv.buildRsltTable(mcleArray, mcdsp.getJScrollPane(), true);
			JOptionPane.showOptionDialog(
					this.theTree1,
					new Object[] { mcdsp },
					Messages.getMessage("ModelEventLog.View.Children.Changes"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null,
					null);
		}

	}

	/**
	 * 
	 * @param rootlne
	 * @param childlne
	 * @param ftn
	 * @param pma
	 */
	protected void addSubtreeToNode(ListNodeElement rootlne, ListNodeElement childlne,
			DefaultMutableTreeNode ftn, IIFProgressMonitorAsync pma) {

		// filter children if appropriate
		rootlne.setChildrenNotRead(false);
		// The cached element is marked as read and keeps the unfiltered children; only the
		// displayed copy is filtered by equipment types. The method then builds nodes under ftn,
		// resolves new symbols, attaches diagrams to each new child and selects rootlne. If a
		// monitor is given, progress goes 40, 60, 80, 90, 95 and then the monitor closes.
		rootlne.setChildren(childlne.getChildren());
		if (getEquipmentTypes() != null) {
			childlne =
					RSMPreferencePopupHandler.filterTreeForEquipmentTypes(childlne,
							getEquipmentTypes());
		}

		if (pma != null) {
			pma.updateProgress(40);
		}

		// Add nodes to tree
		buildRsltSubTree(childlne.getChildren(), ftn);
		try {
			if (pma != null) {
				pma.updateProgress(60);
			}
			buildSymbolIcons();
		} catch (Exception e) {
			logger.log(Level.SEVERE,
					MessageFormat.format(
							LogMessages.getMessage("RENDER_RSM_TREE_ERROR"),
							e.getCause()) + e.toString());
		}

		ArrayList<PnidDocument> list = null;
		if (pma != null) {
			pma.updateProgress(80);
		}
		if (isConnectivityDiagramAllowed()) {
			list = ConnectivityDiagramJMSHelper.getDefault_3()
					.findConnectivityDiagrams();
		}
		if (pma != null) {
			pma.updateProgress(90);
		}
		if (list != null) {
			for (int i = 0; i < ftn.getChildCount(); i++) {
				DefaultMutableTreeNode cNode =
						(DefaultMutableTreeNode) ftn.getChildAt(i);
				addConnectivityDiagramToParent(cNode, list);
			}
		}
		if (pma != null) {
			pma.updateProgress(95);
		}
		setSelectionPathForElement(rootlne.getInfo().getId().getId(),
				this.theRoot1);

		if (pma != null) {
			pma.closeMonitor();
		}

	}

	public DefaultMutableTreeNode findTreeNode(DefaultMutableTreeNode dmtn, String rsmid) {
		// Depth-first search from dmtn that returns the first node, in pre-order, whose element
		// id, template URI or instance URI equals rsmid ignoring case, or null if there is none.
		// The search descends only through nodes holding one of these three object types, and a
		// null dmtn returns null.
		DefaultMutableTreeNode aDtmn = null;
		if (dmtn != null && dmtn.getUserObject() instanceof ListNodeElement) {
			if (isMatchingInfoID(rsmid, (ListNodeElement) dmtn.getUserObject())) {
				aDtmn = dmtn;
				return aDtmn;
			}
			for (int i = 0; i < dmtn.getChildCount() && aDtmn == null; i++) {
				aDtmn =
						findTreeNode((DefaultMutableTreeNode) dmtn.getChildAt(i), rsmid);
				if (aDtmn != null) {
					return aDtmn;
				}
			}
		}
		// For a KPI Template which is selected in the Tree View.
		if (dmtn != null && dmtn.getUserObject() instanceof KPITemplateVO) {
			if (((KPITemplateVO) dmtn.getUserObject()).getTemplateUri() != null &&
					((KPITemplateVO) dmtn.getUserObject()).getTemplateUri()
							.equalsIgnoreCase(rsmid)) {
				aDtmn = dmtn;
				return aDtmn;
			}
			for (int i = 0; i < dmtn.getChildCount() && aDtmn == null; i++) {
				aDtmn =
						findTreeNode((DefaultMutableTreeNode) dmtn.getChildAt(i), rsmid);
				if (aDtmn != null) {
					return aDtmn;
				}
			}
		}

		// For a KPI Instance which is selected in the Tree View.
		if (dmtn != null && dmtn.getUserObject() instanceof KPIInstanceVO) {
			if (((KPIInstanceVO) dmtn.getUserObject()).getUri() != null &&
					((KPIInstanceVO) dmtn.getUserObject()).getUri()
							.equalsIgnoreCase(rsmid)) {
				aDtmn = dmtn;
				return aDtmn;
			}
			for (int i = 0; i < dmtn.getChildCount() && aDtmn == null; i++) {
				aDtmn =
						findTreeNode((DefaultMutableTreeNode) dmtn.getChildAt(i), rsmid);
				if (aDtmn != null) {
					return aDtmn;
				}
			}
		}
		return aDtmn;
	}

	/**
	 * 
	 * @param lne
	 * @param tn
	 */
	private void rebuildSubtreeNode(ListNodeElement lne, DefaultMutableTreeNode tn,
			String pathID) {
		// Builds tn's children from lne without equipment filtering or progress, resolves symbols,
		// attaches diagrams to each new child and selects the node whose id is pathID.
		buildRsltSubTree(lne.getChildren(), tn);
		try {
			buildSymbolIcons();
		} catch (Exception e1) {
			logger.log(Level.SEVERE,
					MessageFormat.format(
							LogMessages.getMessage("RENDER_RSM_TREE_ERROR"),
							e1.getCause()) + e1.toString());
		}
		ArrayList<PnidDocument> list = null;
		if (isConnectivityDiagramAllowed()) {
			list = ConnectivityDiagramJMSHelper.getDefault_3()
					.findConnectivityDiagrams();
		}
		if (list != null) {
			for (int i = 0; i < tn.getChildCount(); i++) {
				DefaultMutableTreeNode cNode =
						(DefaultMutableTreeNode) tn.getChildAt(i);
				addConnectivityDiagramToParent(cNode, list);
			}
		}
		setSelectionPathForElement(pathID, this.theRoot1);
	}

	void archiveConnectivityDiagram(final ListNodeElement lne) {
		// Archives the diagram on the server inside a progress helper with three steps. The
		// runnable reports step 2 before the call and step 3 after it, and helper.done runs
		// whether the call finishes, is cancelled or throws. Cancellation is logged as a warning
		// both inside the runnable and when start itself throws.
		final IIFProgressHelper helper =
				new IIFProgressHelper(getScrollPane(),
						Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM"),
						Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(
							MessageFormat.format(
									Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
									lne.getInfo().getLabel()), 2);
					ConnectivityDiagramJMSHelper
							.getDefault_3()
							.archiveConnectivityDiagram(null,
									lne.getInfo().getId().getId(),
									lne.getParentId(),
									lne.getInfo().getLabel());
					helper.updateSubMessage(Messages.getMessage("DONE"),
							3);
				} catch (CancelledException ieee) {
					logger.log(
							Level.WARNING,
							MessageFormat
									.format(LogMessages
											.getMessage("USER_CANCELLED_OPERATION_FOR"),
											MessageFormat.format(
													Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
													lne.getInfo().getLabel())), ieee);
					return;
				} finally {
					helper.done();
				}
			}
		};
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(
					Level.WARNING,
					MessageFormat
							.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
									MessageFormat.format(
											Messages.getMessage("ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"),
											lne.getInfo().getLabel())), e);
		}

		return;
	}

	/**
	 * @param row
	 * @param tp
	 * @param x
	 * @param y
	 */
	protected void handleTreePopupSelection(int row, TreePath tp, int x, int y) {
		// Selects the clicked row, then shows the first matching popup. Diagram folders and their
		// contents get the diagram menu, the root gets the preference menu, connectivity diagrams
		// and valid model-change types get the connectivity menu, and the KPI template folder gets
		// the template menu. Nodes that don't hold an element get no popup.
		DefaultMutableTreeNode tn =
				(DefaultMutableTreeNode) tp.getLastPathComponent();
		if (tn.getUserObject() instanceof ListNodeElement) {
			this.theTree1.setSelectionPath(tp);
			ListNodeElement lne = (ListNodeElement) tn.getUserObject();

			if ((lne.getParentId() != null) && (this.theTree1.getPnidPopupHandler() != null) &&
					(lne.getParentId().equalsIgnoreCase(pnidLocalFolder) ||
					lne.getParentId().equalsIgnoreCase(pnidPublishedFolder) ||
					lne.getParentId().equalsIgnoreCase(archievedfolderPnid) ||
					pnidLocalFolder.equalsIgnoreCase(lne.getInfo().getId().getId()) || pnidPublishedFolder.equalsIgnoreCase(lne.getInfo().getId()
					.getId()))) {
				this.theTree1.getPnidPopupHandler().setLne(lne);
				this.theTree1.getPnidPopupHandler().showPopup(x, y);
			} else if (tn.equals(this.theRoot1) &&
					this.theTree1.getPreferencePopupHandler() != null) {
				this.theTree1.getPreferencePopupHandler().showPopup(x, y);
			} else if ((this.theTree1.getConnectivityDiagramPopupHandler() != null) &&
					((lne.getInfo().getType()
							.equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.connectivityDiagramType)
					|| RSMConnectivityDiagramPopupHandler.isValidModelChangeType(lne
							.getInfo()
							.getResourceClass())))) {
				this.theTree1.getConnectivityDiagramPopupHandler().setLne(lne);
				this.theTree1.getConnectivityDiagramPopupHandler().showPopup(x, y);
			} else if ((lne.getParentId() != null) &&
					(this.theTree1.getKpiTemplatePopupHandler() != null) &&
					lne.getInfo().getId().getId()
							.equalsIgnoreCase(kpiLocalFolder)) {
				// A null template tells the handler that the folder was clicked, not a template.
				this.theTree1.getKpiTemplatePopupHandler().setTemplateVO(null);
				this.theTree1.getKpiTemplatePopupHandler().showPopup(x, y);
			}

		}
	}

	/**
	 * @param theSource
	 * @param theCommand
	 */
	protected void fireActionPerformed(Object theSource, String theCommand) {
		// EventListenerList stores class and listener pairs, so the loop steps by two from the end
		// and notifies listeners in reverse order of registration. The event is created only when
		// a matching listener exists.
		Object[] listeners = this.listenerList.getListenerList();
		ActionEvent e = null;

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				// Lazily create the event:
				if (e == null) {
					e = new ActionEvent(theSource, ActionEvent.ACTION_PERFORMED, theCommand);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}

	}

	/**
	 * @param l
	 */
	public void addActionListener(ActionListener l) {
		this.actionListener.addActionListener(l);
	}

	/**
	 * @param l
	 */
	public void removeActionListener(ActionListener l) {
		this.actionListener.removeActionListener(l);
	}

	private void addTreeSelectionChangeListener() {
		// Removing the previous listener keeps a single one of these registered after repeated
		// builds.
		if (this.treeSelectionChangeListener != null) {
			removeActionListener(this.treeSelectionChangeListener);
		}
		// When an element with unread children is selected, and it is neither a leaf nor work
		// equipment, its children are fetched on a new thread; if
		// SubNodesLoadRequestFilter.setFilterIfNeeded returns true, only a log entry is written.
		// KPI nodes are accepted as they are. Any other object clears the selection, shows a
		// message and hides the edit pane.
		this.treeSelectionChangeListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {

				// Events whose source isn't a tree node clear the selected process point and stop
				// here.
				if (!(ae.getSource() instanceof DefaultMutableTreeNode)) {
					RSMTreeView.this.selectedProcessPoint = null;
					return;
				}
				DefaultMutableTreeNode tn =
						(DefaultMutableTreeNode) ae.getSource();
				Object obj = tn.getUserObject();
				if (obj instanceof ListNodeElement) {
					final ListNodeElement lne1 = (ListNodeElement) obj;
					if (lne1.isChildrenNotRead() && !lne1.isLeafNode() &&
							!lne1.getInfo().getResourceClass()
									.equalsIgnoreCase("cim:RSM_WorkEquipment")) {
						logger.log(Level.INFO, "CDIST0644I",
								lne1.getInfo().getId().getId());

						// need to create final variables for inner-class access
						final ListNodeElement lne1F = lne1;
						final DefaultMutableTreeNode ftn = tn;

						if (!SubNodesLoadRequestFilter.setFilterIfNeeded(lne1F)) {
							logger.log(Level.INFO, "CDIST0634I",
									lne1F.getInfo().getId().getId());

							// grab the data
							Runnable moreDataRunnable = new Runnable() {
								public void run() {

									logger.log(Level.INFO, "CDIST0635I",
											lne1F.getInfo().getId().getId());

									// The finally block removes the filter as soon as the worker
									// finishes, which can happen before the queued tree update has
									// run.
									try {
										final IIFProgressMonitorAsync pma =
												new IIFProgressMonitorAsync(Messages.getMessage("RSMTreeView.32") +
														lne1F.getInfo().getLabel());
										pma.updateProgress(20);
										// The server fetch runs on this worker thread, while all
										// tree changes wait for invokeLater.
										final ListNodeElement lne2 =
												RSMVisualRequestHelper.getDefault()
														.getRSMSubTreeData(lne1F.getInfo().getId().getId());

										// If nothing came back, or these children were already
										// loaded, the monitor closes without touching the tree.
										if (lne2 == null || !lne1F.isChildrenNotRead()) {
											pma.closeMonitor();
											lne1F.setChildrenNotRead(false);
											return;
										}

										// The cached element keeps the unfiltered children, while
										// the tree shows the filtered copy.
										lne1F.setChildrenNotRead(false);
										lne1F.setChildren(lne2.getChildren());

										ArrayList<PnidDocument> fetchedList = null;
										if (isConnectivityDiagramAllowed()) {
											fetchedList = ConnectivityDiagramJMSHelper.getDefault_3()
													.findConnectivityDiagrams();
										}
										final ArrayList<PnidDocument> list = fetchedList;

										// Swing models must change on the event thread, so
										// building nodes, updating the cache, resolving symbols
										// and attaching diagrams all happen in this runnable.
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												ListNodeElement filtered = lne2;
												if (getEquipmentTypes() != null) {
													filtered =
															RSMPreferencePopupHandler.filterTreeForEquipmentTypes(lne2,
																	getEquipmentTypes());
												}

												pma.updateProgress(40);
												buildRsltSubTree(filtered.getChildren(), ftn);

												System.out.println("Finding cache entry for parent " +
														lne1F.getInfo().getId().getId());

												ListNodeElement lne2CachePrnt =
														RSMDataRequestHelper.getDefault_2().getTreeNodeById(
																lne1F.getInfo().getId().getId(),
																RSMDataRequestHelper.getDefault_2().getRootNodeElement());
												if (lne2CachePrnt != null) {
													System.out.println("Setting children cache entries for parent " +
															lne1F.getInfo().getId().getId());
													// The cache entry with the same id under the cache
													// root receives the filtered children.
													lne2CachePrnt.setChildren(filtered.getChildren());
												}
												try {
													pma.updateProgress(60);
													buildSymbolIcons();
												} catch (Exception e) {
													logger.log(Level.SEVERE,
															MessageFormat.format(
																	LogMessages.getMessage("RENDER_RSM_TREE_ERROR"),
																	e.getCause()) + e.toString());
												}

												pma.updateProgress(80);
												pma.updateProgress(90);
												if (list != null) {
													for (int i = 0; i < ftn.getChildCount(); i++) {
														DefaultMutableTreeNode cNode =
																(DefaultMutableTreeNode) ftn.getChildAt(i);
														addConnectivityDiagramToParent(cNode, list);
													}
												}
												pma.updateProgress(95);
												setSelectionPathForElement(
														lne1F.getInfo().getId().getId(),
														RSMTreeView.this.theRoot1);
												pma.closeMonitor();
											}
										});
									} finally {
										// remove the filter from this request
										SubNodesLoadRequestFilter.removeFilter(lne1F);
									}
								}
							};

							// Each load gets its own thread, named from the message bundle.
							Thread th =
									new Thread(moreDataRunnable, Messages.getMessage("RSMTreeView.33"));
							th.start();
						} else {
							logger.log(Level.INFO, "CDIST0636I",
									lne1F.getInfo().getId().getId());
						}
					}

				} else if (obj instanceof KPITemplateVO || obj instanceof KPIInstanceVO) {

					return; // valid node object

				} else {

					// for all other node types do not display the pane
					RSMTreeView.this.selectedProcessPoint = null;
					JOptionPane
							.showMessageDialog(
									null,
									Messages.getMessage("RSMTreeView.InvalidNodeSelectedMessage"),
									Messages.getMessage("RSMTreeView.InvalidNodeSelectedTitle"),
									JOptionPane.INFORMATION_MESSAGE);
					RSMTreeView.this.theTree1.clearSelection();
					hideEditPaneTabs();
				}
			}
		};
		addActionListener(this.treeSelectionChangeListener);
	}

	/**
	 * Loads a KpiTemplate from RSM Data.
	 * 
	 * @param vo
	 *            the KpiTemplate value object.
	 */
	void loadKpiTemplateFromData(final KPITemplateVO vo) {
		// Queues the template on the loader thread with no parent node.
		this.editPaneLoaderThread.setNextVo(vo, null);
	}

	/**
	 * Loads a KPI instance form data.
	 * 
	 * @param vo
	 * @param tn
	 */
	void loadKpiInstanceFormData(KPIInstanceVO vo, final DefaultMutableTreeNode tn) {
		// Instances are queued together with their parent node, the element they belong to.
		this.editPaneLoaderThread.setNextVo(vo, tn.getParent());
	}

	/**
	 * Loads the kpi from given tree path.
	 * 
	 * @param tn
	 */
	public void loadKpiFromTreePath(final DefaultMutableTreeNode tn) {
		// Dispatches on the node's object the same way setEditPaneDisplay does, hiding the tabs
		// for anything that isn't a KPI template or instance.
		Object obj = tn.getUserObject();

		if (obj instanceof KPITemplateVO) {
			loadKpiTemplateFromData((KPITemplateVO) obj);

		} else if (obj instanceof KPIInstanceVO) {
			loadKpiInstanceFormData((KPIInstanceVO) obj, tn);

		} else {
			hideEditPaneTabs();
		}
	}

	/**
	 * hides Edit Pane
	 */
	void hideEditPaneTabs() {
		// Sends the hide-tabs command through the central listener, with a plain Object as the
		// source.
		this.actionListener.fireActionPerformed(new Object(),
				Messages.getMessage("HideTabsInEditPane")); //$NON-NLS-1$
	}

	/**
	 * Set selection path for element.
	 * 
	 * @param id
	 *            id.
	 * @param dmtn
	 *            dmtn.
	 * @return true and false.
	 */
	public boolean setSelectionPathForElement(String id, DefaultMutableTreeNode dmtn) {
		// Depth-first search that selects the first node whose element id, template URI or
		// instance URI matches id ignoring case, and returns true once found, which stops further
		// descent. A node holding any other object ends the search on that branch with false.
		boolean isFound = false;
		if (dmtn.getUserObject() instanceof ListNodeElement) {
			ListNodeElement treeLne = (ListNodeElement) dmtn.getUserObject();
			if (isMatchingInfoID(id, treeLne)) {
				TreePath tp1 = new TreePath(dmtn.getPath());
				this.theTree1.setSelectionPath(tp1);
				return true;
			} else if (dmtn.getChildCount() > 0) {
				for (int j = 0; j < dmtn.getChildCount() && !isFound; j++) {
					isFound =
							setSelectionPathForElement(id, (DefaultMutableTreeNode) dmtn.getChildAt(j));
				}
				return isFound;
			}
		} else if (dmtn.getUserObject() instanceof KPITemplateVO) {
			KPITemplateVO treeKvo = (KPITemplateVO) dmtn.getUserObject();
			if (isMatchingKpiID(id, treeKvo)) {
				TreePath tp1 = new TreePath(dmtn.getPath());
				this.theTree1.setSelectionPath(tp1);
				return true;
			} else if (dmtn.getChildCount() > 0) {
				for (int j = 0; j < dmtn.getChildCount() && !isFound; j++) {
					isFound =
							setSelectionPathForElement(id, (DefaultMutableTreeNode) dmtn.getChildAt(j));
				}
				return isFound;
			}
		}
		// Setting selection of element of KPI Instance type.
		else if (dmtn.getUserObject() instanceof KPIInstanceVO) {
			KPIInstanceVO treeKvoInstance = (KPIInstanceVO) dmtn.getUserObject();
			if (isMatchingKpiInstanceID(id, treeKvoInstance)) {
				TreePath tp1 = new TreePath(dmtn.getPath());
				this.theTree1.setSelectionPath(tp1);
				return true;
			} else if (dmtn.getChildCount() > 0) {
				for (int j = 0; j < dmtn.getChildCount() && !isFound; j++) {
					isFound =
							setSelectionPathForElement(id, (DefaultMutableTreeNode) dmtn.getChildAt(j));
				}
				return isFound;
			}
		}
		return false;
	}

	/**
	 * Check if ID is matching
	 * 
	 * @param id
	 * @param treeLne
	 * @return
	 */
	private boolean isMatchingInfoID(String id, ListNodeElement treeLne) {
		// A missing info, id object or id string counts as no match, and a null id never matches.
		if (treeLne.getInfo() != null && treeLne.getInfo().getId() != null &&
				treeLne.getInfo().getId().getId() != null && treeLne.getInfo().getId()
						.getId().equalsIgnoreCase(id)) {
			return true;
		}
		return false;
	}

	/**
	 * Check if ID is matching
	 * 
	 * @param id
	 * @param treeKpi
	 * @return
	 */
	private boolean isMatchingKpiID(String id, KPITemplateVO treeKpi) {
		// A template without a URI never matches.
		if (treeKpi.getTemplateUri() != null && treeKpi.getTemplateUri().equalsIgnoreCase(id)) {
			return true;
		}
		return false;
	}

	/**
	 * Check if ID is matching
	 * 
	 * @param id
	 * @param treeKpi
	 * @return
	 */
	private boolean isMatchingKpiInstanceID(String id, KPIInstanceVO treeKpi) {
		if (treeKpi.getUri().equalsIgnoreCase(id)) {
			return true;
		}
		return false;
	}

	/**
	 * This method returns true when connectivity diagram is allowed.
	 * 
	 * @return
	 */
	private boolean isConnectivityDiagramAllowed() {
		// True when the user role value contains the studio admin, system admin, model writer or
		// model admin name. This check decides whether diagrams are fetched and attached at all.
		if (!((JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin")) ||
				(JMSHelper.getDefault_2().getUserRole()
						.contains("iicmodelWriter")) || (JMSHelper
					.getDefault_2().getUserRole().contains("iicmodelAdmin")))) {
			return false;
		}
		return true;
	}

	/**
	 * Remove instance from tree.
	 * 
	 * @param instanceVO
	 *            instance value object.
	 */
	protected void removeInstanceFromTree(KpiInstance instanceVO) {
		// Finds the owning equipment's node by its equipment URI in the static view's tree, then
		// removes the instance from below that node.
		DefaultMutableTreeNode dmtn =
				findTreeNode(treeView.getTheRoot1(), instanceVO.getOwner()
						.getEquipmentUri());
		removeInstanceFromTree(instanceVO, dmtn);
	}

	/**
	 * This method removes a KPI instance element from the Tree.
	 * 
	 * @param kpiInstance
	 *            KPIInstanceVO instance.
	 * @param dmtn
	 *            DefaultMutableTreeNode.
	 */
	public void removeInstanceFromTree(KpiInstance kpiInstance, DefaultMutableTreeNode dmtn) {
		// Children that are not KPI instances are skipped. Only the first child with an equal URI
		// is removed.
		if (dmtn.getChildCount() < 1) {
			return;
		}
		for (int i = 0; i < dmtn.getChildCount(); i++) {
			DefaultMutableTreeNode dmtnOne = (DefaultMutableTreeNode) dmtn.getChildAt(i);
			if (!(dmtnOne.getUserObject() instanceof KPIInstanceVO)) {
				continue;
			}
			KPIInstanceVO anotherInstanceVO = (KPIInstanceVO) dmtnOne.getUserObject();
			/*
			 * If URIs are same (here some KPIInstance Name may have a substring of
			 * other KPIInstance Name). So take the URIs to compare.
			 */
			if (anotherInstanceVO.getUri().equals(kpiInstance.getUri())) {
				System.out.println("removing instance " + kpiInstance.getUri());
				// The change goes through the static view's model, and that view's tree is then
				// revalidated and repainted.
				treeView.getTheModel1().removeNodeFromParent(dmtnOne);
				treeView.getTheTree1().validate();
				treeView.getTheTree1().revalidate();
				treeView.getTheTree1().repaint();
				return;
			}
		}
	}

	/**
	 * @return
	 */
	public ListNodeElement getSelectedProcessPoint() {
		return this.selectedProcessPoint;
	}

	/**
	 * @param selectedProcessPoint
	 */
	public void setSelectedProcessPoint(ListNodeElement selectedProcessPoint) {
		this.selectedProcessPoint = selectedProcessPoint;
	}

	/**
	 * @return
	 */
	public RSMJTree getTheTree1() {
		return this.theTree1;
	}

	/**
	 * @return
	 */
	public JScrollPane getScrollPane() {
		return this.scrollPane;
	}

	/**
	 * Returns the live map, so changes made by callers affect rendering and symbol resolution.
	 */
	public HashMap<String, String[]> getSymbols() {
		return this.symbols;
	}

	/**
	 * @return
	 */
	public ArrayList<ListNodeElement> getConnectivityDiagrams() {
		return this.connectivityDiagrams;
	}

	/**
	 * Returns the the Original of the Tree1.
	 * 
	 * @return The the Original of the Tree1.
	 */
	public static RSMJTree getTheOriginalTree1() {
		return theOriginalTree1;
	}

	/**
	 * Set the the Original Tree1.
	 * 
	 * @param theOriginalTree
	 *            The the Original of the Tree1.
	 */
	public static void setTheOriginalTree1(RSMJTree theOriginalTree) {
		theOriginalTree1 = theOriginalTree;
	}

	/**
	 * @return the equipmentTypes
	 */
	public String[] getEquipmentTypes() {
		return this.equipmentTypes;
	}

	/**
	 * @param equipmentTypes the equipmentTypes to set
	 */
	public void setEquipmentTypes(String[] equipmentTypes) {
		this.equipmentTypes = equipmentTypes;
	}
}
