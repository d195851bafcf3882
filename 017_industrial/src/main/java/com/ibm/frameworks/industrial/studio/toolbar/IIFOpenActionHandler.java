/*
 * Opens a saved diagram chosen by name and version. Every constructor starts a background thread
 * that asks JMSHelper to look up documents, and perform reads JMSHelper's list through getList
 * without waiting for that thread, so it shows whatever has arrived by then. perform fills a name
 * combo with distinct labels and a version combo with the versions of the selected name. It then
 * opens the first document matching both, case-insensitively, in the dashboard editor.
 */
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

public class IIFOpenActionHandler extends IlvDiagrammerAction.Handler {
    private static Logger logger = Logger.getLogger(IIFOpenActionHandler.class.getName());
    /**
     * Null unless passed to the constructor; perform fills it from the diagram's context when
     * needed, and pnidChossenForEdit requires it to be set.
     */
    private DashboardEditor dashboardEditor;
	public IIFOpenActionHandler() {
		initHandler(null);
	}

	/**
	 * Used by the edit bar. The other constructors leave dashboardEditor null, and perform then
	 * takes the editor of the diagram it is given.
	 */
	public IIFOpenActionHandler(DashboardEditor dashboardEditor) {
		initHandler(null);
		this.dashboardEditor = dashboardEditor;
	}
	
	public IIFOpenActionHandler(String userName) {
		initHandler(userName);

	}
	
	private void initHandler(String name) {
			final String userName = name;
			Runnable work = new Runnable() {
				public void run() {
					JMSHelper.getDefault_2().findPnids();
				}
			};
			Thread th = new Thread(work, Messages.getMessage("IIFOpenActionHandler.0")); //$NON-NLS-1$
			th.start();
		
	}

	public void pnidChossenForEdit(PnidDocument pnid) {
		dashboardEditor.openDashboardDiagram(pnid,true,true);
	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
			throws Exception {
        ArrayList<PnidDocument> theList = getList();
		theList = (theList == null) ? new ArrayList<PnidDocument>() : theList;

		final JComboBox jNameComboBox = new JComboBox();
		final JComboBox jVersionComboBox = new JComboBox();
		JLabel nameLabel = new JLabel();
		JLabel versionLabel = new JLabel();
		nameLabel.setText(Messages.getMessage("IIFOpenActionHandler.1")); //$NON-NLS-1$
		nameLabel.setSize(93, 24);
		versionLabel.setText(Messages.getMessage("IIFOpenActionHandler.2")); //$NON-NLS-1$
		versionLabel.setSize(93, 24);
		
		jNameComboBox.setSize(246, 24);
		jVersionComboBox.setSize(246, 24);

		// Several documents can share a label with different versions, so each label is added only
		// once.
		for (int i=0;i<theList.size();i++) {
            if (!comboBoxContainsElement(jNameComboBox, theList.get(i).getLabel()))
                jNameComboBox.addItem(theList.get(i).getLabel());
		}
		// The listener calls getList again instead of using theList, so versions come from
		// JMSHelper's list as it stands when a name is selected.
		jNameComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String str = (String)jNameComboBox.getSelectedItem();
				ArrayList<PnidDocument> theList = getList();
				jVersionComboBox.removeAllItems();
				for (int i=0;i<theList.size();i++) {
					if (str.equalsIgnoreCase(theList.get(i).getLabel())){
						jVersionComboBox.addItem(theList.get(i).getVersion());
					}
				}
			}
		});
		if (theList.size() > 0){
			// Selecting the last name fires the listener, which fills the version combo before the
			// dialog shows; with an empty list both combos stay empty.
			jNameComboBox.setSelectedIndex(jNameComboBox.getItemCount()-1);
		}
		int cnt = JOptionPane.showOptionDialog(diagrammer,
				new Object[] { nameLabel, jNameComboBox,
						versionLabel, jVersionComboBox }, Messages
						.getMessage("IIFOpenActionHandler.3"), //$NON-NLS-1$
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, null, null);
		// OK_OPTION is 0; Cancel or closing the dialog returns another value, and nothing opens.
		if (cnt != 0) {
			return;
		}
		if (dashboardEditor == null) {
			// The cast assumes the diagrammer passed in is an IlvDashboardDiagram whose context is
			// a DashboardEditor.
			dashboardEditor = (DashboardEditor) ((IlvDashboardDiagram) diagrammer).getContext();
		}
		// With no selection, getSelectedItem returns null and equalsIgnoreCase(null) is false, so
		// nothing opens; otherwise only the first document matching both label and version is
		// opened.
		for (int i=0;i<theList.size();i++){
			if (theList.get(i).getLabel().equalsIgnoreCase(
					(String)jNameComboBox.getSelectedItem()))
				if (theList.get(i).getVersion().equalsIgnoreCase(
						(String)jVersionComboBox.getSelectedItem())) {
							pnidChossenForEdit(theList.get(i));
						break;
				}
		}
		
	}

	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event,diagrammer);
	}

    /**
     * Scans the combo and compares with equals on toString, so this duplicate check is
     * case-sensitive while the matching in perform ignores case.
     */
    private boolean comboBoxContainsElement(JComboBox comboBox, String item) {
        for(int i=0;i<comboBox.getItemCount();i++) {
            if (comboBox.getItemAt(i) != null && comboBox.getItemAt(i).toString().equals(item))
                    return true;
        }
        return false;
    }    
	/**
	 * Keeps only documents whose status parses to 2. A copy of the list returned by JMSHelper is
	 * pruned, iterating backwards so removals do not skip entries. An unparsable status is logged
	 * and that entry is kept.
	 */
	private ArrayList<PnidDocument> getList() {
		ArrayList<PnidDocument> lst = new ArrayList<PnidDocument>(JMSHelper.getDefault_2().getList());
		int cnt;
		for (int i=lst.size()-1;i>=0;i--) {
			try {
				// For example, a status of "2" keeps the entry and "1" removes it.
				cnt = Integer.parseInt(lst.get(i).getStatus());
				if (cnt != 2)
					lst.remove(i);
			} catch (Exception e) {
				logger.log(Level.SEVERE,LogMessages
                        .getMessage("GET_PNID_DOCS_ERROR"));
			}
		}
		return lst;
	}
}
