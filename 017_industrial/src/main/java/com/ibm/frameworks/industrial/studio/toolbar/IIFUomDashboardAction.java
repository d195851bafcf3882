package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/** 
 * Dashboard action for the unit of measure; performing it shows a message dialog.
 * For details please see documentation for IlvDashboardAction.
 */

public class IIFUomDashboardAction extends IlvDashboardAction {

	private static final long serialVersionUID = 4562736015986464331L;

	/**
     * Builds a dashboard action, using default property string.
     */
    public IIFUomDashboardAction() {
        // The property string picks this action's label, icon and other resources from the
        // dashboard resources.
        super("Diagrammer.Action.UOM");
    }
    
    /**
     * Builds a dashboard action with a property string and a resource bundle.
     * @param propString The property string describing the action.
     * @param resourceBundle The resource bundle that contains all the resources for the action.
     */
    protected IIFUomDashboardAction(String propString, ResourceBundle resourceBundle) {
        super(propString, resourceBundle);
    }

    /**
     * Returns <code>true</code> if the action is/could be enabled, <code>false</code> otherwise.
     */
    protected boolean isEnabled(final IlvDiagrammer diag) throws Exception {
       // The action is always enabled, whatever the diagrammer's state.
       return true;
    }
    
    /**
     * Performs the action.
     * @param actionEvent Action event.
     * @param diag Diagrammer.
     * @exception java.lang.Exception Can be thrown by the implementation.
     */
    public void perform(final ActionEvent actionEvent, final IlvDiagrammer diag) throws Exception {
    	// Performing this dashboard action changes no preference; it only shows the message for
    	// key IIFUomDashboardAction.1 as an error dialog, with IIFUomDashboardAction.2 as its
    	// title.
    	javax.swing.JOptionPane.showMessageDialog(null,
    			Messages.getMessage("IIFUomDashboardAction.1"), //$NON-NLS-1$
    			Messages.getMessage("IIFUomDashboardAction.2"),	 //$NON-NLS-1$ //$NON-NLS-2$
    			javax.swing.JOptionPane.ERROR_MESSAGE);;
	}
}
