/*
 * Opens a fixed page in a new browser window when the toolbar action fires, on the host and port
 * given by the editor applet's defaultHostName and defaultHostPort parameters; both perform
 * overloads end in the same code.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.editor.DashboardEditorApplet;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.applet.AppletContext;
import java.awt.event.ActionEvent;
import java.net.URL;

/**
 * Creates the IIF service management action handler that will open the 
 * service management main menu page in a new window
 */

public class IIFSMActionHandler extends IlvDiagrammerAction.Handler {
	
	public IIFSMActionHandler () {
	}

	public IIFSMActionHandler (String userName) {
	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
	throws Exception {
		// The editor applet is reached through a static accessor, so this handler keeps no state
		// and both constructors do nothing.
		DashboardEditorApplet sae = DashboardEditorApplet.getDashboardEditorApplet();
		AppletContext appletContext = sae.getAppletContext();
	    String portNumber = sae.getParameter("defaultHostName");
		String portURL = "http://" + portNumber;
	    portURL += ":" + sae.getParameter("defaultHostPort");
		URL newurl = null;
	    newurl = new URL(portURL + "/SolMgrMainMenu/MainMenu.faces");
		// The _blank target asks the browser for a new window, so the editor page stays where it
		// is.
		appletContext.showDocument(newurl, "_blank");	
	}
	
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		// The framework overload ignores the action object and delegates to the two-argument
		// perform.
		perform(event, diagrammer);
	}
}
