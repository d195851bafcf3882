/*
 * Handles the logoff toolbar action: it asks the user to confirm, and on Yes saves the applet's
 * modified diagrams and then logs off through RSMDataRequestHelper using the applet context.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditorApplet;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class IIFLogOffActionHandler extends IlvDiagrammerAction.Handler {
	private static Logger logger = Logger.getLogger(IIFLogOffActionHandler.class.getName());
	public IIFLogOffActionHandler() {
	}

	public IIFLogOffActionHandler(String userName) {

	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
			throws Exception {
        int result = JOptionPane.showConfirmDialog(null, Messages.getMessage("RSMDataRequestHelper.closeAppletMessage"),
                Messages.getMessage("RSMDataRequestHelper.closeAppletTitle"),
                JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes, including closing the dialog, leaves the session untouched.
        if (result != JOptionPane.YES_OPTION) {
            return;
        }
    	DashboardEditorApplet applet = DashboardEditorApplet.getDashboardEditorApplet();
    	// Modified diagrams are saved before logOffIIF is called, so this order must be kept.
    	applet.saveModifiedDiagrams();
    	RSMDataRequestHelper.getDefault_2().logOffIIF(applet.getAppletContext());
	}

	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		// The library's three-argument entry point delegates here and ignores the action argument.
		perform(event,diagrammer);
	}
}
