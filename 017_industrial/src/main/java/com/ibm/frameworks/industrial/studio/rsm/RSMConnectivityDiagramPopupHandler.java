/*
 * Builds one popup menu for a tree of enterprise, area and connectivity diagram nodes, and turns
 * the chosen entry into dialogs, server requests and ActionEvents for registered listeners.
 * Callers build the menu once, set the selected node with setLne and a scroll pane with
 * setScrollPane, and then call showPopup. showPopup hides or shows entries by their position in
 * the menu, using the node's type, resource class, id fields, change flag and the user's role. The
 * three model-change actions run a Runnable through IIFProgressHelper. They either set change
 * flags on tree nodes or pass fetched change lists to listeners through fireActionPerformed.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * @fcomponent.desc Handles popup menu actions for the tree of connectivity diagrams, ready for viewing
 */
public class RSMConnectivityDiagramPopupHandler implements ActionListener {

    /**
     * Action commands that listeners receive for create and edit; deletions instead reach
     * listeners with deleteCD as the command.
     */
    public static final String aCreateCommand = "Connectivity Create Command";
    public static final String anEditCommand = "Connectivity Edit Command";
    public static final String aDeleteCommand = "Connectivity Delete Command";

    /**
     * Localized menu labels, and also the action commands actionPerformed compares against,
     * because a Swing menu item with no explicit action command reports its text.
     */
    public static final String createDiagram = Messages.getMessage("CREATE.DIAGRAM.TITLE");
    public static final String createCD = Messages.getMessage("CONNECTIVITY.DIAGRAM.CREATE.MESSAGE");
    public static final String editCD = Messages.getMessage("CONNECTIVITY.DIAGRAM.EDIT.MESSAGE");
    public static final String deleteCD = Messages.getMessage("CONNECTIVITY.DIAGRAM.DELETE.MESSAGE");
    public static final String dumpCDs = Messages.getMessage("CONNECTIVITY.DIAGRAM.DUMPGRAPH.MESSAGE");
    /**
     * Fixed labels for the three model-change entries; getChanges and getChildrenChanges also
     * serve as the commands of events carrying fetched change lists.
     */
    public static final String getChanges = "Retrieve Model Changes";
    public static final String getChildrenChanges = "View Children Model Changes";
    public static final String viewChanges = "View Model Changes";
    
    /**
     * Compared case-insensitively with the selected node's type in showPopup; either one limits
     * the menu to the create entry.
     */
    public static final String areaType = "Area";
    public static final String enterpriseType = "Enterprise";
    public static final String connectivityDiagramType = Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE");
    /**
     * Resource classes for which showPopup reveals the two change-fetching entries.
     */
    public static final String[] validModelChangeParentTypes = {
        "cim:ISA95_Enterprise",
        "cim:ISA95_Area",
        "cim:ISA95_ProductionUnit"
    };
    /**
     * Same classes plus work equipment; used only by the public isValidModelChangeType query.
     */
    public static final String[] validModelChangeTypes = {
        "cim:ISA95_Enterprise",
        "cim:ISA95_Area",
        "cim:ISA95_ProductionUnit",
        "cim:RSM_WorkEquipment"
    };
    
    /**
     * The node every action works on; it must be set through setLne before showPopup or
     * actionPerformed, since both dereference it directly.
     */
    private ListNodeElement lne;
    /**
     * Static, so all handlers share one menu; buildMenu on any instance replaces every item, and
     * the new items report only to that instance.
     */
    private static JPopupMenu popup = new JPopupMenu();

    /**
     * Parent for the create dialogs, and the starting point for finding the owner of the progress
     * dialogs; it must be set before those actions run.
     */
    private JScrollPane scrollPane;
    /**
     * Holds the listeners that fireActionPerformed notifies.
     */
    private EventListenerList listenerList = new EventListenerList();
    private RSMJTree theTree = null;
    /**
     * Root captured once at construction; removeConnectivityDiagram searches from this node, even
     * if the model's root is changed later.
     */
    private DefaultMutableTreeNode theRootNode;

    //logging
    private static Logger logger = Logger.getLogger(RSMConnectivityDiagramPopupHandler.class.getName());
        
    /**
     * The popup constructor.  Stores the tree and the root node of its model.
     */
    public RSMConnectivityDiagramPopupHandler(RSMJTree theTree, DefaultTreeModel iModel) {
        // Keeps the tree so that showPopup can anchor the menu to it and getChangeData can reach
        // the live model root.
        this.theTree = theTree;   
        this.theRootNode = (DefaultMutableTreeNode) iModel.getRoot();
    }

    /**
     * Build the menu entries
     */
    public void buildMenu() {
        // Clearing first lets buildMenu be called again without doubling the entries.
        popup.removeAll();
        JMenuItem item;

        // Create
        popup.add(item = new JMenuItem(createCD, ImageUtil.NEW_MM));
        // The order of the adds fixes the component indices showPopup relies on: 0 create, 1 edit,
        // 2 delete, 3 dump, 4 separator, 5 retrieve changes, 6 children changes, 7 view changes.
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
        // Edit
        popup.add(item = new JMenuItem(editCD, ImageUtil.EDIT_MM));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
       
        // Delete
        popup.add(item = new JMenuItem(deleteCD, ImageUtil.DELETE_MM));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
        // Dump Graphs
        popup.add(item = new JMenuItem(dumpCDs, ImageUtil.EXPORT_RDF));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
        
        // The separator is component 4, so the loops in showPopup count it like any item.
        popup.addSeparator();


        // re-fetch changes
        popup.add(item = new JMenuItem(getChanges, ImageUtil.NEW_MM));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
        // view children changes
        popup.add(item = new JMenuItem(getChildrenChanges, ImageUtil.EXPORT_RDF));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
        // view changes
        popup.add(item = new JMenuItem(viewChanges, ImageUtil.EDIT_MM));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);
        
     
        popup.setBorder(new BevelBorder(BevelBorder.RAISED));
    
    }

    /**
     * Handles the actions of the popup menu entries.
     *
     * @param e the action that occurred.
     */
    public void actionPerformed(ActionEvent e) {

        // Dispatches on the item text, case-insensitively; a command that matches no label does
        // nothing.
        if (e.getActionCommand().equalsIgnoreCase(createCD)) {

             System.out.println(Messages.getMessage("RSMConnectivityDiagramPopupHandler.11") + getLne().getInfo().getId().getId());
             // Pre-fills the selected node's label; showInputDialog returns null when the user
             // cancels, which ends the create.
             String diagramName = (String) JOptionPane.showInputDialog(getScrollPane(),
                    Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramDialogMessage"), Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramDialogTitle"),
                    JOptionPane.QUESTION_MESSAGE, null, null,  getLne().getInfo().getLabel());
            
            if (diagramName == null) return;
            
            // Rejects a name already used by an existing diagram, as judged by isAvailable, before
            // anything is sent to the server.
            if(!isAvailable(diagramName)) {
                JOptionPane.showMessageDialog(getScrollPane(), 
                        Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramErrorDialogMessage") 
                       + diagramName 
                       + Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramErrorDialogMessageTwo")); 
                
                return;
            }
            // new connectivity diagram
            diagramName = Messages.getMessage("CONNECTIVITY.DIAGRAM.TITLE") +diagramName;
            // Builds the new element locally: its parent is the selected node, and its label is
            // the prefixed name.
            ListNodeElement newlne = new ListNodeElement();
                newlne.setParentId(getLne().getInfo().getId().getId());
                newlne.setInfo(new ListNodeElementInfo());
                newlne.getInfo().setLabel(diagramName);
                // The server creates the diagram and returns its id, which becomes the element's
                // id; the selected node's id is passed for both of the last two arguments.
                String uid = ConnectivityDiagramJMSHelper.getDefault_3().createConnectivityDiagram(diagramName,
                        RSMVisualRequestHelper.getUserName(), getLne().getInfo().getId().getId(), getLne().getInfo().getId().getId());
                newlne.getInfo().setId(new ListNodeIdInfo());
                newlne.getInfo().getId().setId(uid);

            /* add new connectivity diagram within the list */
            fireActionPerformed(aCreateCommand, newlne);

                    

        } else if (e.getActionCommand().equalsIgnoreCase(editCD)) {
            // Edit forwards the selected element unchanged to listeners.
            System.out.println(Messages.getMessage("RSMConnectivityDiagramPopupHandler.17") + getLne().getInfo().getId().getId());
            fireActionPerformed(anEditCommand, getLne());

        } else if (e.getActionCommand().equalsIgnoreCase(deleteCD)) {

              System.out.println(Messages.getMessage("RSMConnectivityDiagramPopupHandler.18") + getLne().getInfo().getId().getId());
            // Unlike create, this confirmation uses the tree as its parent component.
            int result = JOptionPane.showConfirmDialog(theTree,
                    Messages.getMessage("RSMConnectivityDiagramPopupHandler.DeleteConnectivityDiagramDialogQuestion"), Messages.getMessage("RSMConnectivityDiagramPopupHandler.DeleteConnectivityDiagramDialogTitle"),
                    JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                  // Listeners get deleteCD as the command and the selected element as the event
                  // source; answering No or closing the dialog sends nothing.
                  fireActionPerformed(deleteCD, getLne());
            
            }
            
        } else if (e.getActionCommand().equalsIgnoreCase(dumpCDs)) {
             // Runs on a separate thread so the dump does not block the handler.
             dumpConnectivityDiagramAsync();
             
        } else if (e.getActionCommand().equalsIgnoreCase(getChanges)) {
            System.out.println("Finding changes under node id: " + getLne().getInfo().getId().getId());
            // Marks changed nodes in the tree; see getChangeData.
            getChangeData();
        } else if (e.getActionCommand().equalsIgnoreCase(viewChanges)) {
            System.out.println("Finding change data under node id: " + getLne().getInfo().getId().getId());
            // Fetches the change list for this node's own id and passes it to listeners under the
            // getChanges command.
            compareModelChanges();
        } else if (e.getActionCommand().equalsIgnoreCase(getChildrenChanges)) {
            System.out.println("Finding children changes under node id: " + getLne().getInfo().getId().getId());
            // Fetches change data for the node's children and passes it to listeners under the
            // getChildrenChanges command.
            getChildrenChangeData();
        }
    }
    
    /**
     * Starts a named thread and returns at once; progress is reported through the async monitor
     * built inside run.
     */
    private void dumpConnectivityDiagramAsync() {
        Runnable moreDataRunnable = new Runnable() {
            public void run() {
                ConnectivityDiagramJMSHelper.getDefault_3().dumpConnectivityDiagrams(new IIFProgressMonitorAsync(Messages.getMessage("RSMConnectivityDiagramPopupHandler.19")));
            }
        };
        
        Thread th = new Thread(moreDataRunnable, Messages.getMessage("DUMP_CONNECTIVITY_DIAGRAM_FOR"));
        
        th.start();
        
    }
    
    /**
     * Fetches change-log entries for the selected node with the flag set to true, inside a
     * progress dialog, and then hands a non-empty result to listeners.
     */
    private  String getChildrenChangeData() {
        final StringBuffer sb = new StringBuffer();
               
        // crib component to use from popup structure
        Component parentComponent = getScrollPane().getParent();
        // Climbs two levels from the scroll pane when both exist; if only the parent exists, that
        // parent is used.
        if ((parentComponent != null) && (parentComponent.getParent() != null)) parentComponent = parentComponent.getParent();
        
        
        // The progress steps given later to updateSubMessage, 2 and then 3, follow the 1 and 3
        // given here.
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, 
                Messages.getMessage("MODEL_CHANGES"), 
                Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
            public void run() {
                ArrayList<ModelChangeLogElement> mcleArray = null;
                try {
                    // A CancelledException from this call or a later one skips the fetch;
                    // mcleArray stays null, so no event is fired.
                    helper.checkCancelled();
                    helper.updateSubMessage(MessageFormat.format(Messages.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
                    // Same call as in getChangeData, but with the second argument true instead of
                    // false.
                    mcleArray = JMSHelper.getDefault_2().getModelEventLogData(getLne().getInfo().getId().getId(), true);
                    helper.updateSubMessage(Messages.getMessage("DONE"), 3);
                } catch (CancelledException ieee) {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
                            getLne().getInfo().getLabel()), ieee);
                } finally {
                    // done always runs, even on cancellation; after it, listeners are notified
                    // only for a non-null, non-empty list, with the list itself as the event
                    // source.
                    helper.done();
                }
                // now we can update the UI from the event listeners
                if ((mcleArray != null) && (mcleArray.size() > 0)) fireActionPerformed(getChildrenChanges, mcleArray);
            }
        };
        try {
            // Starting the helper can itself throw CancelledException, which is only logged, as it
            // is inside the runnable.
            helper.start(runnable);
        } catch (CancelledException e) {
            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
                    getLne().getInfo().getLabel()), e);
        }
        return sb.toString();
    }
    
    /**
     * Marks tree nodes that have unacknowledged changes, inside a progress dialog; unlike the
     * other two fetches it notifies no listeners and only repaints the tree.
     */
    private  String getChangeData() {
        final StringBuffer sb = new StringBuffer();
               
        // crib component to use from popup structure
        Component parentComponent = getScrollPane().getParent();
        if ((parentComponent != null) && (parentComponent.getParent() != null)) parentComponent = parentComponent.getParent();
        
        
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, 
                Messages.getMessage("MODEL_CHANGES"), 
                Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    helper.checkCancelled();
                    helper.updateSubMessage(MessageFormat.format(Messages.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
                    // clear the model change flags from the child nodes of the one selected
                    boolean isChangesShowing = RSMDataRequestHelper.getDefault_2().clearModelChangesFromChildren(getLne().getChildren());
                    
                    // clearModelChangesFromChildren returns a boolean. When it is true the fetch
                    // is skipped and the tree is just repainted, so choosing this entry a second
                    // time acts as a toggle that clears the flags.
                    if (!isChangesShowing ) {
                        // Passes false here, where getChildrenChangeData passes true for the same
                        // call.
                        ArrayList<ModelChangeLogElement>mcleArray = JMSHelper.getDefault_2().getModelEventLogData(getLne().getInfo().getId().getId(), false);
                    
                    
                        if (mcleArray != null) {
                            ArrayList<String> rsmidArray = new ArrayList<String>();
                            for (int i = 0; i < mcleArray.size(); i++) {
                                // Each RSM id is looked up at most once, and only for entries with
                                // a negative acknowledge time. For example, with entries (A, -1),
                                // (A, -1), (B, 5), only A is looked up, and it is looked up once.
                                if (!rsmidArray.contains(mcleArray.get(i).getRsmID()) && mcleArray.get(i).getAcknowledgeTime() < 0) {
                                    rsmidArray.add(mcleArray.get(i).getRsmID());
                                    // Searches the whole tree, starting from the user object of
                                    // the model's current root; ids not found in the tree are
                                    // skipped.
                                    ListNodeElement lneOne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(mcleArray.get(i).getRsmID(), (ListNodeElement) ((DefaultMutableTreeNode) theTree.getModel().getRoot()).getUserObject()); 
                                    if (lneOne != null) {
                                        // showPopup reads this flag to reveal the view-changes
                                        // entry for that node.
                                        lneOne.setHasModelChanges(true); 
                                    }
                                } 
                            }
                            // Repaints so the new flags become visible in the tree.
                            theTree.revalidate();
                            theTree.repaint();
                        }
                    } else {
                        theTree.revalidate();
                        theTree.repaint();
                    }
                        
                    helper.updateSubMessage(Messages.getMessage("DONE"), 3);
                } catch (CancelledException ieee) {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
                            getLne().getInfo().getLabel()), ieee);
                } finally {
                    helper.done();
                }
            }
        };
        try {
            helper.start(runnable);
        } catch (CancelledException e) {
            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
                    getLne().getInfo().getLabel()), e);
        }
        return sb.toString();
    }
        
    /**
     * Works like getChildrenChangeData but fetches by the node's own id, and fires the result
     * under the getChanges command, not viewChanges.
     */
    private  String compareModelChanges() {
        final StringBuffer sb = new StringBuffer();
               
        // crib component to use from popup structure
        Component parentComponent = getScrollPane().getParent();
        if ((parentComponent != null) && (parentComponent.getParent() != null)) parentComponent = parentComponent.getParent();
        
        
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, 
                Messages.getMessage("MODEL_CHANGES"), 
                Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
            public void run() {
                ArrayList<ModelChangeLogElement> mcleArray = null;
                try {
                    helper.checkCancelled();
                    helper.updateSubMessage(MessageFormat.format(Messages.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
                    // An empty or null result leads to no event at all.
                    mcleArray = JMSHelper.getDefault_2().getModelEventLogDataById(getLne().getInfo().getId().getId(), true);
                    
                    helper.updateSubMessage(Messages.getMessage("DONE"), 3);
                } catch (CancelledException ieee) {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
                            getLne().getInfo().getLabel()), ieee);
                } finally {
                    helper.done();
                }
                // now we can update the UI from the event listeners
                if ((mcleArray != null) && (mcleArray.size() > 0)) fireActionPerformed(getChanges, mcleArray);
            }
        };
        try {
            helper.start(runnable);
        } catch (CancelledException e) {
            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
                    getLne().getInfo().getLabel()), e);
        }
        return sb.toString();
    }

    /**
     * Shows the popup for a particular tree entry.
     *
     * @param x the x coordinate at which to show the popup.
     * @param y the y coordinate at which to show the popup.
     */
    public void showPopup(int x, int y) {
        // Set the visibility of the specific commands good for this type of
        // tree entry
        if (lne.getInfo().getType().equalsIgnoreCase(enterpriseType) ||
        		lne.getInfo().getType().equalsIgnoreCase(areaType)) {
            // Enterprise and area nodes show only component 0, create.
            for (int i = 0; i < popup.getComponentCount(); i++) {
                if (i == 0)
                    popup.getComponent(0).setVisible(true);
                else
                    popup.getComponent(i).setVisible(false);                    
            }
        } else if (lne.getInfo().getType().equalsIgnoreCase(connectivityDiagramType)) {
            // Hides create and the last three components. With the eight components from
            // buildMenu, count minus 3 is 5, so indices 5, 6 and 7 are hidden, and 1, 2 and the
            // separator at 4 are shown.
            for (int i = 0; i < popup.getComponentCount(); i++) {
                if (i == 0  || i >= (popup.getComponentCount()-3)) 
                    popup.getComponent(i).setVisible(false);
                else if (i == 3)
                {
                    // The dump entry, index 3, is shown only when the user's roles contain
                    // studioAdmin or studioModelAdmin.
                    if(JMSHelper.getDefault_2().getUserRole().contains("studioAdmin") || 
                       JMSHelper.getDefault_2().getUserRole().contains("studioModelAdmin"))
                        popup.getComponent(i).setVisible(true);
                    else
                        popup.getComponent(i).setVisible(false);
                }else
                    popup.getComponent(i).setVisible(true);                    
           }
        }
        else {// Not an Enterprise, Area or connectivity diagram
            // Any other node type starts with every entry hidden; the checks below may still
            // reveal the change entries.
            for (int i = 0; i < popup.getComponentCount(); i++) {
                popup.getComponent(i).setVisible(false);
            }            
        }

        // Model change menu and item(s) should be visible 
        if (isIDValid() && isValidModelChangeParentType(lne.getInfo().getResourceClass())) { 
            // This overrides the type-based hiding above and reveals entries 5 and 6 for any node
            // that passes isIDValid and has a listed resource class. It relies on buildMenu having
            // added all eight components, because a negative index would fail.
            popup.getComponent(popup.getComponentCount()-3).setVisible(true);
            popup.getComponent(popup.getComponentCount()-2).setVisible(true);
            
        }
        if (isIDValid() && lne.isHasModelChanges()) {
            // Entry 7, view changes, appears only for nodes flagged by getChangeData.
            popup.getComponent(popup.getComponentCount()-1).setVisible(true);
        }
        
        
        // and show the popup menu
        popup.show(theTree, x, y);
    }
    
    /**
     * True only when the info, the id object, the id string and the parent id are all non-null, so
     * a node with no parent id never gets the change entries.
     */
    private boolean isIDValid() {
        if(lne.getInfo() != null && lne.getInfo().getId() != null && lne.getInfo().getId().getId() != null && lne.getParentId() != null) {
            return true;
        }
        
        return false;
    }
    
    //query check for valid types
    public static boolean isValidModelChangeType(String aType) {
        // Case-insensitive match against validModelChangeTypes; null gives false.
        if (aType != null) {
            for (int i = 0; i < validModelChangeTypes.length; i++) {
                if (aType.equalsIgnoreCase(validModelChangeTypes[i])) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    //query check for valid types
    public static boolean isValidModelChangeParentType(String aType) {
        // Case-insensitive match against validModelChangeParentTypes; null gives false. showPopup
        // passes the node's resource class here.
        if (aType != null) {
            for (int i = 0; i < validModelChangeParentTypes.length; i++) {
                if (aType.equalsIgnoreCase(validModelChangeParentTypes[i])) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    /**
     * The listener array stores class and listener pairs, so the loop steps by two from the end
     * and notifies the most recently added listeners first. One event is built lazily and shared
     * by all listeners; its source is the result data (an element or a change list) and its
     * command is rqstType.
     */
    protected void fireActionPerformed(String rqstType, Object rsltData) {
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
                }
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }

    /**
     * Listeners receive the create, edit, delete and change-list events described above.
     */
    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * Returns the lne.
     * @return ListNodeElement
     */
    public ListNodeElement getLne() {
        return lne;
    }

    /**
     * Sets the lne.
     * @param lne The lne to set
     */
    public void setLne(ListNodeElement lne) {
        // Must be called before showPopup and before any menu action runs, because both read this
        // element without a null check.
        this.lne = lne;
    }

    /**
     * Returns the popup.
     * @return JPopupMenu
     */
    public JPopupMenu getPopup() {
        // Returns the shared static menu, not one owned by this instance.
        return popup;
    }

    /**
     * Returns the scrollPane.
     * @return JScrollPane
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Sets the scrollPane.
     * @param scrollPane The scrollPane to set
     */
    public void setScrollPane(JScrollPane scrollPane) {
        // Set this before create or any model-change action, because they use it as, or to find,
        // the dialog parent.
        this.scrollPane = scrollPane;
    }
    
    /**
     * Splits each existing diagram label on colons and compares the part after the colon exactly,
     * with case, to the new name. Labels without exactly one colon are ignored. For example,
     * "X:Pump" blocks "Pump", while "X:Pump:1" splits into three parts and is skipped.
     */
    private boolean isAvailable(String newDiagram){
        String name[];
        
        boolean available = true;
        
        ArrayList<PnidDocument> connectivityDiagramList = ConnectivityDiagramJMSHelper.getDefault_3().getConnlist();
        Iterator<PnidDocument> cdIterator = connectivityDiagramList.iterator();
        while(cdIterator.hasNext()){
            PnidDocument connDiag=cdIterator.next();
            name = connDiag.getLabel().split(":");
            if(name.length==2){
                if (name[1].equals(newDiagram))
                    return false;
            }   
            
        }
        
        return available;
    }  
    
     /**
     * Finds the diagram rsmid from the tree
     * @param dmtn
     * @param rsmid
     * @return
     */
    private DefaultMutableTreeNode findConnectivityDiagram (DefaultMutableTreeNode dmtn, String rsmid) {

        // Depth-first, pre-order search that stops at the first node whose id matches rsmid,
        // ignoring case. It returns null when nothing matches. Every visited node must hold a
        // ListNodeElement with non-null info and id.
        DefaultMutableTreeNode aDtmn = null;
        
        if (dmtn != null) {
            
             if (((ListNodeElement) dmtn.getUserObject()).getInfo().getId().getId().equalsIgnoreCase(rsmid)) aDtmn = dmtn;
            
             // The null check in the loop condition stops the scan of siblings as soon as a match
             // is found.
             for (int i = 0; i < dmtn.getChildCount() && aDtmn == null; i++) {
                aDtmn = findConnectivityDiagram((DefaultMutableTreeNode) dmtn.getChildAt(i) , rsmid);
            }                   
        }
        
        return aDtmn;
    }
    
    /**
     * Remove connectivity diagram node from the tree based on rsm id
     * @param rsmid
     */
    public void removeConnectivityDiagram (String rsmid) {
        
        //searching the diagrum from the whole tree since the RSM ID is given not the LNE Info
        DefaultMutableTreeNode dmtn = findConnectivityDiagram(theRootNode, rsmid);
        // Requires rsmid to exist under theRootNode, because a null result fails here. The node is
        // added to the current selection, not put in its place, before listeners get the same
        // deleteCD event that a menu delete sends.
        theTree.addSelectionPath(new TreePath(dmtn.getPath()));
        fireActionPerformed(deleteCD, dmtn.getUserObject()); 
    }
}
