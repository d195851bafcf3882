/*
 * Defines the Solution Management toolbar action. Its label is resolved from a key and an optional
 * resource bundle given to the superclass. isEnabled reports it enabled for every diagrammer, and
 * its own perform shows a fixed localized dialog.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * The Solution Management toolbar action; by default it shows a message dialog.
 */
public class IIFSMDashboardAction extends IlvDashboardAction {

	private static final long serialVersionUID = -118219148250756272L;

	public IIFSMDashboardAction() {
		super("Diagrammer.Action.SM");
	}

	protected IIFSMDashboardAction(String bundleName,
			ResourceBundle resourceBundle) {
		super(bundleName, resourceBundle);
	}

	protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
		return true; // this action is always enabled
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer)
			throws Exception {
		// With a null parent the dialog is not placed over the diagrammer window, and
		// ERROR_MESSAGE gives it the error icon regardless of the message text.
		JOptionPane.showMessageDialog(null, Messages.getMessage("IIFSMDashboardAction.1"),
				Messages.getMessage("IIFSMDashboardAction.2"), JOptionPane.ERROR_MESSAGE);
			
	}

	
}
