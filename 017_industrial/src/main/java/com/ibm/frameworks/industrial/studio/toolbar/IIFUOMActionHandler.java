/*
 * Shows a dialog of three radio buttons for the unit of measure, preselected from the preference
 * read through PerferenceJMSHelper. It writes the choice to the server only when it differs from
 * the value read. The button listeners record the choice in newUOMPref, which perform checks after
 * the modal dialog closes and the background task reads again when sending. The write runs through
 * IIFProgressHelper, and a cancelled run is only logged.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.PerferenceJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Lets the user choose the unit of measure preference and stores
 * a changed choice on the server.
 */

public class IIFUOMActionHandler extends IlvDiagrammerAction.Handler {
	
	/**
	 * Carries the selection from the dialog to the server update; perform seeds it with the
	 * current preference, so closing without a click leaves it unchanged.
	 */
	private String newUOMPref;
	
	private static Logger logger = Logger.getLogger(IIFUOMActionHandler.class
			.getName());
	
	public IIFUOMActionHandler () {
	}

	public IIFUOMActionHandler (String userName) {
	}

	public void perform(ActionEvent event, IlvDiagrammer diagrammer)
	throws Exception {
		
		final ButtonGroup bg = new ButtonGroup();
		// The button checks below ignore case, so a stored SI still preselects the first button; a
		// value matching none of the three leaves all buttons unselected.
		String uomPref = PerferenceJMSHelper.getDefault().getUomPreference();
		setNewUOMPref(uomPref);
		JRadioButton siButton = new JRadioButton(Messages.getMessage("DASHBOARD.EDITBAR.UOM.SI"), uomPref.equalsIgnoreCase("si"));
		JRadioButton metricButton = new JRadioButton(Messages.getMessage("DASHBOARD.EDITBAR.UOM.METRIC"), uomPref.equalsIgnoreCase("metric"));
		JRadioButton englishButton = new JRadioButton(Messages.getMessage("DASHBOARD.EDITBAR.UOM.ENGLISH"), uomPref.equalsIgnoreCase("english"));
		
		siButton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				setNewUOMPref("si");
			}
		});
		
		englishButton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				setNewUOMPref("english");
			}
		});
		
		metricButton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				setNewUOMPref("metric");
			}
		});
		
		// Putting the buttons in one ButtonGroup makes the choices mutually exclusive.
		bg.add(siButton);
		bg.add(metricButton);
		bg.add(englishButton);
		
		JPanel jPanel = new JPanel();
		jPanel.setBounds(new Rectangle(73, 16, 183, 169));
		jPanel.add(siButton);
		jPanel.add(metricButton);
		jPanel.add(englishButton);
		
		// The dialog's return value is ignored, so dismissing the dialog still applies the last
		// button clicked.
		JOptionPane.showOptionDialog(diagrammer, new Object[] {jPanel}, Messages
				.getMessage("DASHBOARD.EDITBAR.UOM.TITLE"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, null, null); // $NON-NLS-1$

		// Only a real change is written: with a stored value of metric, clicking Metric or nothing
		// sends nothing, while clicking English sends english.
		if ((getNewUOMPref() != null) && !getNewUOMPref().equalsIgnoreCase(uomPref)) {
			updateUserProperty(diagrammer);
		}
		
	}
	
	/**
	 * Stores the new unit of measure preference for the current user on the server.
	 */
	private void updateUserProperty(IlvDiagrammer diagram) {
		
		// The helper is parented on the diagrammer, and the task reports steps 2 and 3.
		final IIFProgressHelper helper = new IIFProgressHelper(diagram,
				Messages.getMessage("UPDATE_USER_PROPERTY"), //$NON-NLS-1$
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3); //$NON-NLS-1$
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					// The update is keyed by the current user name under the property
					// uomPreference and reads the field when the task runs.
					String userName = RSMVisualRequestHelper.getUserName();
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(
							Messages.getMessage("UPDATE_USER_PROPERTY_FOR"), //$NON-NLS-1$
							userName), 2);
					RSMVisualRequestHelper.getDefault().updateUserProperty(userName, "uomPreference", getNewUOMPref());
					helper.updateSubMessage(Messages.getMessage("DONE"), 3); //$NON-NLS-1$
				} catch (CancelledException e) {
					// we were cancelled, log this work
					logger
							.log(
									Level.WARNING,
									MessageFormat.format(LogMessages
											.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
											Messages.getMessage("UPDATE_USER_PROPERTY")),
									e); //$NON-NLS-1$
				} finally {
					helper.done();
				}
			}
		};
		try {
			// A CancelledException from start is logged the same way as one thrown inside the
			// task.
			helper.start(runnable);
		} catch (CancelledException e) {
			// we were cancelled, log this work
			logger
					.log(
							Level.WARNING,
							MessageFormat.format(LogMessages
									.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
									Messages.getMessage("UPDATE_USER_PROPERTY")),
							e); //$NON-NLS-1$
		}
	}
	
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
			ActionEvent event) throws Exception {
		// The framework overload ignores the action object and delegates.
		perform(event, diagrammer);
	}
	
	public String getNewUOMPref() {
		return newUOMPref;
	}

	public void setNewUOMPref(String newUOMPref) {
		this.newUOMPref = newUOMPref;
	}
}
