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
 * Save/Save As button.
 * 
 */
public class IIFSaveActionHandler extends IlvDiagrammerAction.Handler {
	/**
	 * logger.
	 */
	private Logger logger = Logger.getLogger(IIFSaveActionHandler.class.getName());

	/**
	 * Event listener list.
	 */
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * Shows a name/version dialog and saves the diagram to the server; every cancel or "no"
	 * returns before anything is saved or unsubscribed.
	 */
	public void perform(java.awt.event.ActionEvent e, final IlvDiagrammer diagrammer) throws Exception {
		System.out.println(Messages.getMessage("IIFSaveActionHandler.0")); //$NON-NLS-1$

		JTextField nameTextField = new JTextField();
		JTextField versionTextField = new JTextField();
		JLabel nameLabel = new JLabel();
		JLabel versionLabel = new JLabel();
		String servername = null;
		// Assumes the diagrammer sits directly in an IlvDashboardTabbedPane; any other parent
		// fails the cast.
		int index = ((IlvDashboardTabbedPane) diagrammer.getParent()).indexOfComponent(diagrammer);
		String title = ((IlvDashboardTabbedPane) diagrammer.getParent()).getTitleAt(index);
		// A title made only of asterisks, or an empty one, throws StringIndexOutOfBoundsException
		// here.
		while (title.charAt(0) == '*') {
			// strip all leading asteriks *
			title = title.substring(1);
		}

		servername = title;

		// check if we are of CONNECTIVITY.DIAGRAM type
		boolean isConnectivity = false;
		// Connectivity is detected by substring match on the tab title, so any title holding that
		// message text is treated as connectivity.
		if (servername.contains(Messages.getMessage("CONNECTIVITY.DIAGRAM.TITLE"))) {
			isConnectivity = true;
		}

		// Add some info to the Text boxes.
		nameLabel.setText(Messages.getMessage("IIFSaveActionHandler.2")); //$NON-NLS-1$
		nameLabel.setSize(93, 24);
		versionLabel.setText(Messages.getMessage("IIFSaveActionHandler.3")); //$NON-NLS-1$
		versionLabel.setSize(93, 24);
		nameTextField.setSize(246, 24);
		versionTextField.setSize(246, 24);
		// Limits typed input to what IntegerOnlyDocument accepts; handleSaveRequest still checks
		// the version with isValidNumber.
		versionTextField.setDocument(new IntegerOnlyDocument());
		versionTextField.setToolTipText(Messages.getMessage("DIAGRAM_VERSION")); //$NON-NLS-1$
		nameTextField.setToolTipText(Messages.getMessage("DIAGRAM_NAME")); //$NON-NLS-1$

		// CONNECTIVITY.DIAGRAMS only get a read-only overwrite confirmation:
		// we do not want the user to change the name of the ConnectiivtyDiagram since its name is directly associated with
		// the Pnid diagram it is relating to. Connectivity diagram name is used allover the place to relate to pnid diagram.
		if (isConnectivity) {
			// The full title is sent as the name and "1" as the version; the fields are read-only
			// so the name stays tied to its diagram.
			nameTextField.setText(title);
			versionTextField.setText("1"); //$NON-NLS-1$
			nameTextField.setEditable(false);
			versionTextField.setEditable(false);
			int response = JOptionPane.showOptionDialog(diagrammer, new Object[] { nameLabel,
					nameTextField, versionLabel, versionTextField },
					Messages.getMessage("SAVE_OVERWRITE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null); //$NON-NLS-1$
			// Any result other than 0 (OK), including closing the dialog, aborts the save.
			if (response != 0) {
				// user canncelled/said no to the save over.
				return;
			}

		} else {

			// Extract diagram name and version from a title of the form "name(version)".
			int nameStart = 0, nameEnd = 0;
			// Example: "Pump (3)" gives name "Pump" and version "3". Without a "(" after index 0,
			// or a ")" after it, both fields start empty.
			nameStart = title.indexOf("("); //$NON-NLS-1$
			if (nameStart > 0) {
				nameEnd = title.indexOf(")"); //$NON-NLS-1$
				if (nameEnd > 0 && nameEnd > nameStart) {
					String name = title.substring(0, nameStart).trim();
					String version = title.substring(nameStart + 1, nameEnd).trim();
					nameTextField.setText(name);
					versionTextField.setText(version);
				}
			}

			// Ask the user for the name and version.
			int response = JOptionPane.showOptionDialog(diagrammer, new Object[] { nameLabel,
					nameTextField, versionLabel, versionTextField },
					Messages.getMessage("IIFSaveActionHandler.SaveDiagramDialogMessage"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null); //$NON-NLS-1$

			if (response != 0) {
				// user canncelled/said no to the save over.
				return;
			}

			// check if a diagram with this name and version already exists
			PnidDocument matchingDoc = findMatchingDocument(nameTextField.getText(), versionTextField.getText(), isConnectivity);
			// Matching is exact and case-sensitive on both label and version; the worker repeats
			// this lookup before choosing create or overwrite.
			if (matchingDoc != null) {
				// ok user is trying to save diagram with the same label+version combination
				// let's warn them that diagrams are going to be over written
				response = JOptionPane.showConfirmDialog(diagrammer,
						Messages.getMessage("SAVE_OVERWRITE"), Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$ //$NON-NLS-2$
				if (response != 0) {
					// user canncelled/said no to the save over.
					return;
				}
			}

		}

		handleSaveRequest(nameTextField.getText(), versionTextField.getText(), diagrammer, isConnectivity);
	}

	private void handleSaveRequest(final String _servername, final String version, final IlvDiagrammer _diagrammer, final boolean isConnectivity) {
		// Rejects blank names, blank versions and versions that are not a parsable int, such as
		// "1.5" or values beyond Integer.MAX_VALUE.
		if (_servername == null || _servername.trim().length() <= 0 || version == null || version.trim().length() <= 0 || !isValidNumber(version)) {

			JOptionPane.showMessageDialog(_diagrammer, Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogMessage"), Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogTitle"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// The last two arguments appear to be the first and last progress steps (1 to 6); the
		// worker reports steps 2 through 5.
		final IIFProgressHelper helper = new IIFProgressHelper((IlvDashboardTabbedPane) _diagrammer.getParent(), MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), _servername), //$NON-NLS-1$ 
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 6); //$NON-NLS-1$
		Runnable saveWorker = new Runnable() {
			public void run() {
				try {
					// Cancellation is checked only between steps, so a server call already under
					// way runs to completion.
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("CREATING_PROJECT"), 2); //$NON-NLS-1$

					// Create a project for the diagrammer and save.
					IlvDiagrammerProject project = new IlvDiagrammerProject();
					project.setDataSource(_diagrammer.getDataSource());
					project.setStyleSheet(_diagrammer.getStyleSheet());
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("PROCESSING_DOCUMENT"), 3); //$NON-NLS-1$
					ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
					((IlvDashboardDiagram) _diagrammer).writeBinary(baoStream);
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 4); //$NON-NLS-1$
					// The lookup runs again on the worker so a document created since the dialog
					// is overwritten rather than duplicated.
					PnidDocument existingPnid = findMatchingDocument(_servername, version, isConnectivity);
					// Get the uid for the diagram.
					// if existingPnid does not exist then a new diagram is created on the server.
					String uid;
					if (isConnectivity) {
						// The parent id comes from the editor's tree; if no tree entry matches,
						// parentId is null and is passed on as null.
						ArrayList<ListNodeElement> connectivityDiagrams = ((DashboardEditor) ((IlvDashboardDiagram) _diagrammer).getContext()).getTreePanel().getTreeView()
								.getConnectivityDiagrams();
						// find parent id of a connectivity diagram
						String parentId = findParentID(connectivityDiagrams, _servername);

						if (existingPnid == null) {
							// A new connectivity diagram gets a fresh uid; an existing one keeps
							// its uid and is overwritten.
							uid = ConnectivityDiagramJMSHelper.getDefault_2().createConnectivityDiagram(_servername, parentId);
						} else {
							uid = existingPnid.getUid();
						}
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5); //$NON-NLS-1$
						ConnectivityDiagramJMSHelper.getDefault_2().saveConnectivityDiagram(baoStream.toByteArray(), uid, parentId);
					} else {
						if (existingPnid == null) {
							uid = JMSHelper.getDefault().createPnid(_servername, version);
						} else {
							uid = existingPnid.getUid();
						}
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5); //$NON-NLS-1$
						// every time the diagram is not of CONNECTIVITY.DIAGRAM type then
						// we unsubscribe all measurements mainly for PandidEditor diagrams
						unsubscribeAllMeasurements(_diagrammer);
						JMSHelper.getDefault().savePnid(baoStream.toByteArray(), uid);

						// create RSM node entries only for new PNIDs
						if (existingPnid == null) {
							// The tree label follows the "name(version)" form that perform parses
							// from tab titles.
							ListNodeElement node = createPnidDocument(_servername + "(" + version + ")", uid); //$NON-NLS-1$

							// fire the action task
							fireActionPerformed("Popup Pnid Create Action Processed", node); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}

					// remove the diagram from the tab pane of the opened file.
					DashboardEditor editor = (DashboardEditor) ((IlvDashboardDiagram) _diagrammer).getContext();
					// The tab closes only after a save that did not throw; on cancel or error the
					// diagram stays open.
					editor.getDashboardContainer().removeDashboardDiagram((IlvDashboardDiagram) _diagrammer);

				} catch (CancelledException ce) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$ 
							MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), _servername)), ce); //$NON-NLS-1$
				} catch (Exception ex) {
					// The failure is logged with the exception, and the user is told.
					final String errorMessage = MessageFormat.format(LogMessages.getMessage("SAVE_DIAGRAM_ERROR"), _servername); //$NON-NLS-1$ 
					logger.log(Level.SEVERE, errorMessage, ex);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JOptionPane.showMessageDialog(_diagrammer, errorMessage,
									Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
						}
					});
				} finally {
					// Always releases the progress helper, on success, cancel or error.
					helper.done();
				}
			}
		};

		try {
			helper.start(saveWorker);
		} catch (CancelledException ce) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$ 
					MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), _servername)), ce); //$NON-NLS-1$
		}
	}

	/**
	 * Notify every symbol of the diagram that the diagram was saved.
	 * 
	 * @param diagrammer
	 *            The diagrammer.
	 */
	protected void unsubscribeAllMeasurements(IlvDiagrammer diagrammer) {
		// Does nothing for diagrammers that are not dashboard diagrams.
		if (diagrammer instanceof IlvDashboardDiagram) {
			IlvDashboardDiagram diagram = (IlvDashboardDiagram) diagrammer;
			for (Iterator iterator = diagram.iterator(); iterator.hasNext();) {
				// Every item in the diagram is assumed to be an IlvDashboardSymbol; anything else
				// fails the cast.
				IlvDashboardSymbol symbol = (IlvDashboardSymbol) iterator.next();
				handleDiagramSaved(symbol, diagram, null);

			}
		}
	}

	/**
	 * Notify listeners that the diagram was saved.
	 * 
	 * @param symbol
	 *            The diagram symbol.
	 * @param diagram
	 *            The diagram.
	 * @param editor
	 *            The Dashboard editor.
	 */
	protected void handleDiagramSaved(IlvDashboardSymbol symbol, IlvDashboardDiagram diagram, IlvDashboardEditor editor) {
		// Only symbols backed by a Swing component that implements DashboardChangeListener are
		// notified; the editor passed is null.
		IlvGraphic writ = symbol.getGraphicObject();
		if (writ instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic widgetGraphic = (IlvJComponentGraphic) writ;
			JComponent component = widgetGraphic.getComponent();
			if (component instanceof DashboardChangeListener) {
				((DashboardChangeListener) component).diagramSaved(symbol, diagram, editor);
			}
		}
	}

	/**
	 * find parent id of a connectivity diagram.
	 * 
	 * @param connectivityDiagrams
	 * @param _servername
	 * @return
	 */
	private String findParentID(ArrayList<ListNodeElement> connectivityDiagrams, String _servername) {
		String parentId = null;
		for (int j = 0; j < connectivityDiagrams.size(); j++) {
			// Case-insensitive, unlike findMatchingDocument; the first match wins and null means
			// none was found.
			if (((ListNodeElement) connectivityDiagrams.get(j)).getInfo().getLabel().equalsIgnoreCase(_servername)) {
				parentId = ((ListNodeElement) connectivityDiagrams.get(j)).getParentId();
				break;
			}
		}
		return parentId;
	}

	/**
	 * Test if string is number or not.
	 * 
	 * @param progId
	 * @return
	 */
	private boolean isValidNumber(String progId) {
		try {
			// Accepts any int, including negatives such as "-1" and signed forms such as "+5".
			Integer.parseInt(progId);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public void perform(IlvDiagrammerAction arg1, IlvDiagrammer arg2, java.awt.event.ActionEvent arg3) throws Exception {
		perform(arg3, arg2);
	}

	/**
	 * Find out if there is a matching PnidDocument object
	 * 
	 * @param servername
	 * @param version
	 * @return an existing PnidDocument of null
	 */
	private PnidDocument findMatchingDocument(String servername, String version, boolean isConnectivity) {
		PnidDocument foundPnid = null;
		ArrayList<PnidDocument> allDocuments;
		if (isConnectivity) {
			allDocuments = getConnectivityList();
		} else {
			allDocuments = getList();
		}

		for (int i = 0; i < allDocuments.size(); i++) {
			// A document with a null label or version throws NullPointerException here.
			if (((PnidDocument) allDocuments.get(i)).getLabel().equals(servername)) {
				// we found a document match the servername
				if (((PnidDocument) allDocuments.get(i)).getVersion().equals(version)) {
					// we found a document to match the version
					foundPnid = (PnidDocument) allDocuments.get(i);
					break;
				}
			}
		}
		return foundPnid;
	}

	private ArrayList<PnidDocument> getConnectivityList() {
		return ConnectivityDiagramJMSHelper.getDefault_2().findConnectivityDiagrams();
	}

	/**
	 * Get list of documents from the server
	 * 
	 * @return ArrayList of PnidDocument Objects
	 */
	private ArrayList<PnidDocument> getList() {
		ArrayList<PnidDocument> docList = new ArrayList<PnidDocument>(JMSHelper.getDefault().getList());
		// Iterates backwards so removing an entry does not shift the ones still to be checked.
		for (int i = docList.size() - 1; i >= 0; i--) {

			try {
				// keep only documents with status 2
				if (Integer.parseInt((docList.get(i)).getStatus()) != 2) {
					docList.remove(i);
				}
			} catch (Exception ex) {
				logger.log(Level.SEVERE, LogMessages.getMessage("GET_PNID_DOCS_ERROR") + ex.toString()); //$NON-NLS-1$
			}
		}

		return docList;
	}

	/**
	 * Notify all listeners that have registered interest for notification on this event type. The event instance
	 * is lazily created using the parameters passed into the fire method.
	 * 
	 * @param command
	 *            a string that may specify a command (possibly one of several) associated with the event.
	 */
	protected void fireActionPerformed(String command, Object source) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ActionEvent actionEvent = null;
		// The listener array holds class/listener pairs, so it steps by 2 and visits the most
		// recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (actionEvent == null) {
					// The event is created only once, and only when at least one ActionListener
					// exists.
					actionEvent = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(actionEvent);
			}
		}
	}

	/**
	 * Adds the specified action listener to receive action events from this button.
	 * 
	 * @param l
	 *            the action listener to be added.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/**
	 * Removes the specified action listener so that it no longer receives action events from this button.
	 * 
	 * @param l
	 *            the action listener to be removed.
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * create pnid documents
	 * 
	 * @param text
	 * @param objUid
	 * @return the new tree node
	 */
	private ListNodeElement createPnidDocument(String text, String objUid) {
		ListNodeElement node = new ListNodeElement();
		node.setLeafNode(true);
		node.setInfo(new ListNodeElementInfo());
		node.getInfo().setLabel(text);
		node.getInfo().setId(new ListNodeIdInfo());
		node.getInfo().getId().setId(objUid);
		// New entries are marked as edited P&IDs filed under the user's diagrams folder.
		node.getInfo().setType("editedPandid"); //$NON-NLS-1$
		node.setTreeIcon("editInProgressPublishedPandid.gif"); //$NON-NLS-1$
		node.setParentId("local:folder/myDiagrams"); //$NON-NLS-1$
		node.setUserID(RSMVisualRequestHelper.getUserName());
		return node;
	}
}
