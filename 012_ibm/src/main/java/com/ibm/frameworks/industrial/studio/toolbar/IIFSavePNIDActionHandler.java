/*
 * Saves the diagram in the current dashboard tab to the server, either as a versioned PNID
 * document or as a connectivity diagram. The choice depends on whether the tab title contains the
 * connectivity title text. perform asks for a name and version, checks the server for a document
 * with the same pair, and passes the entries to handleSaveRequest. That method serializes the
 * diagram to bytes, then runs the create-or-reuse and upload steps under a progress helper. A
 * successful save closes the tab, and a newly created versioned document is announced to the
 * registered ActionListeners through fireActionPerformed.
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
 * This class is the ActionHandler for the "Save" command for PNID diagrams.
 */

public class IIFSavePNIDActionHandler extends IlvDiagrammerAction.Handler {
	public static final String COPYRIGHT =  "\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "Licensed Materials - Property of Example Corp\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "Example Integrated Information Core PID 5724-Y59IB\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
			+ "Example Corp.\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "";  //$NON-NLS-1$
	
	public static final String aCreateCommand = "Process Create Action Processed"; //$NON-NLS-1$

	/**
	 * Logger instance
	 */
	private Logger logger = Logger.getLogger(IIFSavePNIDActionHandler.class.getName());
	/**
	 * Holds the registered listeners as alternating class and listener entries, which
	 * fireActionPerformed reads two at a time.
	 */
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * Asks the user for the diagram name and version and saves the diagram.
	 *
	 * @param evt        Java event object.
	 * @param diagrammer Diagrammer to which the handler applies.
	 */
	public void perform(ActionEvent evt, IlvDiagrammer diagrammer) throws Exception {
		System.out.println(Messages.getMessage("IIFSaveActionHandler.0")); //$NON-NLS-1$

		((IlvDashboardTabbedPane)diagrammer.getParent()).getEditor();
		
		JTextField jTextFieldName = new JTextField();
		JTextField jTextFieldVersion = new JTextField();
		JLabel nameLabel = new JLabel();
		JLabel versionLabel = new JLabel();

		//Get the current tab name
		int tabIndex = ((IlvDashboardTabbedPane) diagrammer.getParent()).indexOfComponent(diagrammer);
		String tabName = ((IlvDashboardTabbedPane) diagrammer.getParent()).getTitleAt(tabIndex);

		// Strips every leading '*' from the title before it is parsed, so "**Tank(2)" becomes
		// "Tank(2)".
		while(tabName.charAt(0) == '*') {
			tabName = tabName.substring(1);
		}

		//check for start and end parentheses for version
		int parenIndex, closeParenIndex;	
		String name = null;
		String version = null;
		boolean isConnectivityDiagram = false;
		
		nameLabel.setText(Messages.getMessage("IIFSaveActionHandler.2")); //$NON-NLS-1$
		nameLabel.setSize(93, 24);
		jTextFieldName.setSize(246, 24);
		jTextFieldName.setToolTipText(Messages.getMessage("DIAGRAM_NAME"));
		// The connectivity choice rests only on this substring match against the localized title,
		// and it decides both the dialog shown and the server calls used later.
		if(tabName.contains(Messages.getMessage("CONNECTIVITY.DIAGRAM.TITLE"))) 
			isConnectivityDiagram = true;

		versionLabel.setText(Messages.getMessage("IIFSaveActionHandler.3")); //$NON-NLS-1$
		versionLabel.setSize(93, 24);
		jTextFieldVersion.setSize(246, 24);
		// The field is limited to an IntegerOnlyDocument, and handleSaveRequest still checks that
		// the text parses as an int.
		jTextFieldVersion.setDocument(new IntegerOnlyDocument());
		jTextFieldVersion.setToolTipText(Messages.getMessage("DIAGRAM_VERSION"));

		// Holds the dialog result, where 0 is OK or YES; any other value, including closing the
		// dialog, ends the save without changes.
		int doSave = -1;
		if (isConnectivityDiagram) {
			// Connectivity diagrams keep the tab title as their name and a fixed version "1". Both
			// fields are read-only, so the dialog only confirms, and no overwrite prompt follows.
			jTextFieldName.setText(tabName);
			jTextFieldVersion.setText("1"); //$NON-NLS-1$
			jTextFieldName.setEditable(false);
			jTextFieldVersion.setEditable(false);
			doSave = JOptionPane.showOptionDialog(diagrammer,
					new Object[] {nameLabel, jTextFieldName, versionLabel, jTextFieldVersion},
					Messages.getMessage("SAVE_OVERWRITE"),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
					null, null, null);
			if (doSave != 0) return;
		}
		else {
			// The fields are prefilled only when '(' sits after index 0 and the first ')' comes
			// after it. For example, "Pump Station (3)" gives name "Pump Station" and version "3",
			// while "(3)" or "Tank)(" leave both fields empty.
			if ((parenIndex = tabName.indexOf("(")) > 0) {
				if (((closeParenIndex = tabName.indexOf(")")) > 0) && (closeParenIndex > parenIndex)) {
					name = tabName.substring(0, parenIndex).trim();
					version = tabName.substring(parenIndex + 1, closeParenIndex).trim();
					jTextFieldName.setText(name);
					jTextFieldVersion.setText(version);
				}
			}
		
			doSave = JOptionPane.showOptionDialog(diagrammer,
					new Object[] {nameLabel, jTextFieldName, versionLabel, jTextFieldVersion},
					Messages.getMessage("IIFSaveActionHandler.SaveDiagramDialogMessage"),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
					null, null, null);
			if (doSave != 0) return;
			// Looks up the typed name and version among the server's active documents; an exact,
			// case-sensitive match means the save will overwrite that document.
			PnidDocument matchingDocument = this.findMatchingDocument(jTextFieldName.getText(),
					jTextFieldVersion.getText(), isConnectivityDiagram);
			if (matchingDocument != null) {
				doSave = JOptionPane.showConfirmDialog(diagrammer, Messages.getMessage("SAVE_OVERWRITE"),
						Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.YES_NO_OPTION);
				if(doSave != 0) {
					return;
				}
			}
			
			// Only the versioned path notifies each symbol's component before saving, and this
			// runs only after every prompt was accepted, so a cancel leaves the symbols untouched.
			unsubscribeAllMeasurements(diagrammer);
		}
			
		// Passes the raw field text, so invalid entries are reported only after the dialogs have
		// been answered.
		handleSaveRequest(jTextFieldName.getText(), jTextFieldVersion.getText(), diagrammer, isConnectivityDiagram);
		return;
	}

	/**
	 * Validates the entries, then builds the server work as a Runnable and starts it through
	 * IIFProgressHelper. Sub-messages advance through steps 2 to 5 as the work proceeds.
	 */
	private void handleSaveRequest(final String pnidName, String version, final IlvDiagrammer diagrammer, final boolean isConnectivityDiagram) {

		// Requires a non-blank name and a version that Integer.parseInt accepts. The version is
		// not trimmed before parsing, so " 3" passes the blank test but fails here, as does
		// "99999999999", which overflows int.
		if (null != pnidName && pnidName.trim().length() > 0 && null != version && version.trim().length() > 0
			&& isValidNumber(version)) {

			final IIFProgressHelper helper = new IIFProgressHelper((IlvDashboardTabbedPane) diagrammer.getParent(),
					MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), pnidName), 
					Messages.getMessage("ACCESSING_SERVER"), true, 1, 6);

			final Runnable saveAction = new Runnable() {
				public void run() {
					try {
						// Each checkCancelled call lets a cancel in the progress dialog stop the
						// work between steps by throwing CancelledException before the next server
						// call.
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("CREATING_PROJECT"), 2);
						IlvDiagrammerProject project = new IlvDiagrammerProject();
						project.setDataSource(diagrammer.getDataSource());
						project.setStyleSheet(diagrammer.getStyleSheet());
						
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("PROCESSING_DOCUMENT"), 3);
						// The diagram is serialized into memory once here, and whichever branch
						// runs uploads these same bytes.
						ByteArrayOutputStream BaOs = new ByteArrayOutputStream();
						((IlvDashboardDiagram) diagrammer).writeBinary(BaOs);
						
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 4);
						if (isConnectivityDiagram) {
							// The connectivity path looks up its match here, because perform
							// skipped the lookup for connectivity diagrams.
							PnidDocument matchingDocument = IIFSavePNIDActionHandler.this.findMatchingDocument(pnidName, version, isConnectivityDiagram);
							
							ArrayList<ListNodeElement> connectivityNodes = ((DashboardEditor)((IlvDashboardDiagram)diagrammer).getContext()).getTreePanel().getTreeView().getConnectivityDiagrams();
							// parentID comes from the first tree node whose label equals the name,
							// ignoring case. With no such node it stays null, and null is passed
							// to both the create and the save calls.
							String parentID = IIFSavePNIDActionHandler.this.findParentID(connectivityNodes, pnidName);
							String uid;
							// With no match the server issues a new id; otherwise the existing id
							// is reused, so the upload below replaces that diagram's content.
							if (matchingDocument == null) {
								//CREATE new connectivity diagram
								uid = ConnectivityDiagramJMSHelper.getDefault_3().createConnectivityDiagram(pnidName, parentID);
							}
							else {
								//USE existing connectivity diagram
								uid = matchingDocument.getUid();
							}
							
							helper.checkCancelled();
							helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5);
							
							ConnectivityDiagramJMSHelper.getDefault_3().saveConnectivityDiagram(BaOs.toByteArray(), uid, parentID);
						}
						else {
							PnidDocument matchingDocument = IIFSavePNIDActionHandler.this.findMatchingDocument(pnidName, version, isConnectivityDiagram);
							String uid;
							// Same create-or-reuse rule as the connectivity branch, but keyed by
							// name and version.
							if (matchingDocument == null) {
								//CREATE new PNID
								uid = JMSHelper.getDefault_2().createPnid(pnidName, version);
							}
							else {
								//USE existing PNID
								uid = matchingDocument.getUid();
							}
							
							helper.checkCancelled();
							helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5);
							
							JMSHelper.getDefault_2().savePnid(BaOs.toByteArray(), uid);
							// Only a newly created document is announced. Its tree label joins
							// name and version in the same form perform parses from tab titles, so
							// "Tank" and "2" give "Tank(2)".
							if (matchingDocument == null) {
								//Notify listeners about the newly created document
								ListNodeElement listNodeElement = IIFSavePNIDActionHandler.this.createPnidDocument(pnidName + "(" + version + ")", uid);
								IIFSavePNIDActionHandler.this.fireActionPerformed("Popup Pnid Create Action Processed", listNodeElement);
							}
						}
						
						//CLOSE THE TAB
						((DashboardEditor)((IlvDashboardDiagram)diagrammer).getContext()).getDashboardContainer().removeDashboardDiagram((IlvDashboardDiagram) diagrammer);
					} catch (CancelledException c) {
						// A cancel is only logged as a warning; the tab stays open and no error
						// dialog appears.
						logger.log(Level.WARNING,
							MessageFormat.format(
								LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
								MessageFormat.format( Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), pnidName)), c);
					} catch (Exception e) {
						// The exception is logged with the name of the diagram that failed to
						// save, and the user is shown an error dialog.
						final String errorMessage = MessageFormat.format(
								LogMessages.getMessage("SAVE_DIAGRAM_ERROR"),
								pnidName);
						// Any other failure skips the tab-closing step, and the error dialog is
						// queued on the Swing event thread through invokeLater.
						logger.log(Level.SEVERE, errorMessage, e);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								JOptionPane.showMessageDialog(diagrammer, errorMessage,
										Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.ERROR_MESSAGE);
							}
						});
						return;
					} finally {
						// Runs on success, cancel and failure alike, so the progress display is
						// ended in every case.
						helper.done();
					}
				}
			};

			try {
				// A cancel thrown by start itself is logged the same way as one raised inside the
				// Runnable.
				helper.start(saveAction);
			} catch (CancelledException c) {
				logger.log(Level.WARNING,
					MessageFormat.format(
						LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
						MessageFormat.format( Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), pnidName)), c);
			}
			
		} else {
			// Shown when validation fails, in which case nothing is sent to the server.
			JOptionPane.showMessageDialog(diagrammer, 
					Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogMessage"),
					Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogTitle"), 
					JOptionPane.ERROR_MESSAGE);
		}	
	}
	
	/**
	 * Casts every element of the diagram to IlvDashboardSymbol and passes it with a null editor,
	 * so each element must be a symbol. Diagrammers that are not dashboard diagrams are skipped.
	 */
	protected void unsubscribeAllMeasurements(IlvDiagrammer diagrammer) {
		if (diagrammer instanceof IlvDashboardDiagram) {
			IlvDashboardDiagram diagram = (IlvDashboardDiagram) diagrammer;
			Iterator it = diagram.iterator();
			while (it.hasNext()) {
				IlvDashboardSymbol symbol = (IlvDashboardSymbol) it.next();
				handleDiagramSaved(symbol, diagram, null);
			}
		}
	}

	/**
	 * Notifies the symbol's component that the diagram is being saved
	 *
	 * @param symbol
	 */
	protected void handleDiagramSaved(IlvDashboardSymbol symbol,
			IlvDashboardDiagram diagram, IlvDashboardEditor editor) {
		// Only symbols whose graphic wraps a Swing component implementing DashboardChangeListener
		// are notified; all other symbols are ignored.
		IlvGraphic graphic = symbol.getGraphicObject();
		if (graphic instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic jcg = (IlvJComponentGraphic) graphic;
			JComponent component = jcg.getComponent();
			if (component instanceof DashboardChangeListener) {
				DashboardChangeListener listener = (DashboardChangeListener) component;
				listener.diagramSaved(symbol, diagram, editor);
			}
		}
	}

	/**
	 * Linear search where the first case-insensitive label match wins, so duplicate labels resolve
	 * to the earliest node; the method returns null when nothing matches.
	 */
	private String findParentID(ArrayList<ListNodeElement> arrayList, String pnidName) {
		String parentID = null;
		for(int i=0; i< arrayList.size(); i++) {
			if(arrayList.get(i).getInfo().getLabel().equalsIgnoreCase(pnidName)) {
				parentID = arrayList.get(i).getParentId();
				break;
			}
		}
		return parentID;
	}
	
	/**
	 * Returns true only if the whole string parses as an int. For example, "12" and "-4" pass,
	 * while "1.0", "" and values beyond int range return false.
	 */
	private boolean isValidNumber(String versionStr) {
		try {
			int num = Integer.parseInt(versionStr);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Framework entry point that forwards to the two-argument perform, dropping the action
	 * argument.
	 */
	public void perform(IlvDiagrammerAction action, IlvDiagrammer view, ActionEvent evt) throws Exception {
		perform(evt, view);
	}
	
	/**
	 * Returns the first document whose label and version both equal the inputs exactly, or null if
	 * none does. Each call asks the helper for its list again, using the connectivity list or the
	 * filtered active list depending on the flag.
	 */
	private PnidDocument findMatchingDocument(String name, String version, boolean isConnectivityDiagram) {
		PnidDocument matchingDocument = null;
		ArrayList<PnidDocument> arrayList;
		if (isConnectivityDiagram)
			arrayList = this.getConnectivityList();
		else 
			arrayList = this.getList();
		for (int i = 0; i < arrayList.size(); i++) {
			if (!arrayList.get(i).getLabel().equals(name) || !arrayList.get(i).getVersion().equals(version))
				continue;
			matchingDocument = arrayList.get(i);
			break;
		}
		return matchingDocument;
	}
	
	private ArrayList<PnidDocument> getConnectivityList() {
		ArrayList<PnidDocument> arrayList = ConnectivityDiagramJMSHelper.getDefault_3().findConnectivityDiagrams();
		return arrayList;
	}
	
	/**
	 * Copies the active list and keeps only documents whose status parses to 2. Iterating from the
	 * end lets remove(i) run without shifting unvisited indexes. A status that fails to parse is
	 * logged and that document is kept, so statuses "2", "1" and "x" leave "2" and "x".
	 */
	private ArrayList<PnidDocument> getList() {
		int status;
		ArrayList<PnidDocument> arrayList = new ArrayList<PnidDocument>(JMSHelper.getDefault_2().getActiveList());
		
		for (int i = arrayList.size() - 1; i >= 0; --i) {
			try {
				if ((status = Integer.parseInt(arrayList.get(i).getStatus())) == 2) continue;
				arrayList.remove(i);
			}
			catch (Exception e) {
				this.logger.log(Level.SEVERE, LogMessages.getMessage("GET_PNID_DOCS_ERROR") + e.toString());
			}
		}
		return arrayList;
	}
	
	/**
	 * Walks the pairs from the end, so the last-added listener is notified first. The event is
	 * built once, and only when an ActionListener is present, with the given object as source and
	 * the string as command.
	 */
	protected void fireActionPerformed(String string, Object object) {
		Object[] listeners = this.listenerList.getListenerList();
		ActionEvent actionEvent = null;
		
		for(int i = listeners.length - 2; i >= 0; i -= 2) {
			if(listeners[i] == ActionListener.class) {
				if(actionEvent == null) {
					actionEvent = new ActionEvent(object, ActionEvent.ACTION_PERFORMED, string);
				}
				
				((ActionListener)listeners[i + 1]).actionPerformed(actionEvent);
			}
		}
	}
	
	/**
	 * Registers the listener under ActionListener.class so that fireActionPerformed's class check
	 * finds it. Adding the same listener twice makes it receive each event twice.
	 */
	public void addActionListener(ActionListener listener) {
		this.listenerList.add(ActionListener.class, listener);
	}
	
	public void removeActionListener(ActionListener listener) {
		this.listenerList.remove(ActionListener.class, listener);
	}
	
	/**
	 * Builds a leaf tree element for a just-created document, holding the label, the server id, a
	 * fixed type and icon, the parent folder and the current user's name.
	 */
	private ListNodeElement createPnidDocument(String name, String id) {
		ListNodeElement doc = new ListNodeElement();
		doc.setLeafNode(true);
		doc.setInfo(new ListNodeElementInfo());
		doc.getInfo().setLabel(name);
		doc.getInfo().setId(new ListNodeIdInfo());
		doc.getInfo().getId().setId(id);
		doc.getInfo().setType("editedPandid"); //$NON-NLS-1$
		doc.setTreeIcon("editInProgressPublishedPandid.gif");
		doc.setParentId("local:folder/myDiagrams");
		doc.setUserID(RSMVisualRequestHelper.getUserName());
		return doc;
	}
	
}
