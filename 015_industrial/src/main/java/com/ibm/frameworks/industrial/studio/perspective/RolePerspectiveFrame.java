/*
 * Opens a frame that holds a RolePerspective panel above an OK button, with an empty label below
 * them that takes up spare height. main builds the frame on the Swing event thread and exits the
 * application when it is closed. The panel and the button are public so callers can fill the panel
 * and wire the button.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RolePerspectiveFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private RolePerspective rolePerspective = null;
	private JButton jButton = null;
	private JLabel jLabel = null;

	/**
	 * This method initializes rolePerspective	
	 * 	
	 * @return com.ibm.frameworks.industrial.studio.perspective.RolePerspective	
	 */
	public RolePerspective getRolePerspective() {
		if (rolePerspective == null) {
			rolePerspective = new RolePerspective();
		}
		return rolePerspective;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setPreferredSize(new Dimension(60, 25));
			jButton.setText("OK");
			jButton.setEnabled(true);
			// VK_UNDEFINED leaves the button without a keyboard mnemonic.
			jButton.setMnemonic(KeyEvent.VK_UNDEFINED);
		}
		return jButton;
	}

	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, as Swing requires for
		// component creation.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				RolePerspectiveFrame thisClass = new RolePerspectiveFrame();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});

	}
	public RolePerspectiveFrame() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(552, 411);
		// This placeholder title is overwritten two lines below by the localized title.
		this.setTitle("JFrame");
		// Adding to a JFrame places the panel in its content pane.
		this.add(getJContentPane());
		this.setTitle(Messages
				.getMessage("CONNECTIVITY.CREATE.TITLE"));
		this.setIconImage(ImageUtil.NEW_VIEW_FILTER.getImage());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			// The empty label has the only non-zero weighty, so extra height collects below the
			// button and keeps the panel and button near the top.
			gridBagConstraints2.weightx = 0.9;
			gridBagConstraints2.weighty = 0.9;
			gridBagConstraints2.gridy = 3;
			jLabel = new JLabel();
			jLabel.setText("");
			jLabel.setMinimumSize(new Dimension(60, 16));
			jLabel.setMaximumSize(new Dimension(100, 16));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			// The button spans grid rows 1 and 2, directly under the perspective panel in row 0.
			gridBagConstraints1.gridheight = 2;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.weightx = 1.0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getRolePerspective(), gridBagConstraints);
			jContentPane.add(getJButton(), gridBagConstraints1);
			jContentPane.add(jLabel, gridBagConstraints2);
		}
		return jContentPane;
	}

}
