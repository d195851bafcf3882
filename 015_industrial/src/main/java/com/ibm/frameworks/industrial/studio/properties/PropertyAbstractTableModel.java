package com.ibm.frameworks.industrial.studio.properties;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * Base model for the property grid; row, column and value methods return empty defaults until a
 * subclass overrides them.
 */
public class PropertyAbstractTableModel extends AbstractTableModel {

	
    private static final long serialVersionUID = -4079844412212240334L;
    
    private boolean isTableEditable = true; //defaulted to a editable table

    /**
     * Keyed by column name, so two columns sharing a name share one column renderer and the later
     * registration replaces the earlier one.
     */
    private Hashtable columnRenderDictionary = //initial capacity of 15 columns
    	new Hashtable(15, (float) .75); 
    
    private Object data[][];
    
    public PropertyAbstractTableModel() {
    	super();
    	
    }
    
    /**
     * Passing in an 2-D Object array; the programmer should take care 
     * of the Object type they passing in 
     */
    public PropertyAbstractTableModel(Object[][] obj) {
    	super();
    	data = obj;
    }

    public void avfireTableDataChanged() {
    	fireTableDataChanged();
    	
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 0;
    }

    /**
     * A cell is editable when the table is editable and the column renderer
     * registered for the column (if any) allows it.
     * @param rowIndex
     * @param columnIndex
     * @return
     */
    public boolean getisCellEditable(int rowIndex, int columnIndex) {
    	// The column name comes from getColumnName, so the key must match the name passed to
    	// setTableColumnRenderer.
    	PropertyTableColumnRender tcr = 
    		(PropertyTableColumnRender) columnRenderDictionary.get(
    				this.getColumnName(columnIndex));
    	
    	if(tcr == null)
    		return getisTableEditable();
    	
    	if(tcr.isCellEditable(rowIndex, columnIndex) && getisTableEditable())
    		return true;
    	
    	return false;
    }

    public boolean getisTableEditable() {
        return isTableEditable;
    }

    public int getRowCount() {
        return 0;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return null;
    }

    /**
     * This method is to mimic the behavior of the TableModel; 
     * @param columnIndex
     * @param columnName
     */
    public void setColumnName(int columnIndex, String columnName) {
	
    }
    
    /**
     * @param isTableEditable
     */
    public void setisTableEditable(boolean isTableEditable) {
    	this.isTableEditable = isTableEditable;
    }
    
    /**
     * Need to put this method here so the table model may decide to 
     * bypass the cell renderer editable feature;
     * 
     * @param tcr
     * @param tcolName
     */
    public void setTableColumnRenderer(PropertyTableColumnRender tcr, 
    		String tcolName) {
    	columnRenderDictionary.put(tcolName, tcr);
    }
    
    
    /**
     * Does nothing here; subclasses grow the data array to add a row.
     */
    public void addRowToTable(){}
    
    public Object[][] getData(){
    	return data;
    }
    
    public void setData(Object[][] data){
    	this.data = data;
 
    }
    
}
