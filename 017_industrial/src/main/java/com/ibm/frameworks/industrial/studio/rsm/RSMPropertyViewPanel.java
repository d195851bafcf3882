/*
 * Builds a panel filled by a tabbed pane with three tabs, each holding a panel that wraps a scroll
 * pane around an initially empty JTable. Every subcomponent is created lazily on the first call to
 * its private getter and cached in a field, so later calls return the same instance. The
 * constructor builds the whole tree at once through the chain initialize, getJTabbedPane,
 * getJPanelN, getJScrollPaneN and getJTableN. The public accessors, named for properties,
 * connections and measurements, expose those cached scroll panes and tables so other code can set
 * table models or viewports on them.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Each inner panel uses the same single-cell GridBagLayout setup as the outer panel, so each table
 * fills its tab completely.
 */
public class RSMPropertyViewPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Every component field starts null and stays null until its getter runs; code that reads a
	 * field directly instead of through its getter could therefore see null.
	 */
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	private JTable jTable = null;
	private JTable jTable1 = null;
	private JTable jTable2 = null;

	/**
	 * This is the default constructor
	 */
	public RSMPropertyViewPanel() {
		super();
		// Runs the lazy getters at construction, so all three tabs and tables exist before any
		// public accessor is called.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Cell (0,0) with fill BOTH and both weights at 1.0 makes the tabbed pane take all extra
		// space; with weights of 0 GridBagLayout would keep it at its preferred size in the
		// center.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridy = 0;
		// Only an initial size: a parent's layout manager may resize the panel.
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
		// The null check gives one-time creation; repeated calls add no duplicate tabs.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setTabPlacement(JTabbedPane.TOP);
			// Tab order is fixed: index 0 holds the first panel and table (key suffix .0), index 1
			// the second and index 2 the third.
			jTabbedPane.addTab(Messages.getMessage("RSMPropertyViewPanel.0"), null, getJPanel(), null);
			jTabbedPane.addTab(Messages.getMessage("RSMPropertyViewPanel.1"), null, getJPanel1(), null);
			jTabbedPane.addTab(Messages.getMessage("RSMPropertyViewPanel.2"), null, getJPanel2(), null);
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
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.weightx = 1.0;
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
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridy = 0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJScrollPane1(), gridBagConstraints2);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.gridy = 0;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.add(getJScrollPane2(), gridBagConstraints3);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			// Both scroll bars show even when the table fits, so the viewport size does not shift
			// as rows are added.
			jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane;
	}

	/**
	 * Returns the scroll pane of tab 0; because it is the cached instance, replacing its viewport
	 * view changes what tab 0 shows.
	 */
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
			jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane1;
	}

	/**
	 * Returns the scroll pane of tab 1.
	 */
	public JScrollPane getConnectionsSP() {
		return getJScrollPane1();
	}

	/**
	 * This method initializes jScrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane2;
	}

	/**
	 * Returns the scroll pane of tab 2.
	 */
	public JScrollPane getMeasurementsSP() {
		return getJScrollPane2();
	}

	/**
	 * Returns the very table shown in tab 0, so calling setModel on it updates the visible tab
	 * directly.
	 */
	public JTable getPropertiesTable() {
		return getJTable();
	}

	public JTable getConnectionsTable() {
		return getJTable1();
	}

	public JTable getMeasurementsTable() {
		return getJTable2();
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// A default JTable has an empty model with zero rows and columns until a caller gives
			// it a model.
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

	/**
	 * This method initializes jTable2
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			jTable2 = new JTable();
		}
		return jTable2;
	}

}
