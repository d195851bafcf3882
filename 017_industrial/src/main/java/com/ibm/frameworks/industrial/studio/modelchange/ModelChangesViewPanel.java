/*
 * Builds a panel holding a tabbed pane with two tabs, each made of a scroll pane around an
 * initially empty JTable. Every component is created lazily by its private getter on the first
 * call and reused afterwards, so the constructor's single call to initialize builds the whole tree
 * through the getter chain. Callers reach the tables and scroll panes through the public accessors
 * to fill or replace what is shown.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Panel that has multiple tabs for properties and children of an equipment
 * model element
 * 
 */
public class ModelChangesViewPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JTable jTable = null;
	private JTable jTable1 = null;

	/**
	 * This is the default constructor
	 */
	public ModelChangesViewPanel() {
		super();
		// Calling initialize here triggers the lazy getters, so all tabs, scroll panes and tables
		// exist once construction returns.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The one grid cell fills in both directions with weight 1.0, so the tabbed pane takes all
		// the space the panel gets.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridy = 0;
		// This is only a starting size; a layout manager in the parent container may resize the
		// panel.
		this.setSize(337, 413);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// The null check makes the tabbed pane, and through it both tab panels, get built only
		// once.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setTabPlacement(JTabbedPane.TOP);
			// The first tab's title comes from the message bundle, while the second tab's title is
			// the literal "Children".
			jTabbedPane
					.addTab(
							Messages.getMessage("RSMPropertyViewPanel.0"), null, getJPanel(), null); //$NON-NLS-1$
			jTabbedPane
					.addTab(
							"Children", null, getJPanel1(), null); //$NON-NLS-1$
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Uses the same fill-and-weight setup as the outer panel, so the scroll pane fills the
			// tab.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJScrollPane(), gridBagConstraints1);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.gridy = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJScrollPane1(), gridBagConstraints2);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The table is the viewport view, so a model set on the table by a caller appears in
			// this tab.
			jScrollPane.setViewportView(getJTable());

			jScrollPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane;
	}

	public JScrollPane getPropertiesSP() {
		return getJScrollPane();
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());

			jScrollPane1
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane1
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		}
		return jScrollPane1;
	}

	/**
	 * Both this and getMeasurementsSP return the same scroll pane, the one in the second tab.
	 */
	public JScrollPane getChildrenSP() {
		return getJScrollPane1();
	}

	public JScrollPane getMeasurementsSP() {
		return getJScrollPane1();
	}

	public JTable getPropertiesTable() {
		return getJTable();
	}

	public JTable getChildrenTable() {
		return getJTable1();
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// Created with no model, so it stays empty until a caller supplies data.
			jTable = new JTable();
		}
		return jTable;
	}

	/**
	 * This method initializes jTable1
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
		}
		return jTable1;
	}

}
