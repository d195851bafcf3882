package com.ibm.frameworks.industrial.studio.kpi.editor;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The ExpressionTreeRender class creates a TreeCell Renderer for 
 * the formula editor trees.
 *
 */

public class ExpressionTreeRender extends DefaultTreeCellRenderer {
	private static final String copyright = 
		"Licensed Material - Property of IBM " +
		"(C) Copyright IBM Corporation 2011. " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights" +
		" - Use, duplication or disclosure restricted " +
		"by GSA ADP schedule contract with IBM Corp";
	
	private static final long serialVersionUID = -1437955669458528274L;
	
	@Override
	public Component getTreeCellRendererComponent(
			JTree tree, 
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf, 
			int row,
			boolean hasFocus) {
		// The superclass sets colors, selection and the defaults first; the text and icon are
		// changed only for NodeEntry values.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	
		// Every value must be a DefaultMutableTreeNode, or this cast throws.
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		final Object userObject = node.getUserObject();
		
		if (userObject instanceof NodeEntry) {
			final NodeEntry entry = (NodeEntry) userObject;
			
			setText(entry.toString());
			setIcon(getCellIcon(entry, expanded, leaf));
		}
		
		// Follows the tree's orientation so right-to-left layouts render correctly.
		setComponentOrientation(tree.getComponentOrientation());
		
		return this;
	}
	
	/**
	 * Returns icon for the cell.
	 * @param entry the entry shown in the cell
	 * @return the entry's icon, or the default leaf icon if the entry has none
	 */
	public Icon getCellIcon(final NodeEntry entry, final boolean expanded, final boolean leaf) {
		Icon icon = null;
		// Leaves use the entry icon; branches use the open or closed icon, depending on the
		// expanded state.
		if (leaf) {
			icon = entry.getIcon();
		} else if (expanded) {
			icon = entry.getOpenIcon();
		} else {
			icon = entry.getCloseIcon();
		} 
		if (icon != null) {
			return icon;
		}
		
		// The default leaf icon is the fallback even for branch nodes.
		return getDefaultLeafIcon();
	}
	
}
