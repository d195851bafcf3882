/*
 * A Swing tree that builds each row's label from the node's payload. ListNodeElement and
 * DifferenceTreeVO payloads get localized suffixes added to their label. Any other value uses the
 * default JTree text. The constructor registers the tree as its own expansion listener, so
 * collapsing a node either re-expands row 0 or collapses that path. It also holds three popup
 * handlers that are set and read from outside; all start null.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class RSMJTree extends JTree implements TreeExpansionListener {

    private static final long   serialVersionUID = 9184708364809805272L;

    private RSMPnidPopupHandler pnidPopupHandler;

    private RSMPreferencePopupHandler preferencePopupHandler;

    private RSMConnectivityDiagramPopupHandler connectivityDiagramPopupHandler;

    public RSMJTree(TreeModel newModel) {
        super(newModel);

        // All three handlers stay null until their setters are called, so callers of the getters
        // must be ready for null.
        pnidPopupHandler = null;
        preferencePopupHandler = null;
        connectivityDiagramPopupHandler = null;

        // Registering itself makes treeCollapsed and treeExpanded run on this tree's own expansion
        // events.
        this.addTreeExpansionListener(this);
    }

    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof ListNodeElement) {
            String str = ((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).getInfo().getLabel();
            // The more-data suffix needs three things: the children are unread, the node is not a
            // leaf, and the resource class is not cim:RSM_WorkEquipment, compared ignoring case.
            // For example, an unread non-leaf node labelled Pump with another class becomes Pump
            // followed by the TREE.NODE.MORE.DATA message.
            if (((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).isChildrenNotRead() && !((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).isLeafNode()
                    && !((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).getInfo().getResourceClass().equalsIgnoreCase("cim:RSM_WorkEquipment"))
                str = str + Messages.getMessage("TREE.NODE.MORE.DATA");

            // This check is separate from the more-data one, so a node can show both suffixes,
            // with more-data first.
            if (((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).isHasModelChanges())
                str = str + Messages.getMessage("TREE.NODE.MODEL.CHANGED.DATA");

            return str;
        } else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof DifferenceTreeVO) {
            DifferenceTreeVO dtVO = (DifferenceTreeVO) ((DefaultMutableTreeNode) value).getUserObject();
            String str = dtVO.getName();
            // The type is compared ignoring case against the three constants in order. A type
            // matching none of them leaves just the name.
            if (dtVO.getModificationType().equalsIgnoreCase(DifferenceTreeVO.createModType)) {
                str = str + Messages.getMessage("ModelDifferencesCreateChanges");
            } else if (dtVO.getModificationType().equalsIgnoreCase(DifferenceTreeVO.deleteModType)) {
                str = str + Messages.getMessage("ModelDifferencesDeleteChanges");
            } else if (dtVO.getModificationType().equalsIgnoreCase(DifferenceTreeVO.updateModType)) {
                str = str + Messages.getMessage("ModelDifferencesUpdateChanges");
            }
            return str;
        } else {
            return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
        }
    }

    /**
     * The value must be a DefaultMutableTreeNode or the cast fails. ListNodeElement uses the same
     * test as the more-data suffix. A DifferenceTreeVO counts when it has at least one child or
     * its class is not cim:RSM_WorkEquipment. For example, a work-equipment entry with no children
     * gives false, and one with a single child gives true. Any other payload gives false.
     */
    public boolean hasMoreChildrenAvailable(Object value) {
        boolean bool = false;
        Object obj = ((DefaultMutableTreeNode) value).getUserObject();
        if (obj instanceof ListNodeElement) {
            bool = ((ListNodeElement) obj).isChildrenNotRead() && !((ListNodeElement) obj).isLeafNode() && !((ListNodeElement) obj).getInfo().getResourceClass().equalsIgnoreCase("cim:RSM_WorkEquipment");
        } else if (obj instanceof DifferenceTreeVO) {
            bool = (((DifferenceTreeVO) obj).getChildren() != null && ((DifferenceTreeVO) obj).getChildren().size() > 0)
                    || !((DifferenceTreeVO) obj).getRsmClass().equalsIgnoreCase("cim:RSM_WorkEquipment");
        }
        return bool;
    }

    public RSMPnidPopupHandler getPnidPopupHandler() {
        return pnidPopupHandler;
    }

    public void setPnidPopupHandler(RSMPnidPopupHandler pnidPopupHandler) {
        this.pnidPopupHandler = pnidPopupHandler;
    }

    public RSMPreferencePopupHandler getPreferencePopupHandler() {
        return preferencePopupHandler;
    }

    public void setPreferencePopupHandler(RSMPreferencePopupHandler preferencePopupHandler) {
        this.preferencePopupHandler = preferencePopupHandler;
    }

    /**
     * @return the connectivityDiagramPopupHandler
     */
    public RSMConnectivityDiagramPopupHandler getConnectivityDiagramPopupHandler() {
        return connectivityDiagramPopupHandler;
    }

    /**
     * @param connectivityDiagramPopupHandler the connectivityDiagramPopupHandler to set
     */
    public void setConnectivityDiagramPopupHandler(RSMConnectivityDiagramPopupHandler connectivityDiagramPopupHandler) {
        this.connectivityDiagramPopupHandler = connectivityDiagramPopupHandler;
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
        ListNodeElement lne = null;
        // The last path component is the node that was just collapsed.
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
        Object obj = dmtn.getUserObject();
        if (obj instanceof ListNodeElement)
            lne = (ListNodeElement) dmtn.getUserObject();
        // A null lne covers every payload that is not a ListNodeElement. Those nodes, and elements
        // whose parent id is null, expand row 0 again instead of collapsing the path.
        if (lne == null || lne.getParentId() == null) {
            this.expandRow(0);//nodes without a parent id keep the first row expanded
        } else {
            this.collapsePath(event.getPath());
        }
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {

    }

}
