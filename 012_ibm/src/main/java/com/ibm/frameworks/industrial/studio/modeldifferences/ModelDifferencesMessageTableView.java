package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class builds JTable for showing output fields in one row.
 */
public class ModelDifferencesMessageTableView {
	private static final Logger logger = Logger.getLogger(ModelDifferencesMessageTableView.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM"); //$NON-NLS-1$
	
	public String[] columnNames = {"Name", "Value"}; //$NON-NLS-1$ //$NON-NLS-2$ 
	private JTable modelDifferenceTable=null;
	
	
	/** underlying process instance represented by message table */
	private ProcessInstance aProcessInstance;
	
	/**
	 * a Flag to set whether the message table is editable or not
	 * make it false to ensure that the message table is read only.
	 */
	private boolean isEditable =false;
	
	/**
	 * Constructor initializer: sets message table to read only
	 */
	public ModelDifferencesMessageTableView() {
	}
	
	/**
	 * Constructor initializer: sets message editable or not based on the argument
	 */
	public ModelDifferencesMessageTableView(boolean isEditable) {
		this.isEditable = isEditable;
	}
	
	/**
	 * Builds result table for given process instance.
	 * @param processInstance The process instances for which the table is built.
	 * @param sp scroll pane within which the table will be added.
	 * @param names the names shown in the first column.
	 * @param values the values shown in the second column.
	 */
	public JTable buildRsltTable(final ProcessInstance processInstance, JScrollPane sp,  String[] names, String[] values) {
		
		aProcessInstance=processInstance;
		
		//Building data matrix for the input parameter field names and table
		Object[][] data = new Object[values.length][columnNames.length];
		// Captured at build time, so a later reassignment of columnNames does not change a table
		// already built.
		final String[] theColNames = columnNames;
				
		for (int i = 0; i < values.length; i++) {
			data[i][0] = names[i];
			data[i][1] = values[i];
		}
		
		// Create a new table instance
		RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {

			
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				Class type = String.class;
				return type;
			}

			public boolean isCellEditable(int row, int col) {
				// Only the value column can be edited, and only when the view was constructed as
				// editable; the name column always stays read only.
				if (ModelDifferencesMessageTableView.this.isEditable&&col > 0) {return true; }
				else
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {
				// Edits are written straight into the data matrix, so they persist only as long as
				// this model instance.
				data[row][column] = aValue;
			}
		};
		

		
		// The model's own editable flag is cleared, yet isCellEditable above still decides per
		// cell from this view's flag.
		dataModel.setisTableEditable(false);
		
		modelDifferenceTable = new JTable(dataModel);

		modelDifferenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		modelDifferenceTable.setColumnSelectionAllowed(true);
		modelDifferenceTable.setCellSelectionEnabled(false);
		modelDifferenceTable.setRowSelectionAllowed(true);
		modelDifferenceTable.setShowHorizontalLines(true);
		// Replaces whatever the scroll pane showed before, so each call swaps in a fresh table.
		sp.setViewportView(modelDifferenceTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// Only single selection is allowed in the table
		modelDifferenceTable
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
				// The listener only reads the selected row and acts on nothing.
				modelDifferenceTable.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                    	int selRow=modelDifferenceTable.getSelectedRow();
                        
                    }
                });

		// Forces a new layout and paint so the scroll pane shows the table it has just been given.
		modelDifferenceTable.invalidate();
		modelDifferenceTable.revalidate();
		modelDifferenceTable.repaint();
		return modelDifferenceTable;

	}
	
	//Advanced version 
	/**
	 * Builds result table for given process instance.
	 * @param processInstance The process instances for which the table is built.
	 * @param sp scroll pane within which the table will be added.
	 * @param names the column names.
	 * @param values the values of the single row.
	 * @param classNames the type names of the columns.
	 * same buildRsltTable except is the fact that it accepts array of Column names
	 */
	public JTable buildRsltTableByColumnName(final ProcessInstance processInstance, JScrollPane sp,  String[] names, String[] values, final String[] classNames) {
		
		aProcessInstance=processInstance;
		
		//Building data matrix for the input parameter field names and table
		Object[][] data;
		final String[] theColNames = names;
		final String[] theClassNames = classNames;
		
		
		// A null or empty values array yields a table with headers and zero rows.
		if(values!=null&&values.length>0){ 
			// At most one row; values longer than names throws ArrayIndexOutOfBoundsException,
			// shorter leaves trailing cells null.
			data = new Object[1][names.length];

			for (int i = 0; i < values.length; i++) {
				// Type names match case-insensitively; "boolean" parses any text other than "true"
				// as false, while "int" throws NumberFormatException on text that is not an
				// integer.
				if (theClassNames[i].equalsIgnoreCase("boolean")){data[0][i] = new Boolean(values[i]);}
				else if (theClassNames[i].equalsIgnoreCase("int")){data[0][i] = new Integer(values[i]);}
				else {data[0][i] = values[i];}
			}
		}else
		{
			data = new Object[0][names.length];

			
		}
		// Create a new table instance
		RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {

			
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				Class type = String.class;
				
				// Columns past the end of classNames fall back to String; the same type names as
				// the conversion above must be used, or a Boolean or Integer cell is rendered as a
				// String.
				if (c < theClassNames.length) {
					
					if (theClassNames[c].equalsIgnoreCase("string"))
					{
						type = String.class;
					} else if (theClassNames[c].equalsIgnoreCase("boolean"))
					{
						type = Boolean.class;
					} else if (theClassNames[c].equalsIgnoreCase("int"))
					{
						type =Integer.class;
					} else
					{type=String.class;}

				} else type=String.class;
				return type;
			}

			public boolean isCellEditable(int row, int col) {
				// Unlike buildRsltTable, every column becomes editable when the view is editable.
				if (ModelDifferencesMessageTableView.this.isEditable) {return true; }
				else
					return false;
			}

			public void setValueAt(Object aValue, int row, int column) {
				data[row][column] = aValue;
			}
		};
		

		
		dataModel.setisTableEditable(false);
		
		modelDifferenceTable = new JTable(dataModel);

		modelDifferenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		modelDifferenceTable.setColumnSelectionAllowed(true);
		modelDifferenceTable.setCellSelectionEnabled(false);
		modelDifferenceTable.setRowSelectionAllowed(true);
		modelDifferenceTable.setShowHorizontalLines(true);
		sp.setViewportView(modelDifferenceTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// Only single selection is allowed in the table
		modelDifferenceTable
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
				modelDifferenceTable.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                    	int selRow=modelDifferenceTable.getSelectedRow();
                        
                    }
                });

		modelDifferenceTable.invalidate();
		modelDifferenceTable.revalidate();
		modelDifferenceTable.repaint();
		return modelDifferenceTable;

	}
//Function to adjust the column width of the table
/*
* Adjust Column widths in the table.
* @param table The table of interest.
* @param colName The name of the column.
* @param width Column width.
* @param maxwidth max width of the column.
* @sp The scroll pane containing the table.
*
*/
   private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth, JScrollPane sp) {
       // Throws IllegalArgumentException when no column has this identifier.
       TableColumn tc = table.getColumn(colName);
             DefaultTableCellRenderer dtcr=new DefaultTableCellRenderer();
             dtcr.setHorizontalAlignment(javax.swing.JLabel.LEFT);
             dtcr.setBackground(Color.WHITE);
       tc.setCellRenderer(dtcr);
       tc.setResizable(true);
       tc.setMinWidth(0);
       // Width and maxwidth are fractions of the scroll pane width: 0.25 against an 800-pixel pane
       // gives 200 pixels. A pane not laid out yet has width 0, which gives width 0.
       tc.setWidth((int)(width * sp.getWidth()));
       tc.setMaxWidth((int)(maxwidth * sp.getWidth()));
       tc.setPreferredWidth((int)(width * sp.getWidth()));
   }

   /**
    * Gets the underlying model differences table for the object
    * @return JTable The underlying model differences table
    */
   	public JTable getModelDifferenceTable() {
   		return modelDifferenceTable;
   	}
   	   /**
	 * Gets the process instance represented by this message table.
	 * @return a ProcessInstance, being the process instance represented
	 * by this message table.
	 */
	public ProcessInstance getAProcessInstance() {
		return aProcessInstance;
	}
	
	public void setAProcessInstance(ProcessInstance processInstance) {
		aProcessInstance =processInstance;
	}
	
	
}
