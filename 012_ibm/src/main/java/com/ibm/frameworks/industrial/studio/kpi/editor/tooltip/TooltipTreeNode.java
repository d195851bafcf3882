package com.ibm.frameworks.industrial.studio.kpi.editor.tooltip;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An application-specific subclass of a tree node that maintains a
 * String object to use as the tooltip text for the node.
 */
@SuppressWarnings("all")
public class TooltipTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = -7086618619736657187L;

	private static final String copyright =
                "Licensed Material - Property of Example Corp (C) Copyright Example Corporation 2011."
                                + " All Rights Reserved. US Government Users Restricted Rights -"
                                + " Use, duplication or disclosure restricted by GSA ADP schedule"
                                + " contract with Example Corp";

	/**
	 * Set once by the constructor and never changed; it may be null, which the tree treats as no
	 * tooltip.
	 */
	private String tooltipText;

	public TooltipTreeNode(String tooltipText) {
		this.tooltipText = tooltipText;
	}

	public String getToolTipText() {
		return tooltipText;
	}
}
