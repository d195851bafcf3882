package com.ibm.frameworks.industrial.studio.rsm;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * Holds the display settings for one table column and installs a renderer that asks this object
 * for text and colours per cell. Subclasses override the value, colour and edit hooks.
 */
public class RSMTableColumnRender 
{
	 /**
	  * Alignment codes passed straight to setHorizontalAlignment, so they must match the
	  * SwingConstants values RIGHT, LEFT and CENTER.
	  */
	 public final int RIGHT = 4;
	 public final int LEFT = 2;
	 public final int CENTER = 0;
	 
	 
	 protected int maxLength = 10;
	 protected int scale = 10;
	 protected int row = -1;
	 protected int col = -1;
	 private JTable theTable;
	 private int width = 0;
	 private int alignment = LEFT;
	 /**
	  * Read from the look and feel once, when the object is built; a null here makes the renderer
	  * fall back to the table's own colour.
	  */
	 private Color backgroundC = (Color)UIManager.get("ScrollPane.background");
	 private Color foregroundC = (Color)UIManager.get("Table.foreground");
	 private String colName;
	 protected String[] allColNames = null;
	 
	 public RSMTableColumnRender()
	 {
		 
	 }
	 
	 /* all extended classes can override this method.
	  * The idea is that we can constrain the data being entered by the user */
	 public boolean canEditCell(Object value)
	 {
		 return true;	 
	 }

	 /* string value representation of any object
	  * any extension must handle null values */
	 public String checkAndReturnCellValueAsString(Object value) 
	 {
		 // A null cell shows as an empty string rather than failing in toString.
		 if (value == null) return new String();
		 return value.toString();
	 }

	 
	 /**
	  * The row and column are ignored here; subclasses can override this form to format per cell.
	  */
	 public String checkAndReturnCellValueAsString(Object value, int row, int column)
	 {
		return checkAndReturnCellValueAsString(value);
	 }
	 
	
	 public void customizeColumn(TableColumn column)
	 {
			// The anonymous renderer calls back into this object, so later overrides or colour
			// changes take effect on the next repaint.
			RSMDefaultTableCellRender dtcr = new RSMDefaultTableCellRender()
			{
				private static final long serialVersionUID = -1714186317197461007L;
				
				/* basic set the cell background and text color according to the user preference
				 * if not set, default values are used from the state of the table as
				 * last configured */
				public void setValue(Object value) 
				{
					// Colours are only set for non-null values, so an empty cell keeps whatever
					// colours the renderer last used.
					if (value != null ) 
					{
						setForeground(RSMTableColumnRender.this.getforegroundC(value));	
						setBackground(RSMTableColumnRender.this.getbackgroundC(value));
					}			
					setText(RSMTableColumnRender.this.checkAndReturnCellValueAsString(value));
				}
			};
			dtcr.settcr(this);
			dtcr.setHorizontalAlignment(getalignment());
			column.setCellRenderer(dtcr);
			// Min width 0 lets the column shrink fully; width and preferred width both come from
			// the width field, which defaults to 0.
			column.setMinWidth(0);	
			column.setPreferredWidth(getwidth());
			column.setWidth(getwidth());
	 }
	 
	 /**
	  * @return Returns the alignment.
	  */
	 public int getalignment() 
	 {
		 return alignment;
	 }
	 
	 public String[] getallColNames()
	 {
		return allColNames;
	 }
	 
	 public Color getbackgroundC()
	 {
		return backgroundC;
	 }
	 
	 
	 public Color getbackgroundC(Object value) 
	 {
		 // Falls back to the table's background, so the table must be set through settheTable
		 // before a non-null value is rendered with a null colour.
		 return (getbackgroundC() != null) ? getbackgroundC() : gettheTable().getBackground();
	 }

	 public Color getbackgroundC(Object value, int row, int column)
	 {
		return getbackgroundC(value);
	 }

	 /**
	  * @return Returns the col.
	  */
	 public int getcol() 
	 {
		 return col;
	 }
	 
	 protected String getcolName()
	 {
		 return colName;
	 }
	 
	 public Color getforegroundC()
	 {
		return foregroundC;
	 }
	 
	 public Color getforegroundC(Object value) 
	 {
		  return (getforegroundC() != null) ? getforegroundC() : gettheTable().getForeground();
	 }
	 
	 public Color getforegroundC(Object value, int row, int column)
	 {
		return getforegroundC(value);
	 }
	 
	 public int getmaxLength() 
	 {
		 return maxLength;
	 }

	 /**
	  * @return Returns the row.
	  */
	 public int getrow() 
	 {
		 return row;
	 }
	 
	 public int getscale() 
	 {
		 return scale;
	 }
	 
	 public JTable gettheTable() 
	 {
		 return theTable;
	 }

	 public int getwidth()
	 {
		return width;
	 }
	 
	 public void initialize()
	 {		  
	 }
	 
	 public boolean isAC()
	 {
		return true;
	 }
	 	 
	 /**
	  * Delegates the decision to canEditCell with the model's current value; needs settheTable to
	  * have run first.
	  */
	 public boolean isCellEditable(int row, int column) 
	 {
		// default is true for every cell editable 
		return canEditCell(theTable.getModel().getValueAt(row, column));
	 }
	 
	 public boolean isDB()
	 {
		 return true;
	 }
	 
	 /**
	  * @param alignment The alignment to set.
	  */
	 public void setalignment(int alignment) 
	 {
		 this.alignment = alignment;
	 }
	 
	 public void setAlignmentCenter() 
	 {
		setalignment(CENTER);	
	 }
	 
	 public void setAlignmentLeft() 
	 {
		setalignment(LEFT);				
	 }
	 
	 public void setAlignmentRight() 
	 {
		setalignment(RIGHT);
	 }
	 
	 public void setallColNames(String[] allColNames)
	 {
		this.allColNames = allColNames;
	 }
	 
	 public void setbackgroundC(Color backgroundC)
	 {
		this.backgroundC = backgroundC;
	 }
	 
	 /**
	  * @param col The col to set.
	  */
	 public void setcol(int col)
	 {
		this.col = col;
	 }

	 /**
	  * @param colName - The colName to set.
	  */
	 protected void setcolName(String colName)
	 {
		this.colName = colName;
	 }
	 
	 public void setforegroundC(Color foregroundC)
	 {
		this.foregroundC = foregroundC;
	 }

	 public void setmaxLength(int maxLength) 
	 {
		 this.maxLength = maxLength;
	 }
	 
	 /**
	  * @param row The row to set.
	  */
	 public void setrow(int row) 
	 {
		 this.row = row;
	 }

	 
	 public void setscale(int scale) 
	 {
		 this.scale = scale;
	 }

	 /**
	  * Order matters: the table is stored first because the renderer's colour fallbacks read it.
	  * The model must be an RSMAbstractTableModel or the cast throws, and getColumn throws if
	  * colName is not a column identifier.
	  */
	 public void settheTable(JTable theTable, String colName) 
	 {
		 this.theTable = theTable;
		 /*
		  * register the current renderer with our model, so that
		  * caching of column lengths is done properly
		  */
		 RSMAbstractTableModel theModel = (RSMAbstractTableModel)theTable.getModel();
		 theModel.setTableColumnRenderer(this, colName);
		 // set up the render for the specified column
		 TableColumn column = theTable.getColumn(colName);
		 customizeColumn(column);		 
	 }

	 public void setwidth(int width)
	 {
		this.width = width;
	 }
	 
}
