/*
 * Holds per-column display settings (alignment, width, foreground and background colors, plus
 * stored row, column, length and scale values) and, once bound to a table by settheTable, installs
 * a cell renderer on one named column. The renderer reads colors and text back through overridable
 * hooks on this object, so a subclass can vary color, text or editability per cell value.
 * customizeColumn copies alignment and width only once, so setwidth and the alignment setters must
 * be called before settheTable.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

public class RSMTableColumnRender {

	/**
	 * Instance constants mirroring SwingConstants, used as values for setalignment.
	 */
	public final int RIGHT = SwingConstants.RIGHT;
	public final int LEFT = SwingConstants.LEFT;
	public final int CENTER = SwingConstants.CENTER;
	/**
	 * maxLength and scale default to 10; in this class they are only stored and returned.
	 */
	protected int maxLength = 10;
	protected int scale = 10;
	/**
	 * -1 marks row and col as not yet set; they are only stored and returned here.
	 */
	protected int row = -1;
	protected int col = -1;

	/**
	 * Both hooks return true here; subclasses can override them.
	 */
	public boolean isAC() {
		return true;
	}
	
	public boolean isDB() {
		return true;
	}
	
	/**
	 * Default lets every cell be edited; isCellEditable passes the raw model value here.
	 */
	public boolean canEditCell(Object cell) {
		return true;
	}

	public String checkAndReturnCellValueAsString(Object cellValue){
		// A null cell shows as empty text; any other value shows its toString result.
		return (cellValue == null) ? new String () : cellValue.toString ();
	}
	
	/**
	 * The row and column are ignored; the overload only forwards the value.
	 */
	public String checkAndReturnCellValueAsString(Object cellValue, int row, int col){
		return checkAndReturnCellValueAsString(cellValue);
	}


	private int width = 0;
	private int alignment = LEFT;

	/**
	 * Colors are read from UIManager when the object is created; if the look and feel has no such
	 * key the field is null and the getters fall back to the table's own colors.
	 */
	private Color backgroundC = (Color) UIManager.get("ScrollPane.background");
	private Color foregroundC = (Color) UIManager.get("Table.foreground");

	private String colName;
	protected String[] allColNames = null;

	/**
	 * Null until settheTable; the one-argument color getters dereference it when their color field
	 * is null, so they need the table set first.
	 */
	private JTable theTable;

	/**
	 * The anonymous renderer colors a non-null value from this object's hooks and leaves the
	 * renderer's existing colors for a null value; its text always comes from the one-argument
	 * checkAndReturnCellValueAsString.
	 */
	public void customizeColumn(TableColumn aColumn) {
		RSMDefaultTableCellRender aColumnRender = new RSMDefaultTableCellRender () {

			private static final long serialVersionUID = -1714186317197461007L;

			@Override
			public void setValue(Object cellValue) {
				if (cellValue != null) {
					setForeground(RSMTableColumnRender.this.getforegroundC(cellValue));
					setBackground(RSMTableColumnRender.this.getbackgroundC(cellValue));
				}

				setText(RSMTableColumnRender.this.checkAndReturnCellValueAsString(cellValue));
			}
		};

		aColumnRender.settcr(this);
		aColumnRender.setHorizontalAlignment(getalignment());
		aColumn.setCellRenderer(aColumnRender);
		// A minimum width of 0 lets the column shrink fully; because width defaults to 0, a column
		// configured without setwidth starts at zero width.
		aColumn.setMinWidth(0);
		aColumn.setPreferredWidth(this.getwidth());
		aColumn.setWidth(this.getwidth());

	}

	public void initialize() {
	}

	public int getalignment() {
		return this.alignment;
	}

	public String[] getallColNames() {
		return this.allColNames;
	}

	public Color getbackgroundC() {
		return backgroundC;
	}

	public Color getbackgroundC(Object cellValue) {
		// Falls back to the table color: with backgroundC null and a white table background, the
		// result is white.
		return getbackgroundC() != null ? getbackgroundC() : gettheTable().getBackground();
	}

	public Color getbackgroundC(Object cellValue, int row, int col) {
		return getbackgroundC(cellValue);
	}

	public int getcol() {
		return col;
	}

	protected String getcolName() {
		return colName;
	}

	public Color getforegroundC() {
		return foregroundC;
	}

	public Color getforegroundC(Object cellValue) {
	    return getforegroundC() != null ? getforegroundC() : gettheTable().getForeground();
	}

	public Color getforegroundC(Object cellValue, int row, int col) {
	    return getforegroundC(cellValue);
	}

	public int getmaxLength() {
	    return maxLength;
	}

	public int getrow() {
	    return row;
	}

	public int getscale() {
	    return scale;
	}




	public JTable gettheTable() {
		return this.theTable;
	}

	public int getwidth() {
		return this.width;
	}

	/**
	 * Reads the raw model value at the given model coordinates and asks canEditCell; it needs
	 * theTable to have been set by settheTable.
	 */
	public boolean isCellEditable(int row, int col) {
		Object val = 	theTable.getModel().getValueAt(row, col);
		return canEditCell(val);
	}

	public void setalignment(int align) {
		this.alignment = align;
	}

	public void setAlignmentCenter() {
		this.setalignment(CENTER);
	}

	public void setAlignmentLeft() {
		this.setalignment(LEFT);
	}

	public void setAlignmentRight() {
		this.setalignment(RIGHT);
	}

	public void setallColNames(String[] cn){
		this.allColNames = cn;
	}

	public void setbackgroundC(Color c) {
		backgroundC = c;
	}

	public void setcol(int i) {
		col = i;
	}

	protected void setcolName(String cn) {
		this.colName = cn;
	}

	public void setforegroundC(Color c) {
		foregroundC = c;
	}

	public void setmaxLength(int len) {
		this.maxLength = len;
	}

	public void setrow(int i) {
		row = i;
	}

	public void setscale(int s) {
		scale = s;
	}

	/**
	 * Steps run in a fixed order: store the table, register this object with the model, then
	 * restyle the column. The cast needs an RSMAbstractTableModel, and getColumn throws
	 * IllegalArgumentException when no column has that identifier.
	 */
	public void settheTable(JTable t, String colName) {
		theTable = t;
		((RSMAbstractTableModel)t.getModel()).setTableColumnRenderer(this, colName);
		customizeColumn(t.getColumn(colName));
	}

	public void setwidth(int w) {
		width = w;
	}



}
