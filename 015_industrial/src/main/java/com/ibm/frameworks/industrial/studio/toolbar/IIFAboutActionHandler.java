/*
 * Shows the About dialog. perform asks the default RSMDataRequestHelper for the about text and
 * shows it in an information dialog placed over the diagrammer, using localized title and fallback
 * strings. The three-argument perform drops the action and forwards to the two-argument one, so
 * both entry points show the same dialog.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class IIFAboutActionHandler extends IlvDiagrammerAction.Handler{

	public IIFAboutActionHandler() {
		super();
	}

	public IIFAboutActionHandler(String name) {
		super();
	}
	
	public void perform(ActionEvent e, IlvDiagrammer diagrammer) throws Exception {
		RSMDataRequestHelper helper = RSMDataRequestHelper.getDefault_2();
		String version = helper.getAboutIIF();
		// Only null triggers the missing-text message; an empty string from the helper is shown as
		// an empty dialog body.
		JOptionPane.showMessageDialog(diagrammer, (version != null)? version : Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.MISSING"), 
				Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.TITLE"), JOptionPane.INFORMATION_MESSAGE);
		
	}

	
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event, diagrammer);
		
	}
	
}
