/*
 * Fills three Swing tables for a selected tree node. The first has one row per node field with its
 * value, the second one row per connected element, and the third one row per measurement. Each
 * rebuild creates a fresh RSMPropertyViewPanel, fills its three tables with read-only models and
 * puts the panel into the scroll pane given through setScrollPane. Column widths survive rebuilds
 * as fractions of a stored table width. The old table's widths are read before the new table
 * replaces it, and column listeners refresh the fractions whenever a column changes. Tree
 * selection events store the selected object and the divider location, then call
 * buildPropertyTable, which rebuilds the tables and restores the divider.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 * RSMPropertyTableView defines the layout and popup menu for the property table.
 * 
 */
public class RSMPropertyTableView {

	//Table names
	public static final String propertiesTableName = "properties";
	public static final String connectionsTableName = "connections";
	public static final String measurementsTableName = "measurements";
	
	//Table column names
	
	public String[] columnNamesOne = {
		Messages.getMessage("RSMPropertyTableView.3"),
		Messages.getMessage("RSMPropertyTableView.4")};
	
	/**
	 * Headers for the connections table; their six entries also fix the column count and the size
	 * of tableColumnLengthsTwo.
	 */
	public String[] columnNamesTwo = {
		Messages.getMessage("RSMPropertyTableView.5"),
		Messages.getMessage("RSMPropertyTableView.6"),
		Messages.getMessage("RSMPropertyTableView.7"),
		Messages.getMessage("RSMPropertyTableView.8"),
		Messages.getMessage("RSMPropertyTableView.9"),
		Messages.getMessage("RSMPropertyTableView.10")};
	
	/**
	 * Headers for the measurements table; their four entries match the four values each
	 * measurement row fills.
	 */
	public String[] columnNamesThree = {
		Messages.getMessage("RSMPropertyTableView.11"),
		Messages.getMessage("RSMPropertyTableView.12"),
		Messages.getMessage("RSMPropertyTableView.13"),
		Messages.getMessage("RSMPropertyTableView.14")};

	/**
	 * Tables from the most recent build; each build reads column widths from the previous table
	 * before replacing it, and getRsmTableByName returns these.
	 */
	private JTable rsmTableOne = null;
	private JTable rsmTableTwo = null;
	private JTable rsmTableThree = null;

	private JScrollPane scrollPane;
	private JSplitPane splitPane = null;
	/**
	 * Column widths as fractions of the matching table width: a fraction of 0.25 with a width of
	 * 400 gives a 100 pixel column.
	 */
	private double[] tableColumnLengthsOne = new double[columnNamesOne.length];
	private double[] tableColumnLengthsTwo = new double[columnNamesTwo.length];
	private double[] tableColumnLengthsThree = new double[columnNamesThree.length];
	
	//Table width
	private double tableWidth1 = 0;	
	/**
	 * Total pixel widths per table; zero until the first build sums the column widths, then
	 * updated by the column listeners.
	 */
	private double tableWidth2 = 0;	
	private double tableWidth3 = 0;	
	/**
	 * Object from the latest tree selection, stored even while the property panel is hidden so
	 * buildPropertyTable can rebuild from it later.
	 */
	private Object lastReceivedObject = null;
	
	/**
	 * Divider location saved before each rebuild; zero means none saved, and buildPropertyTable
	 * then falls back to 130.
	 */
	private int divLoc;

	/*
	 * Builds the properties, connections and measurements tables for the node
	 * and shows them in the given scroll pane.
	 */
	public void buildRsltTables(ListNodeElement node, JScrollPane scrlF) {
		// A new panel each time, so the tables passed below are fresh; the fields still point at
		// the old tables until each build method has read their widths.
		RSMPropertyViewPanel scrlP = new RSMPropertyViewPanel();
		buildRsltTableOne(
				columnNamesOne,
				node,
				scrlP.getPropertiesTable(),
				scrlP.getPropertiesSP());
		buildRsltTableTwo(
				columnNamesTwo,
				node,
				scrlP.getConnectionsTable(),
				scrlP.getConnectionsSP());
		buildRsltTableThree(
				columnNamesThree,
				node,
				scrlP.getMeasurementsTable(),
				scrlP.getMeasurementsSP());
		// Replacing the viewport view drops the previous panel; the revalidate and repaint calls
		// make the new one lay out and draw.
		scrlF.setViewportView(scrlP);
		scrlF.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrlF.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrlP.invalidate();
		scrlP.revalidate();
		scrlP.repaint();
	}
	
	/**
	 * Builds the two-column properties table with one row per entry in
	 * ListNodeElement.propertyTableViewColumnNames, holding the field name and the node's value
	 * for it, or a placeholder message when node is null.
	 */
	public JTable buildRsltTableOne(String[] colNames, ListNodeElement node, JTable rsmTableOne, JScrollPane scrlP) {
		// Widths are read from the previous table before the field is reassigned below; on the
		// first build both columns get half the width.
		if( this.rsmTableOne != null ) {
			tableColumnLengthsOne = getTableColumnWidths(this.rsmTableOne, columnNamesOne);
		}
		else {
			tableColumnLengthsOne[1] = (0.5);
			tableColumnLengthsOne[0] = (0.5);			
		}
		final Object[][] rowData = new Object[ListNodeElement.propertyTableViewColumnNames.length][colNames.length];
		final String[] localColNames = new String[colNames.length];
		// Copied into a local array so the model keeps its own headers.
		for( int i = 0 ; i < colNames.length ; i++ ) localColNames[i] = colNames[i];
		for( int i = 0 ; i < ListNodeElement.propertyTableViewColumnNames.length ; i++ ){
			rowData[i][0] = ListNodeElement.propertyTableViewColumnNames[i];
			rowData[i][1] = (node == null) ? Messages.getMessage("RSMPropertyTableView.15") :
				node.getFieldValueByName(ListNodeElement.propertyTableViewColumnNames[i]);
		}	
		// Model over rowData: isCellEditable allows columns above 0, but setValueAt stores
		// nothing, so rowData keeps the values built above.
		RSMAbstractTableModel tabModel = new RSMAbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;
			public int getColumnCount() { return localColNames.length; }
			public int getRowCount() { return rowData.length; }
			public Object getValueAt(int row, int col) { return rowData[row][col]; }
			public String getColumnName (int col) { return localColNames[col]; }
			public Class getColumnClass (int column) { return String.class; }
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				if (columnIndex > 0)
					return true;
				else
					return false;
			}
			public void setValueAt(Object value, int row, int col) {
				return; 
			}
		};	
		tabModel.setisTableEditable(false);
		this.rsmTableOne = rsmTableOne;
		// setModel makes JTable create new columns from the model headers, and setTableLstnr later
		// finds them by those names.
		this.rsmTableOne.setModel(tabModel);
		//this.rsmTableOne => table selection options
		this.rsmTableOne.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		this.rsmTableOne.setColumnSelectionAllowed(true);
		this.rsmTableOne.setCellSelectionEnabled(false);
		this.rsmTableOne.setRowSelectionAllowed(true);
		this.rsmTableOne.setShowHorizontalLines( true );
		//Create the widths of the columns
		this.tableWidth1 = (this.tableWidth1 <= 0 ? this.getTableWidth(this.rsmTableOne, localColNames) : this.tableWidth1 );
		// Each column gets its fraction times tableWidth1, with the whole width as its maximum: at
		// 0.5 and 300 pixels a column starts at 150.
		customizeTableWiderColumn(this.rsmTableOne, columnNamesOne[0], tableColumnLengthsOne[0], 1, tableWidth1);
		customizeTableWiderColumn(this.rsmTableOne, columnNamesOne[1], tableColumnLengthsOne[1], 1, tableWidth1);
		setTableLstnr(this.rsmTableOne, localColNames);
		// A new popup handler is made on every build, bound to the fresh table.
		RSMPropertyTablePopupHandler popHandler = new RSMPropertyTablePopupHandler( this.rsmTableOne );
		rsmTableOne.add(popHandler.getPopup());
		this.rsmTableOne.invalidate();
		this.rsmTableOne.revalidate();
		this.rsmTableOne.repaint();		
		return this.rsmTableOne;
	}

	/**
	 * Builds the connections table with one row per connected element of the node, filled from
	 * ConnectedEquipment.propertyTableViewColumnNames; a null node or no elements gives zero rows.
	 */
	public JTable buildRsltTableTwo(String[] colNames, ListNodeElement node, JTable rsmTableTwo, JScrollPane scrlP) {
		if( this.rsmTableTwo == null ) {
			// The first build splits the width evenly, so each of the six columns gets 1/6.
			for( int i = 0 ; i < columnNamesTwo.length ; i++ ) tableColumnLengthsTwo[i] = 1/(1.0*columnNamesTwo.length);
		}
		else {
			tableColumnLengthsTwo = getTableColumnWidths(this.rsmTableTwo, columnNamesTwo);
		}
		int numberRows = node!=null && node.getConnectedElements() != null ? node.getConnectedElements().length : 0;
		final Object[][] rowData = new Object[numberRows][colNames.length];
		final String[] localColNames = new String[colNames.length];
		for( int i = 0 ; i < colNames.length ; i++ ) localColNames[i] = colNames[i];
		// The inner loop runs over ConnectedEquipment's field names, so their order decides which
		// header each value appears under.
		for( int i = 0 ; i < numberRows ; i++ )
			for( int j = 0 ; j < ConnectedEquipment.propertyTableViewColumnNames.length ; j++ ) 
				rowData[i][j] = node.getConnectedElements()[i].getFieldValueByName(ConnectedEquipment.propertyTableViewColumnNames[j]);
		RSMAbstractTableModel tabModel = new RSMAbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;
			public int getColumnCount() { return localColNames.length; }
			public int getRowCount() { return rowData.length; }
			public Object getValueAt(int row, int col) { return rowData[row][col]; }
			public String getColumnName (int col) { return localColNames[col]; }
			public Class getColumnClass (int column) { return String.class; }
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				if (columnIndex > 0)
					return true;
				else
					return false;
			}
			public void setValueAt(Object value, int row, int col) {
				return; 
			}
		};	
		tabModel.setisTableEditable(false);
		this.rsmTableTwo = rsmTableTwo;
		this.rsmTableTwo.setModel(tabModel);			
		//this.rsmTableTwo =>table selection options
		this.rsmTableTwo.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		this.rsmTableTwo.setColumnSelectionAllowed(true);
		this.rsmTableTwo.setCellSelectionEnabled(false);
		this.rsmTableTwo.setRowSelectionAllowed(true);
		this.rsmTableTwo.setShowHorizontalLines( true );
		this.tableWidth2 = (this.tableWidth2 <= 0 ? this.getTableWidth(this.rsmTableTwo, localColNames) : this.tableWidth2 );
		for( int i = 0 ; i < tableColumnLengthsTwo.length ; i++ ) customizeTableWiderColumn(this.rsmTableTwo, colNames[i], tableColumnLengthsTwo[i], 1, tableWidth2);
		setTableLstnr(this.rsmTableTwo, localColNames);
		RSMPropertyTablePopupHandler popHandler = new RSMPropertyTablePopupHandler( this.rsmTableTwo );
		rsmTableTwo.add(popHandler.getPopup());
		this.rsmTableTwo.invalidate();
		this.rsmTableTwo.revalidate();
		this.rsmTableTwo.repaint();
		return this.rsmTableTwo;		
	}
	
	/**
	 * Builds the measurements table with one row per measurement of the node, holding URI, name,
	 * description and unit of measure.
	 */
	public JTable buildRsltTableThree(String[] colNames, ListNodeElement node, JTable rsmTableThree, JScrollPane scrlP) {
		if( this.rsmTableThree == null ) {
			for( int i = 0 ; i < tableColumnLengthsThree.length ; i++ ) tableColumnLengthsThree[i] = 1/(1.0*columnNamesThree.length);
		}
		else {
			tableColumnLengthsThree = getTableColumnWidths(this.rsmTableThree, columnNamesThree);
		}
		int numberRows = node != null && node.getMeasurements() != null ? node.getMeasurements().length : 0;
		final Object[][] rowData = new Object[numberRows][colNames.length];
		final String[] localColNames = new String[colNames.length];
		for( int i = 0 ; i < colNames.length ; i++ ) localColNames[i] = colNames[i];
		for( int i = 0 ; i < numberRows ; i++ ){
			// A measurement with fewer than two resources keeps an all-null row.
			if( node.getMeasurements()[i].getMeasurementsForResource().length >= 2 ) {
				//The resource without properties holds the value ids, the other one the description
				int n0 = node.getMeasurements()[i].getMeasurementsForResource()[0].getProperties() != null ? 1 : 0;
				int n1 = n0 == 1 ? 0 : 1;
				// Only the first value id is read; its properties supply both the URI and the
				// name.
				rowData[i][0] = node.getMeasurements()[i].getMeasurementsForResource()[n0].getValueIds()[0].getProperties().getDafURI();
				rowData[i][1] = node.getMeasurements()[i].getMeasurementsForResource()[n0].getValueIds()[0].getProperties().getCimRSM_IdentifiedObjectname();
				rowData[i][2] = node.getMeasurements()[i].getMeasurementsForResource()[n1].getProperties().getCimRSMUnnamedObjectdescription();
				rowData[i][3] = node.getMeasurements()[i].getMeasurementsForResource()[n1].getProperties().getCimRSM_MeasurementUOM();
			}
		}
		RSMAbstractTableModel tabModel = new RSMAbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;
			public int getColumnCount() { return localColNames.length; }
			public int getRowCount() { return rowData.length; }
			public Object getValueAt(int row, int col) { return rowData[row][col]; }
			public String getColumnName (int col) { return localColNames[col]; }
			public Class getColumnClass (int column) { return String.class; }
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				if (columnIndex > 0)
					return true;
				else
					return false;
			}
			public void setValueAt(Object value, int row, int col) {
				return; 
			}
		};	
		tabModel.setisTableEditable(false);
		this.rsmTableThree = rsmTableThree;
		this.rsmTableThree.setModel(tabModel);
		//this.rsmTableThree => table selection options
		this.rsmTableThree.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		this.rsmTableThree.setColumnSelectionAllowed(true);
		this.rsmTableThree.setCellSelectionEnabled(false);
		this.rsmTableThree.setRowSelectionAllowed(true);
		this.rsmTableThree.setShowHorizontalLines( true );
		this.tableWidth3 = (this.tableWidth3 <= 0 ? this.getTableWidth(this.rsmTableThree, localColNames) : this.tableWidth3 );
		// Columns are looked up by columnNamesThree, which matches localColNames when colNames is
		// columnNamesThree, as in buildRsltTables.
		for( int i = 0 ; i < columnNamesThree.length ; i++ ) customizeTableWiderColumn(this.rsmTableThree, columnNamesThree[i], tableColumnLengthsThree[i], 1, tableWidth3);
		setTableLstnr(this.rsmTableThree, localColNames);
		RSMPropertyTablePopupHandler popHandler = new RSMPropertyTablePopupHandler( this.rsmTableThree );
		rsmTableThree.add(popHandler.getPopup());
		this.rsmTableThree.invalidate();
		this.rsmTableThree.revalidate();
		this.rsmTableThree.repaint();		
		return this.rsmTableThree;		
		
	}
	
	/*
	 * Keeps the stored column widths up to date when a column changes.
	 */
	private void setTableLstnr(JTable table, String[] colNames) {
		for( int i = 0 ; i < colNames.length ; i++ ){
			// Listeners sit on the TableColumn objects, which fire for width changes among others,
			// so resizing a column by hand updates the stored fractions.
			table.getColumn(colNames[i]).addPropertyChangeListener(
				new PropertyChangeListener(){
					public void propertyChange(PropertyChangeEvent evt){
						double[] widths = getTableColumnWidths(table, colNames);
						// The event's table is compared with the current fields, so events from a
						// table that has since been replaced change nothing.
						if( table.equals(rsmTableOne) ){
							tableColumnLengthsOne = widths;
							// The width is summed again, so later rebuilds scale the fractions by
							// the size the user left.
							tableWidth1 = getTableWidth(table, colNames);
						}
						else if( table.equals(rsmTableTwo) ) {
							tableColumnLengthsTwo = widths;
							tableWidth2 = getTableWidth(table, colNames);
						}
						else if( table.equals(rsmTableThree) ) {	
							tableColumnLengthsThree = widths;
							tableWidth3 = getTableWidth(table, colNames);
						}
					}
				});
		}	
	}
	
	/*
	 * Sums the widths of the named columns.
	 */
	private double getTableWidth(JTable table, String[] colNames) {
		double totalWidth = 0;
		// Each column is found by header name; JTable.getColumn throws IllegalArgumentException
		// for a name it does not have.
		for( int i = 0 ; i < colNames.length ; i++ ) totalWidth += 1*table.getColumn(colNames[i]).getWidth();
		return totalWidth;
	}
	
	/*
	 * Computes the relative width of each named column.
	 */
	private double[] getTableColumnWidths(JTable table, String[] colNames) {
		double[] widths = new double[colNames.length];
	    	double viewPortWidth = table.getWidth();
	    	double remainder = 0;
	    	double totalWidth = getTableWidth(table, colNames);
			// The larger of the table's own width and the column sum is the base, so the fractions
			// never add up to more than 1.
			double allColumnsWidth = viewPortWidth < totalWidth ? totalWidth : viewPortWidth;
			double remainingWidth = (allColumnsWidth - totalWidth) > 0 ? (allColumnsWidth - totalWidth) : 0;
		// Unused space is shared equally. With a table 500 wide and columns of 100 and 200, the
		// base is 500 and the spare is 200, giving 0.2+0.2=0.4 and 0.4+0.2=0.6. With a table 200
		// wide the base is 300 and the spare 0, giving 1/3 and 2/3.
		for( int i = 0 ; i < colNames.length ; i++ ) widths[i] = 1*table.getColumn(colNames[i]).getWidth()/allColumnsWidth + (1.0*remainingWidth/(1.0*colNames.length*allColumnsWidth));
		return widths;
	}

	/*
	 * Sets the renderer and widths of a column, scaled by the table width.
	 */
	private void customizeTableWiderColumn(JTable table, String columnName, double minLength, double maxLength, double tableWidth) {
		//Left align the column
		TableColumn tableColumn = table.getColumn(columnName);	
		// Left-aligns the cells on a white background.
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		centerRenderer.setBackground( Color.WHITE );
		tableColumn.setCellRenderer(centerRenderer);		
		tableColumn.setResizable(true);
		tableColumn.setMinWidth(0);
		// Width and preferred width are the fraction times tableWidth, cut to int, and the maximum
		// is maxLength times tableWidth: 0.4 of 300 gives 120, with a maximum of 300.
		tableColumn.setWidth( (int)(minLength*tableWidth) );
		tableColumn.setMaxWidth( (int)(maxLength*tableWidth) );
		tableColumn.setPreferredWidth( (int)(minLength*tableWidth) );
	}

	/**
	 * Rebuilds the property tables when a tree node is selected.
	 * @param ifaceProvider the provider of tree selection actions
	 */
	public void addTreeSelectionChangeListener(IIFActionProviderInterface ifaceProvider) {
		ifaceProvider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only tree node sources are handled, and their user object is what gets
				// displayed.
				if( e.getSource() instanceof DefaultMutableTreeNode == false ) return;
				Object dMtn = ((DefaultMutableTreeNode)e.getSource()).getUserObject();
				// The divider location is saved before the rebuild so buildPropertyTable can
				// restore it.
				if (getSplitPane() != null) setDivLoc( getSplitPane().getDividerLocation() );
				setLastReceivedObject(dMtn);
				// While the property panel is hidden the selection is still stored, and a later
				// buildPropertyTable call shows it.
				if( RSMTableViewPanel.isShowPropertyPanel() == false ) return;
				buildPropertyTable();
			}
		});
	}
	
	/**
	 * Builds the property tables for the last received object.
	 */
	public void buildPropertyTable() {
		/*rebuild using the last object.*/
		if( getLastReceivedObject() instanceof ListNodeElement )
			buildRsltTables((ListNodeElement)getLastReceivedObject(), getScrollPane());
		else {
			// Any other object shows an error dialog and then builds the tables with a null node:
			// placeholder values in the properties table and no rows in the other two.
			JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_TREE_NODE_TYPE"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
			buildRsltTables(null, getScrollPane());
		}
		// A saved location of zero counts as none, so the divider goes to 130 pixels.
		if( getSplitPane() != null && this.getDivLoc() != 0 )	  
			getSplitPane().setDividerLocation(this.getDivLoc());
		else if( getSplitPane() != null )
			getSplitPane().setDividerLocation(130);		  	
		// If the scroll pane is an RSMTableViewPanel, its own split pane gets the scroll pane as
		// bottom component; otherwise the stored split pane does.
		JSplitPane pane = getScrollPane() instanceof RSMTableViewPanel ? ((RSMTableViewPanel)getScrollPane()).getPane() : getSplitPane();		  	  
		if( pane != null )
			pane.setBottomComponent( getScrollPane() );	
	}
	
	/**
	 * Matches the table name constants ignoring case; an unknown name, or a call before any build,
	 * gives null.
	 */
	public JTable getRsmTableByName(String rsmTableName) {
		JTable table = null;		
		if( rsmTableName.equalsIgnoreCase(propertiesTableName) )
			table = rsmTableOne;
		else if( rsmTableName.equalsIgnoreCase(connectionsTableName) )
			table = rsmTableTwo;
		else if( rsmTableName.equalsIgnoreCase(measurementsTableName) )
			table = rsmTableThree;
		return table;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Must be set before buildPropertyTable, since buildRsltTables puts the new panel into this
	 * pane.
	 */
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

	public void setLastReceivedObject(Object lastReceivedObject) {
		this.lastReceivedObject = lastReceivedObject;
	}
	
	public int getDivLoc() {
		return divLoc;
	}

	public void setDivLoc(int divLoc) {
		this.divLoc = divLoc;
	}	
}
