/*
 * Hosts the RSM tree view in a scroll pane and acts as its action source: listeners added here are
 * forwarded to the RSMTreeView, which is how RSMTableView receives node selections. Construction
 * shows a local tree of a root folder with three child folders. buildRSMTree then fetches the real
 * tree from the server inside a progress-helper task, builds it into the tree view and records it
 * as the original tree, or rolls back to the previous tree on cancellation.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

public class RSMTreeViewPanel extends JScrollPane implements IIFActionProviderInterface {

	private static final long serialVersionUID = 1L;
	
	private RSMTreeView treeView = null;
	private ListNodeElement rootElem = null;
	private DragGestureListener dgl = null;
	private RSMTableViewPanel tbleViewPnl = null;
	private ActionListener editorListener = null;
	private static Logger logger = Logger.getLogger(RSMTreeViewPanel.class.getName());	
	/*
	 * Constructor... init containing components etc...
	 * 
	 * 1. The client can specify an editor actionListener.
	 */
	public RSMTreeViewPanel() 
	{		
		initialize();
	}
	
	public RSMTreeViewPanel(ActionListener actionlistener)
	{
		setEditorListener(actionlistener);		
		initialize();
	}
	
	/*
	 * Constructs the containing component...
	 */
	private void initialize() 
	{
		treeView = new RSMTreeView();
		buildEmptyTree();
	}
	
	
	public void buildRSMTree(Component comp)
	{
		// The task reports progress with a sub-message at steps 2, 4 and 5.
		final IIFProgressHelper helper = new IIFProgressHelper(comp, Messages.getMessage("INIT_RSM_DATA"), 
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
		final Runnable task = new Runnable()
		{
			public void run()
			{
				try {
						helper.updateSubMessage(Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), 2);
						// checkCancelled can throw CancelledException, which skips the remaining
						// steps and goes to the rollback branch.
						helper.checkCancelled();
						// rootElem is overwritten even with null; a null result leaves the tree
						// view unchanged, but getRootElem then returns null.
						rootElem = RSMVisualRequestHelper.getDefault().getRSMTreeData(RSMVisualRequestHelper.rsmhostURL, RSMVisualRequestHelper.userName);					
						helper.updateSubMessage(Messages.getMessage("BUILDING_RSM_TREE"), 4);
						helper.checkCancelled();
						if (rootElem != null)
						{
							getTreeView().buildRsltTree(rootElem, RSMTreeViewPanel.this);
							// Recorded through a static setter, so the original tree is shared by
							// all RSMTreeView instances.
							RSMTreeView.setTheOriginalTree1(getTreeView().getTheTree1());
						}						
						
						helper.updateSubMessage(Messages.getMessage("DONE"), 5);
					} catch (CancelledException e) {
					   // A cancelled load restores the previous tree and logs a warning; any other
					   // exception is only logged, and finally closes the helper in every case.
					   RSMTreeViewPanel.this.rollbackToPrevoiusTree();
					   logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
					} 
					catch (Exception exp)
					{	/*
						 * catch exception and log it
						 */
						logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), exp);
			    	}finally
					{
						helper.done();
					}
		    }
		};
		try {
				// start itself can throw CancelledException, which is only logged here, without a
				// rollback.
				helper.start(task);
			} catch (CancelledException e) {
				
				logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
			}
	}
	
	public void rollbackToPrevoiusTree()
	{
		treeView.rollbackToPreviousTree(this);
	}
	
	/*
	 * Reset the jtree with an empty tree... 
	 */
	public void buildEmptyTree()
	{
		ListNodeElement rootEleme = getEmptyRoot();
		if (rootEleme != null)
		{
			treeView.buildEmptyTree(rootEleme, RSMTreeViewPanel.this);
		}  else {
    		logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"));
    	}		
	}
	
	private ListNodeElement getEmptyRoot()
	{
		// Four nodes with fixed local ids and labels from Messages; the root gets the other three
		// as its children.
		ListNodeElement mynode = buildNodeElement(Messages.getMessage("RSMTreeViewPanel.0"), "local:folder/root", "folder", "local:folder");
		ListNodeElement mydiag = buildNodeElement(Messages.getMessage("RSMTreeViewPanel.4"), "local:folder/myDiagrams", "folder", "local:folder");
		ListNodeElement otherdiags = buildNodeElement(Messages.getMessage("RSMTreeViewPanel.8"), "local:folder/otherDiagrams", "folder", "local:folder");
		ListNodeElement enterprises = buildNodeElement(Messages.getMessage("RSMTreeViewPanel.12"), "local:folder/enterprises", "folder", "local:folder");
		
		ArrayList folders = new ArrayList();
		folders.add(mydiag);
		folders.add(otherdiags);
		folders.add(enterprises);
		
		mynode.setChildren(folders);
		
		return mynode;
	}
		
	/*
	 * Construct a node with details...
	 */
	private ListNodeElement buildNodeElement(String label, String id, String type, String resourceClass)
	{
		// Every node gets the folder icon; type is used both as the widget type and as the info
		// type, and the id is wrapped in a ListNodeIdInfo.
		ListNodeElement node = new ListNodeElement();
		node.setWidgetType(type);
		node.setTreeIcon("new_folder.gif");
		ListNodeElementInfo inf = new ListNodeElementInfo();
		ListNodeIdInfo idInf = new ListNodeIdInfo();
		idInf.setId(id);
		inf.setId(idInf);
		inf.setLabel(label);
		inf.setType(type);
		inf.setResourceClass(resourceClass);
		node.setInfo(inf);
		return node;
	}
	
	/**
	 * Default wrapper implementation... to be extended
	 */
	public void addActionListener(ActionListener act_listener)
	{
		// Listeners go to the tree view present at call time; setTreeView does not move them to a
		// new tree view.
		if (getTreeView() != null)
		{
			getTreeView().addActionListener(act_listener);
		}
	}
	
	public void removeActionListener(ActionListener act_listener)
	{
		if (getTreeView() != null)
		{
			getTreeView().removeActionListener(act_listener);
		}
	}

	/*
	 * Getter-setter methods...
	 */
	
	public RSMTreeView getTreeView() {
		return treeView;
	}

	public void setTreeView(RSMTreeView treeView) 
	{
		// A drag gesture recognizer is registered on the new tree with the current dgl, so setDgl
		// must come before setTreeView for that listener to be used; the tree view made in
		// initialize gets no recognizer.
		this.treeView = treeView;
		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(this.treeView.getTheTree1(), DnDConstants.ACTION_COPY_OR_MOVE, getDgl());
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
}
