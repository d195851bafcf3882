package com.ibm.frameworks.industrial.studio.property;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * The unchecked warnings come from the raw Hashtable that maps column names to renderers.
 */
@SuppressWarnings("unchecked")
public class PropertyAbstractTableModel extends
        AbstractTableModel {

    private static final long serialVersionUID = -4079844412212240334L;
    /**
     * isTableEditable
     */
    private boolean isTableEditable = true;
    /**
     * columnRenderDictionary
     */
    private Hashtable columnRenderDictionary = new Hashtable(15, 0.75f);
    /**
     * data
     */
    private Object[][] data;

    /**
     * This is default constructor
     */
    public PropertyAbstractTableModel() {
    }

    /**
     * This constructor sets the table data
     *
     * @param argData
     */
    public PropertyAbstractTableModel(Object[][] argData) {
        this.data = argData;
    }

    /**
     * This method is used to fire Table Data Changed event
     */
    public void avfireTableDataChanged() {
        // This is a public entry point to the protected fireTableDataChanged, so code outside the
        // model can make attached tables reload every row.
        fireTableDataChanged();
    }

    /**
     * This method returns a count of the number of columns in the model.
     *
     * @return
     */
    public int getColumnCount() {
        // The base model reports no columns, no rows and no values, so a subclass has to override
        // these three methods to show any data.
        return 0;
    }

    /**
     * This method is used to check whether specified cell is editable
     *
     * @param r is a row value
     * @param c is a column index
     * @return a boolean value
     */
    public boolean getisCellEditable(int r, int c) {
        // The renderer is looked up by the column's display name, not its index, so renaming a
        // column separates it from its renderer.
        PropertyTableColumnRender tcr = (PropertyTableColumnRender) columnRenderDictionary
                .get(this.getColumnName(c));
        if (tcr == null) {
            // A column with no registered renderer follows the table-wide editable flag.
            return this.getisTableEditable();
        } else {
            // A column with a renderer is editable only when both the renderer and the table-wide
            // flag allow it.
            if (tcr.isCellEditable(r, c)
                    && this.getisTableEditable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to get a boolean value whether the table is editable
     *
     * @return isTableEditable value
     */
    public boolean getisTableEditable() {
        return isTableEditable;
    }

    /**
     * This method returns a count of the number of rows in the model.
     *
     * @return
     */
    public int getRowCount() {
        return 0;
    }

    /**
     * This method is used to get a Object value at specified row and column
     *
     * @param r is a value row
     * @param c is a value column
     * @return a Object value
     */
    public Object getValueAt(int r, int c) {
        return null;
    }

    /**
     * This method is used to change the column name
     *
     * @param c is a column value
     * @param e is a String value
     */
    public void setColumnName(int c, String e) {
    }

    /**
     * This method is used to set the boolean value
     *
     * @param isTableEditable is a boolean value
     */
    public void setisTableEditable(boolean isTableEditable) {
        this.isTableEditable = isTableEditable;
    }

    /**
     * This method is used to set PropertyTableColumnRender
     *
     * @param tcr is tableColumnRender
     * @param method is a column name
     */
    public void setTableColumnRenderer(PropertyTableColumnRender tcr, String method) {
        // The column name is the key that getisCellEditable uses for lookup; the same key put
        // twice keeps only the last renderer.
        columnRenderDictionary.put(method, tcr);
    }

    /**
     * This method is used to add a row to the table
     */
    public void addRowToTable() {
    }

    /**
     * get the value of data
     *
     * @return the data
     */
    public Object[][] getData() {
        // The array itself is returned and stored, not a copy, so changes made by the caller show
        // up in the model.
        return data;
    }

    /**
     * set the value of data
     *
     * @param data the data to set
     */
    public void setData(Object[][] data) {
        this.data = data;
    }
}
