/*
 * Gives each tree node its own tooltip. When the mouse rests on a row, the tree finds the node
 * under the pointer and returns the text stored on it if it is a TooltipTreeNode; any other node,
 * or empty space, gets no tooltip.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor.tooltip;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Simple subclass of a JTree to get a tooltip on a tree
 * node/leaf.
 *
 */
@SuppressWarnings("all")
public class TooltipTree extends JTree {

	private static final long serialVersionUID = 272159982628392170L;

	private static final String copyright =
            "Licensed Material - Property of Example Corp (C) Copyright Example Corporation 2011." //$NON-NLS-1$
            + " All Rights Reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
            + " Use, duplication or disclosure restricted by GSA ADP schedule"
            + " contract with Example Corp"; //$NON-NLS-1$

    /**
     * The model goes straight to JTree, and the nodes placed in it decide which rows get a
     * tooltip.
     */
    public TooltipTree(TreeModel newModel) {
        super(newModel);
    }

    /* (non-Javadoc)
     * @see javax.swing.JTree#getToolTipText(java.awt.event.MouseEvent)
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        // getRowForLocation returns -1 when the point is off every row, so checking it first means
        // getPathForLocation is only called where it finds a path.
        if (event != null && getRowForLocation(event.getX(), event.getY()) != -1) {
            TreePath curPath = getPathForLocation(event.getX(), event.getY());
            Object lastPathComponent = curPath.getLastPathComponent();
            if (lastPathComponent instanceof TooltipTreeNode) {
                    return ((TooltipTreeNode)lastPathComponent).getToolTipText();
            }
            return null;
        }
        return null;
    }
}
