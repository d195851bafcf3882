/*
 * Lets the user pick one of three views from a choice dialog and opens it in its own window: the
 * model change query, the proposed model differences, or the server adapter configuration. Each
 * view is a panel placed in a new 900 by 500 frame that is disposed when closed, and only the
 * differences frame stays always on top. The library's three-argument perform delegates to the
 * two-argument one.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeQueryPanel;
import com.ibm.frameworks.industrial.studio.modelconfig.IIFModelAdapterConfigPanel;
import com.ibm.frameworks.industrial.studio.modeldifferences.RSMModelDifferencesViewPanel;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class IIFModelChangeActionHandler extends IlvDiagrammerAction.Handler {
    private static Logger logger = Logger.getLogger(IIFModelChangeActionHandler.class.getName());
	public IIFModelChangeActionHandler() {
	}
    
	public IIFModelChangeActionHandler(String userName) {

	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
			throws Exception {
		String choice = (String) JOptionPane.showInputDialog(diagrammer,
            "Choose model changes or adapter configuration ", "Model Changes And Configuration", JOptionPane.QUESTION_MESSAGE, null, new Object[] { "Existing Model Changes", "Proposed Model Differences", "Server Adapter Configuration" }, "Existing Model Changes");
		// showInputDialog returns null when the user cancels or closes the dialog, so nothing
		// opens.
		if (choice == null) {
				return;
		}
		// The comparisons use the same literals as the options array, so renaming an option means
		// changing both; any choice that matches neither of the first two opens the adapter
		// configuration.
		if (choice.equalsIgnoreCase("Existing Model Changes")){
			showModelManagementChanges();
		} else if (choice.equalsIgnoreCase("Proposed Model Differences")) {
			showModelDifferenceChanges();			
		} else {
			showServerAdapterConfiguration();
		}		
	}

	private void showModelDifferenceChanges() {
        RSMModelDifferencesViewPanel mdvp = new RSMModelDifferencesViewPanel();
        final JFrame frame = new JFrame(Messages.getMessage("ModelDifferencesLog.View.BPEL.differences"));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);		

        Container container = frame.getContentPane();
        // The panel is added with no constraint, so BorderLayout puts it in the center, where it
        // fills the frame.
        container.setLayout(new BorderLayout(2, 2));
        container.add(mdvp);

        frame.setSize(900, 500);
        frame.setAlwaysOnTop(true);
        frame.setVisible(true);
	}
	
	private void showModelManagementChanges() {
        ModelChangeQueryPanel mcqp = new ModelChangeQueryPanel();
        
        final JFrame frame = new JFrame(Messages.getMessage("ModelEventLog.View.User.Query"));         
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);        
        
        Container container = frame.getContentPane();
        container.setLayout(new BorderLayout(2, 2));
        container.add(mcqp);

        frame.setSize(900, 500);
        frame.setVisible(true);
	}

	private void showServerAdapterConfiguration() {
		IIFModelAdapterConfigPanel macp = new IIFModelAdapterConfigPanel();
		
		final JFrame frame = new JFrame(Messages.getMessage("ServerAdapter.Config"));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);        
        
        Container container = frame.getContentPane();
        container.setLayout(new BorderLayout(2, 2));
        container.add(macp);

        frame.setSize(900, 500);
        frame.setVisible(true);		
	}

	@Override
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		perform(event,diagrammer);
	}




}
