package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Unit Of Measure Action
 * 
 */
public class IIFUomDashboardAction extends IlvDashboardAction {
	/**
	 * serialVersionUID The serial version UID.
	 */
	private static final long serialVersionUID = 4562736015986464331L;

	/**
	 * The action name is the key under which this action is registered and looked up.
	 */
	private static final String UOM_ACTION = "Diagrammer.Action.UOM";

	public IIFUomDashboardAction() {
		super(UOM_ACTION);
	}

	/**
	 * Constructs an action with the specified name and resource bundle.
	 * 
	 * @param name
	 *            Name of the action.
	 * @param rsrcs
	 *            The locale-specific resources for the action.
	 */
	protected IIFUomDashboardAction(String name, ResourceBundle rsrcs) {
		super(name, rsrcs);
	}

	/**
	 * Indicates whether the action can be performed or not. This action is always enabled.
	 * 
	 * @param diagrammer
	 *            The diagrammer to test.
	 * @return <code>true</code> if the action is enabled.
	 */
	protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
		// Always enabled, whichever diagrammer is given.
		return true;
	}

	/**
	 * Performs the action.
	 * 
	 * @param actionEvent
	 *            The event that caused the action to be performed.
	 * @param diagrammer
	 *            The diagrammer that caused the action to be performed.
	 * @exception Exception
	 *                Raised when an error occurs while performing the action.
	 */
	public void perform(ActionEvent actionEvent, IlvDiagrammer diagrammer) throws Exception {

		// Always shows only an error dialog; the unit of measure is changed through
		// IIFUOMActionHandler instead. A null parent centres the dialog on screen.
		JOptionPane.showMessageDialog(null, Messages.getMessage("IIFUomDashboardAction.1"), Messages.getMessage("IIFUomDashboardAction.2"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$

	}

}
