package com.ibm.frameworks.industrial.studio.properties;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * Provides the capability to change the look and work of a particular column
 * within the table.
 * 
 * To change values within a column override the
 * checkAndReturnCellValueAsString(Object cellValue) method.
 * 
 * To modify the alignment to Right or Center, use setAlignmentRight() or
 * setAlignmentCenter() or set it directly using setalignment(SwingConstants.RIGHT)
 * or setalignment(SwingConstants.CENTER). To default to Left, use
 * setAlignmentLeft(), or setalignment(SwingConstants.LEFT).
 *
 */
public class PropertyTableColumnRender {
    // Used to determine the alignment of the text in a column.
    public final int RIGHT = 4;
    /**
     * These literals are not the SwingConstants values, so setalignment(RIGHT) on this class
     * stores 4 while setAlignmentRight() stores SwingConstants.RIGHT; pick one family per column.
     */
    public final int LEFT = 2;
    public final int CENTER = 0;
    
    // Maximum accepted length of a string to be displayed.
    protected int maxLength = 10;
    
    // Used to limit the amount of characters after the decimal
    protected int scale = 10; 

    // The current row and column that is being viewed
    protected int row = -1;
    /**
     * Row and column start at -1 until setrow and setcol are called, so a reader sees -1 when no
     * cell has been recorded.
     */
    protected int col = -1;

    /**
     * Stays null until settheTable runs; the color fallbacks and isCellEditable dereference it.
     */
    private JTable theTable;
    
    // Width of the column.
    private int width = 0; 

    // Aligns the text of the column.
    // Left or SwingConstants.LEFT is default
    private int alignment = LEFT; 

    // The background and foreground color of the cells
    private Color backgroundC = (Color) UIManager.get("ScrollPane.background");
    /**
     * Both colors come from the look and feel when the class is loaded; a null here makes the
     * color getters fall back to the table's own colors.
     */
    private Color foregroundC = (Color) UIManager.get("Table.foreground");
    // The column name being modified
    private String colName;
    // A listing of all of the columns available within the table.
    protected String[] allColNames = null;

    /**
     * Formats the value of a cell and returns it as text.
     * 
     * @param cellValue
     *            The object being formatted.
     * @return Returns the value of column cell. Cannot return null
     */
    public String checkAndReturnCellValueAsString(Object cellValue) {
        /* By default the cellValue(Object) is converted to a String and returned.
         * If the value is null then the cell is set to contain no text.
         */
        String rslt = (cellValue == null) ? new String() : cellValue.toString();
        // An empty string rather than null, because the value goes straight into setText.
        return rslt;
    }
    
    /**
     * Formats the value of a cell and returns it as text.
     * @param cellValue
     *            The object being formatted.
     * @return Returns the value of column cell. Cannot return null
     */    
    public String checkAndReturnCellValueAsString(Object cellValue, int theRow, int theColumn) {
        // The row and column are ignored by default; subclasses override this overload for
        // cell-specific text.
        return checkAndReturnCellValueAsString(cellValue);
    }
    
    /**
     * This is where the column is customized giving it the properties like the
     * alignment, text view, color and width. To edit the text of the cell
     * override checkAndReturnCellValueAsString(Object cellValue).
     * 
     * @param aColumn
     *            The column to be modified
     */
    public void customizeColumn(TableColumn aColumn) {
        // The renderer only calls the one-argument hooks, so overrides of the row and column
        // overloads do not affect painting through this renderer.
        PropertyDefaultTableCellRender aColumnRender = new PropertyDefaultTableCellRender() {
            private static final long serialVersionUID = 1267867141143721105L;

            @Override
            public void setValue(Object cellValue) {
                // A null cell keeps whatever colors the renderer had from the previously painted
                // cell, since they are not reset here.
                if (cellValue != null) {
                    setForeground(PropertyTableColumnRender.this.getforegroundC(cellValue));
                    setBackground(PropertyTableColumnRender.this.getbackgroundC(cellValue));
                }
                setText(PropertyTableColumnRender.this.checkAndReturnCellValueAsString(cellValue));
            }
        };

        // Links the renderer back to this column definition before it is installed on the column.
        aColumnRender.settcr(this);
        aColumnRender.setHorizontalAlignment(getalignment());

        aColumn.setCellRenderer(aColumnRender);
        // Minimum, preferred and current width are all set to the same value; with the default
        // width of 0 the column may shrink to nothing.
        aColumn.setMinWidth(getwidth());
        aColumn.setPreferredWidth(getwidth());
        aColumn.setWidth(getwidth());
    }

    /**
     * Gets the text alignment of the column.
     * 
     * @return The alignment of the column: Right, Left, Center,
     *         SwingConstants.RIGHT, SwingConstants.LEFT or
     *         SwingConstants.CENTER
     */
    public int getalignment() {
        return alignment;
    }

    /**
     * Gets all the column names from the table
     * 
     * @return A String array of all of the available columns in the table.
     */
    public String[] getallColNames() {
        return allColNames;
    }
    
    /**
     * Gets the background color of the cell.
     * 
     * @return The Color of the background
     */
    public Color getbackgroundC() {
        return backgroundC;
    }
    
    /**
     * Gets the appropriate background color of the cell, based on the value of
     * the Object.
     * 
     * @param cellValue
     *            The value of the cell to determine what color the background
     *            should be
     * @return The cells appropriate background Color
     */
    public Color getbackgroundC(Object cellValue) {
        // The cell value is not consulted by default; a configured color wins, otherwise the
        // table's background is used, which needs settheTable to have been called first.
        return (getbackgroundC() != null) ? getbackgroundC() : gettheTable()
                .getBackground();
    }
    
    /**
     * if needed, then override it
     * @param cellValue
     * @param theRow
     * @param theColumn
     * @return The cells appropriate background Color
     */
    public Color getbackgroundC(Object cellValue, int theRow, int theColumn) {
        return getbackgroundC(cellValue);
    }


    /**
     * Gets the column currently being viewed within the table
     * 
     * @return The column current column being viewed
     */
    public int getcol() {
        return col;
    }
    
    /**
     * Gets the name of the column that is being modified.
     * 
     * @return The column name
     */
    protected String getcolName() {
        return colName;
    }
    
    /**
     * Gets the foreground color of the cell.
     * 
     * @return The Color of the foreground
     */
    public Color getforegroundC() {
        return foregroundC;
    }

    /**
     * Gets the appropriate foreground color of the cell, based on the value of
     * the Object.
     * 
     * @param cellValue
     *            The value of the cell to determine what color the foreground
     *            should be
     * @return The cells appropriate foreground Color
     */
    public Color getforegroundC(Object cellValue) {
        // Same fallback as the background: the configured color, otherwise the table's foreground,
        // so theTable must be set when the configured color is null.
        return (getforegroundC() != null) ? getforegroundC() : gettheTable()
                .getForeground();
    }
    
    public Color getforegroundC(Object cellValue, int theRow, int theColumn) {
        return getforegroundC(cellValue);
    }


    /**
     * returns maximum length of string to be displayed
     */
    public int getmaxLength() {
        return maxLength;
    }
    
    /**
     * Gets the row currently being viewed within the table
     * 
     * @return The row current row being viewed
     */
    public int getrow() {
        return row;
    }
    
    /**
     * returns the scale
     */
    public int getscale() {
        return scale;
    }

    /**
     * Gets the column table that is being modified
     * 
     * @return The table being modified
     */
    public JTable gettheTable() {
        return theTable;
    }

    public int getwidth() {
        return width;
    }
    
    /**
     * this is a generic way to implement an initialize/ startup logic if needed
     */
    public void initialize() {
    }

    /**
     * @return returns true by default
     */
    public boolean isAC() {
        return true;
    }

    /**
     * can be overridden if needed
     * 
     * @return whether the cell can be edited
     */
    public boolean isCellEditable(int row, int col) {
	    // The row and column index straight into the model, so they must be model indices, not
	    // view indices.
	    Object val = theTable.getModel().getValueAt(row, col);
	    
        return canEditCell(val);
    }

    /**
     * @return returns true by default
     */
    public boolean isDB() {
        return true;
    }

    /**
     * Sets the text alignment of the column to Right, Left, Center,
     * SwingConstants.RIGHT, SwingConstants.LEFT and SwingConstants.CENTER are
     * valid values.
     */
    public void setalignment(int align) {
        this.alignment = align;
    }

    /**
     * Sets the text alignment of the column to SwingConstants.CENTER
     */
    public void setAlignmentCenter() {
        setalignment(SwingConstants.CENTER);
    }

    /**
     * Sets the text alignment of the column to SwingConstants.LEFT
     */
    public void setAlignmentLeft() {
        setalignment(SwingConstants.LEFT);
    }

    /**
     * Sets the text alignment of the column to SwingConstants.RIGHT
     */
    public void setAlignmentRight() {
        setalignment(SwingConstants.RIGHT);
    }

    /**
     * Sets all of the available column names from the table
     * 
     */
    public void setallColNames(String[] colNames) {
        this.allColNames = colNames;
    }

    /**
     * Sets the background color of the cell
     * 
     * @param backgroundColor
     *            The Color that is desired
     */
    public void setbackgroundC(Color backgroundColor) {
        this.backgroundC = backgroundColor;
    }
    /**
     * Sets the column that will be viewed within the table
     * 
     * @param column The column being viewed
     */
    public void setcol(int column) {
        col = column;
    }

    /**
     * Sets the name of the column that is being modified
     * 
     * @param disposedColumnName
     *            The name of the column
     */
    protected void setcolName(String disposedColumnName) {
        this.colName = disposedColumnName;
    }

    /**
     * Sets the foreground color of the cell
     * 
     * @param foregroundColor
     *            The Color that is desired
     */
    public void setforegroundC(Color foregroundColor) {
        this.foregroundC = foregroundColor;
    }

    /**
     * Sets the maximum length of the text that is to be displayed.
     * 
     * @param len
     *            The maximum length
     */
    public void setmaxLength(int len) {
        maxLength = len;
    }

    /**
     * Sets the row that will be viewed within the table
     * 
     * @param theRow The row being viewed
     */
    public void setrow(int theRow) {
        row = theRow;
    }

    /**
     * Sets the scale
     * 
     * @param scl
     */
    public void setscale(int scl) {
        scale = scl;
    }

    /**
     * Sets the column table that is being modified and links it back to the
     * current class.
     * 
     * @param table                
     * 
     * @param colName
     */
    public void settheTable(JTable table, String colName) {
        // The model must be a PropertyAbstractTableModel from this package, otherwise the cast
        // throws ClassCastException; the renderer is registered under colName.
        this.theTable = table;
        ((PropertyAbstractTableModel) table.getModel()).setTableColumnRenderer(this, colName);
    }

    /**
     * Sets the width of a column
     * 
     * @param width
     */
    public void setwidth(int width) {
        this.width = width;
    }

    /**
     * Default hook that allows every value; isCellEditable delegates here with the model value.
     */
    public boolean canEditCell(Object cellValue){
    	return true;
    }
}
