/*
 * Lays out a panel with an editable combo box on the top row, two caption labels on the second
 * row, and two content areas on the third. The left area scrolls an IIFSelectionList. The right
 * scroll pane starts empty and is handed out through getTreeScrollPane, so callers can put their
 * own view into it. The combo box and the selection list are exposed through public getters, and
 * every child is built lazily once by its private getter.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RolePerspective extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel jLabel = null;

	private JComboBox jComboBox = null;

	private JLabel jLabel1 = null;

	private IIFSelectionList IIFSelectionList = null;

	private JScrollPane jScrollPane = null;

	private JLabel jLabel11 = null;

	private JScrollPane jScrollPane1 = null;

	/**
	 * This is the default constructor
	 */
	public RolePerspective() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		// Only the two third-row cells have non-zero weighty, so all extra vertical space goes to
		// that row and the top two rows keep their preferred heights.
		gridBagConstraints1.weightx = 100.0D;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		// Internal padding widens the left cell by 180 pixels and heightens it by 200 beyond the
		// selection list's scroll pane size.
		gridBagConstraints1.ipadx = 180;
		gridBagConstraints1.ipady = 200;
		gridBagConstraints1.weighty = 100.0D;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.insets = new Insets(11, 20, 5, 76);
		gridBagConstraints8.ipadx = 9;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.ipady = 9;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		// The right pane's preferred size is only 1 by 1, so its cell size comes from this
		// padding, about 121 by 234 pixels before insets.
		gridBagConstraints7.ipady = 233;
		gridBagConstraints7.ipadx = 120;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.weighty = 100.0D;
		gridBagConstraints7.weightx = 100.0D;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.insets = new Insets(6, 17, 6, 8);
		GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
		gridBagConstraints60.insets = new Insets(11, 4, 5, 12);
		gridBagConstraints60.ipadx = 24;
		gridBagConstraints60.gridy = 1;
		gridBagConstraints60.gridx = 0;
		gridBagConstraints60.ipady = 9;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.ipadx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridx = 1;
		// The combo box spans columns 1 and 2, stretching across both content columns to the right
		// of its label.
		gridBagConstraints5.gridwidth = 2;
		gridBagConstraints5.weightx = 100.0D;
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.ipady = 0;
		gridBagConstraints5.weighty = 0.0D;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(3, 4, 10, 12);
		gridBagConstraints.ipadx = 23;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.ipady = 9;
		// Caption texts come from message keys, so the labels carry no fixed strings.
		jLabel11 = new JLabel();
		jLabel11.setText(Messages.getMessage("RolePerspective.0"));
		jLabel1 = new JLabel();
		jLabel1.setText(Messages.getMessage("RolePerspective.1"));
		jLabel = new JLabel();
		jLabel.setText(Messages.getMessage("RolePerspective.2"));
		this.setSize(449, 387);
		this.setLayout(new GridBagLayout());
		this.add(jLabel, gridBagConstraints);
		this.add(getJComboBox(), gridBagConstraints5);
		this.add(jLabel1, gridBagConstraints60);
		this.add(getJScrollPane1(), gridBagConstraints1);
		// The right scroll pane is added empty and only shows content after a caller sets its
		// viewport.
		this.add(getJScrollPane(), gridBagConstraints7);
		this.add(jLabel11, gridBagConstraints8);
	}

	/**
	 * This method initializes jComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox();
			// Editable, so the user can type a value that is not among the listed items.
			jComboBox.setEditable(true);
		}
		return jComboBox;
	}

	/**
	 * This method initializes IIFSelectionList
	 * 
	 * @return com.ibm.frameworks.industrial.studio.perspective.IIFSelectionList
	 */
	private IIFSelectionList getIIFSelectionList() {
		if (IIFSelectionList == null) {
			IIFSelectionList = new IIFSelectionList();
		}
		return IIFSelectionList;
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
			// A 1 by 1 preferred size keeps any later view from dictating this cell's size,
			// leaving that to the grid constraints.
			jScrollPane.setPreferredSize(new java.awt.Dimension(1, 1));
			jScrollPane.setBorder(null);
			jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane;
	}

	public JScrollPane getTreeScrollPane() {
		return getJScrollPane();
	}

	public IIFSelectionList getEquipmentSelectionList() {
		return getIIFSelectionList();
	}

	public JComboBox getRoleComboBox() {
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
			// The selection list keeps its own inner scroll pane, so this outer pane scrolls the
			// whole two-list panel.
			jScrollPane1.setViewportView(getIIFSelectionList());
		}
		return jScrollPane1;
	}

}
