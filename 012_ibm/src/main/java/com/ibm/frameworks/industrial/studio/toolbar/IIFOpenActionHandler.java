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
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Implementation of the logic for handling the toolbar's "Open" action
 */
public class IIFOpenActionHandler extends IlvDiagrammerAction.Handler {

	private static Logger logger = Logger.getLogger(IIFOpenActionHandler.class.getName());

	public IIFOpenActionHandler() {
		initHandler(null);
	}

	/**
	 * Only this constructor sets dashboardEditor; instances built with the other constructors
	 * take the editor of the diagram that perform is given.
	 */
	public IIFOpenActionHandler(DashboardEditor de) {
		initHandler(null);
		dashboardEditor = de;
	}

	public IIFOpenActionHandler(String userName) {
		initHandler(userName);
	}

	// Request the list of pnid documents from the server in a background thread.
	private void initHandler(String userName) {
		// The copied user name is never read by the worker; the background request is the same
		// whatever name is passed in.
		final String userNameCopy = userName;
		Runnable work = new Runnable() {
			public void run() {
				JMSHelper.getDefault_2().findPnids();
			}
		};
		// The fetch runs off the calling thread, so constructing the handler does not wait for the
		// server; perform later reads whatever list the helper holds by then.
		Thread th = new Thread(work, Messages.getMessage("IIFOpenActionHandler.0") ); //$NON-NLS-1$
		th.start();
	}

	/**
	 * A PnidDocument was selected from the list of documents, user clicked
	 * "Open" - open a copy of it in the dashboard editor.
	 * 
	 * @param pnid the selected document
	 */
	public void pnidChossenForEdit(PnidDocument pnid) {
		// A fresh document carries only the uid over from the selection, so the chosen list entry
		// itself is left unchanged.
		PnidDocument requestToOpenPnid = new PnidDocument();
		requestToOpenPnid.setUid(pnid.getUid());
		requestToOpenPnid.setUserName(Messages.getMessage("RSMPnidPopupHandler.15")); //$NON-NLS-1$
		// The editor tab title becomes "label (version)", e.g. "Pump (3)"; the save handler parses
		// this shape back into name and version.
		requestToOpenPnid.setLabel(pnid.getLabel()+" (" + pnid.getVersion() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		requestToOpenPnid.setStatus("editedPandid"); //$NON-NLS-1$
		
		dashboardEditor.openDashboardDiagram(requestToOpenPnid,true,true);
	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer) throws Exception {
		ArrayList<PnidDocument> theList = getList();
		// A null list is treated as empty, so the dialog still opens with no choices.
		theList = theList == null ? new ArrayList<PnidDocument>() : theList;
		final JComboBox jNameComboBox = new JComboBox();
		final JComboBox jVersionComboBox = new JComboBox();
		JLabel nameLabel = new JLabel();
		JLabel versionLabel = new JLabel();
		nameLabel.setText(Messages.getMessage("IIFOpenActionHandler.1") );
		nameLabel.setSize(93,24);
		versionLabel.setText(Messages.getMessage("IIFOpenActionHandler.2") );
		versionLabel.setSize(93,24);
		jNameComboBox.setSize(246,24);
		jVersionComboBox.setSize(246,24);
		// Documents share a label across versions, so each label is added to the name box only
		// once.
		for(int i=0;i<theList.size();i++){
			if(!comboBoxContainsElement(jNameComboBox,theList.get(i).getLabel()))
				jNameComboBox.addItem(theList.get(i).getLabel());
		}

		jNameComboBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				String selectedName = (String)jNameComboBox.getSelectedItem();
				//get the list again
				ArrayList<PnidDocument> theList = getList();
				jVersionComboBox.removeAllItems();
				for(int i=0;i<theList.size();i++){
					// Versions match the name ignoring case, so labels differing only in case fill
					// one version list.
					if(selectedName.equalsIgnoreCase(theList.get(i).getLabel())){
						jVersionComboBox.addItem(theList.get(i).getVersion());
					}
				}
			}
		});
		// Selecting the last name fires the listener above, which fills the version box before the
		// dialog shows. The listener is added first so that this selection reaches it.
		if(theList.size()>0){
			jNameComboBox.setSelectedIndex(jNameComboBox.getItemCount()-1);
		}

		int cnt = JOptionPane.showOptionDialog(diagrammer,
				new Object[]{nameLabel,jNameComboBox,versionLabel,jVersionComboBox},
				Messages.getMessage("IIFOpenActionHandler.3"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,
				null,
				null);
		if(cnt!=JOptionPane.OK_OPTION)
			return;
		if(dashboardEditor==null)
			dashboardEditor = (DashboardEditor)((IlvDashboardDiagram)diagrammer).getContext();
		// Nothing opens when no entry matches both name and version. The label match ignores case,
		// so the first list entry that matches wins.
		for(int i=0;i<theList.size();i++){
			if(theList.get(i).getLabel().equalsIgnoreCase((String)jNameComboBox.getSelectedItem())
					&& theList.get(i).getVersion().equalsIgnoreCase((String)jVersionComboBox.getSelectedItem())){
				pnidChossenForEdit(theList.get(i));
				return;
			}
		}
	}

	private boolean comboBoxContainsElement(JComboBox cb, String element){
		for(int i=0;i<cb.getItemCount();i++){
			// Null items are skipped so toString cannot throw.
			if(cb.getItemAt(i)==null)
				continue;
			if(cb.getItemAt(i).toString().equals(element))
				return true;
		}
		return false;
	}

	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer, ActionEvent event) throws Exception {
		perform(event, diagrammer);
	}	


	/**
	 * Get the list of docs currently on the server. Prune the list to include
	 * only those whose status indicates it's okay to open for edit (editable).
	 * 
	 * @return the list of pnid documents that are editable on the server.
	 */
	private ArrayList<PnidDocument> getList() {

		// Get the full list:
		ArrayList<PnidDocument> lst = new ArrayList<PnidDocument>(JMSHelper.getDefault_2().getActiveList());

		// now process it to remove unneeded entries:
		for (int i = lst.size() - 1; i >= 0; i--) {

			// Statuses that are not integers end up in the catch and are logged, but the entry is
			// not removed, so it stays in the list.
			try {
				int cnt = Integer.parseInt(lst.get(i).getStatus());

				// when we get here, we know the status is an integer. If it's not 2, then toss it:
				if (cnt != 2)
					lst.remove(i);

			} // try
			catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("GET_PNID_DOCS_ERROR")) ; //$NON-NLS-1$
			} // catch

		} // for i

		// now return the pruned list:
		return lst;
	}
	private  DashboardEditor dashboardEditor;
	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n\n"; //$NON-NLS-1$
}
