/*
 * Builds a right-click menu for document nodes of an RSMJTree, chooses which items to show from
 * the selected node's id, its parent folder and the user's role, and turns the chosen item into
 * server requests and ActionEvents for registered listeners. Callers set the node with setLne and
 * the scroll pane with setScrollPane, then call buildMenu, before showPopup; actionPerformed later
 * reads that same node. Archive, unarchive, delete, release and view-archived requests run inside
 * an IIFProgressHelper runnable that writes into a local buffer or list, which is read once
 * helper.start returns. That result decides whether an event is fired through fireActionPerformed,
 * with a command string as action command and a PnidDocument or ListNodeElement as source.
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

public class RSMPnidPopupHandler implements ActionListener {
	
	/**
	 *  Pnid commands
	 */
	public static final String aGetCommand = "Popup Pnid GetData Action Processed";
	public static final String aCreateCommand = "Popup Pnid Create Action Processed";
	public static final String aCopyCommand = "Popup Pnid Copy Action Processed";
	/**
	 * Fired with a PnidDocument when Add Model Changes is chosen.
	 */
	public static final String modelChangePnidCommand = "Model Change Pnid Update Diagram";
	/**
	 * Fired for both Edit and View; the PnidDocument's status, set from the parent folder, is what
	 * differs between documents.
	 */
	public static final String aEditCommand = "Popup Pnid Edit Data Action Processed";
	public static final String saveDiagrammerData = "Save Diagrammer Data Action Processed";
	public static final String aReleaseCommand = "Popup Pnid ReleaseData Action Processed";
	public static final String releaseDiagrammerData = "Release Diagrammer Data Action Processed";
	
	/**
	 * Menu labels, each also the item's action command; actionPerformed and showPopup compare
	 * against them ignoring case, and several of them are reused as the command of the events they
	 * lead to.
	 */
	public static final String createNewPnid="Create New";
	public static final String savePublishPnid="Save and Publish";
	public static final String editPnid="Edit";
	public static final String viewPnid="View";
	public static final String savePnid="Save";
	public static final String archivePnid="Archive";
	public static final String unarchivePnid="Restore from Archieve";
	public static final String viewarchivePnid="View Archieved";
	public static final String deletePnid="Delete";
	public static final String copyPnid="Copy Document";
	public static final String releasePnid="Release Document";
	public static final String modelChangePnid = "Add Model Changes to Document";
	
	/**
	 * Tree folder ids; a node's own id and its parent id are compared with these to pick menu
	 * items and document status.
	 */
	public static final String folderPnid="local:folder/myDiagrams";
	public static final String otherfolderPnid="local:folder/otherDiagrams";
	/**
	 * Used both as the id of the archived-folder node built by View Archived and to recognise
	 * archived documents by their parent id.
	 */
	public static final String archievedfolderPnid="local:folder/myDiagrams/archieved";
	public static final String parentFolderPnid="local:folder/root";
	/**
	 * Node the menu acts on; showPopup and actionPerformed both read it, so it must stay the same
	 * between showing the menu and choosing an item.
	 */
	private ListNodeElement lne;
	
	/**
	 * Static, so one menu is shared by every handler; buildMenu on any instance clears it and
	 * re-adds items wired to that instance.
	 */
	private static JPopupMenu popup = new JPopupMenu();
	/**
	 * Parent for dialogs, and its parent or grandparent is the parent of each progress helper; it
	 * must be set before any action item that calls getParent on it is chosen.
	 */
	private JScrollPane scrollPane;


	/**
	 * Holds the listeners notified by fireActionPerformed.
	 */
	private EventListenerList listenerList = new EventListenerList();

	private RSMJTree theTree = null;
	
	private static Logger logger = Logger.getLogger(RSMPnidPopupHandler.class.getName());

	
	/**
	 * Constructor for the popupHandler. Keeps the tree the popup is shown on.
	 * @param theTree
	 */
	public RSMPnidPopupHandler(RSMJTree theTree) {
		this.theTree = theTree;
	}

	/**
	 * Items are recreated on every call with this handler as listener; showPopup hides and shows
	 * them by action command, so their order here only affects layout.
	 */
	public void buildMenu() {
		// create the POPUP menu
		popup.removeAll();

		JMenuItem item;
		popup.add(item = new JMenuItem(viewarchivePnid,ImageUtil.ARCHIVE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item = new JMenuItem(unarchivePnid,ImageUtil.ARCHIVE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item = new JMenuItem(archivePnid,ImageUtil.ARCHIVE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		popup.add(item = new JMenuItem(releasePnid,ImageUtil.RELEASE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
		popup.add(item = new JMenuItem(deletePnid,ImageUtil.DELETE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		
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
	 * Dispatches on the item's label, ignoring case; every branch works on the node currently held
	 * in lne.
	 */
	public void actionPerformed(ActionEvent e) {
	
		if (e.getActionCommand().equalsIgnoreCase(editPnid) || e.getActionCommand().equalsIgnoreCase(viewPnid)) {
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.14")+getLne().getInfo().getId().getId());
			
			
			// Label gets one leading "*": "Pump" becomes "*Pump", "*Pump" stays as is. Status is
			// publishedPandid under otherDiagrams, editedPandid elsewhere.
			PnidDocument pnid = new PnidDocument();
			pnid.setUid(getLne().getInfo().getId().getId());
			pnid.setUserName(Messages.getMessage("RSMPnidPopupHandler.15"));
			pnid.setLabel(getLne().getInfo().getLabel().startsWith("*") ? getLne().getInfo().getLabel() : "*" + getLne().getInfo().getLabel());
			
			if (getLne().getParentId().equalsIgnoreCase(otherfolderPnid)) {
				pnid.setStatus("publishedPandid");
			} else {
				pnid.setStatus("editedPandid");				
			}
			fireActionPerformed(aEditCommand, pnid);

			
		} else if (e.getActionCommand().equalsIgnoreCase(archivePnid)) {
			String rslt = doArchivePnid();
			// The event is fired only for the server's "OK" reply; a cancel leaves rslt empty.
			if (rslt.equalsIgnoreCase("OK")) {
				fireActionPerformed(archivePnid, lne);
			}
			
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.19")+getLne().getInfo().getId().getId()+Messages.getMessage("RSMPnidPopupHandler.20")+rslt);
			
		} else if (e.getActionCommand().equalsIgnoreCase(deletePnid)) {
			// A successful delete is reported with the archive command, so listeners see it the
			// same way as an archive.
			String rslt = doDeletePnid();
			if (rslt.equalsIgnoreCase("OK")) {
				fireActionPerformed(archivePnid, lne);
			}
			
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.21")+getLne().getInfo().getId().getId()+Messages.getMessage("RSMPnidPopupHandler.20")+rslt);
			
		} else if (e.getActionCommand().equalsIgnoreCase(unarchivePnid)) {
			String rslt = doUnArchivePnid();
			if (rslt.equalsIgnoreCase("OK")) {
				fireActionPerformed(unarchivePnid, lne);
			}
			
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.24")+getLne().getInfo().getId().getId()+Messages.getMessage("RSMPnidPopupHandler.20")+rslt);
			
		} else if (e.getActionCommand().equalsIgnoreCase(viewarchivePnid)) {
			// cnt stays -1 unless an archived-folder child of the node is found; the empty loop
			// body stops at the first child whose id matches, and running off the end resets cnt
			// to -1.
			int cnt=-1;
			ArrayList<PnidDocument> rslt = null;
			if (lne.getChildren() != null) {
				// look for an already loaded archived folder
				 for (cnt =0;cnt<lne.getChildren().size() && 
						 !((ListNodeElement) lne.getChildren().get(cnt)).getInfo().getId().getId().equalsIgnoreCase(archievedfolderPnid);cnt++);
				if (cnt >= lne.getChildren().size()) {
					cnt=-1;
				}  
			}
			// With children [docA, archivedFolder], cnt is 1: that folder is sent to listeners and
			// removed from the node, so the next choice queries the server again and rebuilds it.
			if (cnt > -1) {
				fireActionPerformed(viewarchivePnid, getLne().getChildren().get(cnt));
				lne.getChildren().remove(cnt);
			} else {
				// An empty list, as after a cancel, adds no folder and fires no event.
				rslt = doViewArchievedPnid();
				
				if (rslt != null && rslt.size() > 0) {
					// New folder node under the selected node, taking its icon and user id from
					// that node and using the archived-folder id so a later View Archived finds
					// it.
					ListNodeElement lne1 = new ListNodeElement();			
						getLne().addChild(lne1);
								
						lne1.setLeafNode(false);
						lne1.setInfo(new ListNodeElementInfo());
						lne1.getInfo().setLabel(Messages.getMessage("ARCHIEVEDPNIDS"));
						lne1.getInfo().setId(new ListNodeIdInfo());
						lne1.getInfo().getId().setId(archievedfolderPnid);
						lne1.getInfo().setType("folder");
						lne1.setTreeIcon(getLne().getTreeIcon());
						lne1.setParentId(folderPnid);
						lne1.setWidgetType("folder");
						
						lne1.getInfo().setResourceClass("local:folder");					
						lne1.setUserID(getLne().getUserID());

					// Each archived document becomes a leaf labelled "label(version)", e.g. "Pump"
					// version 3 gives "Pump(3)", carrying the document's uid and its user name as
					// user id.
					for (int i = 0; i < rslt.size(); i++) {
						ListNodeElement lne2 = new ListNodeElement();			
						lne1.addChild(lne2);
								
						lne2.setLeafNode(true);
						lne2.setInfo(new ListNodeElementInfo());
						lne2.getInfo().setLabel(rslt.get(i).getLabel()+"("+rslt.get(i).getVersion()+")");
						lne2.getInfo().setId(new ListNodeIdInfo());
						lne2.getInfo().getId().setId(rslt.get(i).getUid());
						lne2.getInfo().setType("archievedPandid");
						lne2.setTreeIcon(Messages.getMessage("RSMPnidPopupHandler.EditPNIDGIFFile"));
						lne2.setParentId(archievedfolderPnid);
						lne2.setWidgetType("archievedPandid");
					
						lne2.setUserID(rslt.get(i).getUserName());
					}
					fireActionPerformed(viewarchivePnid, lne1);
				}
			}
			
			
			
			// rslt is still null here when an existing archived folder was reused.
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.22")+getLne().getInfo().getId().getId()+Messages.getMessage("RSMPnidPopupHandler.20")+rslt);
			
		} else if (e.getActionCommand().equalsIgnoreCase(copyPnid)) {
			// A cancelled dialog returns null and ends silently; blank or whitespace-only input
			// shows an error and ends.
			String pnidName = 
				JOptionPane.showInputDialog(getScrollPane(), 
					Messages.getMessage("RSMPnidPopupHandler.CopyPNIDQuestion"), Messages.getMessage("RSMPnidPopupHandler.CopyPNIDTitle"), JOptionPane.QUESTION_MESSAGE);
			
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.23")+pnidName);
			
			if (pnidName == null) {
				return;
			} else if (pnidName.trim().length() < 1) {
				JOptionPane.showMessageDialog(getScrollPane(), 
						Messages.getMessage("RSMPnidPopupHandler.InvalidDataMessage"),Messages.getMessage("RSMPnidPopupHandler.InvalidDataTitle"), JOptionPane.ERROR_MESSAGE);
				return;
			}
				
			// This local shadows the field; the new leaf keeps the source document's id with the
			// new label and is placed in myDiagrams, and listeners receiving aCopyCommand act on
			// it.
			ListNodeElement lne = new ListNodeElement();						
			
			lne.setLeafNode(true);
			lne.setInfo(new ListNodeElementInfo());
			lne.getInfo().setLabel(pnidName);
			lne.getInfo().setId(new ListNodeIdInfo());
			lne.getInfo().getId().setId(getLne().getInfo().getId().getId());
			// Type follows the source folder: published for otherDiagrams, edited otherwise.
			if (!getLne().getParentId().equalsIgnoreCase(otherfolderPnid)) {
				lne.getInfo().setType("editedPandid");
			} else {
				lne.getInfo().setType("publishedPandid");
			}
			lne.setTreeIcon(Messages.getMessage("RSMPnidPopupHandler.EditPNIDGIFFile"));
			lne.setParentId(folderPnid);
			
			lne.setUserID(getLne().getUserID());
			
			fireActionPerformed(aCopyCommand, lne);
			
		} else if (e.getActionCommand().equalsIgnoreCase(releasePnid)) {
			// Release success is the text "Successful", not "OK"; any other reply, including the
			// empty string left by a cancel, shows the error dialog.
			String rslt = releasePnid();
			
			if (rslt.equalsIgnoreCase("Successful")) {
				fireActionPerformed(releasePnid, lne);
			} else {
				JOptionPane.showMessageDialog(getScrollPane(), 
						Messages.getMessage("RSMPnidPopupHandler.ErrorDialogMessage"), Messages.getMessage("RSMPnidPopupHandler.ErrorDialogTitle"), JOptionPane.ERROR_MESSAGE);	
	
			}
	
			System.out.println(Messages.getMessage("RSMPnidPopupHandler.32")+getLne().getInfo().getId().getId()+Messages.getMessage("RSMPnidPopupHandler.33")+rslt);
			
		} else if (e.getActionCommand().equalsIgnoreCase(modelChangePnid)) {
			
			// Builds the same PnidDocument as Edit and View, but fires it with the model-change
			// command.
			PnidDocument pnid = new PnidDocument();
			pnid.setUid(getLne().getInfo().getId().getId());
			pnid.setUserName(Messages.getMessage("RSMPnidPopupHandler.15"));
			pnid.setLabel(getLne().getInfo().getLabel().startsWith("*") ? getLne().getInfo().getLabel() : "*" + getLne().getInfo().getLabel());
			
			if (getLne().getParentId().equalsIgnoreCase(otherfolderPnid)) {
				pnid.setStatus("publishedPandid");
			} else {
				pnid.setStatus("editedPandid");				
			}
			fireActionPerformed(modelChangePnidCommand, pnid);
			
			System.out.println("Fired Add Model Changes to PNID");
			
			
		}
	}
	

	
	/**
	 * Sends the release request for the node's id under a three-step progress helper and returns
	 * the reply text, or an empty string when cancelled before the reply arrived.
	 */
	private String releasePnid() {
		final StringBuffer sb = new StringBuffer();
		
		// Uses the scroll pane's grandparent when it exists, otherwise its parent, which may be
		// null.
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}
		
		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("RELEASE_PNID"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					// Checking first lets a cancel made before the request skip it entirely.
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("RELEASE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
					String rslt = RSMVisualRequestHelper.getDefault().releasePnidRequest(getLne().getInfo().getId().getId());
					sb.append(rslt);
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("RELEASE_PNID_FOR"), getLne().getInfo().getLabel())), ieee);
				} finally {
					// In finally so the progress display ends on success and on cancel alike.
					helper.done();
				}
			}
		};
		
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			// A cancel raised by start is only logged; the method still returns the buffer's
			// contents.
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("RELEASE_PNID_FOR"), getLne().getInfo().getLabel())), e);
		}

		return sb.toString();
		
	}	
		
	/**
	 * Same pattern as releasePnid with the archive request; the caller fires its event only when
	 * the reply is "OK".
	 */
	private String doArchivePnid() {
		final StringBuffer sb = new StringBuffer();	
		
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}
		
		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("ARCHIVE_PNID"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("ARCHIVE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
					String rslt = RSMVisualRequestHelper.getDefault().archivePnidDataRequest(getLne().getInfo().getId().getId());
					sb.append(rslt);
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee);
				} finally {
					helper.done();
				}
			}
		};
		
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), e);
		}

		return sb.toString();
	}
	
	/**
	 * Same pattern with the unarchive request; the caller fires only on "OK".
	 */
	private String doUnArchivePnid() {
		final StringBuffer sb = new StringBuffer();	
		
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}
		
		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("UNARCHIVE_PNID"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("UNARCHIVE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
					String rslt = RSMVisualRequestHelper.getDefault().unarchivePnidDataRequest(getLne().getInfo().getId().getId());
					sb.append(rslt);
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee);
				} finally {
					helper.done();
				}
			}
		};
		
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),getLne().getInfo().getLabel()), e);
		}
		return sb.toString();
	}
	/**
	 * Returns a list that is never null: empty after a cancel or when the server returns null or
	 * nothing, otherwise the archived documents for the node's id.
	 */
	private ArrayList<PnidDocument> doViewArchievedPnid() {
		final ArrayList<PnidDocument> rslt = new ArrayList<PnidDocument>();	
		
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}
		
		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("VIEW_ARCHIVE_PNID"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("VIEW_ARCHIVE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
					ArrayList<PnidDocument> temprslt = RSMVisualRequestHelper.getDefault().viewArchivedPnidDataRequest(getLne().getInfo().getId().getId());
					// Guards against a null reply before copying into the list the caller
					// receives.
					if (temprslt != null && temprslt.size() > 0) {
						rslt.addAll(temprslt);
					}
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee);
				} finally {
					helper.done();
				}
			}
		};
		
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),getLne().getInfo().getLabel()), e);
		}
		return rslt;
	}
	/**
	 * Same pattern, but the delete request is sent both the node's id and its label.
	 */
	private String doDeletePnid() {
		final StringBuffer sb = new StringBuffer();	
		
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}
		
		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, Messages.getMessage("DELETE_PNID"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("DELETE_PNID_FOR"), getLne().getInfo().getLabel()), 2);
					String rslt = RSMVisualRequestHelper.getDefault().deletePnidDataRequest(getLne().getInfo().getId().getId(),getLne().getInfo().getLabel());
					sb.append(rslt);
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), ieee);
				} finally {
					helper.done();
				}
			}
		};
		
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), getLne().getInfo().getLabel()), e);
		}

		return sb.toString();
	}	
	
	/**
	 * True only when the node, its info, id object, id string and parent id are all non-null;
	 * showPopup needs this before calling equalsIgnoreCase on the id and the parent id.
	 */
	private boolean isIDValid() {
		if (lne != null && lne.getInfo() != null && lne.getInfo().getId() != null && lne.getInfo().getId().getId() != null && lne.getParentId() != null) {
			return true;
		}

		return false;
	}

	/**
	 * Does nothing for an invalid node, the otherDiagrams folder or root-level folders other than
	 * myDiagrams; otherwise sets item visibility for the node kind and shows the menu.
	 */
	public void showPopup(int x, int y) {
		if (!isIDValid()) {
			return;
		}
		
		// No popup for the published folder itself or for root folders other than my diagrams
		if (getLne().getInfo().getId().getId().equalsIgnoreCase(otherfolderPnid)||
				(getLne().getParentId().equalsIgnoreCase(parentFolderPnid) && !getLne().getInfo().getId().getId().equalsIgnoreCase(folderPnid))) {
			return;
		}
		if (getLne().getInfo().getId().getId().equalsIgnoreCase(archievedfolderPnid)) {
			// No menu items for the archived folder itself
			for (int i=0;i<popup.getComponentCount();i++) {
				// Only menu items are hidden here; separators are left as they are.
				if ((popup.getComponent(i) instanceof JMenuItem)) {
					popup.getComponent(i).setVisible(false);
				} 
			}	
		} else if (getLne().getInfo().getId().getId().equalsIgnoreCase(folderPnid)) {
			// Only viewing archived documents is offered on my diagrams folder
			for (int i=0;i<popup.getComponentCount();i++) {
				if ((popup.getComponent(i) instanceof JMenuItem)) {
					JMenuItem mi = ((JMenuItem)popup.getComponent(i));
					if (mi.getActionCommand().equalsIgnoreCase(viewarchivePnid)) {
						popup.getComponent(i).setVisible(true);
					} else {
						popup.getComponent(i).setVisible(false);
					} 
				} else {
					// Separators are hidden too, since only one item remains.
					popup.getComponent(i).setVisible(false);					
				}
			}	
		} else if (getLne().getParentId().equalsIgnoreCase(archievedfolderPnid)) {
			//You can only unarchive an archieved document
			for (int i=0;i<popup.getComponentCount();i++) {
				if ((popup.getComponent(i) instanceof JMenuItem)) {
					JMenuItem mi = ((JMenuItem)popup.getComponent(i));
					if (mi.getActionCommand().equalsIgnoreCase(unarchivePnid)) {
						popup.getComponent(i).setVisible(true);
					} else {
						popup.getComponent(i).setVisible(false);
					} 
				} else {
					popup.getComponent(i).setVisible(false);					
				}
			}	 		
			
		} else {// Show the items allowed for this document and user role
			// An item is hidden when any clause holds: View Archived and Restore always; Release
			// and Edit under otherDiagrams; View under myDiagrams; any item but View for a user
			// without studioPnidEditor or studioAdmin; Delete and Archive under otherDiagrams for
			// non-admins.
			for (int i=0;i<popup.getComponentCount();i++) {
				if ((popup.getComponent(i) instanceof JMenuItem)) {
					JMenuItem mi = ((JMenuItem)popup.getComponent(i));
					// Example: an editor who is not an admin sees View, Copy and Add Model Changes
					// under otherDiagrams, and Archive, Release, Delete, Edit, Copy and Add Model
					// Changes under myDiagrams.
					if ((
							mi.getActionCommand().equalsIgnoreCase(viewarchivePnid) ||
							mi.getActionCommand().equalsIgnoreCase(unarchivePnid) ||
							(mi.getActionCommand().equalsIgnoreCase(releasePnid) && getLne().getParentId().equalsIgnoreCase(otherfolderPnid))||
							(mi.getActionCommand().equalsIgnoreCase(editPnid) && getLne().getParentId().equalsIgnoreCase(otherfolderPnid))||
							(mi.getActionCommand().equalsIgnoreCase(viewPnid) && getLne().getParentId().equalsIgnoreCase(folderPnid)) ||
							!(mi.getActionCommand().equalsIgnoreCase(viewPnid) || JMSHelper.getDefault_2().getUserRole().contains("studioPnidEditor") || JMSHelper.getDefault_2().getUserRole().contains("studioAdmin"))||
							((mi.getActionCommand().equalsIgnoreCase(deletePnid) ||
							mi.getActionCommand().equalsIgnoreCase(archivePnid)) && getLne().getParentId().equalsIgnoreCase(otherfolderPnid) && !JMSHelper.getDefault_2().getUserRole().contains("studioAdmin"))))
							{
								popup.getComponent(i).setVisible(false);
							} else {
								popup.getComponent(i).setVisible(true);
							}
				} else {
					// Separators are always shown in this branch.
					popup.getComponent(i).setVisible(true);
				}
			}	
		}
		// x and y are in theTree's coordinates.
		popup.show(theTree, x, y);
	}

	/**
	 * The listener array holds class and listener pairs, so the loop steps by two from the end,
	 * notifying the most recently added listener first; one event, with rsltData as source and
	 * rqstType as command, is created on first need and shared.
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED,
							rqstType);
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
	public void setLne(ListNodeElement lne) {
		this.lne = lne;
	}

	public JPopupMenu getPopup() {
		return popup;
	}
	
	public JScrollPane getScrollPane() {
		return scrollPane;
	}
	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}
}
