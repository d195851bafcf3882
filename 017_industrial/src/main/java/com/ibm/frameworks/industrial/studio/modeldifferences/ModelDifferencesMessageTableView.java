/*
 * Builds a Swing table from caller-supplied arrays and installs it in a caller-supplied scroll
 * pane. It builds either a two-column name/value table or a one-row table with one column per
 * field name, and keeps the last table built in a field. Each build method copies its arrays into
 * a local Object[][]. An anonymous RSMAbstractTableModel then reads and writes that array, so
 * edits change only it. The isEditable flag, fixed at construction, decides which cells users may
 * edit, while the task passed in is only stored and exposed through getTask and setTask.
 */
package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.bpm.BPTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;

import java.awt.Color;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class builds the rsm differences messages tables. The rsm differences message tables are the tables that identify an rsm differences task.
 */
public class ModelDifferencesMessageTableView {

	// declared class data object
	public String[] columnNames = {"Name", "Value"};
	/**
	 * Holds the table from the most recent build call; each build replaces it, and the
	 * confirmation dialog in the per-column model uses it as its parent.
	 */
	private JTable modelDifferenceTable = null;
	/**
	 * Set by each build call and by setTask; the tables themselves never read it.
	 */
	private BPTaskInfo task;
	/**
	 * Read by the models' isCellEditable each time Swing asks, so it governs tables from both
	 * build methods; it stays false unless the one-argument constructor sets it.
	 */
	private boolean isEditable = false;

	/**  Constructs a non editable message table view. */
	public ModelDifferencesMessageTableView() {
		super();
	}
	
	/**  Constructs a message table view whose value cells are editable as given. */
	public ModelDifferencesMessageTableView(boolean editable) {
		super();
		isEditable = editable;
	}
	
	// creates the rsm differences tables
	public JTable buildRsltTable(BPTaskInfo taskInfo, JScrollPane sp,
			  String[] names,
			  String[] values) {
		this.task = taskInfo;

		// One row per value, and row i reads names[i], so names must be at least as long as
		// values; an empty values array gives a table with headers and no rows.
		Object[][] data = new Object[values.length][columnNames.length];
		// The anonymous model reads headers through this local, so it keeps the array current at
		// build time even if the public columnNames field is later reassigned.
		final String[] theColNames = columnNames;

		for (int i = 0; i < values.length; i++) {
			data[i][0] = names[i];
			data[i][1] = values[i];
		}
		
		RSMAbstractTableModel dataModel = 
			new RSMAbstractTableModel() {
				private static final long serialVersionUID = 988390714864596187L;

				public int getColumnCount() {return theColNames.length;}
				public int getRowCount()    {return data.length;}
				public Object getValueAt(int row, int col) {return data[row][col];}
				public String getColumnName(int column) {return theColNames[column];}
				public Class getColumnClass(int c) {
								return String.class;
				}
				// Only the Value column (index 1) can be edited, and only in a view constructed
				// with editable true; the Name column never can.
				public boolean isCellEditable(int row, int col) {
					if(isEditable && col > 0){
						return true;
					}else{
						return false;
					}
				}
				
				
				// Writes go straight into the array that getValueAt reads, so an edited value is
				// what the table shows next.
				public void setValueAt(Object aValue, int row, int column) {
					data[row][column] = aValue;
				}
			};
		
			dataModel.setisTableEditable(false);
			modelDifferenceTable = new JTable(dataModel);
		
			// Customize tables properties
			modelDifferenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			// Order matters: disabling cell selection also turns column selection off, and the
			// next call turns row selection back on, so with single selection mode below a click
			// selects exactly one whole row.
			modelDifferenceTable.setColumnSelectionAllowed(true);
			modelDifferenceTable.setCellSelectionEnabled(false);
			modelDifferenceTable.setRowSelectionAllowed(true);
			modelDifferenceTable.setShowHorizontalLines(true);
			
			// The new table replaces whatever the pane showed before, so building again on the
			// same pane swaps the table.
			sp.setViewportView(modelDifferenceTable);
			sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			
			modelDifferenceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			modelDifferenceTable.getSelectionModel().addListSelectionListener(
					  new ListSelectionListener() {
						  public void valueChanged(ListSelectionEvent e) {
							  
							  int selRow = modelDifferenceTable.getSelectedRow();
						  }
					  }
			);
			
			modelDifferenceTable.invalidate();
			modelDifferenceTable.revalidate();
			modelDifferenceTable.repaint();
      
			return modelDifferenceTable;
  }

	// creates the rsm differences tables
	public JTable buildRsltTableByColumnName(BPTaskInfo taskInfo, JScrollPane sp,
			  String[] names,
			  String[] values, String[] classNames) {
		this.task = taskInfo;

    	// Here names are the column headers, not row labels: the table has one row and one column
    	// per name.
    	final String[] theColNames = names;
		final String[] theClassNames = classNames;
		Object[][] data = new Object[1][names.length];

		// The loop runs over values, so classNames must be at least that long; columns past
		// values.length stay null. A boolean column is true only for the text "true" in any case,
		// and an int column needs decimal text or Integer throws NumberFormatException; e.g.
		// classNames {"string","boolean"} with values {"ok","TRUE"} gives the row {"ok",
		// Boolean.TRUE}.
		for (int i = 0; i < values.length; i++) {
				if(theClassNames[i].equalsIgnoreCase("boolean")){
					Boolean boolVal = new Boolean(values[i]);
					data[0][i] = boolVal;
				}else if(theClassNames[i].equalsIgnoreCase("int")){
					Integer intVal = new Integer(values[i]);
					data[0][i] = intVal;
				} else{
					data[0][i] = values[i];
				}
			}
			
			RSMAbstractTableModel dataModel = 
				new RSMAbstractTableModel() {
					private static final long serialVersionUID = 988390714864596187L;

					public int getColumnCount() {return theColNames.length;}
					public int getRowCount()    {return data.length;}
					public Object getValueAt(int row, int col) {return data[row][col];}
					public String getColumnName(int column) {return theColNames[column];}
					// Maps type names, ignoring case, to the classes JTable uses to choose
					// renderers and editors, so boolean columns show as check boxes; unknown names
					// and columns beyond classNames fall back to String.
					public Class getColumnClass(int c) {
						Class cls= null;
						if(c < theClassNames.length){
							if(theClassNames[c].equalsIgnoreCase("string")){
								cls = String.class;
							}else if(theClassNames[c].equalsIgnoreCase("boolean")){
								cls = Boolean.class;
							}else if(theClassNames[c].equalsIgnoreCase("int")){
								cls = Integer.class;
							}else{
								cls = String.class;
							}
						}else{
							cls = String.class;
						}
											
						return cls;
					}
					public boolean isCellEditable(int row, int col) {
						// Every cell in every column follows the constructor flag.
						return isEditable;
					}
					
					
					public void setValueAt(Object aValue, int row, int column) {
						// Turning the last column's check box on asks the user to confirm; any
						// answer but Yes returns before the array is written, so the stored value
						// stays as it was. Turning it off, and edits in other columns, are stored
						// without a prompt.
						if (column == this.getColumnCount() - 1
								&& aValue instanceof Boolean
								&& ((Boolean) aValue).booleanValue()) {
							System.out.println("Bulk load takes a long time");
							int result = JOptionPane
									.showConfirmDialog(
											modelDifferenceTable,
											Messages
													.getMessage(
															"ModelDifferencesTask.BulkLoad"),
											Messages
													.getMessage("ModelDifferencesTask.BulkLoadTitle"),
											JOptionPane.YES_NO_OPTION);
							if (result != JOptionPane.YES_OPTION) {
								return;
							}
						}
						
						data[row][column] = aValue;
					}
				};
			
				dataModel.setisTableEditable(false);
				modelDifferenceTable = new JTable(dataModel);
			
				// Customize tables properties
				modelDifferenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				modelDifferenceTable.setColumnSelectionAllowed(true);
				modelDifferenceTable.setCellSelectionEnabled(false);
				modelDifferenceTable.setRowSelectionAllowed(true);
				modelDifferenceTable.setShowHorizontalLines(true);
				
				sp.setViewportView(modelDifferenceTable);
				sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				
				modelDifferenceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				
				modelDifferenceTable.getSelectionModel().addListSelectionListener(
						  new ListSelectionListener() {
							  public void valueChanged(ListSelectionEvent e) {
								  
								  int selRow = modelDifferenceTable.getSelectedRow();
							  }
						  }
				);
				
				modelDifferenceTable.invalidate();
				modelDifferenceTable.revalidate();
				modelDifferenceTable.repaint();
	  
				return modelDifferenceTable;
	  }
	
	
	
	 /**
	  * Gives the named column a left-aligned, white-background renderer and sizes it as fractions
	  * of the pane's current width; e.g. width 0.25 and maxwidth 0.5 on an 800-pixel pane give a
	  * preferred width of 200 and a maximum of 400. A pane not yet laid out has width 0 and yields
	  * zero widths.
	  */
	 private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth, JScrollPane sp) {
	        TableColumn tc = table.getColumn(colName);
	        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
	        dtcr.setHorizontalAlignment(SwingConstants.LEFT);
	        dtcr.setBackground(Color.WHITE);
	        tc.setCellRenderer(dtcr);
	        
	        tc.setResizable(true);
	        tc.setMinWidth(0);
	        tc.setWidth((int)(width*sp.getWidth()));
	        tc.setMaxWidth((int)(maxwidth*sp.getWidth()));
	        tc.setPreferredWidth((int) (width*sp.getWidth()));
		}
	
	public JTable getModelDifferenceTable() {
		return modelDifferenceTable;
	}

	public BPTaskInfo getTask() {
		return task;
	}

	public void setTask(BPTaskInfo task) {
		this.task = task;
	}
}
