/*
 * Toolbar action that is always enabled and whose own perform shows a localized error dialog with
 * no parent window. The edit bar's getRAMDiagrammerAction attaches an IIFRAMActionHandler to the
 * instances it builds, and that handler opens the RAM address in a browser window.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class IIFRAMDashboardAction extends IlvDashboardAction {
	private static final long serialVersionUID = -118219148250756271L;
	public IIFRAMDashboardAction() {
        super("Diagrammer.Action.RAM"); 
    }
    protected IIFRAMDashboardAction(String name, ResourceBundle resourceBundle) {
        super(name, resourceBundle);
    }

    @Override
    protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
        return true;
    }

    @Override
    public void perform(ActionEvent e, IlvDiagrammer diagrammer) throws Exception {
        JOptionPane.showMessageDialog(null, Messages.getMessage("IIFRAMDashboardAction.1"), //$NON-NLS-1$
                Messages.getMessage("IIFRAMDashboardAction.2"), //$NON-NLS-1$
                JOptionPane.ERROR_MESSAGE);        	
    	
    }
    
}
