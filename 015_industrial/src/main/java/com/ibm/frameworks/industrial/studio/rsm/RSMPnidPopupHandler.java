/*
 * Builds a shared right-click menu for diagram nodes in a tree and turns each menu choice into an
 * action event for registered listeners. A caller points the handler at a node with setLne and at
 * a scroll pane with setScrollPane, calls buildMenu, then showPopup, which hides entries that
 * don't fit the node's folder. When an entry is picked, actionPerformed either builds a document
 * or a copied node and passes it on, or runs an archive or release request under a progress dialog
 * and passes the node on only when the server's reply reports success. Listeners receive events
 * whose source is that node or document and whose command names the action.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.EventListenerList;

/**
 *  This RSMPnidPopupHandler class is responsible for creating the Popup actions to be displayed 
 *  when the mouse "popup trigger" is received in the PNID tree window.
 *
 */
public class RSMPnidPopupHandler implements ActionListener  {

    /**
     * Commands carried by the events this handler fires to its own listeners; aCreateCommand marks
     * a copy and aEditCommand an edit or view, while archive and release events reuse the menu
     * labels below as their command.
     */
    public static final String aGetCommand = "Popup Pnid GetData Action Processed"; //$NON-NLS-1$

    public static final String aCreateCommand = "Popup Pnid Create Action Processed"; //$NON-NLS-1$

    public static final String aEditCommand = "Popup Pnid Edit Data Action Processed"; //$NON-NLS-1$

    public static final String saveDiagrammerData = "Save Diagrammer Data Action Processed"; //$NON-NLS-1$

    public static final String aReleaseCommand = "Popup Pnid ReleaseData Action Processed"; //$NON-NLS-1$

    public static final String releaseDiagrammerData = "Release Diagrammer Data Action Processed"; //$NON-NLS-1$

    /**
     * Menu labels; the items get no explicit action command, so Swing reports each label as the
     * command, which actionPerformed and showPopup compare case-insensitively.
     */
    public static final String createNewPnid = "Create New"; //$NON-NLS-1$

    public static final String savePublishPnid = "Save and Publish"; //$NON-NLS-1$

    public static final String editPnid = "Edit"; //$NON-NLS-1$

    public static final String viewPnid = "View"; //$NON-NLS-1$

    public static final String savePnid = "Save"; //$NON-NLS-1$

    public static final String archivePnid = "Archive"; //$NON-NLS-1$

    public static final String copyPnid = "Copy Document"; //$NON-NLS-1$

    public static final String releasePnid = "Release Document"; //$NON-NLS-1$

    //folders for pnid related stuff
    public static final String folderPnid = "local:folder/myDiagrams"; //$NON-NLS-1$
    
    /**
     * A node's parent id among these folders decides which entries showPopup hides and which
     * status or type an edit or copy gets.
     */
    public static final String otherfolderPnid = "local:folder/otherDiagrams"; //$NON-NLS-1$

    public static final String parentFolderPnid = "local:folder/root"; //$NON-NLS-1$

    /**
     * Node the menu currently acts on; set it with setLne before showPopup or any menu action, as
     * both read it without a null check.
     */
    private ListNodeElement lne;

    /**
     * Static, so every handler instance shares one menu, and the instance that last ran buildMenu
     * is the one its items call.
     */
    private static JPopupMenu popup = new JPopupMenu();

    /**
     * Parent for the copy and error dialogs; archive and release call getParent on it, so it must
     * be set before they run.
     */
    private JScrollPane scrollPane;

    /**
     * Listeners told about completed actions through fireActionPerformed, separate from the menu
     * items, which report to this handler itself.
     */
    private EventListenerList listenerList = new EventListenerList();

    /**
     * Invoker the menu is shown on, so showPopup's x and y are in this tree's coordinates.
     */
    private RSMJTree theTree = null;

    private static Logger logger = Logger.getLogger(RSMPnidPopupHandler.class.getName());

    public RSMPnidPopupHandler(RSMJTree theTree) {
        this.theTree = theTree;
    }

    /**
     * Clears the shared menu first, so repeated calls never duplicate entries, then adds archive
     * and release, a separator, and edit, view and copy, each reporting back to this handler.
     */
    public void buildMenu() {
        popup.removeAll();
        JMenuItem m;

        popup.add(m = new JMenuItem(archivePnid, ImageUtil.ARCHIVE_PID));
        m.setHorizontalTextPosition(JButton.RIGHT);
        m.addActionListener(this);
        popup.add(m = new JMenuItem(releasePnid, ImageUtil.RELEASE_PID));
        m.setHorizontalTextPosition(JButton.RIGHT);
        m.addActionListener(this);
        popup.addSeparator();
        popup.add(m = new JMenuItem(editPnid, ImageUtil.EDIT_PID));
        m.setHorizontalTextPosition(JButton.RIGHT);
        m.addActionListener(this);
        popup.add(m = new JMenuItem(viewPnid, ImageUtil.EDIT_PID));
        m.setHorizontalTextPosition(JButton.RIGHT);
        m.addActionListener(this);
        popup.add(m = new JMenuItem(copyPnid, ImageUtil.COPY_PID));
        m.setHorizontalTextPosition(JButton.RIGHT);
        m.addActionListener(this);

        popup.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    /**
     * Edit and view share one branch; the other labels are matched one by one, and an unmatched
     * command does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (!(e.getActionCommand().equalsIgnoreCase(editPnid) || e.getActionCommand().equalsIgnoreCase(viewPnid))) {
            // archive, copy or release processing
            if (e.getActionCommand().equalsIgnoreCase(archivePnid)) {
                // Only a case-insensitive "OK" reply fires the archive event with the current
                // node; any other reply is only printed, with no dialog.
                String msg = doArchivePnid();
                if (msg.equalsIgnoreCase("OK")) { //$NON-NLS-1$
                    this.fireActionPerformed(archivePnid, lne);
                }
                System.out.println(Messages.getMessage("RSMPnidPopupHandler.19") + getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.20") + msg); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else if (e.getActionCommand().equalsIgnoreCase(copyPnid)) {
                //popup the save dialog.
                //	Save Dialog - User Entry
                String saveName = (String) JOptionPane.showInputDialog(getScrollPane(), Messages.getMessage("RSMPnidPopupHandler.CopyPNIDQuestion"), Messages.getMessage("RSMPnidPopupHandler.CopyPNIDTitle"), JOptionPane.QUESTION_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                System.out.println(Messages.getMessage("RSMPnidPopupHandler.23") + saveName); //$NON-NLS-1$

                // A null reply means the input dialog was closed or cancelled, so nothing is
                // created.
                if (saveName == null) {
                    return; //user cancelled
                }
                // Rejects empty or whitespace-only names; a name with surrounding spaces passes
                // and is stored untrimmed as the label.
                if (saveName.trim().length() < 1) {
                    JOptionPane.showMessageDialog(getScrollPane(), Messages.getMessage("RSMPnidPopupHandler.InvalidDataMessage"), Messages.getMessage("RSMPnidPopupHandler.InvalidDataTitle"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
                    return; // bad user entry
                }

                // The copy is a new leaf that keeps the source node's id and user id, so the
                // create event carries the source's id under the new label.
                ListNodeElement newlne = new ListNodeElement();
                newlne.setLeafNode(true);
                newlne.setInfo(new ListNodeElementInfo());
                newlne.getInfo().setLabel(saveName);
                newlne.getInfo().setId(new ListNodeIdInfo());
                newlne.getInfo().getId().setId(getLne().getInfo().getId().getId());
                // A source under otherDiagrams gives type "publishedPandid", any other parent
                // "editedPandid"; a copy of a node under myDiagrams therefore becomes
                // "editedPandid".
                if (!getLne().getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid)) {
                newlne.getInfo().setType("editedPandid"); //$NON-NLS-1$
                }
                else {
                    newlne.getInfo().setType("publishedPandid"); //$NON-NLS-1$
                }
                newlne.setTreeIcon(Messages.getMessage("RSMPnidPopupHandler.EditPNIDGIFFile")); //$NON-NLS-1$
                // Every copy lands in myDiagrams, whatever folder the source came from.
                newlne.setParentId(RSMPnidPopupHandler.folderPnid);
                newlne.setUserID(getLne().getUserID());
                this.fireActionPerformed(aCreateCommand, newlne);
            } else if (e.getActionCommand().equalsIgnoreCase(releasePnid)) { //call RSM release service
                // Unlike archive, any reply other than a case-insensitive "Successful", including
                // the empty string left by a cancel, shows the error dialog instead of firing the
                // event.
                String msg = releasePnid();
                if (msg.equalsIgnoreCase("Successful")) { //$NON-NLS-1$
                    this.fireActionPerformed(releasePnid, lne);
                } else {
                    JOptionPane.showMessageDialog(getScrollPane(), Messages.getMessage("RSMPnidPopupHandler.ErrorDialogMessage"), Messages.getMessage("RSMPnidPopupHandler.ErrorDialogTitle"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
                }
                System.out.println(Messages.getMessage("RSMPnidPopupHandler.32") + getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.33") + msg); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }

        } else {
            //edit/view processing
            System.out.println(Messages.getMessage("RSMPnidPopupHandler.14") + getLne().getInfo().getId().getId()); //$NON-NLS-1$
            // Edit and view build the same document; they differ only in the folder where
            // showPopup offers them.
            PnidDocument doc = new PnidDocument();
            doc.setUid(getLne().getInfo().getId().getId());
            doc.setUserName(Messages.getMessage("RSMPnidPopupHandler.15")); //$NON-NLS-1$
            // prefix the document label with "*" unless it already has one
            doc.setLabel(getLne().getInfo().getLabel().startsWith("*") ? //$NON-NLS-1$
            		getLne().getInfo().getLabel() : "*"+getLne().getInfo().getLabel());//$NON-NLS-1$
            // Mirrors the copy branch: a node under otherDiagrams opens as "publishedPandid",
            // anything else as "editedPandid".
            if (getLne().getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid)) {
            doc.setStatus("publishedPandid"); //$NON-NLS-1$
            }
            else {
                doc.setStatus("editedPandid"); //$NON-NLS-1$
            }
            // The event source here is the new document, not the tree node.
            this.fireActionPerformed(aEditCommand, doc);
        }
    }
    
    
    /**
     * Runs the release request under a progress dialog and returns the server's reply, or an empty
     * string when cancelled before the reply is appended.
     */
    private String releasePnid()
    {
        // The anonymous Runnable can only use final locals, so the reply is passed out by
        // appending to this buffer.
        final StringBuffer sb = new StringBuffer();
        // The progress dialog is anchored to the scroll pane's grandparent when there is one, else
        // to its direct parent.
        Component parent = getScrollPane().getParent();
        if (parent != null && parent.getParent()!=null)
            parent = parent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parent, Messages.getMessage("RELEASE_PNID"),Messages.getMessage("ACCESSING_SERVER"), true, 1, 3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        Runnable r = new Runnable()
        {
            
            public void run()
            {
                try
                {
                    // Checked before the server call, so a cancel here skips the request and
                    // leaves the buffer empty.
                    helper.checkCancelled();
                    helper.updateSubMessage(MessageFormat.format(
                        Messages.getMessage("RELEASE_PNID_FOR"), getLne().getInfo() //$NON-NLS-1$
                            .getLabel())
                        ,2);
                    String msg = RSMVisualRequestHelper.getDefault().releasePnidRequest(
                        getLne().getInfo().getId().getId());
                    sb.append(msg);
                    helper.updateSubMessage(Messages.getMessage("DONE"), 3); //$NON-NLS-1$
                }
                catch(CancelledException ex)
                {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),MessageFormat.format(Messages.getMessage("RELEASE_PNID_FOR"),getLne().getInfo().getLabel())), ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                finally
                {
                    // Runs whether the request finished or was cancelled.
                    helper.done();
                }
                
            }

        };
        
        try
        {
            // A cancel raised by start itself is logged here, and the method still returns
            // whatever the buffer holds.
            helper.start(r);
        }
        catch(CancelledException ex)
        {
            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),MessageFormat.format(Messages.getMessage("RELEASE_PNID_FOR"),getLne().getInfo().getLabel())), ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        return sb.toString();
    }
    
    /**
     * Same progress pattern as releasePnid. The caller fires the archive event only when the reply
     * is the server's "OK", so the empty string on cancel fires nothing.
     */
    private String doArchivePnid() {
        final StringBuffer sb = new StringBuffer();
        Component parent = getScrollPane().getParent();
        if (parent != null && parent.getParent()!=null)
            parent = parent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parent, Messages.getMessage("ARCHIVE_PNID"),Messages.getMessage("ACCESSING_SERVER"), true, 1, 3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        Runnable r = new Runnable()
        {
            
            public void run()
            {
                try
                {
                    helper.checkCancelled();
                    helper.updateSubMessage(MessageFormat.format(
                        Messages.getMessage("ARCHIVE_PNID_FOR"), getLne().getInfo() //$NON-NLS-1$
                            .getLabel())
                        ,2);
                    // Same steps as releasePnid but with the archive request; its cancel log
                    // formats the bare label rather than the release message.
                    String msg = RSMVisualRequestHelper.getDefault().archivePnidDataRequest(
                        getLne().getInfo().getId().getId());
                    sb.append(msg);
                    helper.updateSubMessage(Messages.getMessage("DONE"), 3); //$NON-NLS-1$
                }
                catch(CancelledException ex)
                {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),getLne().getInfo().getLabel()), ex); //$NON-NLS-1$
                }
                finally
                {
                    helper.done();
                }
                
            }

        };
        
        try
        {
            helper.start(r);
        }
        catch(CancelledException ex)
        {
            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),getLne().getInfo().getLabel()), ex); //$NON-NLS-1$
        }
        
        return sb.toString();
    }

    /**
     * True only when the node has info, an id object, an id string and a parent id.
     */
    private boolean isIDValid() {
        if ((lne.getInfo() != null) && (lne.getInfo().getId() != null) && (lne.getInfo().getId().getId() != null) && (lne.getParentId() != null)) {
            return true;
        }
        return false;
    }
    
    
    
    
    /**
     * Shows the shared menu for the current node at the given point, after setting each item's
     * visibility for the node's folder.
     */
    public void showPopup(int x, int y) {
        // no popup for the top level folders
        if (isIDValid() && (
        		lne.getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.folderPnid) ||
        		lne.getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid )) &&
        		lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.parentFolderPnid)) {
        	// The two top folders directly under the root get no menu; isIDValid runs first so the
        	// id lookups after it never meet missing parts.
        	return;
        }
        
        // hide release and edit in the other diagrams folder, and view in the own diagrams folder
        for (int i = 0; i < popup.getComponentCount(); i++) {
            
            // Only JMenuItems are checked, so the separator stays visible; every item is set
            // visible or hidden on each call because the menu is reused between nodes.
            if (popup.getComponent(i) instanceof JMenuItem) {
                JMenuItem temp = (JMenuItem) popup.getComponent(i);
        
                // && binds tighter than ||, so this reads as three pairs; for a node under
                // otherDiagrams release and edit are hidden while archive, view and copy show, and
                // under myDiagrams only view is hidden.
                if ((temp.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.releasePnid)) && 
                		(lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid)) 
                        || (temp.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.editPnid)) && 
                        (lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid)) || 
                        (temp.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.viewPnid)) && 
                        (lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.folderPnid))) {
                    popup.getComponent(i).setVisible(false);
                }
           		else
                    popup.getComponent(i).setVisible(true);
            }
        }
        
        popup.show(theTree, x, y);
    }
    
    /**
     * Notifies the listeners, last added first, with one shared event whose source is the given
     * object: a ListNodeElement for archive, release and create, or a PnidDocument for edit, so
     * listeners must cast it by command.
     */
    protected void fireActionPerformed(String actionCommand,
            Object lne)
{

// Guaranteed to return a non-null array
Object[] listeners = listenerList.getListenerList();

ActionEvent actionEvent = null;
// Process the listeners last to first, notifying
// those that are interested in this event
for (int i = listeners.length-2; i>=0; i-=2) {
// The listener list holds class and listener in pairs, hence the step of two and the listener at
// i+1.
if (listeners[i]==ActionListener.class) {
  // Lazily create the event:
  if (actionEvent == null)
	actionEvent = new ActionEvent(lne, ActionEvent.ACTION_PERFORMED, actionCommand);
  ((ActionListener)listeners[i+1]).actionPerformed(actionEvent);
}
}
}

/**
 * Registers a receiver of the events fired after menu choices.
 */
public void addActionListener(ActionListener l)
{
listenerList.add(ActionListener.class, l);
}

public void removeActionListener(ActionListener l)
{
listenerList.remove(ActionListener.class, l);
}

    /**
     * @return Returns the lne.
     */
    public ListNodeElement getLne() {
        return lne;
    }

    /**
     * @param lne The lne to set.
     */
    public void setLne(ListNodeElement lne) {
        // Only stores the node; the menu is not rebuilt until showPopup runs.
        this.lne = lne;
    }

    /**
     * @return Returns the popup.
     */
    public JPopupMenu getPopup() {
        // Returns the static menu shared by all instances.
        return popup;
    }

    /**
     * @return Returns the scrollPane.
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * @param scrollPane The scrollPane to set.
     */
    public void setScrollPane(JScrollPane scrollPane) {
        // Needed before archive or release, which build their progress dialog from its parent
        // chain.
        this.scrollPane = scrollPane;
    }

}
