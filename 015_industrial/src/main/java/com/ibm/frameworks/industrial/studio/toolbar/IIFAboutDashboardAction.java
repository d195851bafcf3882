/*
 * Defines a toolbar action whose label comes from a key and an optional resource bundle passed to
 * the superclass. isEnabled reports it enabled for every diagrammer, and its own perform shows a
 * fixed localized dialog.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * The About toolbar action; by default it shows a message dialog.
 */
public class IIFAboutDashboardAction extends IlvDashboardAction {

	private static final long serialVersionUID = -118219148250756271L;

	public IIFAboutDashboardAction() {
		super("Diagrammer.Action.ABOUT");
	}

	protected IIFAboutDashboardAction(String bundleName,
			ResourceBundle resourceBundle) {
		super(bundleName, resourceBundle);
	}

	protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
		return true; // this action is always enabled
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer)
			throws Exception {
		// With a null parent the dialog is not placed over the diagrammer window, and
		// ERROR_MESSAGE gives it the error icon even though the text is fixed.
		JOptionPane.showMessageDialog(null, Messages.getMessage("IIFAboutDashboardAction.1"),
				Messages.getMessage("IIFAboutDashboardAction.2"), JOptionPane.ERROR_MESSAGE);
		
	}

}
