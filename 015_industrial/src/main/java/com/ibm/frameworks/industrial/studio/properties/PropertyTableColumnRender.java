package com.ibm.frameworks.industrial.studio.properties;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * Per-column display and editing settings, registered with a PropertyAbstractTableModel by column
 * name.
 */
public class PropertyTableColumnRender {
	
	//********************** instance fields **********************************

	/**
	 * column alignments;
	 */
	public final int RIGHT = 4;
	
	public final int LEFT = 2;
	
	public final int CENTER = 0;
	
	/**
	 * column alignment, default is LEFT
	 */
	private int alignment = LEFT;
	
	/**
	 * Column width
	 */
	private int width = 0;
	
	/**
	 * the maximum length of the input text 
	 */
	protected int maxLength = 10;

	/**
	 * Column foreground color
	 */
	private Color foregroundC = (Color) UIManager.get("Table.foreground");

	/**
	 * Column background color
	 */
	private Color backgroundC = (Color) UIManager.get("ScrollPane.background");

	/**
	 * keeps track of the JTable instance
	 */
	private JTable theTable;

	/**
	 * Column scale, default is 10
	 */
	protected int scale = 10;

	/**
	 * Column name
	 */
	private String colName;

	/**
	 * if this column is among a group of columns, this keeps track of the 
	 * information of other relavent columns.
	 */
	protected String[] allColNames = null;

	/**
	 * rowIndex is to identify which row change take place, (helps 
	 * narrowing down multi-row paintings)
	 */
	protected int row = -1;

	/**
	 * colIndex is to identify which col change take place, (helps 
	 * narrowing down multi-column paintings)
	 */
	protected int col = -1;

	//****************************** methods *********************************

	/**
	 * called by the TableCellRenderer; normally a column's 
	 * content can be edited or not depending on some logcis
	 *   
	 * @param obj
	 * @return
	 */
	public boolean canEditCell(Object obj){
		//default is editable
		return true;
	}

	/**
	 * A null cell is shown as an empty string.
	 */
	public String checkAndReturnCellValueAsString(Object valueAt) {
		return valueAt == null ? new String() : valueAt.toString();
	}
	
	public String checkAndReturnCellValueAsString(Object valueAt, int row, int col){
		return checkAndReturnCellValueAsString(valueAt);
	}
	
	/**
	 * Usage: reset column attributes; installs a cell renderer bound to 
	 *         this column renderer and applies alignment and width
	 * @param column
	 */
	public void customizeColumn(TableColumn column) {
		// Each call builds a new renderer bound to this object, so later color changes apply on
		// the next repaint.
		PropertyDefaultTableCellRender renderer =
			new PropertyDefaultTableCellRender() {
	    	private static final long serialVersionUID = 1267867141143721105L;

			/* (non-Javadoc)
			 * @see javax.swing.table.DefaultTableCellRenderer#setValue(java.lang.Object)
			 */
			@Override
			public void setValue(Object valueAt) {
				// Null values keep the colors already set by getTableCellRendererComponent.
				if(valueAt != null){
					setForeground(getforegroundC(valueAt));
					setBackground(getbackgroundC(valueAt));
				}
				setText(
					PropertyTableColumnRender.this.
					checkAndReturnCellValueAsString(valueAt));
			}
		};

		renderer.settcr(this);
		renderer.setHorizontalAlignment(getalignment());
		column.setCellRenderer(renderer);

		// Width defaults to 0, so call setwidth before this method or the column can shrink to
		// nothing.
		column.setMinWidth(getwidth());
		column.setPreferredWidth(getwidth());
		column.setWidth(getwidth());
	}

	public void initialize(){
		return; 
	}
	/**
	 * @return the isAC
	 */
	public boolean isAC() {
		return true; //default as TRUE
	}

	/**
	 * @return the isDB
	 */
	public boolean isDB() {
		return true; //default as TRUE
	}

	/**
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
	    // Needs settheTable to have been called first; otherwise theTable is null and this throws.
	    return canEditCell(this.theTable.getModel().getValueAt(rowIndex, columnIndex));
	}
	
	/**
	 * @return the alignment
	 */
	public int getalignment() {
		return alignment;
	}

	/**
	 * @return the allColNames
	 */
	public String[] getallColNames() {
		return allColNames;
	}

	/**
	 * @return the backgroundC
	 */
	public Color getbackgroundC() {
		return backgroundC;
	}

	/**
	 * Falls back to the table's own color when no color is set, which also needs theTable.
	 */
	public Color getbackgroundC(Object object){
		Color bg = getbackgroundC()!=null?getbackgroundC():(gettheTable().getBackground());
		return bg;
	}

	public Color getbackgroundC(Object object, int row, int col){
		return getbackgroundC(object);
	}

	/**
	 * @return the col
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
	 * @return the foregroundC
	 */
	public Color getforegroundC() {
		return foregroundC;
	}

	public Color getforegroundC(Object object){
		Color fg = getforegroundC()!=null?getforegroundC():(gettheTable().getForeground());
		return fg;
	}

	public Color getforegroundC(Object object, int row, int col){
		return getforegroundC(object);
	}

	/**
	 * @return the max Length
	 */
	public int getmaxLength() {
		return maxLength;
	}

	/**
	 * @return the row
	 */
	public int getrow() {
		return row;
	}

	/**
	 * @return the scale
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
	 * @return the width
	 */
	public int getwidth() {
		return width;
	}


	/**
	 * @param alignment the alignment to set
	 */
	public void setalignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * shortcut method
	 */
	public void setAlignmentCenter() {
		setalignment(CENTER);
	}
	
	/**
	 * shortcut method
	 */
	public void setAlignmentLeft() {
		setalignment(LEFT);
	}
	
	/**
	 * shortcut method
	 */
	public void setAlignmentRight() {
		setalignment(RIGHT);
	}
	
	/**
	 * @param allColNames the allColNames to set
	 */
	public void setallColNames(String[] allColNames) {
		this.allColNames = allColNames;
	}

	/**
	 * @param backgroundC the backgroundC to set
	 */
	public void setbackgroundC(Color backgroundC) {
		this.backgroundC = backgroundC;
	}

	/**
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
	 * @param foregroundC the foregroundC to set
	 */
	public void setforegroundC(Color foregroundC) {
		this.foregroundC = foregroundC;
	}

	/**
	 * @param maxLength the maxLength to set
	 */
	public void setmaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * @param rowIndex the row to set
	 */
	public void setrow(int rowIndex) {
		this.row = rowIndex;
	}

	/**
	 * @param scale the scale to set
	 */
	public void setscale(int scale) {
		this.scale = scale;
	}

	/**
	 * @param theTable the theTable to set
	 */
	public void settheTable(JTable theTable, String colName) {
		// The table's model must be a PropertyAbstractTableModel, or this cast fails.
		this.theTable = theTable;
		/*
		 * register this column renderer with the table model so that the 
		 * table model can dynamically decide if the cell content is 
		 * editable
		 */
		((PropertyAbstractTableModel)(theTable.getModel())).setTableColumnRenderer(this, colName);
	}

	/**
	 * @param width the width to set
	 */
	public void setwidth(int width) {
		this.width = width;
	}
	
}
