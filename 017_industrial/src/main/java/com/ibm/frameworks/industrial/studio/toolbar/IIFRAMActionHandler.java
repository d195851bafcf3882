/*
 * Opens the address returned by JMSHelper's getRamUID in a new browser window through the applet
 * context, using "_blank" as the target. new URL throws MalformedURLException for a null or
 * unparsable string, and perform passes it on to its caller.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.editor.DashboardEditorApplet;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.applet.AppletContext;
import java.awt.event.ActionEvent;
import java.net.URL;

public class IIFRAMActionHandler extends IlvDiagrammerAction.Handler {

	public IIFRAMActionHandler() {
	}

	public IIFRAMActionHandler(String userName) {

	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
			throws Exception {
		DashboardEditorApplet applet = DashboardEditorApplet.getDashboardEditorApplet();
		AppletContext appletContext = applet.getAppletContext();
		String urlStr = JMSHelper.getDefault_2().getRamUID();
		URL url = new URL(urlStr);
        appletContext.showDocument(url, "_blank");//$NON-NLS-1$
	}

	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event,diagrammer);
	}

}
