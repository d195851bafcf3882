package com.ibm.frameworks.industrial.studio.properties;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * Base table model for the tables in the Property View.
 *
 */
public class PropertyAbstractTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -4079844412212240334L;
	private boolean isTableEditable = true;
	private Object[][] data;

	/**
	 * Maps a column name to its renderer. It holds 15 entries before resizing and is not generic,
	 * so entries are cast when read.
	 */
	private Hashtable columnRenderDictionary =  new Hashtable(15, 0.75F);
	
	public PropertyAbstractTableModel() {
		super();
	}
	public PropertyAbstractTableModel(Object[][] initialData) {
		super();
		data = initialData;
	}
	
	/**
	 * Public wrapper so that outside callers can trigger fireTableDataChanged.
	 */
	public void avfireTableDataChanged() {
		fireTableDataChanged();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// The base model has no columns or rows. Subclasses override these counts and getValueAt.
		return(0);
    }

	/**
	 * Indicates whether the given cell can be edited, using the renderer
	 * registered for the column name and the table-wide editable flag.
	 */
	public boolean getisCellEditable(int row, int col) {
        // The renderer is looked up by column name, so columns that share a name share one
        // renderer.
        PropertyTableColumnRender dnV = (PropertyTableColumnRender) columnRenderDictionary.get(this.getColumnName(col));
        // Without a renderer, only the table-wide flag decides. With one, both the renderer and
        // the flag must allow editing.
        if (dnV == null) {
            return getisTableEditable();
        } else if (dnV.isCellEditable(row, col) && getisTableEditable()) {
            return true;
        } else
            return false;
    }
	
	/**
	 * Indicates whether the entire table can be edited. This is a convenience flag that allows users to quickly
	 * change whether the entire table data can be edited. Notice that if, for example, there are seven columns where
	 * at least one column returns true on cellEditable and getisTableEditable returns false, then the user will
	 * not be able to edit this table.
	 * @see #getisCellEditable(int, int)
	 *
	 */
    public boolean getisTableEditable() {
		return isTableEditable;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getRowCount()
	 */
	public int getRowCount() {
		return(0);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int column) { return(null); }
	
	/**
	 * Sets the column name on the index specified
	 * 
	 * @param index
	 * @param column
	 */
	public void setColumnName(int index, String column) { return; }

	/**
	 * @param isTableEditable
	 *            The isTableEditable to set.
	 */
	public void setisTableEditable(boolean isTableEditable) {
		this.isTableEditable = isTableEditable;
	}
	
    public void setTableColumnRenderer(PropertyTableColumnRender r, String columnName) {
        columnRenderDictionary.put(columnName, r);
    }
	
    /**
     * This method does nothing here. The add-row button relies on subclasses to implement it.
     */
    public void addRowToTable() {

    }
    public Object[][] getData() {
        return data;
    }
    public void setData(Object [][] data) {
        this.data = data;
    }
    
}
