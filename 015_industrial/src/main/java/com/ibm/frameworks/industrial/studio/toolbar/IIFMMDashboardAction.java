/*
 * Defines the Model Management toolbar action, with a label taken from a key and an optional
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
 * The Model Management toolbar action; by default it shows a message dialog.
 */
public class IIFMMDashboardAction extends IlvDashboardAction {

	private static final long serialVersionUID = -118219148250756271L;

	public IIFMMDashboardAction() {
		super("Diagrammer.Action.MM");
	}

	protected IIFMMDashboardAction(String bundleName,
			ResourceBundle resourceBundle) {
		super(bundleName, resourceBundle);
	}

	protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
		return true; // this action is always enabled
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer)
			throws Exception {
		// The null parent leaves the dialog unattached to the diagrammer window, and ERROR_MESSAGE
		// gives it the error icon.
		JOptionPane.showMessageDialog(null, Messages.getMessage("IIFMMDashboardAction.1"),
				Messages.getMessage("IIFMMDashboardAction.2"), JOptionPane.ERROR_MESSAGE);

	}

}
