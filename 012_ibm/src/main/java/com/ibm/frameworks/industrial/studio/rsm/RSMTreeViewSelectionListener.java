/*
 * A Swing selection listener tied to one RSMTreeView, which can be replaced through setTreeView.
 * On each selection change it reads the new lead selection path and that path's last node, and
 * returns early when either is null.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import java.util.logging.Logger;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class RSMTreeViewSelectionListener implements TreeSelectionListener {
 private static final String copyright = 
       "Licensed Material - Property of Example Vendor\n" +
       " (C) Copyright Example Vendor Inc. 2011. All Rights Reserved.\n" +
       " US Government Users Restricted Rights -\n" +
       " Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Vendor Inc.";
 private RSMTreeView treeView;
 public RSMTreeView getTreeView() {
  return treeView;
 }
 public void setTreeView(RSMTreeView treeView) {
  this.treeView = treeView;
 }
	private static Logger logger = Logger
			.getLogger(RSMTreeViewSelectionListener.class.getName());
	public RSMTreeViewSelectionListener(RSMTreeView treeView) {
		super();
		this.treeView = treeView;
	}

	/**
	 * getNewLeadSelectionPath returns null when the selection is cleared, which is why there is an
	 * early return.
	 */
	public void valueChanged(TreeSelectionEvent evt) {
		TreePath tp = evt.getNewLeadSelectionPath();
		if (tp == null)
			return;
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
		if (tn == null) {
			return;
		}

	}
}
