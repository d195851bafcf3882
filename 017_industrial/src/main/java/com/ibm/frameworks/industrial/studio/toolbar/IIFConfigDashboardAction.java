/*
 * Dashboard action named "Diagrammer.Action.Config" that is always enabled. Performing it only
 * shows a modal error-style dialog with text and title from the IIFConfigDashboardAction.1 and .2
 * message keys; the event and diagrammer are not used.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Action for the configuration entry of the dashboard
 * 
 */
public class IIFConfigDashboardAction extends IlvDashboardAction {
	private static final long serialVersionUID = -118219148250756271L;

	public IIFConfigDashboardAction() {
		super("Diagrammer.Action.Config");
	}

	/**
	 * Lets subclasses supply their own action name and resource bundle.
	 */
	protected IIFConfigDashboardAction(String actionName, ResourceBundle resBundle) {
		super(actionName, resBundle);
	}

	/**
	 * Returns true for any diagrammer, including null.
	 */
	protected boolean isEnabled(IlvDiagrammer iDiagrammer) throws Exception{
		return true;
	}

	public void perform(ActionEvent e, IlvDiagrammer iDiagrammer) throws Exception{
		JOptionPane.showMessageDialog(null, Messages.getMessage("IIFConfigDashboardAction.1"), Messages.getMessage("IIFConfigDashboardAction.2"), JOptionPane.ERROR_MESSAGE);
	}
}
