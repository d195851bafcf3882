/*
 * Builds the user configuration window, with the panel filling the centre and a right-aligned
 * button at the bottom. Both parts are created lazily by their getters, so the constructor and
 * later callers share the same instances. The button gets no listener here, so the frame's owner
 * must attach the save action through getJButton.
 */
package com.ibm.frameworks.industrial.studio.security.user;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The window of the user configuration (as RoleConfigurationFrame is of the role configuration):
 * the user configuration panel above the button that saves the user's roles.
 */
public class UserConfigurationFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Created on the first getUserConfigurationPanel call and kept as the same object afterwards.
	 */
	private UserConfigurationPanel ucp = null;
	private JButton jButton = null;

	public UserConfigurationFrame() {
		super(Messages.getMessage("RSM.USER.CFG"));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getUserConfigurationPanel(), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(getJButton());
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setIconImage(ImageUtil.NEW_VIEW_FILTER.getImage());
	}

	public UserConfigurationPanel getUserConfigurationPanel() {
		if (ucp == null) {
			ucp = new UserConfigurationPanel();
		}
		return ucp;
	}

	public JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton(Messages.getMessage("RoleConfigurationFrame.0"));
			// The fixed preferred size of 60 by 25 keeps the button the same size in the
			// FlowLayout row whatever its label length.
			jButton.setPreferredSize(new Dimension(60, 25));
		}
		return jButton;
	}
}
