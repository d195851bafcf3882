/*
 * Turns a list of ConfigurationProperties into an editable JTable shown in a given scroll pane.
 * Each row holds category, key and value, plus a fourth operation column. The model hides that
 * column by reporting one column fewer, yet still reads it at index getColumnCount(). Edits mark a
 * row update and added rows are marked create; PropertyConfiguratorPanel later reads these markers
 * to decide which rows to send to the backend. Each call builds a new model and table and replaces
 * the ones held before.
 */
package com.ibm.frameworks.industrial.studio.properties;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.config.data.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class PropertyTableView {
	/**
	 * The fourth name belongs to the hidden operation column, so only the first three are shown.
	 */
	public static final String[] columnNames = 
    {Messages.getMessage("PropertyTableView.0") , //$NON-NLS-1$
    Messages.getMessage("PropertyTableView.1"), //$NON-NLS-1$
    Messages.getMessage("PropertyTableView.2"), //$NON-NLS-1$
    Messages.getMessage("PropertyTableView.3") }; //$NON-NLS-1$
	private JTable propertyTable;
	private JScrollPane scrollPane;

	public JTable buildRsltTable(String[] columnNames, ArrayList<ConfigurationProperties> proArray,JScrollPane scrollPane){
    	
		int len = proArray.size();
		// Rows are as wide as columnNames, four with the default names, so index 3 holds the
		// operation marker. An empty list gives a table with no rows.
		Object[][] rowData = new Object[len][columnNames.length];
		// Copying the names lets setColumnName rename this model's columns without touching the
		// shared static array.
		final String[] theColNames = new String[columnNames.length];
		for(int i =0;i<columnNames.length;i++)
			theColNames[i] = columnNames[i];
		
		for (int i = 0; i < len; i++) {
			rowData[i][0] = proArray.get(i).getCategory();
			rowData[i][1] = proArray.get(i).getKeyname();
			rowData[i][2] = proArray.get(i).getValue();
			rowData[i][3] = new String();
		}
		PropertyAbstractTableModel st = new PropertyAbstractTableModel (rowData) {
            private static final long serialVersionUID = 2442126106697991443L;

            public int getColumnCount() {
                    return theColNames.length-1; //don't show the operation column
            }
            
            public int getRowCount() {
            	return this.getData().length;
            }
                    
            public Object getValueAt(int rowIndex, int columnIndex) {
            	return this.getData()[rowIndex][columnIndex];
            }

            public String getColumnName(int columnIndex) {
                return theColNames[columnIndex];
            }

            public Class getColumnClass(int c) {
                if (c < 3)
                    return String.class;
                
                return boolean.class;
            }

            // the value column and every column of a newly created row are editable
            public boolean isCellEditable(int rowIndex, int columnIndex) {
            	// In existing rows only the value in column 2 can be edited. A row whose marker is
            	// create, made by addRowToTable, is editable in every column.
            	if (columnIndex == 2 || getValueAt(rowIndex,getColumnCount()).toString().equalsIgnoreCase("create"))
            		return true;
            	else
            		return false ;
            }
            
            //method will be called when somebody modify the value in the table
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            	// Only a change in string form counts, so re-entering the same text leaves the row
            	// unmarked. A changed existing row gets update, while a create row keeps create so
            	// that it is later inserted, not updated.
            	if(!getValueAt(rowIndex,columnIndex).toString().equals(aValue.toString())){
            			if (!getValueAt(rowIndex, this.getColumnCount()).toString().equalsIgnoreCase("create")){
            				this.getData()[rowIndex][this.getColumnCount()] = "update";
            			}            			
            			this.getData()[rowIndex][columnIndex] =  aValue;
            	}
            }
            
            public void setColumnName(int columnIndex, String columnName) {
            	// Indexes at or past the visible count are ignored, so the hidden column's name
            	// cannot change.
            	if(columnIndex >= getColumnCount())
            		return;
            	theColNames[columnIndex] = columnName;
            }

            public void addRowToTable() {
            	Object[][] dataNew = null;
            	// getRowCount still reads the old array until setData below, so it also serves as
            	// the index of the new last row. For 5 rows the new array is 6 by 4, and row 5
            	// gets three empty strings and create.
            	dataNew = new Object[this.getRowCount()+1][this.getColumnCount()+1];
            	for(int i=0;i<this.getRowCount();i++){
            		for(int j=0;j<this.getColumnCount()+1;j++)
            			dataNew[i][j] = this.getData()[i][j];
            	}
            	for(int j=0;j<this.getColumnCount()+1;j++){
        			if(j < this.getColumnCount())
        				dataNew[this.getRowCount()][j] = new String();
        			else
        				dataNew[this.getRowCount()][j] = "create";
            	}
        		this.setData(dataNew);
            }
        };
		
		propertyTable = new JTable(st);
		propertyTable.setAutoResizeMode(4);
		propertyTable.setColumnSelectionAllowed(false);
		propertyTable.setCellSelectionEnabled(false);
		propertyTable.setRowSelectionAllowed(true);
		propertyTable.setShowHorizontalLines(true);

		// Category cells are edited through a combo box of the backend's categories. It is used
		// only where isCellEditable allows, which means on created rows.
		TableColumn tc = propertyTable.getColumnModel().getColumn(0);
		ArrayList categories = (ArrayList) RSMVisualRequestHelper.getDefault().getCategoryList();
		JComboBox combo = new JComboBox();
		for(int i = 0; i<categories.size();i++)
			combo.addItem(categories.get(i));
			
	    tc.setCellEditor(new DefaultCellEditor(combo));		
		// The new table replaces whatever view the scroll pane showed, so getPropertyTable returns
		// the latest table after each rebuild.
		scrollPane.setViewportView(propertyTable);
		scrollPane.setVerticalScrollBarPolicy(22);
		scrollPane.setHorizontalScrollBarPolicy(32);
		propertyTable.revalidate();
		propertyTable.repaint();
		return propertyTable;

    }

	public JTable getPropertyTable() {
		return propertyTable;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}
}
