package com.ibm.frameworks.industrial.studio.adapter;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that keeps category nodes expandable even while they have no children.
 */
public class ConnectorTreeNode extends DefaultMutableTreeNode {
	
	public ConnectorTreeNode() {
		super();
	}

	
	public ConnectorTreeNode(Object userObject) {
		super(userObject);
	}

	
	public ConnectorTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}
	
	  /*
	   * Overridden method - Returns if a node is a leaf or not.
	   * (non-Javadoc)
	   * @see javax.swing.tree.DefaultMutableTreeNode#isLeaf()
	   */
		public boolean isLeaf() {
			
			// If the user object is tied to Category
			if(this.toString().equals("Database Connectors") || this.toString().equals("Webservice Connectors")) {
				return false;
			}
			if(this.getChildCount() == 0) {
				return true;
			}
			return false;
		}
}
