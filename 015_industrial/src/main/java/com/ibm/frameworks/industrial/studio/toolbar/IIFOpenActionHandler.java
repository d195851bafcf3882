package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Handler of the Open action: lets the user pick a pnid document by name and
 * version and opens it in the dashboard editor.
 */
public class IIFOpenActionHandler extends IlvDiagrammerAction.Handler {

	/**
	 * Logger
	 */
	private static Logger logger = Logger
			.getLogger(IIFOpenActionHandler.class.getName());

	/**
	 * Null when the no-argument or user-name constructor is used, until perform takes the editor
	 * of the diagram it is given.
	 */
	private DashboardEditor dashboardEditor;

	/**
	 * Ctor.
	 */
	public IIFOpenActionHandler() {
		super();
		// Every construction starts a background lookup of the pnids; perform reads the cached
		// list later.
		initHandler(null);
	}

	/**
	 * Ctor.
	 * 
	 * @param dashboardEditor
	 */
	public IIFOpenActionHandler(DashboardEditor dashboardEditor) {
		super();
		initHandler(null);
		this.dashboardEditor = dashboardEditor;
	}

	/**
	 * Ctor.
	 */
	public IIFOpenActionHandler(String userName) {
		super();
		initHandler(userName);
	}

	/**
	 * Initialize the handler by starting the pnid lookup in a background
	 * thread.
	 * 
	 * @param userName
	 *            the user name
	 */
	private void initHandler(final String userName) {

		Runnable op = new Runnable() {
			public void run() {
				if (userName == null)
					JMSHelper.getDefault().findPnids();
				else
					JMSHelper.getDefault().findPnids(userName);
			}
		};
		Thread t = new Thread(op, Messages.getMessage("IIFOpenActionHandler.0"));
		t.start();
	}

	/**
	 * This method is called when the user chooses an existing pnid to Edit
	 * 
	 * @param pnid
	 *            the pnid document that was chosen by the user.
	 */
	public void pnidChossenForEdit(final PnidDocument pnid) {
		// Requires the editor constructor or an earlier perform; otherwise the editor is null.
		dashboardEditor.openDashboardDiagram(pnid, true, true);
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer)
			throws Exception {
		// The list may be empty if the background lookup has not finished yet.
		ArrayList<PnidDocument> docs = getList();
		if (docs == null) {
			docs = new ArrayList<PnidDocument>();
		}
		final JComboBox jNameComboBox = new JComboBox();
		final JComboBox jVersionComboBox = new JComboBox();
		JLabel jNameLabel = new JLabel();
		JLabel jVersionLabel = new JLabel();

		jNameLabel.setText(Messages.getMessage("IIFOpenActionHandler.1"));
		jNameLabel.setSize(93, 24);
		jVersionLabel.setText(Messages.getMessage("IIFOpenActionHandler.2"));
		jVersionLabel.setSize(93, 24);
		jNameComboBox.setSize(246, 24);
		jVersionComboBox.setSize(246, 24);

		// Add each label only once
		for (int i = 0; i < docs.size(); i++) {
			// Several versions share one label, so each label is listed once and its versions fill
			// the second box.
			if (!comboBoxContainsElement(jNameComboBox, docs.get(i).getLabel()))
				jNameComboBox.addItem(docs.get(i).getLabel());
		}

		jNameComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Fetches the list again, so its content can differ from docs if the lookup
				// finished in the meantime.
				String l = (String) jNameComboBox.getSelectedItem();
				ArrayList<PnidDocument> docs = getList();

				jVersionComboBox.removeAllItems();
				for (int i = 0; i < docs.size(); i++) {
					// The label match ignores case, so labels differing only in case share one
					// version list.
					if (l.equalsIgnoreCase(docs.get(i).getLabel())) {
						jVersionComboBox.addItem(docs.get(i).getVersion());
					}
				}
			}
		});
		// Selecting the last name fires the listener, which fills the version box before the
		// dialog appears.
		if (docs.size() > 0)
			jNameComboBox.setSelectedIndex(jNameComboBox.getItemCount() - 1);

		Object options[] = { jNameLabel, jNameComboBox, jVersionLabel,
				jVersionComboBox };
		int ret = JOptionPane.showOptionDialog(diagrammer, options,
				Messages.getMessage("IIFOpenActionHandler.3"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
				null, null, null);

		if (ret != JOptionPane.OK_OPTION)
			return;
		if (dashboardEditor == null)
			dashboardEditor = (DashboardEditor) ((IlvDashboardDiagram) diagrammer).getContext();
		// Opens the first document whose name and version match, ignoring case; when no version is
		// selected, nothing opens.
		for (int i = 0; i < docs.size(); i++) {
			if (docs.get(i).getLabel().equalsIgnoreCase(
					(String) jNameComboBox.getSelectedItem())
					&& docs.get(i).getVersion().equalsIgnoreCase(
							(String) jVersionComboBox.getSelectedItem())) {
				this.pnidChossenForEdit(docs.get(i));
				return;
			}
		}
	}

	/**
	 * Check whether a given String is present in a JComboBox or not.
	 * 
	 * @param box
	 *            The ComboBox it's looking in.
	 * @param text
	 *            The text to search for.
	 * @return boolean true if found, false if not.
	 */
	private boolean comboBoxContainsElement(JComboBox box, String text) {
		for (int i = 0; i < box.getItemCount(); i++) {
			if ((box.getItemAt(i) != null)
					&& (box.getItemAt(i).toString().equals(text))) {
				return true;
			}
		}

		return false;
	}

	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event, diagrammer);
	}

	/**
	 * Gets the list of pnid documents from the server.
	 * 
	 * @return the documents whose status is 2
	 */
	private ArrayList<PnidDocument> getList() {
		ArrayList<PnidDocument> documents = new ArrayList<PnidDocument>(JMSHelper.getDefault().getList());
		// Keep only the documents with status 2.
		for (int i = documents.size() - 1; i >= 0; i--) {
			try {
				int status = Integer
						.parseInt((documents.get(i)).getStatus());
				if (status != 2)
					documents.remove(i);

			} catch (Exception ex) {
				logger.log(Level.SEVERE, LogMessages
						.getMessage("GET_PNID_DOCS_ERROR"));
			}

		}
		return documents;
	}
}
