package com.ibm.frameworks.industrial.studio.property;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

/**
 * Provides the capability to change the look and work of a particular column
 * within the table.
 * 
 * To change values within a column override the
 * checkAndReturnCellValueAsString(Object cellValue) method.
 * 
 * To modify the alignment to Right or Center, use setAlignmentRight() or
 * setAlignmentCenter() or set it directly using setalignment(int align),
 * align=RIGHT, LEFT, or CENTER. To default to Left, use setAlignmentLeft(),
 * or setalignment(LEFT).
 */
public class PropertyTableColumnRender {    
	// Used to determine the alignment of the text in a column.
    public final int RIGHT = 4;
    /**
     * These values differ from SwingConstants, so setalignment(RIGHT) on this class and
     * setAlignmentRight() store different values.
     */
    public final int LEFT = 2;
    public final int CENTER = 0;
    
    // the maximum accepted length of a string to be displayed.
    protected int maxLength = 10;
    
    // used to limit the amount of characters after the decimal
	protected int scale = 10; 

	// the current row and column that is being viewed
	protected int row = -1;
	/**
	 * Row and column start at -1 until setrow and setcol record a cell.
	 */
	protected int col = -1;

	/**
	 * Null until settheTable runs; the color fallbacks and isCellEditable need it.
	 */
	private JTable theTable;
	
    // the width of the column
	private int width = 0; 

    // aligning the text of the column. defaulting is Left
	private int alignment = LEFT; 

    // The background and foreground color of the cells
	private Color backgroundC = (Color) javax.swing.UIManager.get("ScrollPane.background");
	/**
	 * Both colors are read from the look and feel at construction; null makes the getters fall
	 * back to the table's colors.
	 */
	private Color foregroundC = (Color) javax.swing.UIManager.get("Table.foreground");
    // The column name being modified
    private String colName;

    // A listing of all of the columns available within the table.
    protected String[] allColNames = null;

    /**
     * Formats the value of a cell and returns it as text.
     * 
     * @param cellValue The object being formatted
     * 
     * @return The String that describes the text. DO NOT RETURN NULL
     */
    public String checkAndReturnCellValueAsString(final Object cellValue) {
    	/* by default the cellValue(Object) is converted to string and returned.
    	 * if the value is null then the cell is set to have no text
    	 */
        return (String) ((cellValue == null) ? new String() : cellValue.toString());
    }
    
    /**
     * The row and column are ignored by default; a subclass can override this for cell-specific
     * text.
     */
    public String checkAndReturnCellValueAsString(final Object cellValue, final int theRow, final int theColumn) {
        return checkAndReturnCellValueAsString(cellValue);
    }
    
    
    /**
     * This is where the column is customized giving it the properties like the alignment, text view, color
     * and width. To edit the text of the cell override checkAndReturnCellValueAsString(Object cellValue).
     * 
     * @param col the column to be modified
     */
    public void customizeColumn(final TableColumn col) {
        // The renderer uses only the one-argument hooks, so overrides of the row and column
        // overloads are not consulted while painting.
        PropertyDefaultTableCellRender col1 = new PropertyDefaultTableCellRender() {
        	private static final long serialVersionUID = -1373195746582447340L;

			public void setValue(final Object cellValue) {
                // A null value skips the color update, so the renderer keeps the colors of the
                // previously painted cell.
                if (cellValue != null) {
                    this.setForeground(PropertyTableColumnRender.this.getforegroundC(cellValue));
                    this.setBackground(PropertyTableColumnRender.this.getbackgroundC((Object) cellValue));
                }

                // Must be non-null because it is handed straight to setText.
                this.setText(PropertyTableColumnRender.this.checkAndReturnCellValueAsString(cellValue));
            }
        };

        ((PropertyDefaultTableCellRender) col1).settcr(this);
        ((PropertyDefaultTableCellRender) col1).setHorizontalAlignment(this.getalignment());

        col.setCellRenderer(col1);

        // All three widths take the same value; the default of 0 lets the column shrink to
        // nothing.
        col.setMinWidth(getwidth());
        col.setPreferredWidth(getwidth());
        col.setWidth(getwidth());
    }

    /**
     * Gets the text alignment of the column.
     * 
     * @return The alignment of the column: Right, Left, Center, SwingConstants.RIGHT, SwingConstants.LEFT or SwingConstants.CENTER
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
     * Gets the appropriate background color of the cell, based on the value of the Object.
     * 
     * @param cellValue The value of the cell to determine what color the background should be
     * 
     * @return The cells appropriate background Color
     */
    public Color getbackgroundC(final Object cellValue) {
        // The configured color is preferred; the table's background is used only when it is null,
        // which needs the table to be set.
        return (this.getbackgroundC() != null) ? this.getbackgroundC()
                                               : this.gettheTable().getBackground();
    }
    /**
     * if needed, then override it
     * @param cellValue
     * @param theRow
     * @param theColumn
     * @return The cells appropriate background Color
     */
    public Color getbackgroundC(final Object cellValue, final int theRow, final int theColumn){
    	return this.getbackgroundC(cellValue);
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
     * Gets the appropriate foreground color of the cell, based on the value of the Object.
     * 
     * @param cellValue The value of the cell to determine what color the foreground should be
     * 
     * @return The cells appropriate foreground Color
     */
    public Color getforegroundC(final Object cellValue) {
        // The configured foreground is preferred, with the table's foreground as fallback; the
        // table must be set.
        return (this.getforegroundC() != null) ? this.getforegroundC() : this.gettheTable().getForeground();
    }

    public Color getforegroundC(final Object cellValue, final int theRow, final int theColumn){
    	return this.getforegroundC(cellValue);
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
    public boolean isCellEditable(final int row, final int col){
	    // The indices address the model directly, so they must be model indices; the value is
	    // passed to canEditCell.
	    Object val = this.theTable.getModel().getValueAt(row, col);
    	return this.canEditCell(val);
    }

    /**
     * @return returns true by default
     */
    public boolean isDB() {
        return true;
    }

    /**
     * Sets the text alignment of the column to Right, Left, Center, SwingConstants.RIGHT, SwingConstants.LEFT and SwingConstants.CENTER are valid
     * values.
     */
    public void setalignment(final int align) {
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
     * @param allColNames
     */
    public void setallColNames(final String[] allColNames) {
        this.allColNames = allColNames;
    }


    /**
     * Sets the background color of the cell
     * 
     * @param backgroundC The Color that is desired
     */
    public void setbackgroundC(final Color backgroundC) {
        this.backgroundC = backgroundC;
    }


    /**
     * Sets the column that will be viewed within the table
     * 
     * @param col The column being viewed
     */
    public void setcol(final int col) {
        this.col = col;
    }

    /**
     * Sets the name of the column that is being modified
     * 
     * @param colName The name of the column
     */
    protected void setcolName(final String colName) {
        this.colName = colName;
    }

    /**
     * Sets the foreground color of the cell
     * 
     * @param foregroundC The Color that is desired
     */
    public void setforegroundC(final Color foregroundC) {
        this.foregroundC = foregroundC;
    }


    /**
     * Sets the maximum length of the text that is to be displayed.
     * 
     * @param len The maximum length
     */
    public void setmaxLength(final int len) {
        this.maxLength = len;
    }


    /**
     * Sets the row that will be viewed within the table
     * 
     * @param row The row being viewed
     */
    public void setrow(final int row) {
        this.row = row;
    }


    /**
     * Sets the scale
     * 
     * @param scale
     */
    public void setscale(final int scale) {
        this.scale = scale;
    }


    /**
     * Sets the column table that is being modified and links it back to the current class.
     * 
     * @param table The table being modified
     * 
     * @param colName
     */
    public void settheTable(final JTable table, final String colName) {
        // Needs a PropertyAbstractTableModel from this package, otherwise the cast throws
        // ClassCastException; the renderer is registered under colName.
        this.theTable = table;
        ((PropertyAbstractTableModel) table.getModel()).setTableColumnRenderer(this, colName);
    }

    /** 
     * Sets the width of a column
     */
    public void setwidth(final int width) {

        this.width = width;
    }

    /**
     * Default hook that accepts every value; subclasses narrow it by value.
     */
    public boolean canEditCell(final Object cellValue){
    	return true;
    }
}
