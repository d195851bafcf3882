/*
 * Dashboard action that loads under the name "Diagrammer.Action.ABOUT" and is always enabled. When
 * performed, it opens a modal error-style dialog whose text and title come from the
 * IIFAboutDashboardAction.1 and .2 message keys, ignoring the event and the diagrammer.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Action to show the about dialog
 * 
 */
public class IIFAboutDashboardAction extends IlvDashboardAction {
	private static final long serialVersionUID = -118219148250756271L;

	public IIFAboutDashboardAction() {
		super("Diagrammer.Action.ABOUT");
	}

	/**
	 * Lets subclasses choose a different action name and resource bundle.
	 */
	protected IIFAboutDashboardAction(String actionName, ResourceBundle resBundle) {
		super(actionName, resBundle);
	}

	protected boolean isEnabled(IlvDiagrammer iDiagrammer) throws Exception{
		return true;
	}

	public void perform(ActionEvent e, IlvDiagrammer iDiagrammer) throws Exception{
		JOptionPane.showMessageDialog(null, Messages.getMessage("IIFAboutDashboardAction.1"), Messages.getMessage("IIFAboutDashboardAction.2"), JOptionPane.ERROR_MESSAGE);
	}
}
