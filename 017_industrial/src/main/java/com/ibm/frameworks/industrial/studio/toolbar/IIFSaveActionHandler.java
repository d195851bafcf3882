/*
 * Saves the diagram in the current dashboard tab to the server after asking the user for a name
 * and version. perform reads the tab title, prefills the dialog from it, and for ordinary diagrams
 * asks before overwriting a matching server document; handleSaveRequest then validates the input
 * and runs the save as a task started through IIFProgressHelper. That task serialises the diagram,
 * creates or reuses a server document id, stores the bytes and closes the diagram tab. For a newly
 * created ordinary diagram it also fires an ActionEvent carrying a new tree node to listeners
 * added through addActionListener. Connectivity diagrams go through ConnectivityDiagramJMSHelper
 * with version fixed at 1, other diagrams through JMSHelper.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.listener.DashboardChangeListener;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.validation.IntegerOnlyDocument;

import ilog.views.IlvGraphic;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardTabbedPane;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.project.IlvDiagrammerProject;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * Saves a diagram to the server. The user is asked for the diagram name and
 * version, DashboardChangeListener components on the diagram are notified,
 * and the diagram is written to the server in a background task.
 */
public class IIFSaveActionHandler extends IlvDiagrammerAction.Handler {
	private Logger logger = Logger.getLogger(IIFSaveActionHandler.class.getName());
	/**
	 * Holds the ActionListeners that fireActionPerformed notifies after a new ordinary diagram is
	 * saved; each handler instance has its own list.
	 */
	private EventListenerList listenerList = new EventListenerList();

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
			throws Exception {
		System.out.println(Messages
				.getMessage("IIFSaveActionHandler.0"));
		JTextField jTextFieldName = new javax.swing.JTextField();
		JTextField jTextFieldVersion = new javax.swing.JTextField();
		JLabel name = new javax.swing.JLabel();
		JLabel version = new javax.swing.JLabel();
		boolean connectivityDiag = false;
		// The diagrammer is cast to sit directly in an IlvDashboardTabbedPane, and its tab index
		// is used to read the title; cnt is later reused for dialog results.
		int cnt = ((IlvDashboardTabbedPane) diagrammer.getParent())
		.indexOfComponent(diagrammer);
		
		String title = ((IlvDashboardTabbedPane) diagrammer
				.getParent()).getTitleAt(cnt);
		// Leading asterisks are stripped so that a title such as **Pump(3) becomes Pump(3) before
		// it is parsed.
		while (title.charAt(0) == '*') {
			title = title.substring(1);
		}
		
		// A title containing the localized connectivity-diagram marker selects the connectivity
		// path, which changes the dialog, the server helper and the steps after the save.
		connectivityDiag = title.contains(Messages.getMessage("CONNECTIVITY.DIAGRAM.TITLE"));
		
		name.setText(Messages.getMessage("IIFSaveActionHandler.2"));
		name.setSize(93,24);
		
		version.setText(Messages.getMessage("IIFSaveActionHandler.3"));
		version.setSize(93,24);
		
		jTextFieldName.setSize(246, 24);
		jTextFieldVersion.setSize(246, 24);
		
		//set filter for version 
		jTextFieldVersion.setDocument(new IntegerOnlyDocument());
		
		jTextFieldVersion.setToolTipText(Messages
				.getMessage("DIAGRAM_VERSION"));
		jTextFieldName.setToolTipText(Messages
				.getMessage("DIAGRAM_NAME"));
		
		//for connectivity diagram, read only
		if(connectivityDiag) {
			// The whole title becomes the name and the version is fixed at 1, so the connectivity
			// path never shows the overwrite confirmation.
			jTextFieldName.setText(title);
			jTextFieldVersion.setText("1");
			jTextFieldName.setEditable(false);
			jTextFieldVersion.setEditable(false);

			// showOptionDialog returns 0 for OK, so any other result, including closing the
			// window, ends the save without writing anything.
			cnt = JOptionPane.showOptionDialog(diagrammer, new Object[] {name, jTextFieldName, version, jTextFieldVersion},
					Messages.getMessage("SAVE_OVERWRITE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (cnt != 0) {
					return;
				}
		} else {
			// The title is parsed as name(version): for Pump (3) the name field gets Pump and the
			// version field gets 3. If the opening parenthesis is missing or first, or the first
			// closing one comes before it, both fields stay empty.
			cnt = title.indexOf("(");
			if (cnt > 0) {
				int cnt1 = title.indexOf(")");
				if (cnt1 > 0 && cnt1 > cnt) {
					String str = title.substring(0, cnt).trim();
					String t2 = title.substring(cnt+1, cnt1).trim();
					jTextFieldName.setText(str);
					jTextFieldVersion.setText(t2);
				}		
			}

		// Same 0-means-OK rule as the connectivity dialog.
		cnt = JOptionPane.showOptionDialog(diagrammer, new Object[] {name,
				jTextFieldName, version, jTextFieldVersion},
				Messages.getMessage("IIFSaveActionHandler.SaveDiagramDialogMessage"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null); //$NON-NLS-1$
		if (cnt != 0) {
			return;
		}

		// The server list is queried here on the calling thread only to warn before overwriting;
		// the background task looks the document up again to pick the id.
		PnidDocument pnid = findMatchingDocument(jTextFieldName.getText(), jTextFieldVersion.getText(), connectivityDiag);
		if (pnid != null) {
			cnt = JOptionPane.showConfirmDialog(diagrammer, Messages
					.getMessage("SAVE_OVERWRITE"), Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$ //$NON-NLS-2$
			// With YES_NO_OPTION the dialog returns YES_OPTION, which equals OK_OPTION, so only
			// Yes lets the save continue.
			if (cnt != JOptionPane.OK_OPTION)
				return;
		}
		}
		// Reached after OK on the connectivity dialog, or after OK and, for an existing document,
		// Yes on the ordinary one.
		handleSaveRequest(jTextFieldName.getText(), jTextFieldVersion.getText(), diagrammer, connectivityDiag);
	}
	
	/**
	 * Validates the name and version and saves the diagram to the server in a background task.
	 * @param text Name of the diagram.
	 * @param version Version of the diagram.
	 * @param diagrammer Diagram to save.
	 * @param connectivityDiag Whether the diagram is a connectivity diagram.
	 */
	private void handleSaveRequest(final String text, final String version, final IlvDiagrammer diagrammer, final boolean connectivityDiag) {
		// The name must be non-blank and the version must parse as an int: 07 passes, while 1.0 or
		// a blank field shows the invalid-input dialog and nothing is saved.
		if ((text == null) || (text.trim().length() <= 0) || (version == null) || (version.trim().length() <= 0) || !isValidNumber(version)) {
			JOptionPane.showMessageDialog(diagrammer, Messages
					.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogMessage"), //$NON-NLS-1$
					Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogTitle"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		} else {
		
		// The progress helper is parented on the tab pane, and the updateSubMessage calls in the
		// task pass steps 2 to 5.
		final IIFProgressHelper helper = new IIFProgressHelper((IlvDashboardTabbedPane)diagrammer.getParent(),
				MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), text), //$NON-NLS-1$
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 6); //$NON-NLS-1$
		Runnable runnable = new Runnable() {

			public void run() {
				try {
					// save the diagram
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("CREATING_PROJECT"), 2); //$NON-NLS-1$
					IlvDiagrammerProject proj = new IlvDiagrammerProject();
					proj.setDataSource(diagrammer.getDataSource());
					proj.setStyleSheet(diagrammer.getStyleSheet());
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("PROCESSING_DOCUMENT"), 3); //$NON-NLS-1$
					// The diagram is serialised into memory once, so the same bytes can be sent by
					// either server helper.
					java.io.ByteArrayOutputStream ostream = new java.io.ByteArrayOutputStream();
					((IlvDashboardDiagram) diagrammer).writeBinary(ostream);
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 4); //$NON-NLS-1$

					String uid;
					PnidDocument pnid;
					if (connectivityDiag) {
						// The lookup is repeated inside the task: with no match a new connectivity
						// diagram id is created, otherwise the existing id is reused and its
						// content replaced.
						pnid = findMatchingDocument(text, version, connectivityDiag);
						// The parent id comes from the connectivity diagrams in the editor's tree,
						// matched by label ignoring case; it is null when no label matches.
						ArrayList<ListNodeElement> cnArray = ((DashboardEditor) ((IlvDashboardDiagram) diagrammer).getContext()).getTreePanel().getTreeView().getConnectivityDiagrams();
						String parentID = findParentID(cnArray, text); 
						if (pnid == null) {
							uid = ConnectivityDiagramJMSHelper.getDefault_3()
							.createConnectivityDiagram(text, parentID);
						} else {
							uid = pnid.getUid();
						}
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5); //$NON-NLS-1$
						ConnectivityDiagramJMSHelper.getDefault_3().saveConnectivityDiagram(
						ostream.toByteArray(), uid, parentID);
						
					} else {
						pnid = findMatchingDocument(text, version, connectivityDiag);
						if (pnid == null) {
							uid = JMSHelper.getDefault_2().createPnid(text, version);
						} else {
							uid = pnid.getUid();
						}
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5); //$NON-NLS-1$
						// Only runs for diagrams that are not connectivity diagrams; each
						// DashboardChangeListener component is notified once the save is checked.
						unsubscribeAllMeasurements(diagrammer);
						JMSHelper.getDefault_2().savePnid(
						ostream.toByteArray(), uid);
						// Only a newly created document gets a tree node, labelled name(version)
						// such as Pump(3), which listeners receive as the event source.
						if (pnid==null) {
							ListNodeElement lne = createPnidDocument(text+"("+version+")", uid);
							fireActionPerformed("Popup Pnid Create Action Processed", lne);
						}
					}
					// close the saved diagram
					((DashboardEditor) ((IlvDashboardDiagram) diagrammer).getContext()).getDashboardContainer().removeDashboardDiagram((IlvDashboardDiagram) diagrammer);
				} catch (CancelledException e) {
					// we were cancelled, log this work
					logger
					.log(
							Level.WARNING,
							MessageFormat.format(LogMessages
									.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), text)), e); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (Exception e) {
					// log the error and tell the user
					final String errorMessage = MessageFormat.format(LogMessages
									.getMessage("SAVE_DIAGRAM_ERROR"), text); //$NON-NLS-1$
					// The error is logged at SEVERE here, and the dialog is queued with
					// invokeLater so that it runs on the event dispatch thread rather than in this
					// task.
					logger.log(Level.SEVERE, errorMessage, e);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JOptionPane.showMessageDialog(diagrammer, errorMessage,
									Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
						}
					});
				} finally {
					// done is called on success, cancellation and failure alike.
					helper.done();
				}
			}
		};
		try {
			// start may itself throw CancelledException, which is logged the same way as a cancel
			// inside the task.
			helper.start(runnable);
		} catch (CancelledException e) {
			// we were cancelled, log this work
			logger
			.log(
					Level.WARNING,
					MessageFormat.format(LogMessages
							.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), text)), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	}
	
	/**
	 * Passes each element of a dashboard diagram to handleDiagramSaved with a null editor, casting
	 * each one to IlvDashboardSymbol; any other diagrammer type is left alone.
	 */
	protected void unsubscribeAllMeasurements(IlvDiagrammer diagrammer) {
		if (diagrammer instanceof IlvDashboardDiagram) {
			IlvDashboardDiagram dashboard = (IlvDashboardDiagram)diagrammer;
			Iterator<?> iter = dashboard.iterator();
			while (iter.hasNext()) {
				IlvDashboardSymbol symbol = (IlvDashboardSymbol)iter.next();
				handleDiagramSaved(symbol, dashboard, null);
			}
		}
	}
	
	/**
	 * Only symbols whose graphic wraps a Swing component implementing DashboardChangeListener are
	 * notified; every other graphic is skipped. The editor argument is passed through unchanged
	 * and is null when called from unsubscribeAllMeasurements.
	 */
	protected void handleDiagramSaved(IlvDashboardSymbol symbol, IlvDashboardDiagram diagram, IlvDashboardEditor editor) {
		IlvGraphic object  = symbol.getGraphicObject();
		// This can be a swing component wrapped in an IlvJComponentGraphic// 
		if (object instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic swingObject = (IlvJComponentGraphic)object;
			JComponent comp = swingObject.getComponent();
			//  trigger diagramSaved event to update the listener if implement the DashboardChangeListener
			if(comp instanceof DashboardChangeListener) {
				DashboardChangeListener listener = (DashboardChangeListener)comp;
			listener.diagramSaved(symbol, diagram, editor);
			}
		}
	}

	/**
	 * Returns the parent id of the first element whose label equals text ignoring case, or null
	 * when nothing matches, including for an empty list.
	 */
	private String findParentID(
			ArrayList<ListNodeElement> cnArray, String text) {
		String rslt=null;
		for (int i=0;i<cnArray.size();i++) {
			if(cnArray.get(i).getInfo().getLabel().equalsIgnoreCase(text)) {
				rslt=cnArray.get(i).getParentId();
				break;
			}
		}
		return rslt;
	}

	/**
	 * Accepts whatever Integer.parseInt accepts, so -5 and +3 pass while 3.0, padded text and
	 * values beyond int range fail.
	 */
	private boolean isValidNumber(String version) {
		try {
			Integer.parseInt(version);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		// The framework overload ignores the action object and delegates.
		perform(event, diagrammer);
	}
	/**
	 * Returns the matching document for the name and version.
	 * @param text The name to match.
	 * @param version The version to match.
	 * @param connectivityDiag Whether to search the connectivity diagrams.
	 * @return the matching document. Returns <code>null</code> if no document exists.
	 */
	private PnidDocument findMatchingDocument(String text, String version, boolean connectivityDiag) {
		// Both label and version are compared case-sensitively as strings, unlike findParentID, so
		// versions 3 and 03 are different documents; the first match wins.
		PnidDocument doc = null;
		ArrayList<PnidDocument> list = connectivityDiag ? getConnectivityList() : getList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getLabel().equals(text) && ((PnidDocument)list.get(i)).getVersion().equals(version))
			{
				doc = (PnidDocument)list.get(i);
				break;
			}
		}
		return doc;
	}
	
	/**
	 * Retrieves the connectivity diagram documents from the server.
	 */
	private ArrayList<PnidDocument> getConnectivityList() {
		return ConnectivityDiagramJMSHelper.getDefault_3().findConnectivityDiagrams();
	}	
			
	/**
	 * Retrieves the P&ID documents from the server, keeping only those with status 2.
	 */
	private ArrayList<PnidDocument> getList() {
		// The server list is copied so that removals leave the helper's list untouched, and it is
		// walked backwards so that removing index i does not shift the indices still to visit.
		ArrayList<PnidDocument> lst = new ArrayList<PnidDocument>(JMSHelper.getDefault_2().getList());
		for (int i = lst.size()-1; i >= 0; i--) {
			try {
				// An entry whose status parses to anything other than 2 is dropped; an entry whose
				// status cannot be parsed is logged and kept.
				int cnt=Integer.parseInt(lst.get(i).getStatus());
				if (cnt != 2)
					lst.remove(i);
			} catch (Exception e) {
		           logger.log(Level.SEVERE, LogMessages
		        		   .getMessage("GET_PNID_DOCS_ERROR")+e.toString()); //$NON-NLS-1$
			}
		}
		return lst;
	}	
		
	// methods to handle event dispatch
	protected void fireActionPerformed(String rqstType, Object rsltData) {
		// EventListenerList stores type and listener in alternating slots, so the loop steps by
		// two from the end. It notifies the most recently added listener first and builds one
		// shared event only if an ActionListener is present.
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
				}
				((ActionListener) listeners[i+1]).actionPerformed(e);
			}
		}
	}
	
	/**
	 * Listeners added here receive the event fired after a new ordinary diagram is saved, with the
	 * new tree node as its source.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);	
	}
	
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);		
	}
	
	/**
	 * Builds a leaf tree node for a newly saved diagram, filed under local:folder/myDiagrams and
	 * owned by the current user; id is the uid returned by createPnid.
	 */
	private ListNodeElement createPnidDocument(String label, String id) {
		ListNodeElement lne = new ListNodeElement();
		lne.setLeafNode(true);
		lne.setInfo(new ListNodeElementInfo());
		lne.getInfo().setLabel(label);
		lne.getInfo().setId(new ListNodeIdInfo());
		lne.getInfo().getId().setId(id);
		lne.getInfo().setType("editedPandid");
		lne.setTreeIcon("editInProgressPublishedPandid.gif");
		lne.setParentId("local:folder/myDiagrams");
		lne.setUserID(RSMVisualRequestHelper.getUserName());
		return lne;
	}
	
}
