/*
 * Turns a list of full file paths into a three-column JTable and installs it in a caller-supplied
 * scroll pane. Column 0 is a checkbox, column 1 the file name and column 2 its directory. Each
 * call to buildRsltTable creates a new table, renderer and model over a fresh data array and keeps
 * the list and scroll pane it was given. Ticking a row's checkbox removes that path from the
 * stored list and calls buildRsltTable again, so the table is rebuilt rather than edited in place.
 */
package com.ibm.frameworks.industrial.studio.modelupload;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * ModelFileTableData.java - Class builds and maintains the JTable for displaying the
 * model files selected for upload.  The list of these files, including their full path
 * labels are passed to this class and the JTable is created as a result.
 */

public class ModelFileTableData 
{
	public static final String newRowSelected = "newRowSelected";
	/**
	 * Header texts in column order; buildRsltTable looks columns up by these strings when sizing
	 * them.
	 */
	public String[] columnNames = { Messages.getMessage("ModelFileTableData.1"), 
	                                Messages.getMessage("ModelFileTableData.2"), 
	                                Messages.getMessage("ModelFileTableData.3") };
	private JTable modelFileTable = null;
	/**
	 * Starts empty and is replaced by whatever list buildRsltTable receives, so callers that add
	 * to getFileArray() change what the next build shows.
	 */
	private ArrayList<String> fileArray = new ArrayList<String>();
	private JScrollPane theScrollPane;

	public JTable buildRsltTable(ArrayList<String> newFileArray,JScrollPane sp)
	{
		// Keeps the caller's list object itself, so later removals from the table change that same
		// list.
		fileArray = newFileArray;
		theScrollPane = sp;
		
		Object data[][]	= new Object[fileArray.size()][columnNames.length]; 
		
		// Refers to the same array as columnNames, so setColumnName on the model changes the
		// shared headers used by later builds.
		String[] theColNames = columnNames;
		
		for ( int i=0; i<fileArray.size(); i++ )
		{
			// Splits at the last platform separator: with "/" as separator, "/home/a/model.xml"
			// gives name "model.xml" and directory "/home/a"; a path with no separator keeps the
			// whole string as the name and an empty directory.
			int cnt = fileArray.get(i).lastIndexOf(System.getProperty("file.separator"));
			if ( cnt > -1 )
			{
				data[i][1] = fileArray.get(i).substring(cnt+1);
				data[i][2] = fileArray.get(i).substring(0,cnt);
			} // end if
			else
			{
				data[i][1] = fileArray.get(i);
				data[i][2] = new String();
			} // end else
			// Every row starts unchecked; ticking it is what removes the file.
			data[i][0] = new Boolean(false);
		}
					
		
		class FileBooleanRenderer extends JCheckBox implements TableCellRenderer 
		{
			public FileBooleanRenderer()
			{
				super();
				setOpaque(true);
			}
	
			public Component getTableCellRendererComponent(JTable table, Object vle, boolean isSelected, boolean hasFocus,
					int row, int column) 
			{
				// Expects a Boolean cell value, which the model always stores in column 0.
				setSelected(((Boolean) vle).booleanValue());
				setToolTipText(Messages.getMessage("ModelFileTableData.5"));
				return this;
			}
	
		}
		final FileBooleanRenderer fbr = new FileBooleanRenderer();

		// Returns the checkbox renderer for column 0 before any column renderer is consulted, so
		// the text renderer set later by customizeTableWiderColumn on that column does not replace
		// the checkbox.
		class FileJTable extends JTable
		{
			FileBooleanRenderer fbr;
			
			public FileJTable(FileBooleanRenderer renderer)
			{
				super();
				fbr = renderer;
			}
			
			public TableCellRenderer getCellRenderer(int row, int column)
			{
	            if (column == 0) 
	                 return fbr;
	            
	            return super.getCellRenderer(row,column);
	            
			}
		}
		
		modelFileTable = new FileJTable(fbr);
		
		class FileTableModel extends AbstractTableModel
		{
            private static final long serialVersionUID = 988390714864596188L;

            public int getColumnCount() {return theColNames.length;}
            public int getRowCount() {return data.length;}
            public Object getValueAt(int row,int col) {return data[row][col];}
            public String getColumnName(int column) { return theColNames[column]; }
            public Class getColumnClass(int c) 
            {
               if ( c == 0 )
               		return Boolean.class;
        	   else 
        	   		return String.class; 
            }
            public boolean isCellEditable(int row,int col) 
            { 
            	// Only the checkbox column accepts edits; name and directory are read-only.
            	if ( col < 1 ) 
            		return true;
            	else
            		return false;
            } 
        
            public void setValueAt(Object aValue,int row,int column)
            {
                if ( column == 0 )
                {
                    // Parses the edited value's text, so only a value whose text is "true" (any
                    // case) counts as checked.
                    data[row][column] = new Boolean(aValue.toString());
                    // now remove this file from the fileArrayList if selected
                    if ( ((Boolean)data[row][column]).booleanValue() )
                    {
                        // Row indexes match list indexes because rows are built in list order; the
                        // rebuild then puts a new table in the same scroll pane.
                        getFileArray().remove(row);
                        buildRsltTable(getFileArray(),getTheScrollPane());
                    }
                }
                else
                	data[row][column] = aValue.toString();
            }
        
            public void setColumnName(int column,String colName)
            {
                // Column indexes at or beyond the column count are ignored.
                if ( column >= getColumnCount() )
                    return;
                else
                    theColNames[column] = colName;
            }
		}
		
		modelFileTable.setModel(new FileTableModel());
		modelFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		modelFileTable.setColumnSelectionAllowed(true);
		modelFileTable.setCellSelectionEnabled(false);
		modelFileTable.setRowSelectionAllowed(true);
		modelFileTable.setShowHorizontalLines(true);
		// Widths are factors of the scroll pane's current width, so a pane not yet laid out (width
		// 0) gives all three columns zero width.
		customizeTableWiderColumn(modelFileTable,columnNames[1],20.0,35.0,sp);
		customizeTableWiderColumn(modelFileTable,columnNames[2],20.0,50.0,sp);
		customizeTableWiderColumn(modelFileTable,columnNames[0],20.0,15.0,sp);
		
		sp.setViewportView(modelFileTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		modelFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Registers a further checkbox renderer for Boolean-class cells.
		modelFileTable.setDefaultRenderer(Boolean.class, new FileBooleanRenderer());

		// Refreshes the new table so the scroll pane shows the rebuilt rows at once.
		modelFileTable.invalidate();
		modelFileTable.revalidate();
		modelFileTable.repaint();

		return modelFileTable;		
		
	}
	
	/**
	 * Finds the column by header text, gives it a left-aligned white-background renderer, and sets
	 * width and preferred width to width times the pane width and the maximum to maxwidth times
	 * it; with a pane 10 pixels wide, the name column gets 200 and a maximum of 350.
	 */
	private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth, JScrollPane sp)
	{
		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int)(width*sp.getWidth()));
		tc.setMaxWidth((int)(maxwidth*sp.getWidth()));
		tc.setPreferredWidth((int)(width*sp.getWidth()));
	}
    

    public JTable getModelFileTable() {
        return modelFileTable;
    }

    public ArrayList<String> getFileArray() {
        return fileArray;
    }

    public JScrollPane getTheScrollPane() {
        return theScrollPane;
    }
}
