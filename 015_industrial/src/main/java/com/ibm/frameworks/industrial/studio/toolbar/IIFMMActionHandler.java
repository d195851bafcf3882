/*
 * Opens the model management page in a new browser window. perform takes the running
 * DashboardEditorApplet, builds an http address from its host-name and port applet parameters and
 * hands it to the applet context. The applet instance must already exist. The three-argument
 * perform forwards to the two-argument one.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.editor.DashboardEditorApplet;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.applet.AppletContext;
import java.awt.event.ActionEvent;
import java.net.URL;

public class IIFMMActionHandler extends IlvDiagrammerAction.Handler{

	public IIFMMActionHandler() {
		super();
	}

	public IIFMMActionHandler(String name) {
		super();
	}
	
	public void perform(ActionEvent e, IlvDiagrammer diagrammer) throws Exception {
		DashboardEditorApplet editor = DashboardEditorApplet.getDashboardEditorApplet();
		AppletContext context = editor.getAppletContext();
		String defaultPrefix = "http://";
		// If either parameter is absent, getParameter returns null and string concatenation
		// inserts the text null into the address.
		String defaultHostName = editor.getParameter("defaultHostName");
		String defaultHostPort = editor.getParameter("defaultHostPort");
		String defaultUrlPrefix = defaultPrefix + defaultHostName + ":" + defaultHostPort;
		// A port that is not numeric makes the URL constructor throw, and perform passes the
		// exception on; "_blank" asks the browser for a new window.
		context.showDocument(new URL(defaultUrlPrefix + "/ModelManagement"), "_blank");		
	}

	
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event, diagrammer);
		
	}
	
}
