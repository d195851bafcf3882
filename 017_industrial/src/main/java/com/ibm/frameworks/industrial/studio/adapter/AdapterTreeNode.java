/*
 * Tree node whose leaf test keeps the two server-group nodes expandable even when they have no
 * children.
 */
package com.ibm.frameworks.industrial.studio.adapter;

import javax.swing.tree.DefaultMutableTreeNode;

public class AdapterTreeNode extends DefaultMutableTreeNode {
    public AdapterTreeNode() {
        super();
    }

    public AdapterTreeNode(Object userObject) {
        super(userObject);
    }

    public AdapterTreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    /**
     * The match is on toString, the user object's text; every other node is a leaf only when it
     * has no children.
     */
    public boolean isLeaf() {
        if(this.toString().equals("Adapters for DA Servers")  ||
           this.toString().equals("Adapters for HDA Servers")){
           return false;
           }
		
		if(getChildCount()==0){
			return true;
		}
		return false;
    }
}
