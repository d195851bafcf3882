/*
 * Shows one tree element in two Swing tables and keeps their column widths across rebuilds. One
 * table lists the element's properties as name/value rows, and the other lists its children by
 * label, type, resource class and id. buildPropertyTable reads lastReceivedObject and calls
 * buildRsltTables, which fills a new ModelChangesViewPanel and puts it in the stored scroll pane.
 * Column widths are held as fractions of a stored table width. Listeners on each column refresh
 * those fractions and widths, so the next rebuild restores the sizes the user last set.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ModelChangesAreaTableView {

	public static final String propertiesTableName = "properties";
	public static final String childrenTableName = "children";

	/**
	 * Headers of the properties table; their count also sizes tableColumnLengthsOne.
	 */
	public String[] columnNamesOne = { Messages.getMessage("RSMPropertyTableView.3"),
			Messages.getMessage("RSMPropertyTableView.4") };

	/**
	 * Headers of the children table, in the order of the data columns: label, type, resource
	 * class, id.
	 */
	public String[] columnNamesTwo = { Messages.getMessage("ModelChangeTableView.1"),
			Messages.getMessage("ModelChangeTableView.2"), Messages.getMessage("ModelChangeTableView.3"),
			Messages.getMessage("ModelChangeTableView.4") };

	private JTable rsmTableOne = null;
	private JTable rsmTableTwo = null;

	private JScrollPane scrollPane;
	private JSplitPane splitPane = null;

	/**
	 * Column widths stored as fractions of the table width, not as pixels; a build multiplies each
	 * by tableWidth1 or tableWidth2 to get pixels.
	 */
	private double[] tableColumnLengthsOne = new double[columnNamesOne.length];
	private double[] tableColumnLengthsTwo = new double[columnNamesTwo.length];
	/**
	 * A value of 0 means not yet measured, so the next build measures the new columns; after that
	 * the column listeners keep the value current.
	 */
	private double tableWidth1 = 0D;
	private double tableWidth2 = 0D;

	/**
	 * Decides what buildPropertyTable shows, so it must be set before each rebuild.
	 */
	private Object lastReceivedObject = null;

	/**
	 * Applied to the split pane after each rebuild so the divider keeps its place.
	 */
	private int divLoc;

	/**
	 * A new view panel is made on each call, so both tables are new components; the old table
	 * fields are read for their widths before the builders replace them.
	 */
	public void buildRsltTables(ListNodeElement elem, JScrollPane sp) {
		ModelChangesViewPanel viewPanel = new ModelChangesViewPanel();
		this.buildRsltTableOne(this.columnNamesOne, elem, viewPanel.getPropertiesTable(), viewPanel.getPropertiesSP());
		this.buildRsltTableTwo(this.columnNamesTwo, elem, viewPanel.getChildrenTable(), viewPanel.getChildrenSP());
		sp.setViewportView(viewPanel);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		viewPanel.invalidate();
		viewPanel.revalidate();
		viewPanel.repaint();
		return;
	}

	public JTable buildRsltTableOne(String[] names, ListNodeElement elem, JTable tbl, JScrollPane sp) {
		// On a rebuild the old table's current fractions are read before rsmTableOne is reassigned
		// below; on the first build the two columns share the width evenly.
		if (rsmTableOne != null) {
			tableColumnLengthsOne = getTableColumnWidths(rsmTableOne, columnNamesOne);
		} else {
			// This local refers to the same array as the field, so these writes set the field's
			// defaults.
			double[] tableColumnLengthsOne = this.tableColumnLengthsOne;
			tableColumnLengthsOne[1] = 0.5D;
			tableColumnLengthsOne[0] = 0.5D;
		}

		Object[][] data = new Object[Constants.propertyTableViewColumnNames.length][names.length];
		final String[] theColNames = new String[names.length];
		for (int j = 0; j < names.length; j++)
			theColNames[j] = names[j];
		// One row per name in Constants.propertyTableViewColumnNames: the name, then the element's
		// value for it, or a fixed message when there is no element.
		for (int i = 0; i < Constants.propertyTableViewColumnNames.length; i++) {
			data[i][0] = Constants.propertyTableViewColumnNames[i];
			data[i][1] = (elem == null ? Messages.getMessage("RSMPropertyTableView.15")
					: elem.getFieldValueByName(Constants.propertyTableViewColumnNames[i],
							Constants.propertyTableViewColumnNames, Constants.tableViewColumnNames));
		}

		RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {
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

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				return String.class;
			}

			// Editing is allowed past the first column, but setValueAt below stores nothing, so
			// cells keep the values built here.
			public boolean isCellEditable(int row, int col) {
				if (col > 0) {
					return true;
				}
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {
			}
		};
		dataModel.setisTableEditable(false);

		rsmTableOne = tbl;
		tbl.setModel(dataModel);

		rsmTableOne.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		rsmTableOne.setColumnSelectionAllowed(true);
		rsmTableOne.setCellSelectionEnabled(false);
		rsmTableOne.setRowSelectionAllowed(true);

		rsmTableOne.setShowHorizontalLines(true);
		// Measured only while nothing is stored; once a width exists, rebuilds reuse it instead of
		// measuring the new columns.
		tableWidth1 = (tableWidth1 > 0D ? tableWidth1 : getTableWidth(rsmTableOne, theColNames));

		// Each column gets its fraction times the table width, for example 0.5 × 400 = 200 pixels,
		// with a maximum of the whole table width (1.0 × 400).
		this.customizeTableWiderColumn(rsmTableOne, columnNamesOne[0], tableColumnLengthsOne[0], 1.0D, tableWidth1);
		this.customizeTableWiderColumn(rsmTableOne, columnNamesOne[1], tableColumnLengthsOne[1], 1.0D, tableWidth1);

		// Listeners are attached after the sizing calls, so those calls cannot overwrite the
		// stored fractions through the new listeners.
		setTableLstnr(rsmTableOne, theColNames);
		rsmTableOne.invalidate();
		rsmTableOne.revalidate();
		rsmTableOne.repaint();

		return rsmTableOne;
	}

	public JTable buildRsltTableTwo(String[] names, ListNodeElement elem, JTable tbl, JScrollPane sp) {
		// The first build shares the width evenly, so four headers get 1/4 = 0.25 each; later
		// builds read the old table's fractions.
		if (rsmTableTwo == null) {
			for (int i = 0; i < columnNamesTwo.length; i++)
				tableColumnLengthsTwo[i] = (1.0D / (1.0D * columnNamesTwo.length));
		} else {
			tableColumnLengthsTwo = getTableColumnWidths(rsmTableTwo, columnNamesTwo);
		}
		// With no element or no child list, the table has zero rows; otherwise there is one row
		// per child.
		Object[][] data = (elem == null) || (elem.getChildren() == null) ? new Object[0][names.length]
				: new Object[elem.getChildren().size()][names.length];
		final String[] theColNames = new String[names.length];
		for (int j = 0; j < names.length; j++)
			theColNames[j] = names[j];
		for (int i = 0; i < data.length; i++) {
			data[i][0] = elem.getChildren().get(i).getInfo().getLabel();
			data[i][1] = elem.getChildren().get(i).getInfo().getType();
			data[i][2] = elem.getChildren().get(i).getInfo().getResourceClass();
			data[i][3] = elem.getChildren().get(i).getInfo().getId().getId();
		}

		RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {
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

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				return String.class;
			}

			public boolean isCellEditable(int row, int col) {
				if (col > 0) {
					return true;
				}
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {
			}
		};
		dataModel.setisTableEditable(false);

		rsmTableTwo = tbl;
		tbl.setModel(dataModel);

		rsmTableTwo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		rsmTableTwo.setColumnSelectionAllowed(true);
		rsmTableTwo.setCellSelectionEnabled(false);
		rsmTableTwo.setRowSelectionAllowed(true);

		rsmTableTwo.setShowHorizontalLines(true);
		tableWidth2 = (tableWidth2 > 0D ? tableWidth2 : getTableWidth(rsmTableTwo, theColNames));

		// names must have at least as many entries as columnNamesTwo, because each stored fraction
		// looks up names[i].
		for (int i = 0; i < this.tableColumnLengthsTwo.length; i++) {
			this.customizeTableWiderColumn(rsmTableTwo, names[i], this.tableColumnLengthsTwo[i], 1.0D, tableWidth2);
		}
		setTableLstnr(rsmTableTwo, theColNames);
		rsmTableTwo.invalidate();
		rsmTableTwo.revalidate();
		rsmTableTwo.repaint();

		return rsmTableTwo;
	}

	/**
	 * Any property change on any column recomputes the fractions for all columns and the total
	 * width, and stores them in the fields of whichever table matches.
	 */
	private void setTableLstnr(final JTable table, final String[] colNames) {
		for (int i = 0; i < colNames.length; i++) {
			table.getColumn(colNames[i]).addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					double[] columnLengths = getTableColumnWidths(table, colNames);
					if (table.equals(rsmTableOne)) {
						tableColumnLengthsOne = columnLengths;
						tableWidth1 = getTableWidth(table, colNames);
					} else if (table.equals(rsmTableTwo)) {
						tableColumnLengthsTwo = columnLengths;
						tableWidth2 = getTableWidth(table, colNames);
					}
				}
			});
		}
	}

	/**
	 * The sum of the current pixel widths of the named columns, not the component width.
	 */
	private double getTableWidth(JTable table, String[] colNames) {
		double tempLength = 0D;
		for (int i = 0; i < colNames.length; i++) {
			tempLength += 1.0D * table.getColumn(colNames[i]).getWidth();
		}
		return tempLength;
	}

	/**
	 * Example: a 500-pixel table with columns 200 and 100 leaves 200 spare, giving 200/500 +
	 * 200/1000 = 0.6 and 0.2 + 0.2 = 0.4; if the columns overflow the table, their sum is used and
	 * the spare is 0.
	 */
	private double[] getTableColumnWidths(JTable table, String[] colNames) {
		double[] vals = new double[colNames.length];
		double tableWidth = table.getWidth();
		double tempLength = 0D;

		tempLength = this.getTableWidth(table, colNames);

		tableWidth = (tableWidth < tempLength ? tempLength : tableWidth);

		tempLength = (tableWidth - tempLength > 0D ? tableWidth - tempLength : 0D);

		for (int i = 0; i < colNames.length; i++) {
			vals[i] = (1.0D * table.getColumn(colNames[i]).getWidth() / tableWidth + tempLength
					/ (1.0D * colNames.length * tableWidth));
		}

		return vals;
	}

	/**
	 * Sets preferred and current width to width × tablewidth and the maximum to maxwidth ×
	 * tablewidth, with a left-aligned white renderer.
	 */
	private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth,
			double tablewidth) {
		TableColumn tc = table.getColumn(colName);

		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int) (width * tablewidth));
		tc.setMaxWidth((int) (maxwidth * tablewidth));
		tc.setPreferredWidth((int) (width * tablewidth));
	}

	/**
	 * Callers must call setScrollPane first. KPI template and instance objects rebuild nothing;
	 * any other non-element, null included, shows an error and then empty tables.
	 */
	public void buildPropertyTable() {
		if ((getLastReceivedObject() instanceof ListNodeElement)) {
			buildRsltTables((ListNodeElement) getLastReceivedObject(), getScrollPane());
		} else if (!(getLastReceivedObject() instanceof KPITemplateVO)
				&& !(getLastReceivedObject() instanceof KPIInstanceVO)) {
			// Message type 0 is JOptionPane.ERROR_MESSAGE.
			JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_TREE_NODE_TYPE"),
					Messages.getMessage("ERROR_OCCURRED"), 0);
			buildRsltTables(null, getScrollPane());
		}

		if (getSplitPane() != null) {
			getSplitPane().setDividerLocation(getDivLoc());
		}

		JSplitPane panel = getSplitPane();
		if (panel != null) {
			panel.setBottomComponent(getScrollPane());
		}
	}

	/**
	 * Matches names case-insensitively; it returns null for any other name or before a build, and
	 * a null name throws.
	 */
	public JTable getModelChangeTableByName(String name) {
		JTable tbl = null;
		if (name.equalsIgnoreCase(propertiesTableName)) {
			tbl = rsmTableOne;
		} else if (name.equalsIgnoreCase(childrenTableName)) {
			tbl = rsmTableTwo;
		}
		return tbl;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	public void setSplitPane(JSplitPane splitPane) {
		this.splitPane = splitPane;
	}

	public Object getLastReceivedObject() {
		return this.lastReceivedObject;
	}

	public void setLastReceivedObject(Object lastReceivedObject) {
		this.lastReceivedObject = lastReceivedObject;
	}

	public int getDivLoc() {
		return this.divLoc;
	}

	public void setDivLoc(int divLoc) {
		this.divLoc = divLoc;
	}

	public double getTableWidth1() {
		return this.tableWidth1;
	}

	public void setTableWidth1(double tableWidth1) {
		this.tableWidth1 = tableWidth1;
	}

	public double getTableWidth2() {
		return this.tableWidth2;
	}

	public void setTableWidth2(double tableWidth2) {
		this.tableWidth2 = tableWidth2;
	}
}
