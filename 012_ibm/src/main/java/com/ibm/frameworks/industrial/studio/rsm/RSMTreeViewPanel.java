/*
 * A scroll pane that owns an RSMTreeView and fills it with node data. On construction it shows a
 * local placeholder tree: a root folder with three child folders. buildRSMTree and addKpiTree run
 * their loading work through an IIFProgressHelper, reporting steps 2, 4 and 5 out of 5 and
 * checking for cancellation between steps. A cancel asks the tree view to restore its previous
 * tree. setTreeView registers a drag recognizer with whatever getDgl returns at that moment, so a
 * listener set later with setDgl is not used by that recognizer.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rest.client.exception.RestClientForbiddenException;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;

import ilog.views.dashboard.IlvDashboardEditorFrame;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class RSMTreeViewPanel extends JScrollPane implements IIFActionProviderInterface {
	public static final String COPYRIGHT = "\n"
			+ "\n"
			+ "Licensed Materials - Property of Example Vendor\n"
			+ "\n"
			+ "Example Vendor Integrated Information Core PID 5724-Y59IB\n"
			+ "\n"
			+ "(C) Copyright Example Vendor Inc. 2011, All Rights Reserved\n"
			+ "\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Vendor Inc.\n" + "\n";
	private static final long serialVersionUID = -1962955670862702165L;
	/**
	 * Created in initialize and replaceable through setTreeView; the load, rollback and listener
	 * methods all act on the current value.
	 */
	private RSMTreeView treeView = null;
	/**
	 * Set by buildRSMTree to the fetched root, which may be null; if the fetch throws, the
	 * previous value stays.
	 */
	private ListNodeElement rootElem = null;
	/**
	 * Passed to the drag gesture recognizer that setTreeView creates.
	 */
	private DragGestureListener dgl = null;
	private RSMTableViewPanel tbleViewPnl = null;
	private ActionListener editorListener = null;
	private static Logger logger = Logger.getLogger(RSMTreeViewPanel.class
			.getName());

	public RSMTreeViewPanel() {
		super();
		initialize();
	}

	public RSMTreeViewPanel(ActionListener editorListener) {
		super();
		this.editorListener = editorListener;
		
		initialize();
	}

	/**
	 * The tree view must exist before buildEmptyTree runs, because buildEmptyTree calls into
	 * treeView.
	 */
	private void initialize() {
		treeView = new RSMTreeView();
		buildEmptyTree();
	}

	public void buildRSMTree(Component parentComponent) {

		// Progress runs from 1 to 5; the worker reports 2 while fetching, 4 while building the
		// tree and 5 when finished.
		IIFProgressHelper helper = new IIFProgressHelper(parentComponent,
				Messages.getMessage("INIT_RSM_DATA"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
		Runnable tBar = new Runnable() {

			public void run() {
				try {
					helper.updateSubMessage(Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), 2);
					helper.checkCancelled();
					// Host URL and user name come from static fields of RSMVisualRequestHelper,
					// not from this panel.
					rootElem = RSMVisualRequestHelper.getDefault().getRSMTreeData(
							RSMVisualRequestHelper.rsmhostURL,
							RSMVisualRequestHelper.userName);
					helper.updateSubMessage(Messages.getMessage("BUILDING_RSM_TREE"), 4);
					helper.checkCancelled();
					// When the server returns no root, the tree is not rebuilt and stays as it
					// was.
					if (rootElem != null) {
						getTreeView().buildRsltTree(rootElem,
								RSMTreeViewPanel.this);
						// Passes the newly built tree to a static RSMTreeView setter as the
						// original tree.
						RSMTreeView.setTheOriginalTree1(getTreeView()
								.getTheTree1());
					}
					helper.updateSubMessage(Messages.getMessage("DONE"), 5);

				} catch (CancelledException ieee) {
					// Only a cancel restores the previous tree; the general catch below only logs,
					// so the tree is left as the failure found it.
					rollbackToPrevoiusTree();
					logger.log(Level.WARNING,
							LogMessages.getMessage("RSMTREE.LOAD.FAIL"),
							ieee);

				} catch (Exception e1) {
					logger.log(Level.SEVERE,
							LogMessages.getMessage("RSMTREE.LOAD.FAIL"),
							e1);
				} finally {
					// Closes the progress helper on every path, including a cancel or a failure.
					helper.done();
				}
			}
		};
		try {
			// start can itself throw CancelledException; that case is only logged.
			helper.start(tBar);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
		}
	}
	
    
    public void addKpiTree(final Component parentComponent) {

		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent,
				Messages.getMessage("INIT_KPI_DATA"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
		Runnable tBar = new Runnable() {

			public void run() {
				try {
                    //Purge the KPI cache before loading the KPI tree.
                    KpiApiServiceAdapter.getInstance().purgeCache();
					helper.updateSubMessage(Messages.getMessage("RETRIEVING_KPI_DATA_FROM_SERVER"), 2);
					helper.checkCancelled();
					
                    // The tree view adds the KPI nodes itself; this panel passes it no data.
                    treeView.addKpiTree();

					helper.updateSubMessage(Messages.getMessage("BUILDING_KPI_TREE"), 4);
                    helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("DONE"), 5);
                    // done is called separately in each branch rather than in a finally block, so
                    // every new catch branch must call it too.
                    helper.done();

				} catch (CancelledException ieee) {
					rollbackToPrevoiusTree();
					logger.log(Level.WARNING,
							LogMessages.getMessage("KPITREE.LOAD.FAIL"),
							ieee);
                    helper.done();

				} catch (RestClientForbiddenException e1) {
					logger.log(Level.SEVERE, "Failed to load KPI", e1);
                    helper.done();
                    // The dialog is closed first, then the error is shown over the helper's dialog
                    // rather than over the parent component.
                    JOptionPane.showMessageDialog(helper.getDialog(), Messages.getMessage("KPI.TEMPLATES.READ.FORBIDDEN.ERROR"), 
                                                  				Messages.getMessage("REST.FORBIDDEN.ERROR"), JOptionPane.ERROR_MESSAGE);
				} catch (Exception e1) {
					logger.log(Level.SEVERE, "Failed to load KPI", e1);
                    helper.done();
                    // The error text is the exception's own message.
                    JOptionPane.showMessageDialog(parentComponent, e1.getMessage(), 
                                                  				Messages.getMessage("KPITREE.LOAD.FAIL"), JOptionPane.ERROR_MESSAGE);
				} 
			}
		};
		try {
			helper.start(tBar);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
		}

    }
	
	public void rollbackToPrevoiusTree() {
		treeView.rollbackToPreviousTree(this);
	}

	/**
	 * Replaces the tree with the local placeholder structure without contacting the server.
	 */
	public void buildEmptyTree() {
		ListNodeElement tempRoot = getEmptyRoot();
		if (tempRoot != null)
			treeView.buildEmptyTree(tempRoot, this);
		else
			logger.log(Level.SEVERE,
				LogMessages.getMessage("RSMTREE.LOAD.FAIL"));
	}

	/**
	 * Builds a root with three children in the order myDiagrams, otherDiagrams, enterprises; each
	 * id is prefixed with local:folder/, and labels come from the message bundle.
	 */
	private ListNodeElement getEmptyRoot() {

		ListNodeElement root = this.buildNodeElement(
				Messages.getMessage("RSMTreeViewPanel.0"),
				"local:folder/root", "folder", "local:folder");
		ListNodeElement c1 = this.buildNodeElement(
				Messages.getMessage("RSMTreeViewPanel.4"),
				"local:folder/myDiagrams", "folder", "local:folder");
		ListNodeElement c2 = this.buildNodeElement(
				Messages.getMessage("RSMTreeViewPanel.8"),
				"local:folder/otherDiagrams", "folder", "local:folder");
		ListNodeElement c3 = this
				.buildNodeElement(
						Messages.getMessage("RSMTreeViewPanel.12"),
						"local:folder/enterprises", "folder", "local:folder");
		ArrayList<ListNodeElement> list = new ArrayList<ListNodeElement>();
		list.add(c1);
		list.add(c2);
		list.add(c3);
		root.setChildren(list);
		return root;
	}

	/**
	 * The type argument is used as both the node's widget type and its info type, and every node
	 * built here gets the folder icon.
	 */
	private ListNodeElement buildNodeElement(String label, String id,
			String type, String resourceClass) {
		ListNodeElement node = new ListNodeElement();
		node.setWidgetType(type);
		node.setTreeIcon("new_folder.gif");
		ListNodeElementInfo info = new ListNodeElementInfo();
		ListNodeIdInfo nid = new ListNodeIdInfo();
		nid.setId(id);
		info.setId(nid);
		info.setLabel(label);
		info.setType(type);
		info.setResourceClass(resourceClass);
		node.setInfo(info);
		return node;
	}

	/**
	 * Does nothing while no tree view is set.
	 */
	public void addActionListener(ActionListener l) {
		if (this.getTreeView() != null)
			this.getTreeView().addActionListener(l);
	}

	public void removeActionListener(ActionListener l) {
		if (this.getTreeView() != null)
			this.getTreeView().removeActionListener(l);
	}

	public RSMTreeView getTreeView() {
		return treeView;
	}

	/**
	 * Each call creates a new drag gesture recognizer on the tree view's tree and allows both copy
	 * and move.
	 */
	public void setTreeView(RSMTreeView treeView) {
		this.treeView = treeView;
		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(
				this.treeView.getTheTree1(), DnDConstants.ACTION_COPY_OR_MOVE,
				this.getDgl());
	}

	public ListNodeElement getRootElem() {
		return rootElem;
	}

	public DragGestureListener getDgl() {
		return dgl;
	}

	public void setDgl(DragGestureListener dgl) {
		this.dgl = dgl;
	}

	public ActionListener getEditorListener() {
		return editorListener;
	}

	public void setEditorListener(ActionListener editorListener) {
		this.editorListener = editorListener;
	}
	public RSMTableViewPanel getTbleViewPnl() {
		return tbleViewPnl;
	}

	public void setTbleViewPnl(RSMTableViewPanel tbleViewPnl) {
		this.tbleViewPnl = tbleViewPnl;
	}
    /**
     * Asks the tree view for its KPI template folder, then loads the KPI tree with the frame as
     * the parent of the progress dialog.
     */
    public void buildKpiTree(IlvDashboardEditorFrame frame)
    {
    	this.treeView.getKPITemplateFolder();
        addKpiTree(frame);
    }
}
