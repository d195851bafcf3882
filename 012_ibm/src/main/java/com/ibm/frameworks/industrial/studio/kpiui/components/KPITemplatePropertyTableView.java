/*
 * Shows the five properties of a KPI template (name, URI, description, formula from getAlgorithm,
 * output unit) as a read-only Name/Value table on one tab, placed in the caller's scroll pane.
 * buildRsltTables first calls getTabbedPane, which makes new scroll panes, then builds the table
 * into the first of them. The JTable is made and configured on the first call only; later calls
 * swap in a new model and keep the first call's widths and renderers. The second scroll pane is
 * made but never added to a tab.
 */
package com.ibm.frameworks.industrial.studio.kpiui.components;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class KPITemplatePropertyTableView {

	public static final String copyright = "Licensed Material - Property of Example Vendor (C) Copyright Example Vendor 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Vendor" ;

	public static final String propertiesTableName = "properties";

	public static final String operandsTableName = "operands";
	private JTable kpiPropertyTable = null;
	private double[] tableColumnLengths = new double[2];
	/*
	 * KPI Template Attribute Names
	 */
	private String[] columnNames = {"name","URI","description","formula","outputUOM" };
	private String[] tableColumnNames = {"Name","Value"};

	private JScrollPane spane1;
	private JScrollPane spane2;
	private double tableWidth1=0;

	/**
	 * Each call puts a new tabbed pane into sp, replacing its current view.
	 */
	public void buildRsltTables(KPITemplateVO elem, JScrollPane sp) {
		
		JTabbedPane jTabbedPane = getTabbedPane();
		
		// Must come after getTabbedPane, which assigns spane1; before that getSpane1 returns null.
		buildKPIPropertiesTable(elem,getSpane1());

		/*
		 * jTabbedPane is assigned to sp, so it is handed back up
		 */
		sp.setViewportView(jTabbedPane);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		jTabbedPane.invalidate();
		jTabbedPane.revalidate();
		jTabbedPane.repaint();
	}

	
	/**
	 * This creates the tabbed pane ready to hold the properties
	 * @return the new tabbed pane
	 */
	private JTabbedPane getTabbedPane() {

		JTabbedPane jTabbedPane = new JTabbedPane();
		spane1 = new JScrollPane();
		spane2 = new JScrollPane();
		jTabbedPane
		.setTabPlacement(javax.swing.JTabbedPane.TOP);

		jTabbedPane.addTab(Messages.getMessage("KPITemplateProperties"), null, getSpane1(), null);
		
		return jTabbedPane;
	}

	private JTable buildKPIPropertiesTable(KPITemplateVO templateVO, JScrollPane sp) {

		// Each of the two columns gets half of the measured table width.
		tableColumnLengths[1]= 0.5; tableColumnLengths[0] = 0.5;

		// OK, builds and returns the table.

		// Populate the details table	
		Object[][] data = new Object[5][tableColumnNames.length];
		// Copy held in a final local so the anonymous model below can capture it.
		final String theColNames[] = new String[tableColumnNames.length];
		for (int j = 0; j < tableColumnNames.length; j++) {
			theColNames[j] = tableColumnNames[j];
		}

		data[0][0] = columnNames[0];
		data[0][1] = templateVO.getTemplateName();
		data[1][0] = columnNames[1];
		data[1][1] = templateVO.getTemplateUri();
		data[2][0] = columnNames[2];
		data[2][1] = templateVO.getDescription();
		data[3][0] = columnNames[3];
		data[3][1] = templateVO.getAlgorithm();
		data[4][0] =  columnNames[4];
		data[4][1] = templateVO.getOutputUOM();	
		
		// Read-only model over the data array: every column reports String, isCellEditable is
		// false and setValueAt drops edits.
		AbstractTableModel dataModel = new AbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;

			@Override
			public int getColumnCount() {
				return theColNames.length;
			}

			@Override
			public int getRowCount() {
				return data.length;
			}

			@Override
			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			@Override
			public String getColumnName(int column) {
				return theColNames[column];
			}

			@Override
			public Class<?> getColumnClass(int c) {
				return String.class;
			}
			// Cells are not editable
			@Override
			public boolean isCellEditable(int row, int col) {

				return false;

			}
			@Override
			public void setValueAt(Object aValue, int row, int column) {
			}
		};

		// Configuration runs once; tableWidth1 is measured only in this branch.
		if (kpiPropertyTable == null ) 
		{
			kpiPropertyTable = new JTable();

			kpiPropertyTable.setModel(dataModel);
			kpiPropertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			kpiPropertyTable.setColumnSelectionAllowed(true);
			kpiPropertyTable.setCellSelectionEnabled(false);
			kpiPropertyTable.setRowSelectionAllowed(true);

			kpiPropertyTable.getTableHeader().setReorderingAllowed(false);
			kpiPropertyTable.setShowHorizontalLines(true);

			// Measures the columns at their Swing default width before any resizing. With the
			// default of 75 each, the total is 150, so each column is then set to (int)(0.5 * 150)
			// = 75.
			tableWidth1=tableWidth1<=0 ? getTableWidth(kpiPropertyTable , theColNames):
				tableWidth1;


			customizeTableWiderColumn(kpiPropertyTable, tableColumnNames[0], tableColumnLengths[0], 1, tableWidth1);

			customizeTableWiderColumn(kpiPropertyTable, tableColumnNames[1], tableColumnLengths[1], 1, tableWidth1);


			// Without this, the setModel call on a later build would rebuild the columns from the
			// model and lose the renderers and widths set above.
			kpiPropertyTable.setAutoCreateColumnsFromModel(false);

			sp.setViewportView(kpiPropertyTable);
			sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		else
		{
			// Later builds keep the existing columns; the table is moved into sp, which is a new
			// scroll pane each time.
			kpiPropertyTable.setModel(dataModel);

			sp.setViewportView(kpiPropertyTable);
			sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		}

		kpiPropertyTable.invalidate();
		kpiPropertyTable.revalidate();
		kpiPropertyTable.repaint();

		return kpiPropertyTable;
	}




	// Customize table column options
	private void customizeTableWiderColumn(JTable table, String colName,
			double width, double maxwidth, double tablewidth)  {
		// getColumn throws IllegalArgumentException when no column has this identifier, so colName
		// must match a tableColumnNames entry.
		TableColumn tc = table.getColumn(colName);

		// Override the renderer so we are in control over background colour.
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);

		tc.setResizable(true);
		tc.setMinWidth(0);
		// Fraction times table width, truncated to int; unlike the instance view, no maximum width
		// is set.
		tc.setWidth((int)(width * tablewidth));
		tc.setPreferredWidth((int)(width * tablewidth));
	}

	/**
	 * Adds up the current widths of the named columns; each name must match a column.
	 */
	private double getTableWidth(JTable table, String[] colNames){

		double tempLength = 0;
		int i = 0;
		while (i < colNames.length) {
			tempLength += 1 * table.getColumn(colNames[i]).getWidth();
			i++;
		}
		return tempLength;
	}


	/**
	 * Both return null until getTabbedPane has run.
	 */
	public JScrollPane getSpane1() {return spane1;}
	public JScrollPane getSpan2() {return spane2;}
}
