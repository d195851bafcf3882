package com.ibm.frameworks.industrial.studio.property;

import java.util.Hashtable;

/**
 * This is the basic data handling mechanism of the table. It holds the
 * table data and the renderers registered per column name.
 * 
 */
public class PropertyAbstractTableModel extends javax.swing.table.AbstractTableModel {

	private static final long serialVersionUID = -4079844412212240334L;
	
	
	private boolean isTableEditable = true;
    /**
     * Renderers are looked up by column name, so two columns with the same name share one entry
     * and the later registration replaces the earlier.
     */
    private Hashtable columnRenderDictionary = new Hashtable(15, (float) 0.75);
    
    private Object[][] data;

    public PropertyAbstractTableModel() {

    }
    
    public PropertyAbstractTableModel(Object[][] idata) {
      this.data = idata;
    }
    
    /**
     * A wrapper to fireTableDataChanged
     */
    public void avfireTableDataChanged() {
        fireTableDataChanged();
    }
    
    /**
     * Subclasses are expected to override the counts and getValueAt; these defaults describe an
     * empty table.
     */
    public int getColumnCount() {

        return 0;
    }

    public boolean getisCellEditable(final int rowIndex, final int columnIndex) {

        PropertyTableColumnRender rndr = (PropertyTableColumnRender) this.columnRenderDictionary
                .get(this.getColumnName(columnIndex));
        
        // With no renderer registered for the column name, only the table-wide flag decides.
        if (rndr == null) {
            return this.getisTableEditable();
        }

        // A renderer can only restrict editing; the table-wide flag still has to be true.
        if (rndr.isCellEditable(rowIndex, columnIndex) && this.getisTableEditable()) {
            return true;
        }

        return false;
    }

    public boolean getisTableEditable() {

        return isTableEditable;
    }

    public int getRowCount() {

        return 0;
    }
    
public Object getValueAt(final int rowIndex, final int columnIndex) {

        return null;
    }

    public void setColumnName(final int column, final String colName) {

    }

    /**
     * setting table editability
     * 
     * @param inval
     */
    public void setisTableEditable(final boolean inval) {
        isTableEditable = inval;
    }

    /**
     * registers a renderer under the given column name
     * 
     * @param r
     * @param colName
     */
    public void setTableColumnRenderer(final PropertyTableColumnRender r, final String colName) {
        columnRenderDictionary.put(colName, r);
    }

    public void addRowToTable() {
    }

		/**
		 * The array is returned directly, so changes by callers show up in the model without a
		 * fired event.
		 */
		public Object[][] getData() {
			return data;
		}
		
		public void setData(Object[][] data) {
			this.data = data;
		}
}
