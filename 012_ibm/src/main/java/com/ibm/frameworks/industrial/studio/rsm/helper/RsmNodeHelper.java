/*
 * Remembers the tree path of the last selected row in one static field shared by all callers, and
 * tells whether a new path ends on the same KPI instance or template. Callers record a selection
 * with setPreviousSelectedRow, and checkAlreadySelected compares against it later. getPath
 * rebuilds a root-to-node path by walking parent links.
 */
package com.ibm.frameworks.industrial.studio.rsm.helper;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RsmNodeHelper {
	private static final String copyright = "Licensed Material - Property of Contoso\n" +
	" (C) Copyright Contoso Ltd. 2011."+
	" All Rights Reserved.\n" +
	" US Government Users Restricted Rights -\n" +
	" Use, duplication or disclosure restricted by"+
	" GSA ADP schedule contract with Contoso Ltd.";

	/**
	 * Null until first set; while null, checkAlreadySelected returns false for every path.
	 */
	private static TreePath	previousSelectedRow = null;
	
	public static TreePath getPreviousSelectedRow(){
		return previousSelectedRow;
	}
	
	public static void setPreviousSelectedRow(TreePath pRow){
		previousSelectedRow = pRow;
	}

    /**
     * Utility function to check if node is already selected.
     * 
     * @param path tree path
     * @return true if the selected node is same is the previous selected node, false otherwise
     */
    public static boolean checkAlreadySelected(TreePath path){
    	if(previousSelectedRow == null){
    		return false;
    	}
    	
    	if(path == null){
    		return false;
    	}

    	DefaultMutableTreeNode tn = ((DefaultMutableTreeNode)path.getLastPathComponent());
        DefaultMutableTreeNode ptn = ((DefaultMutableTreeNode)previousSelectedRow.getLastPathComponent());

        // The casts below rely on both user objects having the same class, which this class-name
        // comparison checks first.
        if(!tn.getUserObject().getClass().toString().equals(ptn.getUserObject().getClass().toString())){
            return false;
        }
        
       	if(tn.getUserObject() instanceof KPIInstanceVO){
        	KPIInstanceVO currentVo = (KPIInstanceVO) tn.getUserObject();
        	KPIInstanceVO previousVo = (KPIInstanceVO) ptn.getUserObject();
          // Instances match by URI rather than by object identity, so a different object with an
          // equal URI still counts as already selected.
          if(currentVo.getUri().equals(previousVo.getUri())){
                return true;
            }
        }

       	if(tn.getUserObject() instanceof KPITemplateVO){
        	KPITemplateVO currentVo = (KPITemplateVO) tn.getUserObject();
        	KPITemplateVO previousVo = (KPITemplateVO) ptn.getUserObject();
          if(currentVo.getTemplateUri().equals(previousVo.getTemplateUri())){
                return true;
            }
        }

        return false;
    }
    

    public static TreePath getPath(TreeNode treeNode) {
        List<Object> nodes = new ArrayList<Object>();
        if (treeNode != null) {
            nodes.add(treeNode);
            treeNode = treeNode.getParent();
            while (treeNode != null) {
                // Inserting at index 0 puts ancestors first: a leaf C under B under root A yields
                // [A, B, C].
                nodes.add(0, treeNode);
                treeNode = treeNode.getParent();
            }
        }
 
        // A null node yields null rather than an empty TreePath.
        return nodes.isEmpty() ? null : new TreePath(nodes.toArray());
    }
}
