/*
 * Reacts to single left or right clicks on a row of the RSM tree view's tree, acting when the
 * button is released. A right click first shows the tree view's popup for that row. For both
 * buttons, the tree's selection path is then compared with the one recorded earlier and recorded
 * in its place. If it differs, the "CheckIfKpiFormsHaveBeenModified" action fires for the clicked
 * node. All other mouse events do nothing.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.studio.rsm.helper.RsmNodeHelper;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class RSMTreeViewMouseListener implements MouseListener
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
	private static Logger logger = Logger.getLogger(RSMTreeViewMouseListener.class.getName());
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	
	public void mousePressed(MouseEvent e)
	{
	}

	public RSMTreeViewMouseListener(RSMTreeView treeView_){
    	treeView = treeView_;
    }
	
	
	public void mouseReleased(MouseEvent e)
	{
	    // A double click has a click count of 2, so it sets neither flag; the middle button is
	    // ignored too.
	    boolean leftClick = e.getClickCount()==1 && (e.getButton()==MouseEvent.BUTTON1);
        boolean rightClick =  e.getClickCount()==1 && (e.getButton()==MouseEvent.BUTTON3);
        
        if(leftClick || rightClick)
        {
            int selRow = getTreeView().getTheTree1().getRowForLocation(e.getX(), e.getY());
            TreePath selPath = getTreeView().getTheTree1().getPathForLocation(e.getX(), e.getY());
            // getRowForLocation returns -1 when the pointer is not on a row, such as empty space
            // below the last node, and then nothing happens.
            if (selRow != -1) 
            {
            	if(rightClick)
            	{
            		// The popup is shown before the selection check, so right-clicking the row
            		// that is already selected still opens it.
            		getTreeView().handleTreePopupSelection(selRow,selPath,e.getX(),e.getY());     	
            	}
            	//if already selected return
            	boolean alreadySelected = checkAlreadySelected();
                if(alreadySelected)
                {
                	//there is nothing to do
                	return;
                }	    
                // The node comes from the path under the pointer, while the check above used the
                // tree's selection path.
                DefaultMutableTreeNode tn = (DefaultMutableTreeNode) selPath.getLastPathComponent();     		        	 
                //check if modified
    			getTreeView().getActionListener().fireActionPerformed(tn,"CheckIfKpiFormsHaveBeenModified");
            }
        }
        
	}

	/**
	 * Remembers the current selection as the previous one.
	 * @return true if the current selection was already selected before
	 */
	private boolean checkAlreadySelected() {
		// The result is computed before the selection is recorded, so it compares against the
		// previous event's selection. Unlike the key listener, the selection is recorded even when
		// it matched.
		TreePath selectedRow = getTreeView().getTheTree1().getSelectionPath();
		boolean result =  RsmNodeHelper.checkAlreadySelected(selectedRow);
		RsmNodeHelper.setPreviousSelectedRow(selectedRow);
		return result;
	}

	public void mouseExited(MouseEvent e)
	{

	}
}
