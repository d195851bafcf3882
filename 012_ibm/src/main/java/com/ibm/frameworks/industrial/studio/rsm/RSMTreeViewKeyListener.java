/*
 * Reacts to key releases in the RSM tree view's tree. When a path is selected and it differs from
 * the selection recorded earlier, the listener records it as the previous selection. It then fires
 * the "CheckIfKpiFormsHaveBeenModified" action for the selected node through the tree view's
 * action listener. Key presses and typed keys are ignored.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.studio.rsm.helper.RsmNodeHelper;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class RSMTreeViewKeyListener implements KeyListener
{


	private static final String copyright = 
		"Licensed Material - Property of Example Corp\n" +
		" (C) Copyright Example Corporation 2010. All Rights Reserved.\n " +
		"US Government Users Restricted Rights -\n " +
		"Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Corp.";
	
	private RSMTreeView treeView ;
	
	/**
	 * @return the treeView
	 */
	public RSMTreeView getTreeView() {
		return treeView;
	}

	/**
	 * @param treeView the treeView to set
	 */
	public void setTreeView(RSMTreeView treeView) {
		this.treeView = treeView;
	}

	private static Logger logger = Logger.getLogger(RSMTreeViewKeyListener.class.getName());
    public RSMTreeViewKeyListener(RSMTreeView treeView_){
    	treeView = treeView_;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e)
	{
		TreePath selPath;
		// With nothing selected, no check is made and nothing is recorded.
		if((selPath = getTreeView().getTheTree1().getSelectionPath()) != null)
		{
			//if already selected return
			boolean alreadySelected = RsmNodeHelper.checkAlreadySelected(selPath);
	        // The comparison runs before setPreviousSelectedRow, so it checks against the
	        // selection stored by an earlier event; a repeated selection is not recorded again.
	        if(alreadySelected)
	        {
	        	//there is nothing to do
	        	return;
	        }	   
	        RsmNodeHelper.setPreviousSelectedRow(selPath);
	            
	        // The selected node is cast to DefaultMutableTreeNode before it is passed on, so the
	        // tree must hold nodes of that type.
	        DefaultMutableTreeNode tn = (DefaultMutableTreeNode) selPath.getLastPathComponent();     		        	 
	        //check if modified
			getTreeView().getActionListener().fireActionPerformed(tn,"CheckIfKpiFormsHaveBeenModified");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e)
	{
	}
}
