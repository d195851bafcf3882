package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class EventSourceTreeView implements ActionListener {

	/**
	 * Log definition for Factory Browser Extended Model view (EventSourceTreeView)
	 */
	private static final Logger logger =
			Logger.getLogger(EventSourceTreeView.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizExtendedModel");

	private static final long serialVersionUID = 1L;
	// Folder Ids used for PNID
	public static final String folderPnid = "local:folder/myDiagrams";  //$NON-NLS-1$
	public static final String folderOtherPnid = "local:folder/otherDiagrams";  //$NON-NLS-1$
	public static final String rsmGeneratedNode = "rsmGeneratedNode";
	public static final String processPointNode = "processPointNode";
	public static final String fakeNode = "fakeNode";
	public static final String eventSourceName = "Event Sources";
	// Actions
	public static final String processPointSelected = "processPointSelected";
	private DefaultMutableTreeNode theRoot1 = null;
	private DefaultMutableTreeNode otn;
	protected DefaultTreeModel theModel1 = null;
	private EventSourceJTree theTree1 = null;
	private JScrollPane scrollPane;
	// For popup menu	
	private EventSourcePopupHandler esPopHndlr = null;
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * PRE-CONDITION: It assumes the ListNodeElement is valid as validated by the invoking caller.
	 * Its children are expected to include the folders "local:folder/myDiagrams" and
	 * "local:folder/otherDiagrams" as shown in the following tree structure:
	 * 
	 * Node: 	
	 * Id: local:folder/Diagrams 
	 * Label: Diagrams
	 * Node: 	
	 * Id: local:folder/myDiagrams 
	 * Label: Public Folder
	 * Node: 
	 * ...
	 * Node: 	
	 * Id: local:folder/otherDiagrams 
	 * Label: Private Folder
	 * Node: 
	 * ...
	 * Node: 	
	 * Id: local:folder/enterpriseAreaFolderXYZ 
	 * Label: Enterprise Areas
	 * Node: 
	 * ...
	 * 
	 * The child that is neither of these two folders is used as the enterprise node.
	 * 
	 * @param treeNodes list of nodes that make up the tree. The root node is implicit and is represented by 
	 * everything (nodes) in this list.
	 * @param lne the RSM folder structure holding the enterprise area node
	 * @param scrollPane the scroll pane that displays the tree
	 */
	// From populated data create the HMI tree
	public void buildRsltTree(ArrayList<FactoryNodeVO> treeNodes, ListNodeElement lne, JScrollPane scrollPane) {

		if (treeNodes == null) {
			logger.severe("CDIST0503E");
			return;
		}

		// Merge the enterprise area nodes into the tree data
		convertRsmTreeData(treeNodes, getEnterpriseNode(lne) , null);
		
		// Create the root node
		FactoryNodeVO fnvo = new FactoryNodeVO();
		fnvo.setName("Root");
		fnvo.setChildrenNodes(treeNodes.toArray(new FactoryNodeVO[0]));
		theRoot1 = new DefaultMutableTreeNode(fnvo);
		theModel1 = new DefaultTreeModel(theRoot1);
		
		// Build the sub-tree from created data
		buildSubTree(fnvo.getChildrenNodes(), theRoot1);
				
		try {
			buildRsltTreeFinal(theModel1, scrollPane);
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0502E", e.toString());
		}
	}
	
	/*
	 * The enterprise area node provided from P&ID is the last child whose ID is neither of the following
	 * (local:folder/otherDiagrams & local:folder/myDiagrams) as shown in the comment above.
	 */
	private ListNodeElement getEnterpriseNode(ListNodeElement lne) {
		ListNodeElement entrepriseNode = null;
		// When several children are neither diagram folder, the last one wins. Null is returned
		// when there is none, and convertRsmTreeData then does nothing.
		for (int i = 0; i < lne.getChildren().size();i++){
			if((!lne.getChildren().get(i).getInfo().getId().getId().equalsIgnoreCase(EventSourceTreeView.folderOtherPnid))
				&& (!lne.getChildren().get(i).getInfo().getId().getId().equalsIgnoreCase(EventSourceTreeView.folderPnid)))
			{
				entrepriseNode = lne.getChildren().get(i);
			}
		}
		return entrepriseNode;
	}
	
	/**
	 * Merges the enterprise area folder tree into treeNodes by matching labels case-insensitively,
	 * so an area already present is reused and not duplicated. At the top level (startingNode
	 * null) a match is searched in treeNodes itself; below that, only among the children of
	 * startingNode. Any unmatched folder becomes a new node marked rsmGeneratedNode, with its ID
	 * used as both the external ID and theID.
	 */
	private void convertRsmTreeData(ArrayList<FactoryNodeVO> treeNodes, ListNodeElement lne, FactoryNodeVO startingNode) {
		boolean isFound = false;
		FactoryNodeVO fnvo = null;
		if (lne == null || treeNodes == null)
			return;
		
		if (startingNode == null) {
			// The search stops on the first match, but fnvo is taken on every pass. If nothing
			// matches, it ends up holding the last element (or null for an empty list), and the
			// block below replaces it.
			for (int i=0; i < treeNodes.size() && !isFound; i++) {
				isFound = treeNodes.get(i).getName().equalsIgnoreCase(lne.getInfo().getLabel());
				fnvo = treeNodes.get(i);
			}
			if (!isFound) {
				fnvo = new FactoryNodeVO();
				fnvo.setName(lne.getInfo().getLabel());
				fnvo.setExternalID(lne.getInfo().getId().getId());
				fnvo.setTheID(lne.getInfo().getId().getId());
				fnvo.setVersionName(EventSourceTreeView.rsmGeneratedNode);
				treeNodes.add(fnvo);
			}
			if (lne.getChildren() != null && fnvo != null) {
				for (int i=0; i < lne.getChildren().size(); i++)
					convertRsmTreeData(treeNodes, lne.getChildren().get(i), fnvo);
			}
		}
		else {
			if (startingNode.getChildrenNodes() != null) {
				for (int i=0; i < startingNode.getChildrenNodes().length && !isFound; i++) {
					isFound = startingNode.getChildrenNodes()[i].getName().equalsIgnoreCase(lne.getInfo().getLabel());
					if (isFound) {
						fnvo = startingNode.getChildrenNodes()[i];
					}
				}
			}
			if (!isFound) {
				fnvo = new FactoryNodeVO();
				fnvo.setName(lne.getInfo().getLabel());
				fnvo.setExternalID(lne.getInfo().getId().getId());
				fnvo.setTheID(lne.getInfo().getId().getId());
				fnvo.setVersionName(EventSourceTreeView.rsmGeneratedNode);
				fnvo.setParentNode(startingNode);
				startingNode.addAChildNode(fnvo);
			}
			if (lne.getChildren() != null && fnvo != null) {
				for (int i=0; i < lne.getChildren().size(); i++)
					convertRsmTreeData(treeNodes, lne.getChildren().get(i), fnvo);
			}
		}
	}
	
	/**
	 * Mirrors the FactoryNodeVO hierarchy into Swing nodes through theModel1, so theModel1 must
	 * already wrap the root. A node that has process points gets one "Event Sources" holder (a
	 * fakeNode) as its first child, with each process point under it. Real child areas follow
	 * after it.
	 */
	private void buildSubTree(FactoryNodeVO[] children, DefaultMutableTreeNode dtn) {
		DefaultMutableTreeNode aNode = null;
		DefaultMutableTreeNode aNodeOne = null;
		DefaultMutableTreeNode aNodeTwo = null;

		if (children == null)
			return;

		for (int i=0; i < children.length; i++) {
			aNode = new DefaultMutableTreeNode(children[i]);
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			
			// If it has an event source create a node that is non-selectable (just to hold it).
			if (children[i].getProcessPoints() != null && children[i].getProcessPoints().length > 0) {
				FactoryNodeVO fnvo = new FactoryNodeVO();
				fnvo.setName(EventSourceTreeView.eventSourceName);
				fnvo.setVersionName(EventSourceTreeView.fakeNode);
				aNodeOne = new DefaultMutableTreeNode(fnvo);
				theModel1.insertNodeInto(aNodeOne, aNode, aNode.getChildCount());
				for (int j=0; j < children[i].getProcessPoints().length; j++) {
					aNodeTwo = new DefaultMutableTreeNode(children[i].getProcessPoints()[j]);
					theModel1.insertNodeInto(aNodeTwo, aNodeOne, aNodeOne.getChildCount());
				}
			}
			if (children[i].getChildrenNodes() != null)
				buildSubTree(children[i].getChildrenNodes(), aNode);
		}

	}

	private void buildRsltTreeFinal(DefaultTreeModel mdl, JScrollPane iscrollPane) throws Exception {
		scrollPane = iscrollPane;

		// Set the tree's hash color to black
		UIManager.put("Tree.hash", Color.black);

		// Put the Tree in a scroller like a JScrollPane
		scrollPane.setViewportView(theTree1 = new EventSourceJTree(mdl));

		// Show the lines between cell
		theTree1.putClientProperty("JTree.lineStyle", "Angled");

		// Only one node at the time will be selected in the tree
		TreeSelectionModel tsm = theTree1.getSelectionModel();
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Set the scroll bar  policies to be used
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// set the row height to be higher
		theTree1.setRowHeight(23);

		// Revalidate and paint everything
		theTree1.revalidate();
		theTree1.repaint();
		// Only the selection of a process point is forwarded to listeners. Every selection,
		// however, updates otn, which later actions act on.
		theTree1.addTreeSelectionListener(new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent evt) {
				// Get the new value selected
				final TreePath tp = evt.getNewLeadSelectionPath();

				if (tp == null)
					return;

				final DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
				if (tn == null)
					return;
				otn = tn;
				final Object obj = tn.getUserObject();
				if (obj instanceof ProcessPointVO)
					fireActionPerformed(EventSourceTreeView.processPointSelected, obj);

			}

		});	

		// Create a MouseAdapter to handle right clicks.
		final MouseListener ml = new MouseAdapter() {

			@Override
			public void mousePressed(final MouseEvent e) 
			{
				final int selRow = theTree1.getRowForLocation(e.getX(), e.getY());
				final TreePath selPath = theTree1.getPathForLocation(e.getX(), e.getY());
				// Row -1 means the click did not land on a row. Only a single right-button press
				// opens the popup.
				if(selRow != -1) 
				{
					if(e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3) 
					{
						handleTreePopupSelection(selRow, selPath, e.getX(), e.getY());
					}				
				}
			}
		};

		// Create pop-up menu handler
		esPopHndlr = new EventSourcePopupHandler(theTree1);
		esPopHndlr.buildMenu();
		esPopHndlr.setScrollPane(scrollPane);
		esPopHndlr.addActionListener(this); //listen to the popup menu items

		theTree1.addMouseListener(ml);

	}

	protected void handleTreePopupSelection(final int row, final TreePath tp, final int x, final int y) 
	{
		final DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
		FactoryNodeVO fnvo;
		ProcessPointVO ppvo;		

		if (tn.getUserObject() instanceof FactoryNodeVO) {
			theTree1.setSelectionPath(tp);
			fnvo = (FactoryNodeVO) tn.getUserObject();
			// The "Event Sources" holder has no popup.
			if (fnvo.getVersionName() != null && fnvo.getVersionName().equalsIgnoreCase(EventSourceTreeView.fakeNode)) {
				return;
			}
			if (fnvo != null && esPopHndlr != null) {
				esPopHndlr.setFactoryNode(fnvo);
				esPopHndlr.setPpvo(null);
				esPopHndlr.showPopup(x, y);
			}
		} else if (tn.getUserObject() instanceof ProcessPointVO) {
			theTree1.setSelectionPath(tp);
			ppvo = (ProcessPointVO) tn.getUserObject();
			if (ppvo != null && esPopHndlr != null){
				esPopHndlr.setFactoryNode(null);
				esPopHndlr.setPpvo(ppvo);
				esPopHndlr.showPopup(x, y);
			}
		}
	}
	
	/**
	 * Registers fnvo in the repository together with every ancestor still marked rsmGeneratedNode.
	 * The walk up stops at the first ancestor without that mark, since that one already exists.
	 * For example, with new node N under generated G2 under generated G1 under stored E, fnList is
	 * [N, G2, G1]. It is sent as G1, G2, N, so each parent exists before its child.
	 */
	private void createNewNodesInTree(FactoryNodeVO fnvo, FactoryNodeVO fnParentVO) {
		ArrayList<FactoryNodeVO> fnList = new ArrayList<FactoryNodeVO>();
		String parentName;
		String parentId;
		FactoryNodeVO aFnvo = fnParentVO;
		fnList.add(fnvo);

		// Find nodes not yet in the repository (the ones marked as rsmGeneratedNode)
		// and add them in the reverse order
		while (aFnvo != null) {
			// An ancestor with a null version name is treated as already stored.
			if (EventSourceTreeView.rsmGeneratedNode.equalsIgnoreCase(aFnvo.getVersionName())) {
				fnList.add(aFnvo);
				aFnvo = aFnvo.getParentNode();
			}
			else
				aFnvo = null;
		}
		
		// Now create all the nodes that identify a path to the newly added node from original enterprise node
		// For this operation to work, since we are running from the bottom up in the tree, parents must be created 
		// first.
		for (int i=fnList.size() -1; i >= 0; i--) {
			aFnvo = fnList.get(i);
			if (aFnvo.getParentNode() != null) {
				parentName = aFnvo.getParentNode().getName();
				parentId = aFnvo.getParentNode().getTheID();
			} else {
				parentName = null;
				parentId = null;
			}
			ExtendedModelRequestHelper.getDefault_2().addEnterpriseArea(aFnvo.getName(), aFnvo.getTheID(), parentName, parentId);
			aFnvo.setVersionName(null);
			
		}
	}
	
	/**
	 * Adds a process point named ieventSourceName under the "Event Sources" holder of the node
	 * last selected (otn), creating the holder if it is missing. Duplicate names are compared
	 * case-insensitively against the process points under the holder. On a duplicate the user is
	 * told and the add dialog reopens through actionPerformed, which repeats until the name is
	 * unique or the dialog is cancelled.
	 */
	private void createProcessPoints(FactoryNodeVO fnvo, String ieventSourceName) {
		DefaultMutableTreeNode aNodeOne;
		DefaultMutableTreeNode eventSourceNode = null;
		ProcessPointVO ppvo;
		boolean isPPFound = false;
		boolean isEventSourceFound = false;
		// Check if the process point exist
		if (otn.getChildCount() > 0) {
			// A new holder is inserted only when none is found among the children of otn.
			for (int i=0; i < otn.getChildCount() && !isEventSourceFound; i++) {
				Object obj = ((DefaultMutableTreeNode)otn.getChildAt(i)).getUserObject();
				if (obj instanceof FactoryNodeVO) {
					FactoryNodeVO fnNewVo = (FactoryNodeVO) obj;
					isEventSourceFound = fnNewVo.getName().equalsIgnoreCase(EventSourceTreeView.eventSourceName) &&
											EventSourceTreeView.fakeNode.equalsIgnoreCase(fnNewVo.getVersionName());
					if (isEventSourceFound) {
						eventSourceNode = (DefaultMutableTreeNode) otn.getChildAt(i);
						for (int j=0; j < eventSourceNode.getChildCount() && !isPPFound; j++) {
							Object ppObj = ((DefaultMutableTreeNode)eventSourceNode.getChildAt(j)).getUserObject();
							isPPFound = ppObj instanceof ProcessPointVO && ieventSourceName.equalsIgnoreCase(((ProcessPointVO) ppObj).getProcessPointName());
						}
					}
				}
			}
		}
		if (isEventSourceFound) {
			if (isPPFound) {
				JOptionPane.showMessageDialog(scrollPane, "Invalid Event Source name. That name is being used. Please try again.", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
				ActionEvent ae = new ActionEvent(fnvo, ActionEvent.ACTION_PERFORMED, "Add an event source to the tree node.");
				this.actionPerformed(ae);
				return;
			}
			aNodeOne = eventSourceNode;
		} else {
			FactoryNodeVO fnNewVo = new FactoryNodeVO();
			fnNewVo.setName(EventSourceTreeView.eventSourceName);
			fnNewVo.setVersionName(EventSourceTreeView.fakeNode);
			aNodeOne = new DefaultMutableTreeNode(fnNewVo);
			theModel1.insertNodeInto(aNodeOne, otn, otn.getChildCount());
		}

		// Add the deployment to the metadata in the extended model
		ExtendedModelRequestHelper.getDefault_2().addAProcessPoint(ieventSourceName, fnvo.getName(), null, null, null, null);
		
		//Insert the process point as a new node in the tree
		ppvo = new ProcessPointVO();
		ppvo.setProcessPointName(ieventSourceName);
		ppvo.setParentFactoryNode(fnvo);
		theModel1.insertNodeInto(new DefaultMutableTreeNode(ppvo), aNodeOne, aNodeOne.getChildCount());
		return;
		
	}
	/**
	 * Dispatches the popup commands. The event source is the FactoryNodeVO or ProcessPointVO the
	 * popup was opened on, and otn must be the matching selected tree node. Exceptions are logged,
	 * not rethrown.
	 */
	public void actionPerformed(ActionEvent e) {
		FactoryNodeVO fnvo;
		ProcessPointVO ppvo;
		FactoryNodeVO fnParentVO;
		FactoryNodeVO fnNewVo;
		String str;
		// Add a child area node
		if (e.getActionCommand().equalsIgnoreCase("Add a node to the tree.")) {
			try {
				fnvo = (FactoryNodeVO)e.getSource();	
				str = (String) JOptionPane.showInputDialog(
						scrollPane,
						"Provide an area name",
						"Node Name",
						JOptionPane.QUESTION_MESSAGE,
						null,
						null,
						null);
				if(str != null)
				{
					fnNewVo = new FactoryNodeVO();
					fnNewVo.setName(str);
					// A millisecond timestamp is appended so that two areas with the same name get
					// different IDs.
					fnNewVo.setTheID(str + System.currentTimeMillis() );
					fnNewVo.setParentNode(fnvo);
					
					// Copy of the selected parent node without its children
					fnParentVO = getCopyNoChildren((FactoryNodeVO)otn.getUserObject());
					
					createNewNodesInTree(fnNewVo, fnvo);

					theModel1.insertNodeInto(new DefaultMutableTreeNode(fnNewVo), otn, otn.getChildCount());
				}
			}
			catch (Exception e1) {
				logger.log(Level.SEVERE, "CDIST0504E", e1.toString());
			}
		}

		// Add an event source to a node
		else if (e.getActionCommand().equalsIgnoreCase("Add an event source to the tree node.")) {
			try {
				fnvo = (FactoryNodeVO)e.getSource();	
				str = (String) JOptionPane.showInputDialog(
						scrollPane,
						"Provide an event source name",
						"Event Source Name",
						JOptionPane.QUESTION_MESSAGE,
						null,
						null,
						null);
				if(str != null)
				{
					
					// If we are working with external root node, first we need to create the tree nodes up to this root from the enterprise in repository
					if (EventSourceTreeView.rsmGeneratedNode.equalsIgnoreCase(fnvo.getVersionName()))
						createNewNodesInTree(fnvo, fnvo.getParentNode());
					createProcessPoints(fnvo, str);
				}
			}
			catch (Exception e1) {
				logger.log(Level.SEVERE, "CDIST0505E", e1.toString());
			}
		}

		// Delete an Event Source from a node
		else if (e.getActionCommand().equalsIgnoreCase("Delete an event source in the tree.")) { 
			try {
				ppvo = (ProcessPointVO)e.getSource();	
				DefaultMutableTreeNode potn ;
				
				// First delete information in repository
				if (ppvo.getParentFactoryNode() != null) {
					ExtendedModelRequestHelper.getDefault_2().removeAProcessPoint(ppvo.getProcessPointName(), ppvo.getParentFactoryNode().getName());
					// Remove the process point from the parent node so that the tree visualization reflects it properly
					ppvo.getParentFactoryNode().removeAProcessPoint(ppvo);
	
					// Now remove it from the tree
					potn = (DefaultMutableTreeNode)otn.getParent();
					theModel1.removeNodeFromParent(otn);
					if (potn.getChildCount() < 1)
						theModel1.removeNodeFromParent(potn);
		
					// Set the parent as the selected node in the tree
					setSelectionPathForElement(ppvo.getParentFactoryNode().getName(), theRoot1);
				}
			}
			catch (Exception e1) {
				logger.log(Level.SEVERE, "CDIST0506E", e1.toString());
			}
		}

		// Delete a parent node
		else if (e.getActionCommand().equalsIgnoreCase("Delete a node in the tree.")) { 
			try {
				fnvo = (FactoryNodeVO)e.getSource();	
				str = ExtendedModelRequestHelper.getDefault_2().removeEnterpriseArea(fnvo.getName(), fnvo.getTheID());
				// Only the exact reply "Successful" (any case) removes the node. Any other text is
				// shown to the user as the failure reason.
				if (str.equalsIgnoreCase("Successful")) {
					DefaultMutableTreeNode potn = (DefaultMutableTreeNode) otn.getParent();
					theModel1.removeNodeFromParent(otn);

					// now set the parent as the selected node in the tree
					if (fnvo.getParentNode() != null)
						setSelectionPathForElement(fnvo.getParentNode().getName(), theRoot1);
				}
				else
					JOptionPane.showMessageDialog(scrollPane, str, "Failed Delete Node Action", JOptionPane.ERROR_MESSAGE);;
			}
			catch (Exception e1) {
				logger.log(Level.SEVERE, "CDIST0500E", e1.toString());
			}
		}
	}
	
	/**
	 * Depth-first search that selects the first FactoryNodeVO node whose name matches
	 * case-insensitively. A node with some other user object ends its branch, so process points
	 * are never searched. Because names are not unique, the first match in tree order is the one
	 * selected.
	 */
	private boolean setSelectionPathForElement(String str1, DefaultMutableTreeNode dmtn){
		FactoryNodeVO treeNode;
		boolean isFound = false;
			
		if (dmtn.getUserObject() instanceof FactoryNodeVO) {
			treeNode = (FactoryNodeVO)dmtn.getUserObject();
			if (treeNode.getName().equalsIgnoreCase(str1)) { 
				TreePath tp1 = new TreePath(dmtn.getPath());
				theTree1.setSelectionPath(tp1);
				return true;
			}
			else if (dmtn.getChildCount() > 0) {
				for (int j=0; j < dmtn.getChildCount() && !isFound; j++)
					isFound = setSelectionPathForElement(str1, (DefaultMutableTreeNode) dmtn.getChildAt(j));
			}
		}
		return isFound;
	}
	
	/**
	 * Copies all fields except children and copies the whole parent chain recursively. A null
	 * process point array becomes an empty one.
	 */
	private FactoryNodeVO getCopyNoChildren(FactoryNodeVO fnvo) {
		
		FactoryNodeVO fnNewVo = new FactoryNodeVO();
		fnNewVo.setChildrenNodes(null);
		if (fnvo.getParentNode() != null)
			fnNewVo.setParentNode(getCopyNoChildren (fnvo.getParentNode()));
		fnNewVo.setVersionName(fnvo.getVersionName());
		fnNewVo.setVersionLevel(fnvo.getVersionLevel());
		fnNewVo.setTheID(fnvo.getTheID());
		fnNewVo.setTheAttributes(fnvo.getTheAttributes());
		fnNewVo.setProcessPoints( (fnvo.getProcessPoints() == null) ? new ProcessPointVO[0] : fnvo.getProcessPoints());
		fnNewVo.setPreviousSequenceFlowNode(fnvo.getPreviousSequenceFlowNode());
		fnNewVo.setNextSequenceFlowNode(fnvo.getNextSequenceFlowNode());
		fnNewVo.setName(fnvo.getName());
		fnNewVo.setExternalID(fnvo.getExternalID());
		return fnNewVo;
	}

	/**
	 * Walks the listener array from last to first in pairs of (class, listener), so the most
	 * recently added listener is notified first. One event is created lazily and shared by all of
	 * them.
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		for (int i = listeners.length - 2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				if (e == null) {                      
					e = new ActionEvent(rsltData,ActionEvent.ACTION_PERFORMED, rqstType);
				}
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}          
		}                
	}  

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}  

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}
}
