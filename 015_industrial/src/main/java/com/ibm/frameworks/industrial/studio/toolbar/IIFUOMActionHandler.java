/*
 * Lets the user pick a unit-of-measure preference and stores it on the server when it changes. The
 * stored value is read first and preselects one of three radio buttons. Each button's listener
 * records its key in newUOMPref while the modal dialog is open. After the dialog closes, perform
 * compares that field with the stored value, and only on a difference does updateUserProperty send
 * it as "uomPreference" from a worker run by IIFProgressHelper.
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

public class IIFUOMActionHandler extends IlvDiagrammerAction.Handler {

	/**
	 * Shared by the button listeners, perform and the save worker; reset to the stored value at
	 * the start of each perform, so a dialog closed without a click causes no update.
	 */
	private String newUOMPref;
	static private Logger logger = Logger.getLogger(IIFUOMActionHandler.class.getName());

	public IIFUOMActionHandler() {
		super();
	}

	public IIFUOMActionHandler(final String action) {
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer) throws Exception {
		final ButtonGroup uomGrp = new ButtonGroup();

		// If the stored value matches none of the keys "si", "metric" or "english"
		// (case-insensitively), no button starts selected.
		String uomPref = PerferenceJMSHelper.getDefault_2().getUomPreference();
		setNewUOMPref(uomPref); // assume the same so nothing is changed.

		final JRadioButton siBtn = new JRadioButton(Messages.getMessage("DASHBOARD.EDITBAR.UOM.SI"), uomPref.equalsIgnoreCase("si")); //$NON-NLS-1$
		final JRadioButton metricBtn = new JRadioButton(Messages.getMessage("DASHBOARD.EDITBAR.UOM.METRIC"), uomPref.equalsIgnoreCase("metric")); //$NON-NLS-1$
		final JRadioButton ukBtn = new JRadioButton(Messages.getMessage("DASHBOARD.EDITBAR.UOM.ENGLISH"), uomPref.equalsIgnoreCase("english")); //$NON-NLS-1$

		siBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setNewUOMPref("si");
			}
		});
		ukBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setNewUOMPref("english");
			}
		});
		metricBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setNewUOMPref("metric");
			}
		});

		// The group makes the buttons mutually exclusive; newUOMPref holds the key of the last
		// button clicked.
		uomGrp.add(siBtn);
		uomGrp.add(metricBtn);
		uomGrp.add(ukBtn);

		JPanel uomPanel = new JPanel();
		uomPanel.setBounds(new Rectangle(73, 16, 183, 169));
		uomPanel.add(siBtn);
		uomPanel.add(metricBtn);
		uomPanel.add(ukBtn);

		// The option chosen is ignored, so closing the dialog in any way still applies the last
		// click.
		javax.swing.JOptionPane.showOptionDialog(diagrammer, new Object[] { uomPanel }, Messages.getMessage("DASHBOARD.EDITBAR.UOM.TITLE"), //$NON-NLS-1$
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);

		// Only if the user changed the preference do a side affect.
		if (getNewUOMPref() != null && !getNewUOMPref().equalsIgnoreCase(uomPref)) {
			// Example: stored "SI" and the user clicks si, so "si" equals it ignoring case and
			// nothing is sent; clicking metric instead sends "metric".
			this.updateUserProperty(diagrammer);
		}
	}

	/**
	 * Stores the new unit of measure preference for the current user on the server.
	 */
	private void updateUserProperty(final IlvDiagrammer diagrammer) {
		// Progress runs over steps 1 to 3; the worker reports 2 before the server call and 3 after
		// it.
		final IIFProgressHelper helper = new IIFProgressHelper(diagrammer, Messages.getMessage("UPDATE_USER_PROPERTY"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3); //$NON-NLS-1$ //$NON-NLS-2$
		Runnable worker = new Runnable() {
			public void run() {
				// report progress through the helper; allow user to
				// cancel out if want
				try {
					String username = RSMVisualRequestHelper.getUserName();
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("UPDATE_USER_PROPERTY_FOR"), username), 2); //$NON-NLS-1$
					// The field is read when the worker runs, not when it was created.
					RSMVisualRequestHelper.getDefault().updateUserProperty(username, "uomPreference", getNewUOMPref()); //$NON-NLS-1$
					helper.updateSubMessage(Messages.getMessage("DONE"), 3); //$NON-NLS-1$ 
				} catch (CancelledException ce) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
							Messages.getMessage("UPDATE_USER_PROPERTY")), ce); //$NON-NLS-1$
				} finally {
					// In finally so the progress display closes after success, cancellation or a
					// runtime failure.
					helper.done();
				}
			}
		};

		try {
			// Cancellation raised by start itself is logged like cancellation inside the worker.
			helper.start(worker);
		} catch (CancelledException ce) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
					Messages.getMessage("UPDATE_USER_PROPERTY")), ce); //$NON-NLS-1$
		}
	}

	public void perform(IlvDiagrammerAction arg1, IlvDiagrammer arg2, java.awt.event.ActionEvent arg3) throws Exception {

		perform(arg3, arg2);
	}

	public String getNewUOMPref() {
		return newUOMPref;
	}

	public void setNewUOMPref(String newUOMPref) {
		this.newUOMPref = newUOMPref;
	}
}
