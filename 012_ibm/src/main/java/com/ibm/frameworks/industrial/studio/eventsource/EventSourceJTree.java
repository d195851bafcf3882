/*
 * Shows a Swing tree whose labels come from the user objects of DefaultMutableTreeNode nodes. A
 * factory node shows its name and a process point shows its process point name. Any other value
 * falls back to JTree's default label.
 */
package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class EventSourceJTree extends JTree {

    private static final long serialVersionUID = 9184708364809805272L;

    public EventSourceJTree(TreeModel newModel) {
        super(newModel);
    }

    /**
     * Returns the label for each element of the tree. This can also be done as
     * a rendering technique.
     */
    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof FactoryNodeVO) {
            return ((FactoryNodeVO) ((DefaultMutableTreeNode) value).getUserObject()).getName();
        } else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof ProcessPointVO) {
            return ((ProcessPointVO) ((DefaultMutableTreeNode) value).getUserObject()).getProcessPointName();
        }

        // Null values, nodes of other classes, and nodes with other user objects all reach this
        // line. JTree's default turns the value into text with toString, or gives an empty label
        // for null.
        return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    }
}
