/*
 * Shows a two-column name/value table for the element held by the tree node last selected. A
 * listener on the tree panel stores the node's user object and the split-pane divider location,
 * then, unless the property panel mode is on, calls buildPropertyTable, which builds a fresh
 * JTable with buildRsltTable and places it in the shared scroll pane. Each rebuild reads the old
 * table's column widths as fractions of its width and applies them again, keeping the user's
 * column proportions. Rows run in this order: the element's fixed fields, then one row for each
 * connected element followed by three rows per path step, then one row per measurement.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Table view of the fields, connections and measurements of the selected tree node.
 */

public class RSMTableView {

	/**
	 * Header names of the two table columns.
	 */

	public String[] columnNames =  {Messages.getMessage("RSMTableView.0"),
			Messages.getMessage("RSMTableView.1")};

	private JTable rsmTable = null;

	private JScrollPane scrollPane;

	private JSplitPane splitPane = null;

	/**
	 * Fractions of the scroll pane width for each column, carried from one rebuild to the next.
	 */
	private double[] tableColumnLengths = new double[this.columnNames.length];
	private Object lastReceivedObject = null;
	private int divLoc;

	/**
	 * Builds a two-column table out of the given element and attaches it to the scroll pane.
	 *
	 * @param names
	 *            The column header names of the table.
	 * @param elem
	 *            The element whose fields, connections and measurements are listed.
	 * @param sp
	 *            The ScrollPane the table is attached to by setting
	 *            ViewportView(table).
	 */
	public JTable buildRsltTable(String[] names, ListNodeElement elem, JScrollPane sp) {
		int cnt = 0;
		int connElemNo = 0;
		// On the first build each column gets 0.5; after that the widths come from the previous
		// table, for example a 100-pixel column in a 400-pixel table gives 0.25.
		if (rsmTable != null) {
			this.tableColumnLengths = getTableColumnWidths(rsmTable, this.columnNames);
		} else {
			this.tableColumnLengths[1] = this.tableColumnLengths[0] = 0.5;
		}
		
		// A null element yields no measurement rows.
		ArrayList<String> measurements = (elem == null) ? new ArrayList<String>() : elem.getMeasurementsAsList();

		if (elem == null || elem.getConnectedElements() == null) {
			cnt = 0;
		} else {
			cnt = elem.getConnectedElements().length;
		}
		
		// Counts three rows for each path step; for two connected elements with paths of length 2
		// and null, cnt is 2 and connElemNo is 6, so the table gets fields + 2 + 6 + measurements
		// rows.
		for (int i = 0; i < cnt; i++) {
			connElemNo += (elem.getConnectedElements()[i].getConnectionPath() != null) ? elem.getConnectedElements()[i].getConnectionPath().length * 3 : 0; // type, resource class, label
		}

		// Only columns 0 and 1 are filled below, so names must have at least two entries.
		final Object[][] data = new Object[ListNodeElement.tableViewColumnNames.length + cnt + measurements.size() + connElemNo][names.length];

		String[] theColNames = new String[names.length];
		int i, j;
		for (i = 0; i < names.length; i++) {
			theColNames[i] = names[i];
		}
		for (i = 0; i < ListNodeElement.tableViewColumnNames.length; i++) {
			data[i][0] = ListNodeElement.tableViewColumnNames[i];
			// With no element every field row shows the same placeholder message as its value.
			data[i][1] = (elem == null) ? Messages.getMessage("RSMTableView.2")
					                    : elem.getFieldValueByName(ListNodeElement.tableViewColumnNames[i]);
		}
		
		// Starting at -1 makes the first pre-increment land on row offset 0; after the loop the
		// counter holds the offset of the last connection row, or -1 when there is none.
		connElemNo = -1;
		for (i = 0; i < cnt; i++) {
			// Header row for connected element i, for example a label ending in "0:", with the id
			// of the element it connects to as its value.
			data[ListNodeElement.tableViewColumnNames.length + (++connElemNo)][0] = ListNodeElement.connectedElement + Integer.toString(i) + ":";
			data[ListNodeElement.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectedToId().getId();
			for (j = 0; elem.getConnectedElements()[i].getConnectionPath() != null && j < elem.getConnectedElements()[i].getConnectionPath().length; j++) {
				// Each path step adds three rows in this order: label, resource class, then type.
				data[ListNodeElement.tableViewColumnNames.length + (++connElemNo)][0] = Messages.getMessage("RSMTableView.4");
				data[ListNodeElement.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectionPath()[j].getLabel ();
				data[ListNodeElement.tableViewColumnNames.length + (++connElemNo)][0] = Messages.getMessage("RSMTableView.5");
				data[ListNodeElement.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectionPath()[j].getResourceClass ();
				data[ListNodeElement.tableViewColumnNames.length + (++connElemNo)][0] = Messages.getMessage("RSMTableView.6");
				data[ListNodeElement.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectionPath()[j].getType ();
			}
		}

		// connElemNo now holds the index of the last connection row, measurements follow it
		for (i = 0; i < measurements.size(); i++) {
			// Each measurement is split at its first comma, so "temp,42" gives name "temp" and
			// value "42"; without a comma indexOf returns -1 and substring(0, -1) throws
			// StringIndexOutOfBoundsException.
			int cntrOne = measurements.get(i).indexOf(",");
			data[i +  ListNodeElement.tableViewColumnNames.length + connElemNo + 1][0] = measurements.get(i).substring(0, cntrOne);
			data[i + ListNodeElement.tableViewColumnNames.length + connElemNo + 1][1] = measurements.get(i).substring(cntrOne + 1);
		}

		// The model reads straight from the captured data array; column 1 reports itself editable,
		// but setValueAt does nothing, so edits are discarded.
		RSMAbstractTableModel dataModel = new RSMAbstractTableModel () {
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
				} else {
					return false;
				}
			}

			public void setValueAt(Object aValue, int row, int column) {
			}

		};

		dataModel.setisTableEditable(false);
		// A new JTable is created on each rebuild, and the previous one is what
		// getTableColumnWidths measured.
		rsmTable = new JTable(dataModel);
		rsmTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		rsmTable.setColumnSelectionAllowed(true);
		rsmTable.setCellSelectionEnabled(false);
		rsmTable.setRowSelectionAllowed(true);
		rsmTable.setShowHorizontalLines(true);
		// Widths are fractions of the scroll pane width; if the pane has not yet been laid out its
		// width is 0 and both columns start at zero width.
		customizeTableWiderColumn (rsmTable, columnNames[0], this.tableColumnLengths[0], 1.0, sp);
		customizeTableWiderColumn (rsmTable, columnNames[1], this.tableColumnLengths[1], 1.0, sp);
		sp.setViewportView(rsmTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Each rebuilt table gets its own popup handler.
		RSMPropertyTablePopupHandler ptph = new RSMPropertyTablePopupHandler(rsmTable);
		rsmTable.add(ptph.getPopup());
		// The new table replaces the viewport view, so it is revalidated and repainted to show at
		// once.
		rsmTable.invalidate();
		rsmTable.revalidate();
		rsmTable.repaint();
		return rsmTable;

	}

	/**
	 * Divides each column's width by the whole table width; a table that is 0 wide gives NaN or
	 * infinity here.
	 */
	private double[] getTableColumnWidths (JTable table, String[] colNames) {
		double[] vals = new double[colNames.length];
		for (int i = 0; i < colNames.length; i++) {
			vals[i] = 1.0 * table.getColumn(colNames[i]).getWidth() / table.getWidth();
		}
	return vals;
	}

	/**
	 * Replaces the column's renderer with a left-aligned one on a white background, then sets its
	 * widths from the fraction times the scroll pane width.
	 */
	private void customizeTableWiderColumn (JTable table, String colName, double width, double maxwidth, JScrollPane sp) {
	    TableColumn tc = table.getColumn(colName);
        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.LEFT);
        dtcr.setBackground(Color.WHITE);
        tc.setCellRenderer(dtcr);
        tc.setResizable(true);
        tc.setMinWidth(0);
	    tc.setWidth((int)(width*sp.getWidth()));
		tc.setMaxWidth ((int)(maxwidth*sp.getWidth()));
		tc.setPreferredWidth((int)(width*sp.getWidth()));
	}

	/**
	 * Events whose source is not a DefaultMutableTreeNode are ignored. The divider location is
	 * saved before the new object is stored. In property panel mode the listener only records the
	 * selection, so a later switch out of that mode can build from the stored object.
	 */
	public void addTreeSelectionChangeListener (IIFActionProviderInterface tvp) {
		tvp.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent ae) {
				if (!(ae.getSource() instanceof DefaultMutableTreeNode))
					return;
				DefaultMutableTreeNode tn = (DefaultMutableTreeNode) ae.getSource();
				Object obj = tn.getUserObject();

				if (getSplitPane() != null) setDivLoc(getSplitPane().getDividerLocation());
				setLastReceivedObject(obj);
				if (RSMTableViewPanel.isShowPropertyPanel()) return;
				buildPropertyTable();
			}
		});
	}

	/**
	 * Any stored object that is not a ListNodeElement, including null before any selection, shows
	 * an error dialog and then builds a table of placeholder values.
	 */
	public void buildPropertyTable() {
		if (getLastReceivedObject() instanceof ListNodeElement) {
			buildRsltTable(this.columnNames, (ListNodeElement) getLastReceivedObject(), getScrollPane());
		} else {
			JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_TREE_NODE_TYPE"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
			buildRsltTable(this.columnNames, null, getScrollPane());
		}
		
		// Restores the divider location the listener saved before the rebuild.
		if (getSplitPane() != null) getSplitPane().setDividerLocation(getDivLoc());
		JSplitPane panel;
		// The cast requires the scroll pane to be an RSMTableViewPanel; when it has a split pane,
		// the scroll pane is set as that pane's bottom component.
		if ((panel = ((RSMTableViewPanel)getScrollPane()).getPane()) != null) {
			panel.setBottomComponent(getScrollPane());
		}

	}

	public JTable getRsmTable() {
		return rsmTable;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane jscrollPane) {
		this.scrollPane = jscrollPane;
	}

	public JSplitPane getSplitPane() {
		return this.splitPane;
	}

	public void setSplitPane (JSplitPane p) {
		this.splitPane = p;
	}

	public Object getLastReceivedObject() {
		return lastReceivedObject;
	}

	public void setLastReceivedObject(Object lastReceivedObject) {
		this.lastReceivedObject = lastReceivedObject;
	}

	public int getDivLoc() {
		return divLoc;
	}

	public void setDivLoc(int divLoc) {
		this.divLoc = divLoc;
	}
}
