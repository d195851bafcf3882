/*
 * Lays out a panel holding a tabbed pane with three tabs, each a scroll pane around an empty
 * JTable. The constructor builds everything through lazy getters: the tabbed pane creates the tab
 * panels, each panel creates its scroll pane, and each scroll pane creates its table. The public
 * getters expose the tables and scroll panes in tab order (properties, connections, measurements)
 * so a caller can give the tables their models; the panel never sets a model itself.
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
 *
 * Tabbed panel holding the properties, connections and measurements tables.
 * 
 */
public class RSMPropertyViewPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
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

	public RSMPropertyViewPanel() {
		super();
		initialize();
	}
	
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridy = 0;
		// Only an initial size; GridBagLayout with fill BOTH and weights of 1 makes the tabbed
		// pane take all the space the parent gives.
		setSize(337, 413);
		setLayout(new GridBagLayout());
		add(getJTabbedPane(), gridBagConstraints);
	}
	
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setTabPlacement(JTabbedPane.TOP);
			// Tab order matches the getters: the first tab holds jTable, the second jTable1 and
			// the third jTable2.
			jTabbedPane.addTab(Messages.getMessage("RSMPropertyViewPanel.0"), null, getJPanel(), null);
			jTabbedPane.addTab(Messages.getMessage("RSMPropertyViewPanel.1"), null, getJPanel1(), null);
			jTabbedPane.addTab(Messages.getMessage("RSMPropertyViewPanel.2"), null, getJPanel2(), null);
		}
		return jTabbedPane;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			// Same constraints as the outer panel, so the scroll pane fills its tab.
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

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			// Both scroll bars are always shown, which suits tables with auto resize off that can
			// be wider or taller than the tab.
			jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane;
	}
	
	/**
	 * The public getters go through the lazy private ones, so repeated calls return the same
	 * instances.
	 */
	public JScrollPane getPropertiesSP() {
		return getJScrollPane();
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTable1());
			jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane1;
	}
	
	public JScrollPane getConnectionsSP() {
		return getJScrollPane1();
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane2;
	}

	public JScrollPane getMeasurementsSP() {
		return getJScrollPane2();
	}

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
	 * Created with JTable's default empty model; the caller supplies the real one.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
		}
		return jTable;
	}

	private JTable getJTable1() {
		if (jTable1 == null) {
			jTable1 = new JTable();
		}
		return jTable1;
	}

	private JTable getJTable2() {
		if (jTable2 == null) {
			jTable2 = new JTable();
		}
		return jTable2;
	}	
}
