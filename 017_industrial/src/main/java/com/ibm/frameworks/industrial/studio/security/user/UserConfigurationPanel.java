/*
 * Builds a Swing form with a two-row GridBagLayout. Row 0 holds a label and a non-editable combo
 * box, and row 1 holds a label and a scroll pane that wraps a ConfigRoleSelectionList. Each
 * component is created on first request by a private getter and cached in a field. Public
 * accessors hand out the same combo, list and an extra scroll pane so other code can fill them or
 * wire listeners. initialize does not add that extra scroll pane to this panel.
 */
package com.ibm.frameworks.industrial.studio.security.user;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.security.role.RoleCfgPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * User configuration view, for file configurations.
 *
 */
public class UserConfigurationPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Row 0 label, whose text comes from the RSMRoleMapping.userList message key.
	 */
	private JLabel jLabel = null;
	private JComboBox jComboBox = null;
	private JLabel jLabel1 = null;
	private ConfigRoleSelectionList cfgRoleSelectionList = null;
	/**
	 * Set up by getJScrollPane but not placed in this panel; callers get it through
	 * getTreeScrollPane and place it themselves.
	 */
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;

	/**
	 * This is the default constructor
	 */
	public UserConfigurationPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Scroll pane in cell (1,1): fill BOTH with weights of 100 lets it absorb spare space, and
		// ipadx 100 and ipady 200 add that many pixels to its minimum size.
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.weightx = 100.0;
		gridBagConstraints5.weighty = 100.0;
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.ipadx = 100;
		gridBagConstraints5.ipady = 200;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(11, 4, 5, 12);
		gridBagConstraints4.ipadx = 24;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.ipady = 9;
		// Combo cell (1,0): weighty 0 keeps row 0 from growing vertically, and ipadx is set twice,
		// so only the later value of 200 takes effect.
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.NONE;
		gridBagConstraints3.ipadx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridwidth = 1;
		// Column 0 has no weightx, so all extra width goes to column 1, where the largest weight
		// (200) counts.
		gridBagConstraints3.weightx = 200;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.ipady = 0;
		gridBagConstraints3.weighty = 0.0;
		gridBagConstraints3.ipadx = 200;
		gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(3,4,10,12);
		gridBagConstraints1.ipadx = 23;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.ipady = 9;
		
		jLabel1 = new JLabel();
		jLabel1.setText(Messages.getMessage("RSMRoleMapping.roleList"));
		jLabel = new JLabel();
		jLabel.setText(Messages.getMessage("RSMRoleMapping.userList"));
		this.setSize(600, 387);
		this.setLayout(new GridBagLayout());
		this.add(jLabel, gridBagConstraints1);
		JComboBox comboBox = getJComboBox();
		Dimension preferredSize = comboBox.getPreferredSize();
		// Zeroing the preferred width makes the combo's width come from ipadx alone: 0 + 200 gives
		// about 200 px, left-aligned by WEST with fill NONE, whatever its items are.
		preferredSize.width = 0;
		comboBox.setPreferredSize(preferredSize);
		this.add(comboBox, gridBagConstraints3);
		this.add(jLabel1, gridBagConstraints4);
		// getJScrollPane1 creates the list through getUserSelectionList, so the list exists once
		// the constructor returns.
		this.add(getJScrollPane1(), gridBagConstraints5);

	}

	/**
	 * This method initializes jComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox() {
		// Lazy creation means initialize and getRoleComboBox share one combo instance.
		if (jComboBox == null) {
			jComboBox = new JComboBox();
			jComboBox.setEditable(false);
		}
		return jComboBox;
	}
	

	
	/**
	 * This method initializes cfgRoleSelectionList
	 * 
	 * @return com.ibm.frameworks.industrial.studio.security.user.ConfigRoleSelectionList
	 */
	private ConfigRoleSelectionList getCfgRoleSelectionList() {
		if (cfgRoleSelectionList == null) {
			cfgRoleSelectionList = new ConfigRoleSelectionList();
		}
		return cfgRoleSelectionList;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// A 10x10 preferred size keeps the pane's own size from driving the layout of
			// whichever container it is put in.
			jScrollPane.setPreferredSize(new Dimension(10, 10));
			jScrollPane.setBorder(null);
			jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane;
	}

	/**
	 * To display a tree.
	 * 
	 * @return the scrollpane that will contain the tree.
	 */
	public JScrollPane getTreeScrollPane() {
		// Returns the unplaced pane from getJScrollPane, not the one that shows the list.
		return(getJScrollPane());
	}
	/**
	 * To get the list used to display the users.
	 * 
	 * @return the list used to display the users.
	 */
	public ConfigRoleSelectionList getUserSelectionList(){
		// Same instance that is shown inside jScrollPane1.
		return(getCfgRoleSelectionList());
	}
	/**
	 * To get the combo used to select the role
	 * @return the combo.
	 */
	public JComboBox getRoleComboBox(){
		return getJComboBox();
	}
	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getUserSelectionList());
		}
		return jScrollPane1;
	}
	/**
	 * The main method.
	 */
	public static void main(String[] args) {
		// Constructs a RoleCfgPanel and discards it.
		new RoleCfgPanel();
	}
}  //  @jve:decl-index=0:visual-constraint="0,6"
