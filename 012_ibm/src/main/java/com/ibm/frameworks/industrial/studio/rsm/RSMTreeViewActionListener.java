/*
 * Turns action events from popup menus, model-change notifications and KPI save forms into edits
 * of the tree shown by an RSMTreeView. actionPerformed picks a branch by command string and reads
 * the event source as a list element, a change object, a change-log list or a save form. It then
 * inserts, moves or removes DefaultMutableTreeNodes through the view's tree model, so the tree
 * component is told of each change. The modify-change and KPI-save branches record the selected
 * node's id with getIdFromNode first and restore it afterwards with setSelectionPathForElement,
 * which searches the tree depth-first. handleTreePopupSelection chooses the right-click menu for a
 * node, and the edit-instance command is passed on to listeners added with addActionListener.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.EntityKpiInstances;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiInstanceVoComparator;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiTemplateVoComparator;
import com.ibm.frameworks.industrial.studio.kpiui.save.KPIInstanceFormSave;
import com.ibm.frameworks.industrial.studio.kpiui.save.KPITemplateFormSave;
import com.ibm.frameworks.industrial.studio.kpiui.save.SaveOption;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeDetailsSplitPanel;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangesTableView;
import com.ibm.frameworks.industrial.studio.ui.util.ModelJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps two pieces of state: the view whose root, model and tree every branch works on, and a
 * listener list used only to pass on the edit-instance command. The view must be set, through the
 * constructor or setTreeView, before any event arrives, because no branch checks it for null.
 */
public class RSMTreeViewActionListener implements ActionListener {

    public static final String COPYRIGHT = "\n\n" +
            "Licensed Materials - Property of IBM\n\n" +
            "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
            "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\n" +
            "IBM Corp.\n\n";
    /**
     * Shared target of every tree edit; replacing it with setTreeView sends later events to the
     * new view.
     */
    private RSMTreeView treeView;
    // The listener list.
    private EventListenerList listenerList = new EventListenerList();

    public RSMTreeView getTreeView() {
        return treeView;
    }

    public void setTreeView(RSMTreeView treeView) {
        this.treeView = treeView;
    }
    /**
     * The logger instance.
     */
    private static Logger logger = Logger.getLogger(RSMTreeViewActionListener.class.getName());

    public RSMTreeViewActionListener(RSMTreeView tree) {
        this.treeView = tree;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands are matched case-insensitively here, one branch per event. In this branch the
        // source is the new P&ID element, and only the root's direct children are searched for a
        // folder whose id equals its parentId. The element is appended as the last child of each
        // folder that matches. If none matches, nothing is inserted.
        if (e.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed")) {
            /*
             * We have a PNID that must be added to the tree list. OK create the tree list node,
             * and add it to the tree model, but be sure to find the local folder the PNID belongs
             * in
             */
            try {
                ListNodeElement lne = (ListNodeElement) e.getSource();
                for (int i = 0; i < treeView.getTheRoot1().getChildCount(); i++) {
                    ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getUserObject();
                    if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())) {

                        // Found the "parent" class
                        // Create the tree node
                        treeView.getTheModel1().insertNodeInto(new DefaultMutableTreeNode(lne),
                                (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i),
                                ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getChildCount());
                    }
                }
            } catch (Exception e1) {
                // Exceptions in this branch are logged with the event source in the message and
                // are not rethrown, so a failed update leaves the tree partly changed and sends no
                // further events.
                logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
                        e.getSource()) + e1.toString());
            }
        } else if (e.getActionCommand().equalsIgnoreCase("Release Document")) {
            /*
             * We have a P&ID document that needs to be added to the "existing P&IDs" folder.
             * Therefore, we need to remove it from it's current folder (other than Archived folder)
             * and put in other folder.
             */
            try {
                // The source is the released document. It is removed from the folder named by its
                // current parentId and appended to the other-diagrams top-level folder.
                ListNodeElement lne = (ListNodeElement) e.getSource();
                for (int i = 0; i < treeView.getTheRoot1().getChildCount(); i++) {
                    ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getUserObject();
                    if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())) {
                        // Found the "parent" class
                        for (int j = 0; j < ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getChildCount(); j++) {
                            // Look at the TreeLNE for an ID match
                            treeLne = (ListNodeElement) ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i).getChildAt(j)).getUserObject();
                            // Removes each child of the matching folder whose id equals the
                            // released document's id, matched case-insensitively.
                            if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
                                treeView.getTheModel1().removeNodeFromParent((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i).getChildAt(j));
                            }
                        }
                    }
                    // treeLne here is the last element read: the top-level folder itself, or the
                    // last child scanned if the inner loop ran. When its id is the other-diagrams
                    // folder, the document is inserted under the top-level node at index i.
                    if (treeLne.getInfo().getId().getId().equalsIgnoreCase("local:folder/otherDiagrams")) {
                        // Reparenting before the insert keeps the element's parentId in step with
                        // the folder it now sits in, which handleTreePopupSelection later reads.
                        lne.setParentId("local:folder/otherDiagrams");
                        // Create the tree node
                        treeView.getTheModel1().insertNodeInto(new DefaultMutableTreeNode(lne),
                                (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i),
                                ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getChildCount());
                    }
                }
            } catch (Exception e1) {
                logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
                        e.getSource()) + e1.toString());
            }
        } else if (e.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.archivePnid)) {
            try {
                // Both locals are declared outside the loop, so a value found for one top-level
                // folder is still set when later folders are scanned, unless a move resets them.
                DefaultMutableTreeNode archivedNode = null;
                DefaultMutableTreeNode archivedDiagramNode = null;
                ListNodeElement lne = (ListNodeElement) e.getSource();
                for (int i = 0; i < treeView.getTheRoot1().getChildCount(); i++) {
                    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i);
                    ListNodeElement treeLne = (ListNodeElement) treeNode.getUserObject();
                    if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())) {
                        // Find the archive folder and the diagram node
                        for (int j = 0; j < ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getChildCount(); j++) {
                            treeNode = (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i).getChildAt(j);
                            treeLne = (ListNodeElement) treeNode.getUserObject();

                            // Uses an exact, case-sensitive match on the archive folder id, unlike
                            // the case-insensitive id checks around it.
                            if (treeLne.getInfo().getId().getId().equals("local:folder/myDiagrams/archieved")) {
                                archivedNode = treeNode;
                            }

                            if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
                                archivedDiagramNode = (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i).getChildAt(j);
                            }
                        }

                        // The archive folder must be a sibling of the diagram, inside the same
                        // parent folder. If it is not found, the diagram is removed and not
                        // reinserted.
                        if (archivedDiagramNode != null) {
                            //remove diagram from older location
                            treeView.getTheModel1().removeNodeFromParent(archivedDiagramNode);
                            if (archivedNode != null) {
                                // Type, widget type, parentId and icon are changed so the node now
                                // counts as archived. The archive parentId is one of the ids
                                // handleTreePopupSelection checks to show the P&ID menu.
                                ListNodeElement archivedDiagram = (ListNodeElement) archivedDiagramNode.getUserObject();
                                archivedDiagram.setParentId(((ListNodeElement) archivedNode.getUserObject()).getInfo().getId().getId());
                                archivedDiagram.getInfo().setType("archievedPandid");
                                archivedDiagram.setWidgetType("archievedPandid");
                                archivedDiagram.setTreeIcon(Messages.getMessage("RSMPnidPopupHandler.EditPNIDGIFFile"));

                                // The same node object is reinserted, so any children it had move
                                // with it to the end of the archive folder.
                                treeView.getTheModel1().insertNodeInto(archivedDiagramNode, archivedNode, archivedNode.getChildCount());

                                archivedNode = null;
                                archivedDiagramNode = null;
                            }
                        }

                    }
                }
            } catch (Exception e1) {
                logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
                        e.getSource()) + e1.toString());
            }
        } else if (e.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.unarchivePnid)) {
            // Declared outside the try so the node found in the archive folder can still be
            // reinserted into myDiagrams after the search loop ends.
            DefaultMutableTreeNode tn = null;
            try {
                ListNodeElement lne = (ListNodeElement) e.getSource();
                // The element is reset to an edited diagram under myDiagrams before the tree nodes
                // move, so its data matches the folder it ends up in.
                lne.getInfo().setType("editedPandid");
                lne.setWidgetType("editedPandid");
                lne.setParentId("local:folder/myDiagrams");

                //Remove diagram from archive 
                DefaultMutableTreeNode parentDmtn = treeView.findTreeNode(treeView.getTheRoot1(), "local:folder/myDiagrams/archieved");
                if (parentDmtn != null) {
                    for (int i = 0; i < parentDmtn.getChildCount(); i++) {
                        if (((ListNodeElement) ((DefaultMutableTreeNode) parentDmtn.getChildAt(i)).getUserObject()).getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
                            tn = (DefaultMutableTreeNode) parentDmtn.getChildAt(i);
                            // Fewer than two children means this diagram is the archive's last
                            // entry. The archive folder is then removed from the tree and its
                            // element dropped from myDiagrams' children in the backing model. For
                            // example, an archive holding one diagram has count 1, so the folder
                            // disappears.
                            if (parentDmtn.getChildCount() < 2) {
                                treeView.getTheModel1().removeNodeFromParent(parentDmtn);
                                ListNodeElement tlne = RSMDataRequestHelper.getDefault_2().getTreeNodeById("local:folder/myDiagrams", (ListNodeElement) treeView.getTheRoot1().getUserObject());
                                tlne.getChildren().remove((ListNodeElement) parentDmtn.getUserObject());
                            }
                            // tn is still a child of the now detached archive folder, so this call
                            // still cuts it loose before it is reinserted below.
                            treeView.getTheModel1().removeNodeFromParent(tn);
                        }
                    }
                }
                //Add diagram to myDiagram
                parentDmtn = treeView.findTreeNode(treeView.getTheRoot1(), "local:folder/myDiagrams");
                if (parentDmtn != null) {
                    // Reinsertion only happens when the diagram was found in the archive folder.
                    // Otherwise only the element's fields have changed.
                    if (tn != null) {
                        treeView.getTheModel1().insertNodeInto(tn, parentDmtn, parentDmtn.getChildCount());
                    }
                }

                // Hiding and showing the tree forces it to redraw after the folder structure
                // changed.
                treeView.getTheTree1().setVisible(false);
                treeView.getTheTree1().setVisible(true);

            } catch (Exception e1) {
                logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
                        e.getSource()) + e1.toString());
            }
        } else if (e.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.viewarchivePnid)) {
            /*
             * Toggle the archived P&ID view: if the node is already shown in its parent folder
             * remove it, otherwise add it together with its children.
             */
            try {
                // Toggles whether the archived diagram is shown under the folder named by its
                // parentId: a matching child is removed, and if none matched a fresh node is
                // added.
                boolean removedNode = false;
                ListNodeElement lne = (ListNodeElement) e.getSource();
                for (int i = 0; i < treeView.getTheRoot1().getChildCount(); i++) {
                    ListNodeElement treeLne = (ListNodeElement) ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getUserObject();
                    if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getParentId())) {
                        // Found the "parent" class
                        for (int j = 0; j < ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i)).getChildCount(); j++) {
                            // Look at the TreeLNE for an ID match
                            treeLne = (ListNodeElement) ((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i).getChildAt(j)).getUserObject();
                            if (treeLne.getInfo().getId().getId().equalsIgnoreCase(lne.getInfo().getId().getId())) {
                                treeView.getTheModel1().removeNodeFromParent((DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i).getChildAt(j));
                                removedNode = true;
                            }
                        }
                        // The new node gets one level of children, each wrapped in its own node.
                        // Grandchildren of the source element are not added here.
                        if (!removedNode) {
                            // Create the tree node
                            DefaultMutableTreeNode newDmtn = new DefaultMutableTreeNode(lne);
                            treeView.getTheModel1().insertNodeInto(newDmtn,
                                    (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i),
                                    treeView.getTheRoot1().getChildAt(i).getChildCount());
                            // Add a node for each child
                            if (lne.getChildren() != null) {
                                for (int k = 0; k < lne.getChildren().size(); k++) {
                                    DefaultMutableTreeNode newDmtnOne = new DefaultMutableTreeNode(lne.getChildren().get(k));
                                    treeView.getTheModel1().insertNodeInto(newDmtnOne, newDmtn, newDmtn.getChildCount());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e1) {
                logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_TREE_DATA_ERROR"),
                        e.getSource()) + e1.toString());
            }
        } else if (e.getActionCommand().equalsIgnoreCase("Connectivity Create Command")) {

            // Requires a current tree selection. A null selection path throws here, and this
            // branch has no try block.
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) treeView.getTheTree1().getSelectionPath().getLastPathComponent();

            ListNodeElement lneOne = (ListNodeElement) e.getSource();

            ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();

            // Builds a new leaf for the connectivity diagram under the selected element. It takes
            // its label from the source and its type from the message bundle.
            ListNodeElement treeLne = new ListNodeElement();
            treeLne.setLeafNode(true);
            treeLne.setParentId(lne.getInfo().getId().getId());
            treeLne.setInfo(new ListNodeElementInfo());
            treeLne.getInfo().setType(Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"));
            treeLne.getInfo().setLabel(lneOne.getInfo().getLabel());
            // When the source has an id object, that same object is shared with the new element.
            // Otherwise an empty id object is created.
            if (lneOne.getInfo().getId() != null) {
                treeLne.getInfo().setId(lneOne.getInfo().getId());
            } else {
                treeLne.getInfo().setId(new ListNodeIdInfo());
            }
            // The view's connectivity diagram list and the tree are both updated, so the list and
            // the displayed nodes stay in step.
            treeView.getConnectivityDiagrams().add(treeLne);
            DefaultMutableTreeNode newDmtn = new DefaultMutableTreeNode(treeLne);
            DefaultMutableTreeNode folderDmtn = treeView.getConnectivityDiagramFolder(dmtn);
            // The folder comes from the view for the selected node. Inserting at index 0 shows the
            // newest diagram first.
            treeView.getTheModel1().insertNodeInto(newDmtn, folderDmtn, 0);
            treeView.getTheTree1().expandPath(treeView.getTheTree1().getSelectionPath());


        } else if (e.getActionCommand().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.deleteCD)) {

            // Deletes the selected connectivity diagram; a selection is required just as for
            // creation.
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) treeView.getTheTree1().getSelectionPath().getLastPathComponent();
            ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();
            DefaultMutableTreeNode parentDmtn = (DefaultMutableTreeNode) dmtn.getParent();
            treeView.getTheModel1().removeNodeFromParent(dmtn);
            // A folder left with no children is removed too, and its parent becomes the node to
            // select. For example, deleting the only diagram in a folder selects the folder's
            // parent.
            if (parentDmtn.getChildCount() < 1) {
                DefaultMutableTreeNode grandParentDmtn = (DefaultMutableTreeNode) parentDmtn.getParent();
                treeView.getTheModel1().removeNodeFromParent(parentDmtn);
                parentDmtn = grandParentDmtn;
            }
            // addSelectionPath adds to the existing selection rather than replacing it, and the
            // expand call below opens the lead selection path.
            treeView.getTheTree1().addSelectionPath(new TreePath(parentDmtn.getPath()));
            treeView.getTheTree1().expandPath(treeView.getTheTree1().getSelectionPath());
            treeView.getConnectivityDiagrams().remove(lne);
            // Only diagrams with a stored id are passed on to be archived. A diagram with an empty
            // id object is just dropped from the list.
            if (lne.getInfo().getId() != null && lne.getInfo().getId().getId() != null) {
                treeView.archiveConnectivityDiagram(lne);
            }
        } else if (e.getActionCommand().startsWith("MODELCHANGE")) {
            System.out.println("RSMTreeViewActionListener modelChangePrefix --  " + e.getActionCommand().toLowerCase());

            logger.log(Level.INFO, "RSMTreeViewActionListener actionPerformed");

            // determine what type of event this is
            int cnt;
            // Finds the first typeChanges entry that the lower-cased command ends with. cnt stays
            // at the array length when no entry matches, which the check below turns into an early
            // return.
            for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
                if (e.getActionCommand().toLowerCase().endsWith(ModelJMSHelper.typeChanges[cnt])) {
                    break;
                }

            }

            if (cnt >= ModelJMSHelper.typeChanges.length) {
                // Really should not ever get here.
                return;
            }

            // For a delete, the source's string form is the node's URI. Nothing happens unless the
            // backing model, searched from its root element, holds that node.
            if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.deleteChange)) {
                logger.log(Level.INFO, "RSMTreeViewActionListener deleteChange");
                // delete tree node

                // Obtain the uri for the node delete.
                String uriData = e.getSource().toString();

                ListNodeElement lne;
                if ((lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(uriData, RSMDataRequestHelper.getDefault_2().getRootNodeElement())) != null) {
                    DefaultMutableTreeNode tn = treeView.findTreeNode(treeView.getTheRoot1(), uriData);

                    // The node may be in the backing model without being shown. The backing store
                    // is then still updated even though the tree is left alone.
                    if (tn != null) {
                        DefaultMutableTreeNode parentDmtn = (DefaultMutableTreeNode) tn.getParent();
                        treeView.getTheModel1().removeNodeFromParent(tn);
                        treeView.getTheTree1().addSelectionPath(new TreePath(parentDmtn.getPath()));
                    }

                    // Remove from the backing store
                    RSMDataRequestHelper.getDefault_2().removeTreeNode(lne.getParentId(), uriData);
                }

            } else if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.addChange)) {
                logger.log(Level.INFO, "RSMTreeViewActionListener addChange");

                // For an add, the source is the new element. It goes under the tree node for its
                // parentId unless a node with its own id is already shown.
                ListNodeElement lne = (ListNodeElement) e.getSource();
                if (lne == null) {
                    // Really should not ever happen
                    return;

                }

                DefaultMutableTreeNode parentDmtn = treeView.findTreeNode(treeView.getTheRoot1(), lne.getParentId());
                //  don't add if the node is already there.
                DefaultMutableTreeNode tn = treeView.findTreeNode(treeView.getTheRoot1(), lne.getInfo().getId().getId());

                // Must add the equipment node.
                if (parentDmtn != null && tn == null) {

                    // Work-equipment elements whose parent is not a local folder are redirected to
                    // an equipment folder under that parent, chosen by the element's type.
                    ListNodeElement lneParent = (ListNodeElement) parentDmtn.getUserObject();

                    if (lne.getInfo().getResourceClass().equalsIgnoreCase("cim:RSM_WorkEquipment") && !lneParent.getInfo().getResourceClass().equalsIgnoreCase("local:folder")) {
                        //find one fold collection node where'll add this node
                        ListNodeElement lneAnother = RSMDataRequestHelper.getDefault_2().findEquipmentFolder(lne.getInfo().getType(), lneParent);
                        if (lneAnother != null) {
                            System.out.println("RSMTreeViewActionListener addChange event found another folder");

                            tn = treeView.findTreeNode(treeView.getTheRoot1(), lneAnother.getInfo().getId().getId());
                            // If the chosen folder has no tree node, the original parent is kept.
                            parentDmtn = (tn == null ? parentDmtn : tn);
                            System.out.println("RSMTreeViewActionListener addChange event found another folder for id: " + lneAnother.getInfo().getId().getId());
                        } else {
                            System.out.println("RSMTreeViewActionListener addChange event did NOT find another folder!!!");
                        }
                    } else {
                        System.out.println("RSMTreeViewActionListener addChange event not looking for parent folder");
                        System.out.println("lne equipment class: " + lne.getInfo().getResourceClass() + "parent equipment class: " + lneParent.getInfo().getResourceClass());

                    }

                    logger.log(Level.INFO, "RSMTreeViewActionListener addChange. adding a tree node " + lne.getInfo().getId().getId());
                    // tn is reused for the new node after holding the folder lookup; the node is
                    // appended as the parent's last child.
                    tn = new DefaultMutableTreeNode(lne);
                    treeView.getTheModel1().insertNodeInto(tn, parentDmtn, parentDmtn.getChildCount());

                    //add its children if any
                    if (lne.getChildren() != null && lne.getChildren().size() > 0) {
                        // Children of the new element are added through the view's subtree
                        // builder, with the element passed as both source and top.
                        treeView.addSubtreeToNode(lne, lne, tn, null);
                    }
                }
                // Now save the addition into the backing store

                ListNodeElement treeLne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(lne.getParentId());
                // The backing parent gets the child even when the tree insert was skipped because
                // the parent was not shown or the node already existed.
                if (treeLne != null) {
                    treeLne.addChild(lne);
                }
            } else if (ModelJMSHelper.typeChanges[cnt].equals(ModelJMSHelper.modifyChange)) {
                logger.log(Level.INFO, "RSMTreeViewActionListener modifyChange");

                // For a modify, the source carries the replacement element. The node keeps its
                // place while its contents and children are rebuilt.
                ModelChangeNotificationObject mcno = (ModelChangeNotificationObject) e.getSource();

                ListNodeElement lne = mcno.getNewElement();
                if (lne == null) {
                    // Really should not ever happen
                    return;

                }

                // Remember the selected node id
                TreePath selPath = treeView.getTheTree1().getSelectionPath();
                // The selected id is captured before any nodes are removed, because removal can
                // clear the selection.
                Object selNode = selPath == null ? null : selPath.getLastPathComponent();
                String selectedNodeId = getIdFromNode(selNode);

                DefaultMutableTreeNode tn = treeView.findTreeNode(treeView.getTheRoot1(), lne.getInfo().getId().getId());

                if (tn != null) {
                    // Replacing the user object in place keeps the node's path and position in its
                    // parent unchanged.
                    tn.setUserObject(lne);

                    // Expansion is read before the children go, since a node without children
                    // cannot stay expanded.
                    boolean isExpanded = treeView.getTheTree1().isExpanded(new TreePath(tn.getPath()));
                    // remove all children

                    while (tn.getChildCount() > 0) {
                        // Always removes index 0 until none remain, because each removal shifts
                        // the remaining children down.
                        treeView.getTheModel1().removeNodeFromParent((DefaultMutableTreeNode) tn.getChildAt(0));
                    }

                    // check for kpis if any
                    if (lne.getKpiInstances() != null && lne.getKpiInstances().length > 0) {
                        // KPI instance nodes are added before the child subtree, so they appear
                        // first under the node.
                        for (EntityKpiInstances instances : lne.getKpiInstances()) {
                            if (instances.getInstances() != null) {
                                treeView.addKpiInstanceNodes(tn, Arrays.asList(instances.getInstances()));
                            }
                        }
                    }
                    //add its children if any
                    if (lne.getChildren() != null && lne.getChildren().size() > 0) {
                        treeView.addSubtreeToNode(lne, lne, tn, null);
                    }
                    if (isExpanded) {
                        treeView.getTheTree1().expandPath(new TreePath(tn.getPath()));
                    }

                    treeView.getTheTree1().revalidate();
                    treeView.getTheTree1().repaint();
                }
                // Runs even when the modified node was not shown, and restores the earlier
                // selection by id.
                setSelectionPathForElement(selectedNodeId, getTreeView().getTheRoot1());
            }
        } else if (e.getActionCommand().startsWith("Retrieve Model Changes")) {
            // The change log elements are put into a table, and displayed in a dialog with a
            // split panel for the display of the change details.

            ArrayList<ModelChangeLogElement> mcleArray = (ArrayList) e.getSource();

            // Builds the change-log table into the split panel's scroll pane so that choosing a
            // row can show its details in the same panel.
            ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
            ModelChangesTableView mctv = new ModelChangesTableView(true);
            mctv.setMcdsp(mcdsp);

            mctv.buildRsltTable(mcleArray, mcdsp.getJScrollPane(), true);

            Object[] message = new Object[1];
            message[0] = mcdsp;

            // Shows a modal dialog with the panel as its message. With DEFAULT_OPTION and no
            // custom options, the dialog has the default button, and its return value is ignored.
            JOptionPane.showOptionDialog(treeView.getTheTree1(), message,
                    Messages.getMessage("ModelEventLog.View.Node.Changes"), JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, null, null);
        } else if (e.getActionCommand().startsWith("View Children Model Changes")) {
            // The change log elements are put into a table, and displayed in a dialog with a
            // split panel for the display of the change details.

            ArrayList<ModelChangeLogElement> mcleArray = (ArrayList) e.getSource();

            // Same dialog as above; only the title key differs.
            ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
            ModelChangesTableView mctv = new ModelChangesTableView(true);
            mctv.setMcdsp(mcdsp);

            mctv.buildRsltTable(mcleArray, mcdsp.getJScrollPane(), true);

            Object[] message = new Object[1];
            message[0] = mcdsp;

            JOptionPane.showOptionDialog(treeView.getTheTree1(), message,
                    Messages.getMessage("ModelEventLog.View.Children.Changes"), JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, null, null);
        } else if (e.getActionCommand().equals(Messages.getMessage("savedKPITemplateDataCommand"))) {

            // The KPI template command is matched exactly against the bundle text. The selected id
            // is kept so selection can be restored after the template folder changes.
            Object selNode = treeView.getTheTree1().getLastSelectedPathComponent();
            String selectedNodeId = getIdFromNode(selNode);

            KPITemplateFormSave kpifs = (KPITemplateFormSave) e.getSource();

            KPITemplateVO templateVO = kpifs.getForm().getFormBean().getPersistedTemplateVO();
            SaveOption saveOption = kpifs.getSaveOption();

            DefaultMutableTreeNode kpidmtn = null;

            // Any existing node for this template URI is removed first, so the ordered insert
            // below neither duplicates it nor compares it with its old copy.
            DefaultMutableTreeNode tn = treeView.findTreeNode(treeView.getTheRoot1(), templateVO.getTemplateUri());
            // Gets the template folder under the root, creating it if absent.
            kpidmtn = getKPITemplateFolder();
            if (tn != null) {
                treeView.getTheModel1().removeNodeFromParent(tn);
            }

            //then we can simply add to the model in alphabetical position as we know which item to add
            KpiTemplateVoComparator comp = new KpiTemplateVoComparator();
            // Inserts before the first child the comparator ranks after the saved template. For
            // example, with children A and C, saving B skips A and lands at index 1, before C.
            for (int i = 0; i < kpidmtn.getChildCount(); i++) {
                DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) kpidmtn.getChildAt(i);
                // Every child of the template folder must hold a KPITemplateVO; any other user
                // object fails this cast.
                KPITemplateVO vo = (KPITemplateVO) dmtn.getUserObject();
                if (comp.compare(templateVO, vo) < 0) {
                    DefaultMutableTreeNode dne = new DefaultMutableTreeNode();
                    dne.setUserObject(templateVO);
                    treeView.getTheModel1().insertNodeInto(dne, kpidmtn, i);
                    
                    // A newly created template is selected only if the template folder itself was
                    // selected. Otherwise the earlier selection is restored by id.
                    if (saveOption == SaveOption.NEW && "local:folder/kpiTemplates".equals(selectedNodeId)) {
                        treeView.setSelectionPathForElement(templateVO.getTemplateUri(), treeView.getTheRoot1());
                    } else {
                        treeView.setSelectionPathForElement(selectedNodeId, treeView.getTheRoot1());
                    }
                    
                    // Returning here skips the append-at-end path below once the template has been
                    // placed.
                    return;
                }
            }
            //we are at the end of this list so simply add at the end
            DefaultMutableTreeNode dne = new DefaultMutableTreeNode();
            dne.setUserObject(templateVO);
            // Reached only when no child ranks after the template, so it becomes the last child.
            treeView.getTheModel1().insertNodeInto(dne, kpidmtn, kpidmtn.getChildCount());
            if (saveOption == SaveOption.NEW && "local:folder/kpiTemplates".equals(selectedNodeId)) {
                treeView.setSelectionPathForElement(templateVO.getTemplateUri(), treeView.getTheRoot1());
            } else {
                treeView.setSelectionPathForElement(selectedNodeId, treeView.getTheRoot1());
            }
        } else if (e.getActionCommand().equals(Messages.getMessage("savedKPIInstanceDataCommand"))) {

            // KPI instance save: the instance node is rebuilt under the node of its owning
            // equipment, found by the owner's equipment URI.
            Object selNode = treeView.getTheTree1().getLastSelectedPathComponent();
            String selectedNodeId = getIdFromNode(selNode);

            
            KPIInstanceFormSave formSave = (KPIInstanceFormSave) e.getSource();
            KpiInstance kpiInstance = formSave.getForm().getFormBean().getPersistedInstance();
            
            SaveOption option = formSave.getSaveOption();
            
            DefaultMutableTreeNode tn = treeView.findTreeNode(treeView.getTheRoot1(), 
                    kpiInstance.getOwner().getEquipmentUri());
            
            //found it now remove and add in alphabetical position
            treeView.removeInstanceFromTree(kpiInstance,tn);
            DefaultMutableTreeNode dmtn = null;
            if (kpiInstance == null) {
                return;
            }
            
            if (tn != null) {
                // The tree VO carries only the instance's name and URI, which is what the
                // comparator and the selection search read.
                KPIInstanceVO instanceVo = new KPIInstanceVO();
                instanceVo.setName(kpiInstance.getName());
                instanceVo.setUri(kpiInstance.getUri());
                dmtn = new DefaultMutableTreeNode(instanceVo);
                
                KpiInstanceVoComparator comp = new KpiInstanceVoComparator();
                boolean nodeInserted = false;
                for (int i = 0; i < tn.getChildCount(); i++) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) tn.getChildAt(i);
                    // Children of other kinds are skipped, so an instance is placed only relative
                    // to other instance nodes.
                    if (!(node.getUserObject() instanceof KPIInstanceVO)) {
                        continue;
                    }
                    KPIInstanceVO treeVo = (KPIInstanceVO) node.getUserObject();
                    // Inserts before the first instance the comparator ranks after the new one.
                    if (comp.compare(treeVo, instanceVo) > 0) {
                        treeView.getTheModel1().insertNodeInto(dmtn, tn, i);
                        nodeInserted = true;
                        break;
                    }
                }
                // With no such instance the node is appended after all children, including any
                // non-KPI children.
                if (!nodeInserted) {
                    treeView.getTheModel1().insertNodeInto(dmtn, tn, tn.getChildCount());
                }
                // Refreshes layout and painting after the child list of the equipment node
                // changed.
                treeView.getTheTree1().validate();
                treeView.getTheTree1().revalidate();
                treeView.getTheTree1().repaint();
                // A new instance is selected by its URI. An edited one restores the earlier
                // selection.
                if (option == SaveOption.NEW) {
                    treeView.setSelectionPathForElement(instanceVo.getUri(), treeView.getTheRoot1());
                } else {
                    treeView.setSelectionPathForElement(selectedNodeId, treeView.getTheRoot1());
                }
                // Applies the view's current edit-pane display setting again after the selection
                // change.
                treeView.setEditPaneDisplay(treeView.isEditPaneDisplay());
            }
        } else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("KPIInstancePopupEditInstance"))) {
            // The edit-instance command is not handled here. It is passed on, with the same source
            // and command, to every listener added through addActionListener.
            fireActionPerformed(e.getSource(), e.getActionCommand());
        }
    }

    /**
     * Returns the template folder from the root's direct children, matched by exact id, or creates
     * it when none matches.
     */
    public DefaultMutableTreeNode getKPITemplateFolder() {
        /*
         * Search for local:kpiTemplates folder.  if not found then create it.
         */
        DefaultMutableTreeNode dmtn;
        ListNodeElement lne = null;
        DefaultMutableTreeNode kpidmtn = null;
        for (int i = 0; i < treeView.getTheRoot1().getChildCount(); i++) {
            // Check for the case when the folder has already been added earlier
            dmtn = (DefaultMutableTreeNode) treeView.getTheRoot1().getChildAt(i);
            lne = (ListNodeElement) dmtn.getUserObject();
            if (lne.getInfo().getId().getId().equals("local:folder/kpiTemplates")) {
                return dmtn;

            }
        }
        // Create the kpi template folder
        if (kpidmtn == null) {
            ListNodeElement newlne = new ListNodeElement();
            newlne.setWidgetType("kpiTemplateFolder");
            newlne.setInfo(new ListNodeElementInfo());
            newlne.getInfo().setType("folder");
            newlne.getInfo().setId(new ListNodeIdInfo());
            newlne.getInfo().getId().setId("local:folder/kpiTemplates");
            newlne.getInfo().setLabel(Messages.getMessage("KPITemplateFolderName"));
            // The folder's parentId is the root element's id, matching its place as a direct child
            // of the root.
            newlne.setParentId(((ListNodeElement) treeView.getTheRoot1().getUserObject()).getInfo().getId().getId());
            newlne.setTreeIcon("folder.gif");
            // Inserted at index 2 of the root's children. The root needs at least two children, or
            // DefaultMutableTreeNode rejects the index.
            kpidmtn = new DefaultMutableTreeNode(newlne);
            // Now insert it into the tree
            treeView.getTheModel1().insertNodeInto(kpidmtn,
                    treeView.getTheRoot1(),
                    2);
        }
        return kpidmtn;
    }
    /**
     * Given all of the data in the right-click for the tree, process the
     * tree-selection for the right click. Popup the appropriate menu.
     * @param row
     */
    protected void handleTreePopupSelection(int row, TreePath tp, int x, int y) {
        // Only nodes holding a ListNodeElement get a popup. KPI template and instance nodes do
        // nothing here.
        DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
        if (tn.getUserObject() instanceof ListNodeElement) {
            // The clicked node is selected first so the chosen handler, and any later command,
            // acts on it.
            treeView.getTheTree1().setSelectionPath(tp);
            // Now popup the appropriate menu
            ListNodeElement lne = (ListNodeElement) tn.getUserObject();
            // The P&ID menu is for items in the myDiagrams, otherDiagrams or archive folders, and
            // for the first two folders themselves. The first test that matches wins, so these
            // take precedence over the others.
            if (lne.getParentId() != null
                    && treeView.getTheTree1().getPnidPopupHandler() != null
                    && (lne.getParentId().equalsIgnoreCase("local:folder/myDiagrams")
                    || lne.getParentId().equalsIgnoreCase("local:folder/otherDiagrams")
                    || lne.getParentId().equalsIgnoreCase("local:folder/myDiagrams/archieved")
                    || "local:folder/myDiagrams".equalsIgnoreCase(lne.getInfo().getId().getId())
                    || "local:folder/otherDiagrams".equalsIgnoreCase(lne.getInfo().getId().getId()))) {
                treeView.getTheTree1().getPnidPopupHandler().setLne(lne);
                treeView.getTheTree1().getPnidPopupHandler().showPopup(x, y);
            } else if (tn.equals(treeView.getTheRoot1()) && treeView.getTheTree1().getPreferencePopupHandler() != null) {
                // Reached only for the root node and only when a preference handler is present.
                treeView.getTheTree1().getPreferencePopupHandler().showPopup(x, y);
            } else if (lne.getParentId() != null && treeView.getTheTree1().
                    getConnectivityDiagramPopupHandler() != null
                    && (lne.getInfo().getType().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.connectivityDiagramType)
                    || RSMConnectivityDiagramPopupHandler.isValidModelChangeType(lne.getInfo().getResourceClass()))) {
                // Connectivity diagrams, and elements whose resource class the connectivity
                // handler accepts as a model-change type, get the connectivity menu.
                treeView.getTheTree1().getConnectivityDiagramPopupHandler().setLne(lne);
                treeView.getTheTree1().getConnectivityDiagramPopupHandler().
                        showPopup(x, y);

            } else if (lne.getParentId() != null && treeView.getTheTree1().
                    getKpiTemplatePopupHandler() != null && lne.getInfo().getId().getId().equalsIgnoreCase("local:folder/kpiTemplates")) {
                // The clicked node is the template folder and not a template, so no template VO is
                // passed to the handler.
                treeView.getTheTree1().getKpiTemplatePopupHandler().setTemplateVO(null);
                treeView.getTheTree1().getKpiTemplatePopupHandler().showPopup(x, y);
            }
        }

    }

    /**
     * Fires the actionPerformed event to any registered listeners.
     */
    protected void fireActionPerformed(Object theSource, String theCommand) {
        ActionEvent e = null;
        // The listener array holds pairs of class and listener. Walking from the end notifies the
        // most recently added listener first.
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                // The event is created only once at least one ActionListener exists, and the same
                // instance is shared by all of them.
                if (e == null) {
                    e = new ActionEvent(theSource,
                            ActionEvent.ACTION_PERFORMED, theCommand);
                }
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    /**
     * Adds an <code>ActionEvent</code> listener.
     */
    public void addActionListener(ActionListener l) {
        // Registered listeners receive only the edit-instance commands that actionPerformed passes
        // on.
        listenerList.add(ActionListener.class, l);
    }

    /**
     * Removes an <code>ActionListener</code>.
     */
    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * Depth-first, preorder search from dmtn that selects the first node whose id matches
     * case-insensitively and returns true. Children are searched only under nodes holding a
     * ListNodeElement, KPITemplateVO or KPIInstanceVO. A node holding any other object ends its
     * branch with false.
     */
    public boolean setSelectionPathForElement(String id, DefaultMutableTreeNode dmtn) {
        boolean isFound = false;
        if (dmtn.getUserObject() instanceof ListNodeElement) {
            ListNodeElement treeLne = (ListNodeElement) dmtn.getUserObject();
            if (isMatchingInfoID(id, treeLne)) {
                TreePath treePath = new TreePath(dmtn.getPath());
                treeView.getTheTree1().setSelectionPath(treePath);
                return true;
            } else if (dmtn.getChildCount() > 0) {
                // The loop stops at the first child subtree that reports a match, so later
                // siblings are not searched.
                for (int j = 0; j < (dmtn.getChildCount()) && !isFound; j++) {
                    isFound = setSelectionPathForElement(id, (DefaultMutableTreeNode) dmtn.getChildAt(j));
                }
                return isFound;
            }
        } else if (dmtn.getUserObject() instanceof KPITemplateVO) {
            KPITemplateVO treeKvo = (KPITemplateVO) dmtn.getUserObject();
            if (isMatchingKpiID(id, treeKvo)) {
                TreePath treePath = new TreePath(dmtn.getPath());
                treeView.getTheTree1().setSelectionPath(treePath);
                return true;
            } else if (dmtn.getChildCount() > 0) {
                for (int j = 0; j < (dmtn.getChildCount()) && !isFound; j++) {
                    isFound = setSelectionPathForElement(id, (DefaultMutableTreeNode) dmtn.getChildAt(j));
                }
                return isFound;
            }
        } else if (dmtn.getUserObject() instanceof KPIInstanceVO) {
            KPIInstanceVO treeKvoInstance = (KPIInstanceVO) dmtn.getUserObject();
            if (isMatchingKpiInstanceID(id, treeKvoInstance)) {
                TreePath treePath = new TreePath(dmtn.getPath());
                treeView.getTheTree1().setSelectionPath(treePath);
                return true;
            } else if (dmtn.getChildCount() > 0) {
                for (int j = 0; j < (dmtn.getChildCount()) && !isFound; j++) {
                    isFound = setSelectionPathForElement(id, (DefaultMutableTreeNode) dmtn.getChildAt(j));
                }
                return isFound;
            }
        }
        return false;
    }

    private boolean isMatchingInfoID(String id, ListNodeElement treeLne) {
        // Each part of the id chain is checked for null, so elements without an id never match.
        if ((treeLne.getInfo() != null) && (treeLne.getInfo().getId() != null) && (treeLne.getInfo().getId().getId() != null) && (treeLne.getInfo().getId().getId().equalsIgnoreCase(id))) {
            return true;
        }
        return false;
    }

    private boolean isMatchingKpiID(String id, KPITemplateVO treeKpi) {
        // A template with no URI never matches.
        if (treeKpi.getTemplateUri() != null && treeKpi.getTemplateUri().equalsIgnoreCase(id)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMatchingKpiInstanceID(String id, KPIInstanceVO treeKpi) {
        // The tree VO's URI must not be null here, since it is read without a check.
        if (treeKpi.getUri().equalsIgnoreCase(id)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 
     * @param node The node to retrieve the ID from
     * @return Returns the ID associated with the node.
     */
    private String getIdFromNode(Object node) {
        // Returns an empty string when nothing is selected, for non-tree-node objects, for a null
        // user object and for user objects of other types. For a list element it reads the id
        // chain without null checks.
        if ((node != null) && (node instanceof DefaultMutableTreeNode)) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) node;
            Object val = dmtn.getUserObject();
            if (val == null) {
                return "";
            } else if (val instanceof ListNodeElement) {
                return ((ListNodeElement)val).getInfo().getId().getId();
            } else if (val instanceof KPIInstanceVO) {
                return ((KPIInstanceVO)val).getUri();
            } else if (val instanceof KPITemplateVO) {
                return ((KPITemplateVO)val).getTemplateUri();
            } else {
                //Unsupported data node type
                return "";
            }
        } else {
            //Nothing selected
            return "";
        }
    }
}
