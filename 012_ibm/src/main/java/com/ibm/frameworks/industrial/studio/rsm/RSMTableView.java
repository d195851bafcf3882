/*
 * Shows a two-column property table for whatever object was last selected in the RSM tree. The
 * listener added by addTreeSelectionChangeListener does three things on each selection. It stores
 * the selected node's user object and the split pane's divider location. Unless the property panel
 * is showing, it then calls buildPropertyTable, which chooses the content by the object's type and
 * restores the divider. buildRsltTable fills the rows in three blocks: fixed fields, then
 * connected equipment with their path entries, then measurements. It carries the relative column
 * widths over from the previous table. setScrollPane must be given an RSMTableViewPanel before any
 * table is built.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Property table shown for the node selected in the RSM tree
 */
public class RSMTableView 
{
	/**
	 * Header labels; the column width code looks columns up again by these names, so they must
	 * match the names the table is built with.
	 */
	public String[] columnNames = {Messages.getMessage("RSMTableView.0"), Messages.getMessage("RSMTableView.1")};
	
	/* Relative column widths, kept between rebuilds of the table
	 * so the columns keep the size the user gave them.
	 */
	private double [] tableColumnLengths;
	/**
	 * Labels passed to getMeasurementsAsList; each entry it returns is split at its first comma
	 * into a name and a value below.
	 */
	private String[] measurementLabels = {
			Messages.getMessage("ListNodeElement.18"),
			Messages.getMessage("ListNodeElement.21"),
			Messages.getMessage("ListNodeElement.25"),
			Messages.getMessage("ListNodeElement.29"), 
			Messages.getMessage("ListNodeElement.33"), 
			Messages.getMessage("ListNodeElement.37"),
			Messages.getMessage("ListNodeElement.41"),
			Messages.getMessage("ListNodeElement.46"), 
			Messages.getMessage("ListNodeElement.51"), 
			Messages.getMessage("ListNodeElement.56"), 
			Messages.getMessage("ListNodeElement.61")};
	
	private JScrollPane scrollPane;

	private JTable rsmTable = null;
	
	private JSplitPane splitPane =null ;
	
	/**
	 * User object of the most recently selected tree node, read by buildPropertyTable.
	 */
	private Object lastReceivedObject =null;
	
	/**
	 * Divider location saved before a rebuild and restored right after it.
	 */
	private int divLoc; 

	public RSMTableView()
	{
		// One relative width per column; these stay 0 until the first build sets them.
		tableColumnLengths = new double [columnNames.length];
		
	}

	public JTable buildRsltTable(String[] names, final ListNodeElement elem, JScrollPane sp)
	{
		int cnt=0, connElemNo=0, i, cntrOne, j;
		// When a table already exists, each column's current width is kept as a fraction of the
		// table width. For example, columns of 300 and 100 px in a 400 px table give 0.75 and
		// 0.25. The first build gives each column half.
		if(rsmTable != null)
		{
			tableColumnLengths = getTableColumnWidths(rsmTable, columnNames);
		}
		else
		{
			tableColumnLengths[1] = tableColumnLengths[0] = 0.5;
		}
        /*
         * Get measurements, if exist for DB model
         */
		ArrayList<String> measurements = elem != null ? elem.getMeasurementsAsList(measurementLabels) : new ArrayList<String>();
		//add all connected extra line (connectedEquipmentAt, plus path...)
		cnt = elem != null && elem.getConnectedElements()!=null ? elem.getConnectedElements().length:0;
		// Each connection path entry takes three rows (label, class, type). Two connected elements
		// with paths of 1 and 2 entries give connElemNo = (1+2)*3 = 9.
		for (i=0;i<cnt;i++)
		{
			connElemNo+= elem.getConnectedElements()[i].getConnectionPath()!=null ? 
						elem.getConnectedElements()[i].getConnectionPath().length*3:0; 
					//3 lines for each path instance (label, class, type)
		}
		// Row count is the fixed fields, plus one header row per connected element, plus the
		// measurements, plus the path rows. With the example above and 3 measurements, that is
		// tableViewColumnNames.length + 2 + 3 + 9. Only columns 0 and 1 are filled, so names needs
		// at least two entries.
		Object [][] data = new Object [Constants.tableViewColumnNames.length + cnt + measurements.size() + connElemNo] [names.length];
		final String[] theColNames = new String[names.length];
		for(j=0;j<names.length;j++)
		{
			theColNames[j] = names[j];
		}
		for (i=0;i<Constants.tableViewColumnNames.length;i++)
		{
			data[i][0] = Constants.tableViewColumnNames[i];
			// Without an element, every fixed row shows the same placeholder text, and the
			// connected-element and measurement blocks are empty.
			data[i][1] = (elem == null) ? Messages.getMessage("RSMTableView.2") : 
						elem.getFieldValueByName(Constants.tableViewColumnNames[i], 
						Constants.propertyTableViewColumnNames, Constants.tableViewColumnNames);
		}
		// connElemNo is reused as the offset, past the fixed rows, of the last connected-element
		// row written. Starting at -1 lets the pre-increment write the first row at offset 0.
		// After the loop it is one less than the number of such rows, and still -1 when there are
		// none.
		connElemNo = -1;
		for (i=0;i<cnt;i++)
		{
			// Each connected element gets a header row holding the id of the element it connects
			// to, followed by three rows per path entry.
			data[Constants.tableViewColumnNames.length + ++connElemNo][0]= "ConnectedEquipment" + Integer.toString(i) +":";
			data[Constants.tableViewColumnNames.length + connElemNo][1]= elem.getConnectedElements()[i].getConnectedToId().getId();
			for (j=0;elem.getConnectedElements()[i].getConnectionPath() != null && j<elem.getConnectedElements()[i].getConnectionPath().length;j++)
			{
				data[Constants.tableViewColumnNames.length + ++connElemNo][0] = Messages.getMessage("RSMTableView.4");//label
				data[Constants.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectionPath()[j].getLabel();//label
				data[Constants.tableViewColumnNames.length + ++connElemNo][0] = Messages.getMessage("RSMTableView.5");//class
				data[Constants.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectionPath()[j].getResourceClass();//class
				data[Constants.tableViewColumnNames.length + ++connElemNo][0] = Messages.getMessage("RSMTableView.6");//type
				data[Constants.tableViewColumnNames.length + connElemNo][1] = elem.getConnectedElements()[i].getConnectionPath()[j].getType();//type
			}
		}
		// measurements follow the last connected element row
		for (i=0;i<measurements.size();i++)
		{
			// The offset connElemNo + 1 puts the first measurement directly after the last
			// connected-element row. Splitting at the first comma turns "Temp,42,5" into name
			// "Temp" and value "42,5".
			cntrOne = measurements.get(i).indexOf(",");
			data[i + Constants.tableViewColumnNames.length + connElemNo + 1][0] = measurements.get(i).substring(0, cntrOne);
			data[i + Constants.tableViewColumnNames.length + connElemNo + 1][1] = measurements.get(i).substring(cntrOne+1);
		}
		
		// The anonymous model reads straight from the final data and theColNames arrays, and
		// reports every column as String.
		RSMAbstractTableModel dataModel = new RSMAbstractTableModel() 
		{
			
			private static final long serialVersionUID = 988390714864596187L;

            public int getColumnCount() 
            {
                return theColNames.length;
            }

            public int getRowCount() 
            {
                return data.length;
            }

            public Object getValueAt(int row, int col) 
            {
                return data[row][col];
            }

            @Override
			public String getColumnName(int column)
            {
            	return theColNames[column];
            }
            
            public Class getColumnClass(int c) 
            {
            	return String.class;
            }

            // Value cells report themselves editable, but setValueAt is empty, so an edit never
            // changes data.
            public boolean isCellEditable(int row, int col) 
            {
                if (col > 0) 
                {
                    return true;
                } 
                else 
                {
                    return false;
                }
            }

            public void setValueAt(Object aValue, 
                                   int row, 
                                   int column) 
            {
            }
        };  
		dataModel.setisTableEditable(false);
		rsmTable = new JTable(dataModel);
		rsmTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		rsmTable.setColumnSelectionAllowed(true);
		rsmTable.setCellSelectionEnabled(false);
		rsmTable.setRowSelectionAllowed(true);
		rsmTable.setShowHorizontalLines(true);
		
		// Each column gets its saved fraction of the scroll pane's current width, with the full
		// width as its maximum; 0.75 of a 400 px pane gives 300 px.
		customizeTableWiderColumn(rsmTable, columnNames[0], tableColumnLengths[0], 1.0, sp);
		customizeTableWiderColumn(rsmTable, columnNames[1], tableColumnLengths[1], 1.0, sp);
	
		sp.setViewportView(rsmTable);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// A new popup handler is made on every rebuild, because each rebuild creates a new JTable.
		RSMPropertyTablePopupHandler ptph = new RSMPropertyTablePopupHandler(rsmTable);
		rsmTable.add(ptph.getPopup());
		// The new table is revalidated and repainted so it is laid out and drawn in place of the
		// previous one.
		rsmTable.invalidate();
		rsmTable.revalidate();
		rsmTable.repaint();
		return rsmTable;
	}

	private double[] getTableColumnWidths(JTable table, String[] colNames)
	{
		double [] vals = new double [colNames.length];
		for (int i=0;i<colNames.length;i++)
		{
			// Multiplying by 1.0 makes this a double division; integer division would give 0 for
			// any column narrower than the table.
			vals[i] = 1.0*table.getColumn(colNames[i]).getWidth()/table.getWidth(); 
		}
		return vals;
	}
	private void customizeTableWiderColumn(JTable table, 
			String colName,
			double width,
			double maxwidth,
			JScrollPane sp)
	{
		TableColumn tc;
		// Each call gives its column a new left-aligned renderer with a white background.
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        dtcr.setBackground(Color.WHITE);
		tc = table.getColumn(colName);
		
        tc.setCellRenderer(dtcr);
        //Values may be set after having retrieved them only once!!   
        tc.setResizable(true);
        // A minimum of 0 lets the user shrink a column fully. Width and preferred width are both
        // set so the size holds now and after the next layout.
        tc.setMinWidth(0);
		tc.setWidth((int)(width*sp.getWidth()));
		tc.setMaxWidth((int)(maxwidth*sp.getWidth()));
		tc.setPreferredWidth((int)(width*sp.getWidth()));
	}
	
	/**
	 * Registers an action listener for tree selection changes
	 */
	
	public void addTreeSelectionChangeListener(IIFActionProviderInterface tvp) 
	{
		// Each time a tree node is selected, remember it and
		// rebuild the property table unless the property panel is shown.
		tvp.addActionListener(new ActionListener() 
		{
							public void actionPerformed(ActionEvent ae) 
							{
								// Only tree nodes are handled; events from any other source are
								// ignored.
								if (!(ae.getSource() instanceof DefaultMutableTreeNode))
								{
									return;
								}
								final DefaultMutableTreeNode tn = (DefaultMutableTreeNode) ae.getSource();
								final Object obj = tn.getUserObject();
								
								// The divider location is saved before the rebuild so
								// buildPropertyTable can put it back.
								if (RSMTableView.this.getSplitPane() != null)
									RSMTableView.this.setDivLoc(RSMTableView.this.getSplitPane().getDividerLocation());
								// The selection is stored even when the property panel is showing,
								// so a later call to buildPropertyTable shows the current node.
								RSMTableView.this.setLastReceivedObject(obj);
								
								if(RSMTableViewPanel.isShowPropertyPanel())
									return;
								
								RSMTableView.this.buildPropertyTable();
							}
		});
		
	}
	
	public void buildPropertyTable()
	{
		// A ListNodeElement rebuilds the table, and a KPI template or instance leaves it as it is.
		// Anything else, including null, shows an error dialog and builds a table with placeholder
		// values.
		if( getLastReceivedObject() instanceof ListNodeElement )
		{
			buildRsltTable(columnNames, (ListNodeElement)getLastReceivedObject(), getScrollPane());
		}else if (getLastReceivedObject()  instanceof KPITemplateVO ) 
    	{
    		//just show this panel
    	}else if (getLastReceivedObject()  instanceof KPIInstanceVO ) 
    	{
    		//just show this panel
    	}
		else
		{
			JOptionPane.showMessageDialog(null,Messages.getMessage("INVALID_TREE_NODE_TYPE"),Messages.getMessage("ERROR_OCCURRED"),JOptionPane.ERROR_MESSAGE);
			buildRsltTable(columnNames, null, getScrollPane());
		}
		if (getSplitPane() != null)
			getSplitPane().setDividerLocation(getDivLoc());
		
		// The scroll pane must be an RSMTableViewPanel; it is put back as the bottom component of
		// that panel's split pane when one exists.
		JSplitPane panel = ((RSMTableViewPanel)getScrollPane()).getPane();
		if(panel != null)
		{
			panel.setBottomComponent(getScrollPane());
		}

	}
	
	/**
	 * getter method
	 * @return rsmTable
	 */
	public JTable getRsmTable() {
		return rsmTable;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	public void setSplitPane(JSplitPane splitPane) {
		this.splitPane = splitPane;
	}

	public Object getLastReceivedObject() {
		return lastReceivedObject;
	}

	public void setLastReceivedObject( Object lastReceivedObject) {
		this.lastReceivedObject = lastReceivedObject;
	}

	/**
	 * @return the divLoc
	 */
	public int getDivLoc() {
		return divLoc;
	}

	/**
	 * @param divLoc the divLoc to set
	 */
	public void setDivLoc(int divLoc) {
		this.divLoc = divLoc;
	}
	

	
}
