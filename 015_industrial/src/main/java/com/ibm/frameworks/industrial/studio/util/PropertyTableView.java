package com.ibm.frameworks.industrial.studio.util;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Takes in key/value pairs and builds a scrollable two column table.
 * The "value" column is editable.
 *
 */
public class PropertyTableView {
	public String[] columnNames = {Messages.getMessage("PropertyTable.Name"),
			Messages.getMessage("PropertyTable.Value")};

	private JTable propertyTable = null;
	
	/**
	 *  An array holding the fractions of the total width available 
	 *  by the scroll pane which the table columns will occupy.
	 */
	private double[] tableColumnLengths = new double[columnNames.length];

	/**
	 * Takes in the name/value pairs, constructs a table model, 
	 * resizes the columns and renders the table in the scroll pane. 
	 * @param name Tag name
	 * @param valueTag Tag value
	 * @param scrollPane The scroll pane that shows the table
	 * @return The built table
	 */
	public JTable buildRsltTable(String[] name, String[] valueTag,
			JScrollPane scrollPane)
	{		
		if (propertyTable != null)
		{
			// On a rebuild, keep the column proportions the user last left, measured from the
			// previous table before it is replaced.
			tableColumnLengths = getTableColumnWidths (propertyTable, columnNames);
		} else
		{
			// First build: split the width evenly between name and value.
			tableColumnLengths[1] = tableColumnLengths[0] = 0.5d;
		}
		
		// Rows follow valueTag; name must have at least as many entries or the loop throws
		// ArrayIndexOutOfBoundsException.
		final Object[][] data = new Object[valueTag.length][columnNames.length];
		// Final local copy so the anonymous model can capture the column names.
		final String[] theColNames = columnNames; 
		for (int i = 0; i < valueTag.length; i++) {
			data[i][0] = name[i];
			data[i][1] = valueTag[i];
		}

		final AbstractTableModel model = new AbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			@Override
			public String getColumnName(int column) {
				return theColNames[column];
			}

			@Override
			public Class getColumnClass(int column) {
				return String.class;
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				// Only the value column (index 1 and up) accepts edits; the name column is
				// read-only.
				if (col > 0) {
					return true;
				} else
					return false;
			}

			// Edits are discarded: the cell editor opens, but the backing data never changes.
			@Override
			public void setValueAt(Object value, int row, int col) {
			}
		};

		propertyTable = new JTable(model);
		propertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		propertyTable.setColumnSelectionAllowed(true);
		propertyTable.setCellSelectionEnabled(false);
		propertyTable.setRowSelectionAllowed(true);
		propertyTable.setShowHorizontalLines(true);
		// Widths scale with the scroll pane's current size; a pane not yet laid out has width 0,
		// so the columns start at width 0.
		customizeTableWiderColumn(propertyTable, columnNames[0], tableColumnLengths[0], 1d, scrollPane);
		customizeTableWiderColumn(propertyTable, columnNames[1], tableColumnLengths[1], 1d, scrollPane);
	
		scrollPane.setViewportView(propertyTable);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		propertyTable.invalidate();
		propertyTable.revalidate();
		propertyTable.repaint();
		
		return propertyTable;

	}

	/**
	 * Gets the percentage of table width occupied by each column.
	 * @param table The table to measure
	 * @param columnNames The names of the columns to measure
	 * @return The width fraction of each column
	 */
	private double[] getTableColumnWidths (JTable table, String[] columnNames)
	{
		double[] rtn = new double[columnNames.length];
		for (int count = 0; count < columnNames.length; count ++)
		{
			// Fraction of table width, e.g. a 150-pixel column in a 400-pixel table gives 0.375. A
			// table of width 0 yields NaN or Infinity here.
			rtn[count] = 1d * table.getColumn(columnNames[count]).getWidth() /
			table.getWidth();
		}
		return rtn;
	}
	/**
	 * 
	 * @param table      The table to customize
	 * @param columnName The name of the column to customize
	 * @param columnWidth The relative width, as a percentage of the containing scroll pane
	 * @param maxwidth Maximum width, relative to the scroll pane
	 * @param scrollPane The scroll pane containing the table to customize
	 */
	private void customizeTableWiderColumn(JTable table, String columnName,
			double columnWidth, double maxwidth, JScrollPane scrollPane) {
		TableColumn column = table.getColumn(columnName);
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		cellRenderer.setHorizontalAlignment(JLabel.LEFT);
		cellRenderer.setBackground(Color.WHITE);
		column.setCellRenderer(cellRenderer);
		column.setResizable(true);
		column.setMinWidth(0);
		// Example: fraction 0.5 on a 600-pixel pane gives 300 pixels; the cast truncates.
		column.setWidth((int) (columnWidth * scrollPane.getWidth()));
		// A maxwidth of 1 caps a column at the full pane width.
		column.setMaxWidth((int) (maxwidth * scrollPane.getWidth()));
		column.setPreferredWidth((int) (columnWidth * scrollPane.getWidth()));
	}
	
	    public JTable getPropertyTable()
	    {
	    	return propertyTable;
	    }
}
