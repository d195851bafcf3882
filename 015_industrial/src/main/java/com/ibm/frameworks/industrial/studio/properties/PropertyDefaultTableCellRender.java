/*
 * Paints a table cell as a label. Its colors come from an attached PropertyTableColumnRender when
 * one is set, and otherwise from the table's own normal or selection colors. A focused cell gets
 * the look-and-feel focus border, and a focused editable cell also gets the focus colors. Before
 * setting the value it records the row and column on the column renderer.
 */
package com.ibm.frameworks.industrial.studio.properties;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * PropertyDefaultTableCellRender
 */
public class PropertyDefaultTableCellRender extends DefaultTableCellRenderer { // display table cell content
    
    
	private static final long serialVersionUID = 172662688113506984L;
	
	PropertyTableColumnRender tcr = null;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, 
		    boolean isSelected, boolean hasFocus, int row, int column) {
    	if(isSelected){
    		// With a column renderer attached, selected and unselected cells get the same colors,
    		// because both branches ask it. Its getters fall back to the table's colors when its
    		// own color is null.
    		super.setForeground( gettcr()!=null ? gettcr().getforegroundC(value, row, column) : table.getSelectionForeground());
    		super.setBackground(gettcr()!=null ? gettcr().getbackgroundC(value, row, column) : table.getSelectionBackground());
    	}else{
    		super.setForeground((gettcr()!=null ) ? gettcr().getforegroundC(value, row, column) : table.getForeground());
    		super.setBackground((gettcr()!=null ) ? gettcr().getbackgroundC(value, row, column) : table.getBackground());
    		
    	}
        
        setFont(table.getFont());

        if (hasFocus) {
        	 setBorder( UIManager.getBorder("Table.focusCellHighlightBorder"));
             if (table.isCellEditable(row, column)) {
            	 super.setForeground( UIManager.getColor("Table.focusCellForeground"));
            	 super.setBackground( UIManager.getColor("Table.focusCellBackground"));
             }
        } else {
        	setBorder(noFocusBorder);
        }
        
        // Row and column are stored before setValue runs, so code called from setValue can read
        // them through getrow and getcol.
        if (gettcr() != null) {
            gettcr().setrow(row);
            gettcr().setcol(column);
        }
        
        // The subclass made in PropertyTableColumnRender.customizeColumn resets both colors here
        // for non-null values, which overrides the focus colors set above.
        setValue(value);
        return this;
    }
        	        
    /**
	 * @return the tcr
	 */
	public PropertyTableColumnRender gettcr() {
		return tcr;
	}

	/**
	 * @param tcr the tcr to set
	 */
	public void settcr(PropertyTableColumnRender tcr) {
		this.tcr = tcr;
	}

    
}
