/*
 * Shows client adapters in a read-only, single-selection table with a name column and an endpoint
 * column, and keeps each adapter's id as a hidden third value in every row. buildRsltTable turns
 * the adapter list into rows, and buildRsltTableFinal builds the model and table, attaches the
 * listeners and installs the table in the scroll pane. The rows and scroll pane are kept in fields
 * so that a click on a column header can reorder the rows and call buildRsltTableFinal again.
 * Selecting a row copies its name and endpoint into the optional text fields unless the mapping
 * flag is set.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.adapter.ClientAdapter;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ClientAdapterTableView {
	
	public String[] columnNames = {
			Messages.getMessage("ServerAdapterTable.Name"), Messages.getMessage("ServerAdapterTable.HostName") };   

	private JTable clientAdapterTable = null;
	private double[] tableColumnLengths = new double[columnNames.length + 1];
	private JTextField nameTF = null;
	private JTextField endpointTF;

	/**
	 * Holds the sort direction for the next header click on each visible column; each click flips
	 * it.
	 */
	private boolean[] orderColumnAscending = {
		true, true
	};
	
	/**
	 * Holds the scroll pane and rows of the last build, which the header-click sort reorders and
	 * rebuilds from.
	 */
	private JScrollPane thesp;
	private Object[][] thedata;
	private boolean mappingSubunitAction = false;

	/**
	 * Builds the table from the given client adapters.
	 * 
	 * @param list
	 * @param sp
	 * @return the table, or null if the list is null
	 */
	public JTable buildRsltTable(ArrayList<ClientAdapter> list, final JScrollPane sp) {
		
		// A null list returns null, and the scroll pane is left as it was.
		if (list == null)
			return null;
		
		// Items per row: the displayed columns plus the hidden id
		final Object[][] data = new Object[list.size()][columnNames.length + 1];
		
		// Index 2 holds the id; getColumnCount reports only two columns, so the id is kept in the
		// row but never displayed.
		for (int i = 0; i < list.size(); i++) {
			data[i][0] = list.get(i).getName();
			data[i][1] = list.get(i).getEndpoint();
			//Hidden id column
			data[i][2] = list.get(i).getId();
		}

		return buildRsltTableFinal(data, sp);
	}

	/**
	 * Builds the table from the given rows.
	 * 
	 * @param idata
	 * @param sp
	 * @return the table, or null if the data is null
	 */
	public JTable buildRsltTableFinal(final Object[][] idata, final JScrollPane sp) {
		if (idata == null)
			return null;
		
		// The fields are updated on every build, so after one sort thedata is already the sorted
		// array and the next sort indexes into it.
		thedata = idata;
		thesp = sp;

		final String[] theColNames = columnNames;

		AbstractTableModel dataModel = new AbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return idata.length;
			}

			public Object getValueAt(int row, int col) {
				return idata[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			// Integer is returned only for indexes above 1, which is the hidden id; both visible
			// columns are String.
			public Class getColumnClass(int c) {
				return (c>1)?Integer.class:String.class;
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {
			}
		};

		// Build the client adapter table.
		clientAdapterTable = new JTable(dataModel);

		clientAdapterTable.setAutoResizeMode(
				JTable.AUTO_RESIZE_ALL_COLUMNS);

		clientAdapterTable.setColumnSelectionAllowed(false);
		clientAdapterTable.setCellSelectionEnabled(false);
		clientAdapterTable.setRowSelectionAllowed(true);
		clientAdapterTable.setShowHorizontalLines(true);

		// Single selection means getSelectedRow identifies the one row whose values are copied
		// into the text fields.
		clientAdapterTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		clientAdapterTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						int rowCnt = clientAdapterTable.getSelectedRow();
						if (rowCnt < 0 || rowCnt >= clientAdapterTable.getModel().getRowCount())
							return;	
						
						// While the mapping flag is set, selecting a row leaves the text fields
						// unchanged.
						if(!isMappingSubunitAction()) {
							String name = clientAdapterTable.getValueAt(rowCnt, 0).toString();
							String endpoint = clientAdapterTable.getValueAt(rowCnt, 1).toString();
							
							if(getNameTF()!= null)
								getNameTF().setText(name);
							if(getEndpointTF()!= null)
								getEndpointTF().setText(endpoint);
						}						
					}
				});

		// Only mouseClicked acts; the other handlers are empty because the MouseListener interface
		// requires them.
		clientAdapterTable.getTableHeader().addMouseListener(new MouseListener() {
			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				//Redisplay the table in the selected order
				int colCnt = clientAdapterTable.getTableHeader().columnAtPoint(e.getPoint());
				// Clicks outside a header, which give -1, or beyond the two visible columns are
				// ignored.
				if (colCnt < 0 || colCnt > 1)
					return;
				
				Comparable[] colData = new Comparable[clientAdapterTable.getRowCount()];
				for (int i = 0; i < clientAdapterTable.getRowCount(); i++)
					colData[i] = (Comparable) clientAdapterTable.getValueAt(i, colCnt);

				// The sort uses the current direction and then flips it, so the first click sorts
				// ascending and the second sorts descending.
				int[] orderList = getSortedOrder(colData,
						orderColumnAscending[colCnt]);
				orderColumnAscending[colCnt] = !orderColumnAscending[colCnt];
				
				final Object[][] data = new Object[orderList.length][columnNames.length+1];
				// Rows are reordered by reference: for orderList {2,0,1}, the new row 0 is the old
				// row 2.
				for(int i=0;i<orderList.length;i++)
					data[i] = thedata[orderList[i]];								
				
				// The rebuild creates a new JTable and model with fresh listeners and puts them in
				// the same scroll pane.
				buildRsltTableFinal(data,thesp);
			}
		});

		sp.setViewportView(clientAdapterTable);

		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		clientAdapterTable.invalidate();
		clientAdapterTable.revalidate();
		clientAdapterTable.repaint();

		return clientAdapterTable;
	}
	
	// Selection sort of colData; returns the original row indexes in sorted order
	private int[] getSortedOrder(Comparable[] colData, boolean isascending) {

		int cnt;

		// orderList starts as the identity {0,1,...}, so each later swap keeps track of the
		// original row index.
		int[] orderList = new int[colData.length];
		for (int i = 0; i < orderList.length; i++)
			orderList[i] = i;
		
		// This is a selection sort: for each position it finds the smallest remaining value (or
		// the largest when descending) and swaps it into place. For {"b","c","a"} ascending, the
		// order goes from {2,1,0} after the first pass to {2,0,1}.
		for (int i = 0; i < colData.length - 1; i++) {
			cnt = i;
			for (int j = i + 1; j < colData.length; j++){
				if((colData[cnt].compareTo(colData[j])>0) && isascending){
					cnt = j;
				} else if((colData[cnt].compareTo(colData[j])<0) && !isascending){
					cnt = j;					
				}
			}
			// colData and orderList are swapped together so that each value stays paired with its
			// original row index.
			if (cnt != i) {
				Comparable c = colData[cnt];
				colData[cnt] = colData[i];
				colData[i] = c;
				int cntOne = orderList[i];
				orderList[i] = orderList[cnt];
				orderList[cnt] = cntOne;
			}
		}

		return orderList;
	}

	private void customizeTableWiderColumn(JTable table, String colName,
			double width, double maxwidth, JScrollPane sp) {
		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(JLabel.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int) (width * (double) sp.getWidth()));
		tc.setMaxWidth((int) (maxwidth * (double) sp.getWidth()));
		tc.setPreferredWidth((int) (width * (double) sp.getWidth()));
	}
	
	public JTable getClientAdapterTable() {
		return clientAdapterTable;
	}

	/**
	 * The name field is optional; when it is null, selecting a row skips it.
	 */
	public JTextField getNameTF() {
		return nameTF;
	}

	public void setNameTF(JTextField nameTF) {
		this.nameTF = nameTF;
	}

	public JTextField getEndpointTF() {
		return endpointTF;
	}

	public void setEndpointTF(JTextField endpointTF) {
		this.endpointTF = endpointTF;
	}

	/**
	 * When true, selecting a row does not copy the row's values into the text fields.
	 */
	public boolean isMappingSubunitAction() {
		return mappingSubunitAction;
	}

	public void setMappingSubunitAction(boolean mappingSubunitAction) {
		this.mappingSubunitAction = mappingSubunitAction;
	}
}
