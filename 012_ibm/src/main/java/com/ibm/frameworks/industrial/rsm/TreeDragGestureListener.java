/*
 * Starts a drag from a JTree when the user drags a selected leaf, packing the leaf's
 * ListNodeElement info into a TransferableTreeData payload. Dragging with no selection, or from a
 * node that has children, only beeps.
 */
package com.ibm.frameworks.industrial.rsm;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeDragGestureListener implements DragGestureListener
{
	private static final String 	CLASS_NAME = TreeDragGestureListener.class.getCanonicalName();
	private static Logger 		logger = Logger.getLogger(CLASS_NAME);
	
    public void dragGestureRecognized(DragGestureEvent dragGestureEvent)
    {
        final String methodName = "dragGestureRecognized";
    
        // The gesture must come from a JTree. getSelectionPath gives the first selected path, so
        // only one node is dragged even when several are selected.
        JTree tree = (JTree)dragGestureEvent.getComponent();
        TreePath path = tree.getSelectionPath();
        if (path == null)
        {
            if (logger.isLoggable(Level.FINE))
            	logger.logp(Level.FINE, CLASS_NAME, methodName, "Nothing selected - beep");
            tree.getToolkit().beep();
        }else
        {
            DefaultMutableTreeNode selection = (DefaultMutableTreeNode)path.getLastPathComponent();
            if (selection.isLeaf())
            {
            	ListNodeElement lne = (ListNodeElement)selection.getUserObject();
            	// Leaf user objects must be ListNodeElement instances. The payload order id, type,
            	// label is the order TransferableTreeData expects when it splits on commas, so a
            	// comma inside any part shifts the fields.
            	TransferableTreeData node = new TransferableTreeData(lne.getInfo().getId().getId() + "," + lne.getInfo().getType() + "," + lne.getInfo().getLabel());
                dragGestureEvent.startDrag(DragSource.DefaultCopyDrop,
                                           // Transferable node
                                           node,
                                           // DragSourceListener
                                           new IIFDragSourceListener());
            }else
            {
                if (logger.isLoggable(Level.FINE))
                	logger.logp(Level.FINE, CLASS_NAME, methodName, "Not a leaf - beep");
                tree.getToolkit().beep();
            }
        }
    }
}
