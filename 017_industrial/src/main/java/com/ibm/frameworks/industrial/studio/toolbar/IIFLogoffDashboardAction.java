/*
 * Toolbar action for logoff that is always enabled and whose own perform does nothing;
 * createDashboardEditBar attaches an IIFLogOffActionHandler to it, which holds the
 * confirm-and-logoff steps.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class IIFLogoffDashboardAction extends IlvDashboardAction {
	private static final long serialVersionUID = 3744622461565286978L;
	public IIFLogoffDashboardAction() {
        super("Diagrammer.Action.LOGOFF"); 
    }
    protected IIFLogoffDashboardAction(String name, ResourceBundle resourceBundle) {
        super(name, resourceBundle);
    }

    @Override
    protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
        return true;
    }

    @Override
    public void perform(ActionEvent e, IlvDiagrammer diagrammer) throws Exception {
    }
}
