/*
 * Shows a right-click menu for Pnid document and folder nodes in an RSMJTree and carries out the
 * chosen action. buildMenu fills a single static popup, and the caller sets the target node with
 * setLne and a host pane with setScrollPane before calling showPopup. showPopup hides or shows
 * items based on the node's id, its parent folder id and the user's roles. When an item is chosen,
 * actionPerformed either builds a PnidDocument or ListNodeElement describing the result, or first
 * runs a server request under a progress dialog. It then passes the result to registered listeners
 * through fireActionPerformed, carrying the data as the event source.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.EventListenerList;

/**
 * Listens to its own menu items and is itself an event source: results go to the ActionListeners
 * kept in listenerList, never back to the tree directly.
 */
public class RSMPnidPopupHandler implements ActionListener {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n" +
    "Example Corp. Integrated Information Core PID 5724-Y59IB\n\n" +
    "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Corp.\n\n";
    
    /**
     * Log calls pass message keys plus parameters; the logger resolves the keys through the named
     * resource bundle.
     */
    private static final Logger logger = Logger.getLogger(RSMPnidPopupHandler.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
    
	/**
	 * Action-command strings for the ActionEvents sent to listeners; actionPerformed fires
	 * aEditCommand, aCopyCommand and modelChangePnidCommand with these values.
	 */
	public static final String aGetCommand = "Popup Pnid GetData Action Processed";
	public static final String aCreateCommand = "Popup Pnid Create Action Processed";
	public static final String aCopyCommand = "Popup Pnid Copy Action Processed";
	public static final String modelChangePnidCommand = "Model Change Pnid Update Diagram";
	public static final String aEditCommand = "Popup Pnid Edit Data Action Processed";
    public static final String saveDiagrammerData = "Save Diagrammer Data Action Processed";
    public static final String aReleaseCommand = "Popup Pnid ReleaseData Action Processed";
    public static final String releaseDiagrammerData = "Release Diagrammer Data Action Processed";
    
	/**
	 * Menu labels that also serve as action commands, because a JMenuItem built from text reports
	 * that text as its command; actionPerformed and showPopup match them with equalsIgnoreCase.
	 * The three archive labels come from Messages, so they follow the localized text. archivePnid,
	 * unarchivePnid, viewarchivePnid and releasePnid are also reused as the commands of the events
	 * fired for those actions.
	 */
	public static final String createNewPnid = "Create New";
	public static final String savePublishPnid = "Save and Publish";
	public static final String editPnid = "Edit";
	public static final String viewPnid = "View";
	public static final String savePnid = "Save";
	public static final String archivePnid = Messages.getMessage("RSMPnidPopupHandler.19");	
	public static final String unarchivePnid = Messages.getMessage("RSMPnidPopupHandler.24");
	public static final String viewarchivePnid = Messages.getMessage("RSMPnidPopupHandler.22");
	public static final String deletePnid = "Delete";
	public static final String copyPnid = "Copy Document";
	public static final String releasePnid = "Release Document";
	public static final String modelChangePnid = "Add Model Changes to Document"; 
		
	/**
	 * Folder ids that node ids and parent ids are compared against to choose menu items, item
	 * types and document status; parentFolderPnid is the id of the tree's top-level parent.
	 */
	public static final String folderPnid = "local:folder/myDiagrams";
	public static final String otherfolderPnid = "local:folder/otherDiagrams";
	public static final String archievedfolderPnid = "local:folder/myDiagrams/archieved";
	public static final String parentFolderPnid = "local:folder/root";
	
	/**
	 * The tree node the menu acts on; every action and showPopup read it, so it must be set before
	 * either runs.
	 */
	private ListNodeElement lne;
	
	/**
	 * Static, so all handler instances share one menu; buildMenu clears it, so its items always
	 * call back the instance that built it last.
	 */
	private static JPopupMenu popup = new JPopupMenu();
	/**
	 * Host for the input, error and progress dialogs; each server action calls getParent on it, so
	 * it must be set before any such action runs.
	 */
	private JScrollPane scrollPane;
	
	/**
	 * Holds (class, listener) pairs for fireActionPerformed.
	 */
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Invoker component the popup is shown against.
	 */
	private RSMJTree theTree = null;
	
	public RSMPnidPopupHandler(RSMJTree theTree){
		this.theTree = theTree;
	}
	
	/**
	 * Adds the items in a fixed order, with two separators. Separators are not JMenuItems, so
	 * showPopup treats them differently from the items.
	 */
	public void buildMenu() {

		// Clearing first keeps repeated calls from stacking duplicate items.
		popup.removeAll();
	
		JMenuItem item;
		// Each item uses its label as its action command and reports back to this handler.
		popup.add(item=new JMenuItem(viewarchivePnid,ImageUtil.ARCHIVE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
 		
		popup.add(item=new JMenuItem(unarchivePnid,ImageUtil.ARCHIVE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item=new JMenuItem(archivePnid,ImageUtil.ARCHIVE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
				
		popup.add(item = new JMenuItem(releasePnid,ImageUtil.RELEASE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item = new JMenuItem(deletePnid,ImageUtil.DELETE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		// This separator and the one before modelChangePnid stay visible only in the
		// ordinary-document branch of showPopup; the folder and archived-child branches hide them.
		popup.addSeparator();
		popup.add(item = new JMenuItem(editPnid,ImageUtil.EDIT_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item = new JMenuItem(viewPnid,ImageUtil.EDIT_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item = new JMenuItem(copyPnid,ImageUtil.COPY_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.addSeparator();
		popup.add(item = new JMenuItem(modelChangePnid,ImageUtil.COPY_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	/**
	 * Dispatches on the chosen item's command, using case-insensitive matching against the label
	 * constants; only the first matching branch runs.
	 */
	public void actionPerformed(ActionEvent e) {
	
		// Edit and View share one path and both send aEditCommand. Status is "publishedPandid"
		// when the node sits under otherfolderPnid; otherwise it is the node's own type.
		if (e.getActionCommand().equalsIgnoreCase(editPnid) ||
				e.getActionCommand().equalsIgnoreCase(viewPnid)) {
			logger.log(Level.INFO, "CDIST0618I", getLne().getInfo().getId().getId());
			PnidDocument pnid = new PnidDocument();
			pnid.setUid(getLne().getInfo().getId().getId());
			// The user name is a fixed message text, not the node's user id.
			pnid.setUserName(Messages.getMessage("RSMPnidPopupHandler.15"));
			pnid.setLabel(getLne().getInfo().getLabel());
			if (getLne().getParentId().equalsIgnoreCase(otherfolderPnid))
				pnid.setStatus("publishedPandid");
			else pnid.setStatus(getLne().getInfo().getType());
			fireActionPerformed(aEditCommand, pnid);
		}
		
		else if (e.getActionCommand().equalsIgnoreCase(archivePnid)) {
			// Only a result equal to "OK", in any case, notifies listeners with the node. Any
			// other result, including nothing at all after a cancel, is only logged.
			String rslt = doArchivePnid();
			if (rslt.equalsIgnoreCase("OK"))
				fireActionPerformed(archivePnid, lne);
			logger.log(Level.INFO, "CDIST0619I", getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.20") + rslt);
		}
		
		else if (e.getActionCommand().equalsIgnoreCase(deletePnid)) {
			// The delete result is checked the same way as archive.
			String rslt = doDeletePnid();
			if (rslt.equalsIgnoreCase("OK"))
				fireActionPerformed(archivePnid, lne);
			logger.log(Level.INFO, "CDIST0620I", getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.20") + rslt);
		}
		
		else if (e.getActionCommand().equalsIgnoreCase(unarchivePnid)) {
			// The unarchive result is checked the same way as archive.
			String rslt = doUnArchivePnid();
			if (rslt.equalsIgnoreCase("OK"))
				fireActionPerformed(unarchivePnid, lne);
			logger.log(Level.INFO, "CDIST0621I", getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.20") + rslt);
		}
		
		else if (e.getActionCommand().equalsIgnoreCase(viewarchivePnid)) {
			// cnt ends as the index of an existing archived-folder child, or -1 if there is none.
			int cnt = -1;
			ArrayList<PnidDocument> rslt = null;
			
			// If the archived folder is already shown, collapse it; otherwise fetch it from the server
			if (lne.getChildren() != null ) {
				for (cnt = 0; cnt < lne.getChildren().size(); cnt++) {	
					if (((ListNodeElement) lne.getChildren().get(cnt)).getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.archievedfolderPnid))
						break;
				}
		    // The loop leaves cnt equal to the child count when nothing matched, so that case is
		    // reset to -1.
		    if (cnt >= lne.getChildren().size())
		    	cnt = -1;
		   }
			  
		     // Collapse: listeners receive the existing archived-folder node, and only then is it
		     // detached from lne's children.
		     if (cnt > -1) {
		    	 fireActionPerformed(viewarchivePnid, getLne().getChildren().get(cnt));
		         lne.getChildren().remove(cnt);
		     }
		    
		    else {   
			  // Expand: the archived folder node is built only when the server returns at least
			  // one document; otherwise nothing is fired.
			  rslt = doViewArchievedPnid();
			  if (rslt != null && rslt.size() > 0) {
				  // A non-leaf folder node whose id is archievedfolderPnid. That id is what the
				  // collapse search above and showPopup look for.
				  ListNodeElement lne1 = new ListNodeElement();
				  getLne().addChild(lne1);
	              lne1.setLeafNode(false);
	              lne1.setInfo(new ListNodeElementInfo());
	              lne1.getInfo().setLabel(Messages.getMessage("ARCHIEVEDPNIDS"));
	              lne1.getInfo().setId(new ListNodeIdInfo());
	              lne1.getInfo().getId().setId(RSMPnidPopupHandler.archievedfolderPnid);
	              lne1.getInfo().setType("folder");
	              lne1.setTreeIcon(getLne().getTreeIcon());
	              lne1.setParentId(RSMPnidPopupHandler.folderPnid);
	              lne1.setWidgetType("folder");
				  lne1.getInfo().setResourceClass("local:folder");
				  lne1.setUserID(getLne().getUserID());
	              			  
				  for (int i=0; i < rslt.size();i++) {
					  ListNodeElement lne2 = new ListNodeElement();
		              lne1.addChild(lne2);
		              lne2.setLeafNode(true);
		              lne2.setInfo(new ListNodeElementInfo());
		              // The label adds the version in brackets: label "Pump A" with version 3
		              // becomes "Pump A (3)".
		              lne2.getInfo().setLabel(rslt.get(i).getLabel() + " (" + rslt.get(i).getVersion() + ")");
		              lne2.getInfo().setId(new ListNodeIdInfo());
		              lne2.getInfo().getId().setId(rslt.get(i).getUid());
		              lne2.getInfo().setType("archievedPandid");
		              lne2.setTreeIcon(Messages.getMessage("RSMPnidPopupHandler.EditPNIDGIFFile"));
		              // With this parent id, showPopup offers only the unarchive item for these
		              // leaves.
		              lne2.setParentId(RSMPnidPopupHandler.archievedfolderPnid);
		              lne2.setWidgetType("archievedPandid");
					  // Each leaf records the owning document's user name as its user id.
					  lne2.setUserID(rslt.get(i).getUserName());
				  }
				
				  
	              // Fired once, after all archived leaves have been attached to the new folder.
	              fireActionPerformed(viewarchivePnid, lne1);
			  }
		  }
			// On the collapse path rslt is still null, so the log shows null.
			logger.log(Level.INFO, "CDIST0622I", getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.20") + rslt);
		}
		
		else if (e.getActionCommand().equalsIgnoreCase(copyPnid)) {
			
			// A null answer means the dialog was cancelled, and the method returns silently. A
			// name that is blank after trimming triggers an error dialog instead.
			String pnidName = JOptionPane.showInputDialog(getScrollPane(), Messages.getMessage("RSMPnidPopupHandler.CopyPNIDQuestion"), Messages.getMessage("RSMPnidPopupHandler.CopyPNIDTitle"), JOptionPane.QUESTION_MESSAGE);
			logger.log(Level.INFO, "CDIST0623I", pnidName);
			if (pnidName == null) return;
			if (pnidName.trim().length() < 1 ) {
				JOptionPane.showMessageDialog(getScrollPane(), Messages.getMessage("RSMPnidPopupHandler.InvalidDataMessage"), Messages.getMessage("RSMPnidPopupHandler.InvalidDataTitle"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		    
			// The copy node keeps the source's id but takes the new label. Its type is
			// "editedPandid", or "publishedPandid" when the source is under otherfolderPnid, and
			// its parent is always folderPnid. It is not attached to the tree here; listeners
			// receive it with aCopyCommand.
			ListNodeElement lne1 = new ListNodeElement();
		    lne1.setLeafNode(true);
		    lne1.setInfo(new ListNodeElementInfo());
		    lne1.getInfo().setLabel(pnidName);
		    lne1.getInfo().setId(new ListNodeIdInfo());
		    lne1.getInfo().getId().setId(getLne().getInfo().getId().getId());
		    
		    if (!getLne().getParentId().equalsIgnoreCase(otherfolderPnid))
	        	lne1.getInfo().setType("editedPandid");
		    	else lne1.getInfo().setType("publishedPandid");
		    	    
		    lne1.setTreeIcon(Messages.getMessage("RSMPnidPopupHandler.EditPNIDGIFFile"));
		    lne1.setParentId(folderPnid);
			lne1.setUserID(getLne().getUserID());
		    
		    fireActionPerformed(aCopyCommand,lne1);
		    
		} 
		else if (e.getActionCommand().equalsIgnoreCase(releasePnid)) {
			
			// Release success is the string "Successful", unlike the "OK" checked for the other
			// server actions. Any other result shows an error dialog, and every outcome is logged.
			String rslt = releasePnid();
			if (rslt.equalsIgnoreCase("Successful"))
				fireActionPerformed(releasePnid, lne);
			else
				JOptionPane.showMessageDialog(getScrollPane(), Messages.getMessage("RSMPnidPopupHandler.ErrorDialogMessage"), Messages.getMessage("RSMPnidPopupHandler.ErrorDialogTitle"), JOptionPane.ERROR_MESSAGE);
			logger.log(Level.INFO, "CDIST0624I", getLne().getInfo().getId().getId() + Messages.getMessage("RSMPnidPopupHandler.33") + rslt);
		}
		else if (e.getActionCommand().equalsIgnoreCase(modelChangePnid) ){
			// The label gets a single "*" prefix: "Tank" becomes "*Tank", and "*Tank" stays as it
			// is. Status is "publishedPandid" under otherfolderPnid, otherwise "editedPandid".
			PnidDocument pnid = new PnidDocument();
			pnid.setUid(getLne().getInfo().getId().getId());
			pnid.setUserName(Messages.getMessage("RSMPnidPopupHandler.15"));
			pnid.setLabel(getLne().getInfo().getLabel().startsWith("*")?getLne().getInfo().getLabel():"*"+getLne().getInfo().getLabel());
			if (getLne().getParentId().equalsIgnoreCase(otherfolderPnid))
				pnid.setStatus("publishedPandid");
			else 
				pnid.setStatus("editedPandid");
		    fireActionPerformed(modelChangePnidCommand, pnid);
		    logger.log(Level.INFO, "CDIST0625I");
		}
		
	}
	
	/**
	 * Sends the release request for lne through IIFProgressHelper and returns the server's answer.
	 * The runnable checks for cancellation, shows the step-2 message, calls the server, stores the
	 * answer and shows the step-3 message. The result is built in a final StringBuffer because the
	 * anonymous Runnable cannot assign a local variable. If the run is cancelled before the
	 * request, the buffer stays empty. The other server-request methods below follow the same
	 * pattern.
	 */
	private String releasePnid() {
		final StringBuffer sb = new StringBuffer();
		// The progress dialog is parented to the scroll pane's grandparent when there is one,
		// otherwise to its direct parent.
		Component parentComponent = getScrollPane().getParent();
        if (parentComponent != null && parentComponent.getParent() != null)
        	parentComponent = parentComponent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("RELEASE_PNID"),
                Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Throws CancelledException if the user has cancelled, which skips the server
                    // call.
                    helper.checkCancelled();

                    helper.updateSubMessage(MessageFormat.format(
                            Messages.getMessage("RELEASE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
                    String rslt = RSMVisualRequestHelper.getDefault().releasePnidRequest(getLne().getInfo().getId().getId());
                    
                    sb.append(rslt);

                    helper.updateSubMessage(Messages.getMessage("DONE"), 3);
                } catch (CancelledException ieee) {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages
                            .getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages
                            .getMessage("RELEASE_PNID_FOR"), getLne().getInfo().getLabel())), ieee); //$NON-NLS-1$
                    return;
                } finally {
                    // done runs on success, on cancel and on any exception thrown inside the
                    // runnable.
                    helper.done();
                }
            }
        };
        try {
            // start can itself report a cancel; it is logged and the empty result is returned.
            helper.start(runnable);
        } catch (CancelledException e) {
            logger.log(Level.WARNING, MessageFormat.format(LogMessages
                    .getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages
                    .getMessage("RELEASE_PNID_FOR"), getLne().getInfo().getLabel())), e); //$NON-NLS-1$
        }

        return sb.toString();
	}
	
    /**
     * Archive request for lne's id, built the same way as releasePnid. Here the cancel log passes
     * the raw label rather than a formatted step message.
     */
    private String doArchivePnid() {
	    final StringBuffer sb = new StringBuffer();
		Component parentComponent = getScrollPane().getParent();
        if (parentComponent != null && parentComponent.getParent() != null)
        	parentComponent = parentComponent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("ARCHIVE_PNID"),
        		Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
	         public void run() {
	             try {
	                 helper.checkCancelled();

	                 helper.updateSubMessage(MessageFormat.format(
	                     Messages.getMessage("ARCHIVE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
	                 String rslt = RSMVisualRequestHelper.getDefault().archivePnidDataRequest(getLne().getInfo().getId().getId());	                 
	                 
	                 sb.append(rslt);

	                 helper.updateSubMessage(Messages.getMessage("DONE"), 3);
	             } catch (CancelledException ieee) {
	                 logger.log(Level.WARNING, MessageFormat.format(LogMessages
	                     .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee); //$NON-NLS-1$
	                 return;
	             } finally {
	                 helper.done();
	             }
	         }
	     };
	     try {
	         helper.start(runnable);
	     } catch (CancelledException e) {
	         logger.log(Level.WARNING, MessageFormat.format(LogMessages
	             .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), e); //$NON-NLS-1$
	     }
	
	     return sb.toString();
    }
    
    /**
     * Unarchive request for lne's id, with the same flow as doArchivePnid.
     */
    private String doUnArchivePnid() {
	    final StringBuffer sb = new StringBuffer();
		Component parentComponent = getScrollPane().getParent();
        if (parentComponent != null && parentComponent.getParent() != null)
        	parentComponent = parentComponent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("UNARCHIVE_PNID"),
        		Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
	         public void run() {
	             try {
	                 helper.checkCancelled();

	                 helper.updateSubMessage(MessageFormat.format(
	                     Messages.getMessage("UNARCHIVE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
	                 String rslt = RSMVisualRequestHelper.getDefault().unarchivePnidDataRequest(getLne().getInfo().getId().getId());	                 
	                 
	                 sb.append(rslt);

	                 helper.updateSubMessage(Messages.getMessage("DONE"), 3);
	             } catch (CancelledException ieee) {
	                 logger.log(Level.WARNING, MessageFormat.format(LogMessages
	                     .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee); //$NON-NLS-1$
	                 return;
	             } finally {
	                 helper.done();
	             }
	         }
	     };
	     try {
	         helper.start(runnable);
	     } catch (CancelledException e) {
	         logger.log(Level.WARNING, MessageFormat.format(LogMessages
	             .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), e); //$NON-NLS-1$
	     }
	
	     return sb.toString();
    }
    
    /**
     * Fetches lne's archived documents into a list that is never null. A null or empty server
     * answer, or a cancel, returns it empty, and the caller then adds no folder.
     */
    private ArrayList<PnidDocument> doViewArchievedPnid() {
	    final ArrayList<PnidDocument> rslt = new ArrayList<PnidDocument>();
		Component parentComponent = getScrollPane().getParent();
        if (parentComponent != null && parentComponent.getParent() != null)
        	parentComponent = parentComponent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("VIEW_ARCHIVE_PNID"),
        		Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
	         public void run() {
	             try {
	                 helper.checkCancelled();

	                 helper.updateSubMessage(MessageFormat.format(
	                     Messages.getMessage("VIEW_ARCHIVE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
	                 ArrayList<PnidDocument> temprslt = RSMVisualRequestHelper.getDefault().viewArchivedPnidDataRequest(getLne().getInfo().getId().getId());	                 
	                 if (temprslt != null && temprslt.size() > 0)
	                	 rslt.addAll(temprslt);
	                 helper.updateSubMessage(Messages.getMessage("DONE"), 3);
	             } catch (CancelledException ieee) {
	                 logger.log(Level.WARNING, MessageFormat.format(LogMessages
	                     .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee); //$NON-NLS-1$
	                 return;
	             } finally {
	                 helper.done();
	             }
	         }
	     };
	     try {
	         helper.start(runnable);
	     } catch (CancelledException e) {
	         logger.log(Level.WARNING, MessageFormat.format(LogMessages
	             .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), e); //$NON-NLS-1$
	     }
	
	     return rslt;
    }
    
    /**
     * Delete request; unlike the other requests, it sends both the node id and its label.
     */
    private String doDeletePnid() {
	    final StringBuffer sb = new StringBuffer();
		Component parentComponent = getScrollPane().getParent();
        if (parentComponent != null && parentComponent.getParent() != null)
        	parentComponent = parentComponent.getParent();
        final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("DELETE_PNID"),
        		Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
        Runnable runnable = new Runnable() {
	         public void run() {
	             try {
	                 helper.checkCancelled();

	                 helper.updateSubMessage(MessageFormat.format(
	                     Messages.getMessage("DELETE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
	                 String rslt = RSMVisualRequestHelper.getDefault().deletePnidDataRequest(getLne().getInfo().getId().getId(), getLne().getInfo().getLabel());	                 
	                 
	                 sb.append(rslt);

	                 helper.updateSubMessage(Messages.getMessage("DONE"), 3);
	             } catch (CancelledException ieee) {
	                 logger.log(Level.WARNING, MessageFormat.format(LogMessages
	                     .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee); //$NON-NLS-1$
	                 return;
	             } finally {
	                 helper.done();
	             }
	         }
	     };
	     try {
	         helper.start(runnable);
	     } catch (CancelledException e) {
	         logger.log(Level.WARNING, MessageFormat.format(LogMessages
	             .getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), e); //$NON-NLS-1$
	     }
	
	     return sb.toString();
    }
    
    /**
     * True only when every link from lne down to its id string, and its parent id, is non-null, so
     * showPopup can call methods on them without a NullPointerException.
     */
    private boolean isIDValid(){
    	if( this.lne!=null && this.lne.getInfo()!=null &&  this.lne.getInfo().getId()!=null &&  this.lne.getInfo().getId().getId()!=null && 
    			this.lne.getParentId()!= null)
    		return true;
    	return false;
    }
    
    /**
     * Shows nothing for an invalid node or for the otherfolderPnid folder itself. For direct
     * children of parentFolderPnid, only the folderPnid node gets a menu; for example, id
     * local:folder/otherDiagrams under local:folder/root gets none.
     */
    public void showPopup(int x, int y) {
    	if (isIDValid() && !lne.getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid) &&
    			(!lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.parentFolderPnid) ||
    					  lne.getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.folderPnid))) {
     		   
    		// On the archived folder node every JMenuItem is hidden, while separators keep
    		// whatever visibility they last had.
    		if (lne.getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.archievedfolderPnid)){
    			for (int i =0; i < popup.getComponentCount();i++) {
    				if (popup.getComponent(i) instanceof JMenuItem)
    				   popup.getComponent(i).setVisible(false);
    			}
    		}
    		
    		else if (lne.getInfo().getId().getId().equalsIgnoreCase(RSMPnidPopupHandler.folderPnid)) {
    			// On the user's own folder only the view-archive item and no separator is shown.
    			for (int i =0; i < popup.getComponentCount();i++) {
    				if (popup.getComponent(i) instanceof JMenuItem) {
    					JMenuItem mi = (JMenuItem)popup.getComponent(i);
        				if (!mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.viewarchivePnid))
        					popup.getComponent(i).setVisible(false);
        				else popup.getComponent(i).setVisible(true);
    				}
    				else popup.getComponent(i).setVisible(false);
    			}  
    		}
    		else if (lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.archievedfolderPnid)){
    			// On leaves of the archived folder only the unarchive item is shown.
    			for (int i =0; i < popup.getComponentCount();i++) {
    				if (popup.getComponent(i) instanceof JMenuItem) {
    					JMenuItem mi = (JMenuItem)popup.getComponent(i);
        				if (!mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.unarchivePnid))
        					popup.getComponent(i).setVisible(false);
        				else popup.getComponent(i).setVisible(true);
    				}
    				else popup.getComponent(i).setVisible(false);
    			}     			
     		}
    		else {
    			// Hide items that do not apply to the node's folder or the user's roles
    			for (int i =0; i < popup.getComponentCount();i++) {
    			  if (popup.getComponent(i) instanceof JMenuItem) {
    				JMenuItem mi = (JMenuItem)popup.getComponent(i);
    				// An item is hidden if any one rule matches. View-archive and unarchive are
    				// always hidden here. Release and Edit are hidden under otherfolderPnid, and
    				// View is hidden under folderPnid. Every item but View is hidden for users
    				// without one of the three roles, and Delete and Archive under otherfolderPnid
    				// also need an admin role. Example: an editor-only user on a node under
    				// otherfolderPnid sees View, Copy Document and Add Model Changes.
    				if (mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.viewarchivePnid) ||
    					mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.unarchivePnid) ||
    					(mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.releasePnid) && lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid)) ||
    					(mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.editPnid) && lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid)) ||
    					(mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.viewPnid) && lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.folderPnid)) ||
    					(!mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.viewPnid) && !JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor") && !JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin") && !JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin")) ||
    					((mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.deletePnid) || mi.getActionCommand().equalsIgnoreCase(RSMPnidPopupHandler.archivePnid)) &&
    							lne.getParentId().equalsIgnoreCase(RSMPnidPopupHandler.otherfolderPnid) &&
    							    !JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin") &&
    							     !JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin")))
    					  
    					  popup.getComponent(i).setVisible(false);
    				else popup.getComponent(i).setVisible(true);
    			  }
    			  else popup.getComponent(i).setVisible(true);
    			}
    		}

    		// Shown at x,y relative to the tree.
    		popup.show(this.theTree, x, y);   
    	}
    }
    
	 /**
	  * Walks the listener array from the end in (class, listener) pairs, so the listener added
	  * last is called first. With two listeners the array has 4 slots, and i takes the values 2
	  * then 0. One event is created lazily and shared by all listeners; its source is the result
	  * data, not this handler.
	  */
	 protected void fireActionPerformed(String rqstType, Object rsltData) {
	     Object[] listeners = listenerList.getListenerList();
	     ActionEvent e = null;
	
	     for (int i = listeners.length - 2; i >= 0; i -= 2) {
	         if (listeners[i] == ActionListener.class) {
	             if (e == null) {
	                 e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
	             }
	
	             ((ActionListener) listeners[i + 1]).actionPerformed(e);
	         }
	     }
	 }
		
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	 
 	public void removeActionListener(ActionListener l) {
 		listenerList.remove(ActionListener.class, l);
 	}

	public ListNodeElement getLne() {
		return lne;
	}

	/**
	 * Must be called before showPopup and before any menu action, since both read this node.
	 */
	public void setLne(ListNodeElement lne) {
		this.lne = lne;
	}

	/**
	 * Returns the shared static menu, which every instance uses.
	 */
	public JPopupMenu getPopup() {
		return popup;
	}
	
		
	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Must be set before any server action or dialog, since those calls use this pane and its
	 * parents.
	 */
	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}
}
