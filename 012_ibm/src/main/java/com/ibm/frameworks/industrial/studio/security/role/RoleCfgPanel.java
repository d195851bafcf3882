/*
 * Builds a role configuration form on a GridBagLayout. It has an editable role combo box with a
 * delete button at the top, an equipment selection list beside a second scroll pane, and two check
 * boxes below. Each component is made lazily by its getter, so every call returns the same
 * instance, and initialize places them in the grid. Both check boxes follow the equipment list
 * through listeners: the action command noValuesSelected disables and unchecks them, and any other
 * command enables them. Callers reach the widgets through the public getters to fill and read
 * them.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RoleCfgPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel jLabel = null;
	private JComboBox jComboBox = null;
	private JLabel jLabel1 = null;
	/**
	 * Made on first use by getCFGEquipmentSelectionList and then shared by the left scroll pane
	 * and both check box listeners.
	 */
	private ConfigEquipmentSelectionList CFGEquipmentSelectionList = null;
	private JScrollPane jScrollPane = null;
	private JLabel jLabel11 = null;
	private JScrollPane jScrollPane1 = null;
	private JButton jRoleDeleteButton = null;
	private JCheckBox viewMeasCB = null;

	/**
	 * Creates the box on first call and hooks it to the equipment list. The box starts disabled
	 * because no equipment is selected yet. The listener reads the viewMeasCB field each time an
	 * event arrives, so after setViewMeasCB it acts on the replacement box.
	 */
	public JCheckBox getViewMeasCB() {
		if (viewMeasCB == null) {
			viewMeasCB = new JCheckBox();
			viewMeasCB.setText(Messages.getMessage("RSMRoleConfiguration.1"));
			getEquipmentSelectionList().addActionListener(new ActionListener() {
				 @Override
				public void actionPerformed(ActionEvent e) {
					// The command is matched without regard to case. Any other command enables the
					// box but keeps whatever checked state the user left.
					if (e.getActionCommand().equalsIgnoreCase("noValuesSelected")) {
						viewMeasCB.setEnabled(false);
						viewMeasCB.setSelected(false);	
					}
					else{
						viewMeasCB.setEnabled(true);
					}	
				}
			});		
			viewMeasCB.setEnabled(false); 
		}
		return viewMeasCB;
	}
	
	public void setViewMeasCB(JCheckBox viewMeasCB) {
		this.viewMeasCB = viewMeasCB;
	}
	
	/**
	 * Same pattern as getViewMeasCB, with its own listener on the same equipment list, so both
	 * boxes enable and disable together.
	 */
	public JCheckBox getViewConnCB() {
		if (viewConnCB == null) {
			viewConnCB = new JCheckBox();
			viewConnCB.setText(Messages.getMessage("RSMRoleConfiguration.2"));
			getEquipmentSelectionList().addActionListener(new ActionListener() {
				 @Override
				public void actionPerformed(ActionEvent e) {
					if (e.getActionCommand().equalsIgnoreCase("noValuesSelected")) {
						viewConnCB.setEnabled(false);
						viewConnCB.setSelected(false);	
					}
					else{
						viewConnCB.setEnabled(true);
					}
				}
			});		
			viewConnCB.setEnabled(false); 
		}
		return viewConnCB;
	}
	public void setViewConnCB(JCheckBox viewConnCB) {
		this.viewConnCB = viewConnCB;
	}

	/**
	 * Declared after its accessors; Java fields are visible in the whole class whatever their
	 * order.
	 */
	private JCheckBox viewConnCB = null;

	public RoleCfgPanel() {
		initialize();
	}

	/**
	 * Builds the constraints, creates the labels, then adds the components. Row 0 holds the role
	 * label and the combo box, which spans columns 1 and 2. Row 1 holds labels at columns 0 and 2.
	 * Row 2 holds the equipment list pane at column 0 and the second pane at column 2. Rows 3 and
	 * 4 hold the two check boxes.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.fill = GridBagConstraints.BOTH;
		gridBagConstraints21.weightx = 100.0; 
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 2;
		gridBagConstraints21.ipadx = 180;
		gridBagConstraints21.ipady = 200;
		// The weight of a row is the largest weight in it: row 2 gets 100 and row 4 gets 10. Of
		// any extra height, row 2 takes 100/110, about 91 percent, and row 4 about 9 percent.
		gridBagConstraints21.weighty = 100.0;
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 3;
		GridBagConstraints gridBagConstraints22Label = new GridBagConstraints();
		gridBagConstraints22Label.gridx = 0;
		gridBagConstraints22Label.gridy = 3;
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.fill = GridBagConstraints.EAST;
		gridBagConstraints23.weightx = 10.0; 
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 4;
		gridBagConstraints23.ipadx = 10;
		gridBagConstraints23.ipady = 10;
		gridBagConstraints23.weighty = 10.0;
		GridBagConstraints gridBagConstraints23Label = new GridBagConstraints();
		gridBagConstraints23Label.fill = GridBagConstraints.WEST;
		gridBagConstraints23Label.weightx = 10.0; 
		gridBagConstraints23Label.gridx = 1;
	 	gridBagConstraints23Label.gridy = 4;
		gridBagConstraints23Label.ipadx = 10;
		gridBagConstraints23Label.ipady = 10;
		gridBagConstraints23Label.weighty = 10.0;
		


		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.insets = new Insets(11, 20, 5, 76);
		gridBagConstraints5.ipadx = 9;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.ipady = 9;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		// The pane's preferred size is 10 by 10, so these pads set its size: 10+120 = 130 wide and
		// 10+233 = 243 tall before extra space is shared.
		gridBagConstraints4.ipady = 233;
		gridBagConstraints4.ipadx = 120;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.weighty = 100.0;
		gridBagConstraints4.weightx = 100.0;
		gridBagConstraints4.gridheight = 1;
		gridBagConstraints4.insets = new Insets(6, 17, 6, 8);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.insets = new Insets(11, 4, 5, 12);
		gridBagConstraints2.ipadx = 24;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.ipady = 9;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridx = 1;
		// Spans columns 1 and 2, so the combo box reaches across both columns used by the rows
		// below.
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.weightx =100.0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.ipady = 0;
		gridBagConstraints1.weighty = 0.0; 
		gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
		
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(3, 4, 10, 12);
		gridBagConstraints.ipadx = 23;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.ipady = 9;
		jLabel11 = new JLabel();
		jLabel11.setText(Messages.getMessage("RolePerspective.0"));
		jLabel1 = new JLabel();
		jLabel1.setText(Messages.getMessage("RolePerspective.1"));
		jLabel = new JLabel();
		jLabel.setText(Messages.getMessage("RolePerspective.2"));
		// Starting size in pixels; a parent's layout manager may replace it.
		this.setSize(449, 387);
		this.setLayout(new GridBagLayout());
		this.add(jLabel, gridBagConstraints);
		this.add(getJComboBox(), gridBagConstraints1);
		// Added without constraints, so GridBagLayout places the button with default
		// GridBagConstraints.
		this.add(getRoleDeleteButton());
		this.add(jLabel1, gridBagConstraints2);
		// getJScrollPane1 creates the equipment list first. The check box getters below get that
		// same instance from the lazy getter, so their listeners watch the list shown here.
		this.add(getJScrollPane1(), gridBagConstraints21);
		this.add(getJScrollPane(), gridBagConstraints4);
		this.add(getViewMeasCB(), gridBagConstraints22);
		this.add(getViewConnCB(), gridBagConstraints23);
		this.add(jLabel11, gridBagConstraints5);
	}

	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox<String>();
			// Editable, so a role name can be typed as well as picked.
			jComboBox.setEditable(true);
		}
		return jComboBox;
	}

	private ConfigEquipmentSelectionList getCFGEquipmentSelectionList() {
		if (CFGEquipmentSelectionList == null) {
			CFGEquipmentSelectionList = new ConfigEquipmentSelectionList();
		}
		return CFGEquipmentSelectionList;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// The tiny preferred size keeps the view from driving the grid; the pads in initialize
			// give the working size.
			jScrollPane.setPreferredSize(new Dimension(10, 10));
			jScrollPane.setBorder(null);
			jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane;
	}

	/**
	 * The viewport is left empty here; callers set its view through this accessor.
	 */
	public JScrollPane getTreeScrollPane() {
		return getJScrollPane();
	}

	public ConfigEquipmentSelectionList getEquipmentSelectionList() {
		return getCFGEquipmentSelectionList();
	}

	public JComboBox getRoleComboBox() {
		return getJComboBox();
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getCFGEquipmentSelectionList());
		}
		return jScrollPane1;
	}


	/**
	 * Builds the panel without a frame, so nothing is shown.
	 */
	public static void main(String[] args) {
		new RoleCfgPanel();
	}

	public JButton getRoleDeleteButton() {
		if (jRoleDeleteButton == null) {
			jRoleDeleteButton = new JButton();
			jRoleDeleteButton.setPreferredSize(new Dimension(110, 25));
			jRoleDeleteButton.setText(Messages.getMessage("RSMRoleConfiguration.3"));
			jRoleDeleteButton.setEnabled(true);
			// VK_UNDEFINED is zero, which sets no mnemonic.
			jRoleDeleteButton.setMnemonic(KeyEvent.VK_UNDEFINED);
		}
		return jRoleDeleteButton;
	}

}
