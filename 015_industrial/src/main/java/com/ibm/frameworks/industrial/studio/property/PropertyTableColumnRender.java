package com.ibm.frameworks.industrial.studio.property;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

public class PropertyTableColumnRender {

    /**
     * right
     */
    public final int RIGHT = SwingConstants.RIGHT;
    /**
     * left
     */
    public final int LEFT = SwingConstants.LEFT;
    /**
     * center
     */
    public final int CENTER = SwingConstants.CENTER;
    /**
     * maximum Length
     */
    protected int maxLength = 10;
    /**
     * scale
     */
    protected int scale = 10;
    /**
     * row
     */
    protected int row = -1;
    /**
     * column
     */
    protected int col = -1;
    /**
     * the Table
     */
    private JTable theTable;
    /**
     * width
     */
    private int width = 0;
    /**
     * alignment
     */
    private int alignment = LEFT;
    /**
     * background Color
     */
    private Color backgroundC = (Color) UIManager
            .get("ScrollPane.background");
    /**
     * foreground Color
     */
    private Color foregroundC = (Color) UIManager.get("Table.foreground");
    /**
     * column name
     */
    private String colName;

    /**
     * all ColNames
     */
    protected String allColNames[] = null;

    /**
     * can edit a cell
     *
     * @param source the object to edit
     * @return true
     */
    public boolean canEditCell(Object source) {

        // By default every cell counts as editable; a subclass narrows this per value.
        return true;
    }

    /**
     * check and return cell value as a String
     *
     * @param cellValue
     * @return String
     */
    public String checkAndReturnCellValueAsString(Object cellValue) {
        // A null cell is shown as empty text instead of the word "null".
        return cellValue == null ? new String() : cellValue.toString();
    }

    /**
     * check and return cell values as String
     *
     * @param cellValue
     * @param row
     * @param col
     * @return String
     */
    public String checkAndReturnCellValueAsString(Object cellValue, int row,
            int col) {
        return this.checkAndReturnCellValueAsString(cellValue);
    }

    /**
     * customize column
     *
     * @param col
     */
    public void customizeColumn(TableColumn col) {

        // Each call makes a new renderer bound to this column renderer, so colours and text come
        // from this object's settings.
        PropertyDefaultTableCellRender dtrc = new PropertyDefaultTableCellRender() {

            private static final long serialVersionUID = -1373195746582447340L;

            /**
             * Sets the <code>String</code> object for the cell being rendered to
             * <code>value</code>.
             *
             * @param value   the string value for this cell; if value is
             *                <code>null</code> it sets the text value to an
             *                empty string
             * @see JLabel#setText
             *
             */
            public void setValue(Object value) {
                // Colours are applied only to non-null values; a null cell keeps the colours set
                // earlier in getTableCellRendererComponent.
                if (value != null) {
                    setForeground(PropertyTableColumnRender.this
                            .getforegroundC(value));
                    setBackground(PropertyTableColumnRender.this
                            .getbackgroundC(value));
                }
                setText(PropertyTableColumnRender.this
                        .checkAndReturnCellValueAsString(value));
            }
        };

        dtrc.settcr(this);
        dtrc.setHorizontalAlignment(this.getalignment());
        col.setCellRenderer(dtrc);
        // The minimum, preferred and current widths all take the same value, so a width of 0 (the
        // default) lets the column shrink completely.
        col.setMinWidth(this.getwidth());
        col.setPreferredWidth(this.getwidth());
        col.setWidth(this.getwidth());
        return;
    }

    /**
     * get Alignment
     *
     * @return alignment
     */
    public int getalignment() {
        return alignment;
    }

    /**
     * get All Column names
     *
     * @return allColNames
     */
    public String[] getallColNames() {
        return allColNames;
    }

    /**
     * get backgroundC
     *
     * @return backgroundC
     */
    public Color getbackgroundC() {
        return backgroundC;
    }

    /**
     * get backgroundC
     *
     * @param value
     * @return backgrounC
     */
    public Color getbackgroundC(Object value) {
        // If the configured colour is null, the table's own colour is used. theTable must already
        // be set through settheTable, or this throws.
        return this.getbackgroundC() != null ? this.getbackgroundC() : this
                .gettheTable().getBackground();
    }

    /**
     * get backgroundC
     *
     * @param source
     * @param row
     * @param col
     * @return backgroundC
     */
    public Color getbackgroundC(Object source, int row, int col) {
        return this.getbackgroundC(source);
    }

    /**
     * get col
     *
     * @return col
     */
    public int getcol() {
        return col;
    }

    /**
     * @return the colName
     */
    protected String getcolName() {
        return colName;
    }

    /**
     * get foregroundC
     *
     * @return foregroundC
     */
    public Color getforegroundC() {
        return foregroundC;
    }

    /**
     * get foregroundC
     *
     * @param source
     * @return foregroundC
     */
    public Color getforegroundC(Object source) {
        // As with the background, a null foreground falls back to the table, which must already be
        // set.
        return this.getforegroundC() != null ? this.getforegroundC() : this
                .gettheTable().getForeground();
    }

    /**
     * get foregroundC
     *
     * @param source
     * @param col
     * @param row
     * @return foregroundC
     */
    public Color getforegroundC(Object source, int row, int col) {

        return this.getforegroundC(source);
    }

    /**
     * get Maximum Length
     *
     * @return maxLength
     */
    public int getmaxLength() {
        return maxLength;
    }

    /**
     * get row
     *
     * @return row
     */
    public int getrow() {
        return row;
    }

    /**
     * get scale
     *
     * @return scale
     */
    public int getscale() {
        return scale;
    }

    /**
     * @return the theTable
     */
    public JTable gettheTable() {
        return theTable;
    }

    /**
     * get width
     *
     * @return width
     */
    public int getwidth() {
        return width;
    }

    /**
     * Initialize hook, empty by default
     */
    public void initialize() {

    }

    /**
     * @return true
     */
    public boolean isAC() {
        return true;
    }

    /**
     * is Cell Editable
     *
     * @param row
     * @param col
     * @return boolean
     */
    public boolean isCellEditable(int row, int col) {

        // The model's value is read at the given position, so theTable must be set first.
        return this.canEditCell(theTable.getModel().getValueAt(row, col));
    }

    /**
     * @return true
     */
    public boolean isDB() {

        return true;
    }

    /**
     * set Alignment
     *
     * @param alignment
     */
    public void setalignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * set Alignment To Center
     */
    public void setAlignmentCenter() {
        this.setalignment(CENTER);
    }

    /**
     * set Alignment To Left
     */
    public void setAlignmentLeft() {
        this.setalignment(LEFT);
    }

    /**
     * set Alignment To Right
     */
    public void setAlignmentRight() {
        this.setalignment(RIGHT);
    }

    /**
     * set All ColNames
     *
     * @param allColNames the allColNames to set
     */
    public void setallColNames(String[] allColNames) {
        this.allColNames = allColNames;
    }

    /**
     * set backgroundC
     *
     * @param backgroundC the backgroundC to set
     */
    public void setbackgroundC(Color backgroundC) {
        this.backgroundC = backgroundC;
    }

    /**
     * set col
     *
     * @param col the col to set
     */
    public void setcol(int col) {
        this.col = col;
    }

    /**
     * @param colName the colName to set
     */
    protected void setcolName(String colName) {
        this.colName = colName;
    }

    /**
     * set foregroundC
     *
     * @param foregroundC the foregroundC to set
     */
    public void setforegroundC(Color foregroundC) {
        this.foregroundC = foregroundC;
    }

    /**
     * set maxLength
     *
     * @param maxLength the maxLength to set
     */
    public void setmaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * set row
     *
     * @param row the row to set
     */
    public void setrow(int row) {
        this.row = row;
    }

    /**
     * set scale
     *
     * @param scale the scale to set
     */
    public void setscale(int scale) {
        this.scale = scale;
    }

    /**
     * set Table and ColumnName
     *
     * @param theTable
     * @param method
     */
    public void settheTable(JTable theTable, final String method) {
        // Besides storing the table, this registers the renderer with the model under the given
        // column name. The model must be a PropertyAbstractTableModel, or the cast fails.
        this.theTable = theTable;
        ((PropertyAbstractTableModel) theTable.getModel())
                .setTableColumnRenderer(this, method);
    }

    /**
     * set width
     *
     * @param width the width to set
     */
    public void setwidth(int width) {
        this.width = width;
    }
}
