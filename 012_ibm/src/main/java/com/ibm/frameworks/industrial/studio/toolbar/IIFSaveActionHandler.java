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
 * Saves the PnidDocument to the server.
 * 
 */
public class IIFSaveActionHandler extends IlvDiagrammerAction.Handler {

	/**
	 * Our no-arg constructor
	 */
	public IIFSaveActionHandler() {
		super();
	}

	/**
	 * Our Java log
	 */
	private final static Logger logger = Logger.getLogger(
			IIFSaveActionHandler.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi"); //$NON-NLS-1$

	/**
	 * The user has indicated he want to save the diagram to the server. Present
	 * him with a dialog; if he cancels, bail now. If he enters details, pass
	 * them on to the server.
	 * 
	 * @param jEvent the triggering action event.
	 * @param diagrammer the diagram to be saved.
	 */
	public void perform(ActionEvent jEvent, IlvDiagrammer diagrammer)
	throws Exception {

		logger.log(Level.INFO, "CDIST0907I"); //$NON-NLS-1$

		JTextField jTextFieldName = new JTextField();
		JTextField jTextFieldVersion = new JTextField();
		JLabel nameLabel = new JLabel();
		JLabel versionLabel = new JLabel();
		boolean isConnectivityDiagram = false;
		// first, present a dialog for getting the information from the user.
		int cnt = ((IlvDashboardTabbedPane) diagrammer.getParent()).indexOfComponent(diagrammer);
		String title = ((IlvDashboardTabbedPane) diagrammer.getParent()).getTitleAt(cnt);
		// Leading '*' marks are stripped, e.g. "**Pump (3)" becomes "Pump (3)". A title that is
		// empty or made only of '*' throws StringIndexOutOfBoundsException.
		while (title.charAt(0) == '*')
			title = title.substring(1);

		// A connectivity diagram is recognized only by its title containing the localized marker
		// text.
		isConnectivityDiagram = title.contains(Messages.getMessage("CONNECTIVITY.DIAGRAM.TITLE"));

		nameLabel.setText(Messages.getMessage("IIFSaveActionHandler.2") ); //$NON-NLS-1$

		nameLabel.setSize(93,24);
		versionLabel.setText(Messages.getMessage("IIFSaveActionHandler.3") ); //$NON-NLS-1$
		versionLabel.setSize(93,24);
		jTextFieldName.setSize(246,24);
		jTextFieldVersion.setSize(246,24);
		//for the version only allow for the chars 0 - 9
		jTextFieldVersion.setDocument(new IntegerOnlyDocument());
		jTextFieldVersion.setToolTipText(Messages.getMessage("DIAGRAM_VERSION")); //$NON-NLS-1$
		jTextFieldName.setToolTipText(Messages.getMessage("DIAGRAM_NAME")); //$NON-NLS-1$

		if (isConnectivityDiagram) {
			jTextFieldName.setText(title);
			// Connectivity diagrams are saved with the tab title as the name and version fixed at
			// "1"; the user can only confirm or cancel.
			jTextFieldVersion.setText("1"); //$NON-NLS-1$
			//do not allow edits
			jTextFieldName.setEditable(false);
			jTextFieldVersion.setEditable(false);

			cnt = JOptionPane.showOptionDialog(diagrammer,
					new Object[]{nameLabel,jTextFieldName,versionLabel,jTextFieldVersion},
					(Messages.getMessage("SAVE_OVERWRITE")), //$NON-NLS-1$
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE,
					null,
					null,
					null);
			if(cnt!=JOptionPane.OK_OPTION)
				return;
		}
		else {

			// look for a name and version in the tab title. If it's there, use it now:
			int openingCnt, closingCnt;
			// Parses the "label (version)" title shape, e.g. "Pump (3)" gives "Pump" and "3". The
			// condition > 0 means a title that begins with "(" is not parsed.
			if ((openingCnt = title.indexOf("(")) > 0 && (closingCnt = title.indexOf(")")) > 0 && closingCnt > openingCnt) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

				String label = title.substring(0, openingCnt).trim();
				String versionText = title.substring(openingCnt + 1, closingCnt).trim();
				jTextFieldName.setText(label);
				jTextFieldVersion.setText(versionText);
			} // if

			// present the user a dialog asking for the info.
			// if they click cancel or ESC, they bail out of the procedure
			//and the diagram is not saved.
			cnt = JOptionPane.showOptionDialog(diagrammer,
					new Object[]{nameLabel,jTextFieldName,versionLabel,jTextFieldVersion},
					(Messages.getMessage("IIFSaveActionHandler.SaveDiagramDialogMessage") ), //$NON-NLS-1$
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE,
					null,
					null,
					null);
			if(cnt!=JOptionPane.OK_OPTION)
				return;

			// Matching here is exact and case-sensitive, unlike the open dialog's matching.
			PnidDocument doc = findMatchingDocument(jTextFieldName.getText(), jTextFieldVersion.getText(), isConnectivityDiagram);
			if (doc != null) {
				cnt = JOptionPane.showConfirmDialog(diagrammer, 
						(Messages.getMessage("SAVE_OVERWRITE")),
						(Messages.getMessage("SAVE_DIAGRAM")),
						JOptionPane.YES_NO_OPTION);
				if(cnt!=JOptionPane.YES_OPTION){
					return;
				}

			}

		}

		handleSaveRequest(jTextFieldName.getText(), jTextFieldVersion.getText(), diagrammer, isConnectivityDiagram);

	}


	private static IIFSavePNIDActionHandler savePNIDHandler = new IIFSavePNIDActionHandler();

	/**
	 * @return the savePNIDHandler
	 */
	public static IIFSavePNIDActionHandler getSavePNIDHandler() {
		return savePNIDHandler;
	}

	/**
	 * @param newsavePNIDHandler 
	 */
	public static void setSavePNIDHandler(IIFSavePNIDActionHandler newsavePNIDHandler) {
		savePNIDHandler = newsavePNIDHandler;
	}

	// handle the save of the diagram as either a connectivity or pnid diagram
	private void handleSaveRequest(final String pnidName, final String version, final IlvDiagrammer ilvdiagrammer, final boolean isConnectivityDiagram) {

		// Rejects a blank name or a version that does not parse as an int; the integer-only field
		// still lets through numbers too big for an int, which are rejected here.
		if(pnidName == null || pnidName.trim().length() <= 0 || version == null || version.trim().length() <= 0 || ! isValidNumber(version)) {
			JOptionPane.showMessageDialog(ilvdiagrammer,
					(Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogMessage") ), //$NON-NLS-1$
					(Messages.getMessage("IIFSaveActionHandler.SaveDiagramInvalidDialogTitle") ),JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
			return;
		}
		
		// The progress steps run from 1 to 6; the worker below reports steps 2 through 5.
		final IIFProgressHelper helper = new IIFProgressHelper((IlvDashboardTabbedPane) ilvdiagrammer.getParent(),
				MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), pnidName), //$NON-NLS-1$
				Messages.getMessage("ACCESSING_SERVER"), // initial message. //$NON-NLS-1$
				true, 1, 6);

		Runnable runnable = new Runnable() {

			public void run() {

				try {
					// interrupted?
					helper.checkCancelled();

					helper.updateSubMessage(Messages.getMessage("CREATING_PROJECT"), 2); //$NON-NLS-1$

					IlvDiagrammerProject project = new IlvDiagrammerProject();
					// The project is filled in but never used after this point; only the binary
					// write below goes to the server.
					project.setDataSource(ilvdiagrammer.getDataSource());
					project.setStyleSheet(ilvdiagrammer.getStyleSheet());

					// interrupted?
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("PROCESSING_DOCUMENT"), 3); //$NON-NLS-1$

					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					((IlvDashboardDiagram) ilvdiagrammer).writeBinary(baos);
					// interrupted?
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 4); //$NON-NLS-1$

					if (isConnectivityDiagram) {
						// look at the diagrams currently on the server to see if there is a
						// match by name and version.
						PnidDocument doc = findMatchingDocument(pnidName,version,isConnectivityDiagram);
						// create a new doc and diagram on the server if none match.
						ArrayList<ListNodeElement> cnArray = ((DashboardEditor) ((IlvDashboardDiagram) ilvdiagrammer).getContext()).getTreePanel().getTreeView().getConnectivityDiagrams();

						// parentID stays null when no connectivity tree node carries the name, and
						// null is then passed on to the create and save calls.
						String parentID = findParentID(cnArray, pnidName);
						String uid;

						if (doc == null) {
							uid = ConnectivityDiagramJMSHelper.getDefault_3().createConnectivityDiagram(pnidName, parentID);
						}
						else {
							uid = doc.getUid();
						}
						// interrupted?
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5); //$NON-NLS-1$
						ConnectivityDiagramJMSHelper.getDefault_3().saveConnectivityDiagram(baos.toByteArray(), uid, parentID);
					}
					else {
						// look at the diagrams currently on the server to see if there is a
						// match by name and version.
						PnidDocument doc = findMatchingDocument(pnidName,version,isConnectivityDiagram);
						// create a new doc and diagram on the server if none match.
						String uid;
						if (doc == null) {
							uid = JMSHelper.getDefault_2().createPnid(pnidName, version);
						}
						else {
							uid = doc.getUid();
						} 

						// interrupted?
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("SAVING_DIAGRAM"), 5); //$NON-NLS-1$
						// Symbols are told the diagram is saved only once the save is checked and
						// about to run.
						unsubscribeAllMeasurements(ilvdiagrammer);
						JMSHelper.getDefault_2().savePnid(baos.toByteArray(), uid);
						// The tree node is created and listeners are told only for a newly created
						// pnid. Its label has no space before the version, e.g. "Pump(3)".
						if (doc == null) {
							ListNodeElement lne = createPnidDocument(pnidName+"("+version+")", uid); //$NON-NLS-1$ //$NON-NLS-2$
							fireActionPerformed("Popup Pnid Create Action Processed", lne); //$NON-NLS-1$
						}
					}

					((DashboardEditor) ((IlvDashboardDiagram) ilvdiagrammer).getContext()).getDashboardContainer().removeDashboardDiagram((IlvDashboardDiagram)ilvdiagrammer);
				} catch (CancelledException e) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), pnidName)), e);  //$NON-NLS-1$//$NON-NLS-2$
					return;
				} catch (Exception ex) {
					// Other failures are logged with the exception, and the user is told.
					final String errorMessage = MessageFormat.format(LogMessages.getMessage("SAVE_DIAGRAM_ERROR"), pnidName); //$NON-NLS-1$
					logger.log(Level.SEVERE, errorMessage, ex);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JOptionPane.showMessageDialog(ilvdiagrammer, errorMessage,
									Messages.getMessage("SAVE_DIAGRAM"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
						}
					});
					return;
				}

				finally {
					// mark the helper as done, so the cancel thread knows to stop checking.
					helper.done();
				} //outer try-finally
			}

		};
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("SAVING_DIAGRAM_TO_SERVER"), pnidName)), e);  //$NON-NLS-1$//$NON-NLS-2$
		}
	} // handleSaveRequest(...)


	/**
	 * Notify every dashboard symbol in the diagram that the diagram is being saved.
	 *
	 * @param diagrammer
	 */
	protected void unsubscribeAllMeasurements(IlvDiagrammer diagrammer) {
		if(diagrammer instanceof IlvDashboardDiagram) {
			IlvDashboardDiagram diagram = (IlvDashboardDiagram) diagrammer;
			// The cast means every item in the diagram must be an IlvDashboardSymbol, or it throws
			// ClassCastException.
			for (Iterator iterator = diagram.iterator(); iterator.hasNext();) {
				IlvDashboardSymbol ilvDashboardSymbol = (IlvDashboardSymbol) iterator.next();
				handleDiagramSaved(ilvDashboardSymbol, diagram, null);
			}
		}
	}

	/**
	 * process symbol
	 * @param editor
	 * @param symbol
	 */
	protected void handleDiagramSaved(
			IlvDashboardSymbol symbol, IlvDashboardDiagram diagram, IlvDashboardEditor editor) {
		IlvGraphic graphic = symbol.getGraphicObject();
		if (graphic instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
			JComponent component = ilvJComponentGraphic.getComponent();
			if (component instanceof DashboardChangeListener) {
				DashboardChangeListener dashboardChangeListener = (DashboardChangeListener) component;
				// Only Swing components that implement DashboardChangeListener are notified. The
				// editor argument is null when called from unsubscribeAllMeasurements.
				dashboardChangeListener.diagramSaved(symbol, diagram, editor);
			}
		}
		return;
	}

	private String findParentID(ArrayList<ListNodeElement> cnArray, String pnidName) {
		String rslt = null;
		for (int i=0;i<cnArray.size();i++) {
			// The first node whose label matches, ignoring case, gives the parent id; null is
			// returned when none matches.
			if (cnArray.get(i).getInfo().getLabel().equalsIgnoreCase(pnidName)) {
				rslt = cnArray.get(i).getParentId();
				break;
			} // if
		} // for i
		return rslt;
	} // findParentID(...)

	/**
	 * Check if the updated version provided by the user is a valid number.
	 * 
	 * @return true if it's a number, false otherwise.
	 */
	private boolean isValidNumber(String str){
		try{
			Integer.parseInt(str);
		}
		catch(Exception e){
			return false;
		}
		return true;
	}

	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event, diagrammer);
	}

	/**
	 * Look at the list of PnidDocuments from the server. Is there a match for the name and version we've 
	 * been given? If so, return it. If not, return null.
	 * 
	 * @param pnidName - the name to look for.
	 * @param version - the version to look for.
	 * @return - the document which matches the given name and version.
	 */
	private PnidDocument findMatchingDocument(String pnidName, String version, boolean isConnectivityDiagram) {
		PnidDocument doc = null;

		ArrayList<PnidDocument> list = isConnectivityDiagram ? getConnectivityList() : getList();
		for(int i = 0;i < list.size();i++){
			if(list.get(i).getLabel().equals(pnidName) && list.get(i).getVersion().equals(version)){
				doc = list.get(i);
				break;
			}
		}
		return doc;
	} // findMatchingDocument(...)


	private ArrayList<PnidDocument> getConnectivityList() {
		return ConnectivityDiagramJMSHelper.getDefault_3().findConnectivityDiagrams();
	} // getConnectivityList(...)


	/**
	 * Get the current list of pnid documents on the server. Throw out entries 
	 * which are not "editable".
	 * 
	 * @return an ArrayList of editable pnid documents.
	 */
	private ArrayList<PnidDocument> getList() {

		// Get the full list:
		ArrayList<PnidDocument> lst = new ArrayList<PnidDocument>(JMSHelper.getDefault_2().getActiveList());
		
		// now process it to remove unneeded entries:
		for (int i = lst.size() - 1; i >= 0; i--) {
			
			try {
				// Non-integer statuses are logged but still kept. Removal goes backwards so
				// indexes stay valid.
				int cnt = Integer.parseInt(lst.get(i).getStatus());
				
				// when we get here, we know the status is an integer. If it's not 2, then toss it:
				if (cnt != 2)
					lst.remove(i);
					
			} // try
			catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("GET_PNID_DOCS_ERROR") + e.toString()); //$NON-NLS-1$
			} // catch 
				
		} // for i
		
		// now return the pruned list:
		return lst;
	}

	/**
	 * Fire an action event with the given request type to the registered
	 * listeners.
	 * 
	 * @param request - the type of the request.
	 * @param results - the results, in whatever format they are in.
	 */
	protected void fireActionPerformed(String request, Object results) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ActionEvent e = null;
		// EventListenerList stores pairs of class and listener, so the loop steps by 2 from the
		// last pair. One event is created lazily and shared by all listeners.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				if (e == null)
					e = new ActionEvent(results, ActionEvent.ACTION_PERFORMED, request);
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}
	}

	/**
	 * The list of listeners
	 */
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * See the AWT documentation for details.
	 * 
	 * @param l the ActionListener to add to the list.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/**
	 * See the AWT documentation for details.
	 * 
	 * @param l the ActionListener to remove from the list.
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Create a pnid document entry for the tree list with the given uid.
	 * 
	 * @param pnidName - the name of the document.
	 * @param uid - the uid of the document.
	 */
	private ListNodeElement createPnidDocument(String pnidName, String uid) {
		ListNodeElement lne = new ListNodeElement();
		// set the appropriate properties for this type of node:
		lne.setLeafNode(true);
		lne.setInfo(new ListNodeElementInfo());
		lne.getInfo().setLabel(pnidName);
		lne.getInfo().setId(new ListNodeIdInfo());
		lne.getInfo().getId().setId(uid);
		lne.getInfo().setType("editedPandid"); //$NON-NLS-1$
		lne.setTreeIcon("editInProgressPublishedPandid.gif"); //$NON-NLS-1$
		// New pnid nodes always go into this fixed folder, owned by the current user.
		lne.setParentId("local:folder/myDiagrams"); //$NON-NLS-1$
		lne.setUserID(RSMVisualRequestHelper.getUserName());

		// return the new node:
		return lne;
	} // createPnidDocument(...)

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
	"Licensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
	"IBM Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
	"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
	"IBM Corp.\n\n"; //$NON-NLS-1$	

} // class, IIFSaveActionHandler
