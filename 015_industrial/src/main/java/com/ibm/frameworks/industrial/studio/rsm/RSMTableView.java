/*
 * Builds a two-column name/value JTable describing the ListNodeElement held by a selected tree
 * node and shows it in the scroll pane supplied by RSMTableViewPanel. A listener added through
 * addTreeSelectionChangeListener saves the split divider position and the node's user object on
 * each selection. Unless RSMTableViewPanel's static property-panel flag is set, it then calls
 * buildPropertyTable, which rebuilds the table through buildRsltTable and restores the divider.
 * Column widths carry over between rebuilds as fractions of the previous table's width.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

public class RSMTableView 
{
	
	/**
	 * Name and value column headers; buildRsltTable indexes columns 0 and 1 directly, so any array
	 * passed to it needs at least two names.
	 */
	public String[] columnNames = {Messages.getMessage("RSMTableView.0"), Messages.getMessage("RSMTableView.1")};
	
	private JTable rsmTable = null;
	private JScrollPane scrollPane;
	private JSplitPane splitPane = null;
	
	/**
	 * Column widths as fractions of the pane width, sized from columnNames, which is already set
	 * because field initializers run in order.
	 */
	private double[] tableColumnLengths = new double[columnNames.length];
	
	/**
	 * User object of the last selected node, kept even when no table is built; null before any
	 * selection.
	 */
	private Object lastReceivedObject = null;
	private int divLoc;

	public RSMTableView()
	{		
		super();
	}
	
	
	/**
	 * The 'real' method that constructs the jtable view. 
	 * This is called as a response to the actionlistener from the tree.
	 * @param columnNames String array containing columnNames
	 */
	
	public JTable buildRsltTable(final String[] columnNames, ListNodeElement info, JScrollPane pane)
	{		
		// strLen_col2 counts connected elements and strLen_col1 the path rows, three per hop; two
		// elements with paths of 2 and 0 hops give 2 and 6.
		double strLen_col1 = 0, strLen_col2 = 0;
		// A previous table passes on the user's column proportions; the first build splits the
		// width evenly.
		if (rsmTable != null)
		{
			tableColumnLengths = getTableColumnWidths(rsmTable, columnNames);
		} 
		else
		{
			tableColumnLengths[0] = tableColumnLengths[1] = 0.5;
		}
		// A null info yields no measurements and no connected elements, leaving only the
		// property-name rows, each with a fixed message as its value.
		ArrayList measureList = (info == null) ? new ArrayList() : info.getMeasurementsAsList();
		if (info == null || info.getConnectedElements() == null)
			strLen_col2 = 0;
		else
			strLen_col2 = info.getConnectedElements().length;
		int j = 0;
		while (j < strLen_col2)
		{
			strLen_col1 += 
				(info.getConnectedElements()[j].getConnectionPath() == null) ? 
						0 : 
							(info.getConnectedElements()[j].getConnectionPath().length * 3); 
			j ++;
		}
				
		
		// Rows are property names + connected elements + path rows + measurements; with 5 property
		// names, the example above and 1 measurement that is 5 + 2 + 6 + 1 = 14 rows.
		final Object[][] data = new Object[ListNodeElement.tableViewColumnNames.length + 
		                                   (int)strLen_col2 + 
		                                   measureList.size() + 
		                                   (int)strLen_col1 ][columnNames.length];
		final String[] theColNames = new String[columnNames.length];
		//	update the member data with columnName-count specific values
		for (int i = 0; i < columnNames.length; i++)
		{
			theColNames[i] = columnNames[i];
		}
		
		/*
			 start inserting the rows with properties from info
		*/
		for (int i = 0; i < ListNodeElement.tableViewColumnNames.length; i++)
		{
			data[i][0] = ListNodeElement.tableViewColumnNames[i];
			data[i][1] = (info == null) ? Messages.getMessage("RSMTableView.2") : info.getFieldValueByName(ListNodeElement.tableViewColumnNames[i]);
		}
		// k is the index of the last row written after the property rows
		int k = -1;
		// k starts at -1 and is pre-incremented, so each write takes the next row after the
		// property rows; afterwards k is the offset of the last row written, or -1 if none was.
		for (int i = 0; i < (int)strLen_col2; i++)
		{
			// the connected elements...
			data[++k + ListNodeElement.tableViewColumnNames.length][0] = ListNodeElement.connectedElement + Integer.toString(i) + ":";
			data[k + ListNodeElement.tableViewColumnNames.length][1] =
				info.getConnectedElements()[i].getConnectedToId().getId();
			
			/*
			 the connection path of the above element 
			 */
			for (int m = 0; info.getConnectedElements()[i].getConnectionPath() != null && m < info.getConnectedElements()[i].getConnectionPath().length; m++)
			{				
				// Each hop fills three consecutive rows (label, resource class, type), matching
				// the factor 3 used when sizing the array.
				data[++k + ListNodeElement.tableViewColumnNames.length][0] = Messages.getMessage("RSMTableView.4");
				data[k + ListNodeElement.tableViewColumnNames.length][1] = info.getConnectedElements()[i].getConnectionPath()[m].getLabel();
				data[++k + ListNodeElement.tableViewColumnNames.length][0] = Messages.getMessage("RSMTableView.5");
				data[k + ListNodeElement.tableViewColumnNames.length][1] = info.getConnectedElements()[i].getConnectionPath()[m].getResourceClass();
				data[++k + ListNodeElement.tableViewColumnNames.length][0] = Messages.getMessage("RSMTableView.6");
				data[k + ListNodeElement.tableViewColumnNames.length][1] = info.getConnectedElements()[i].getConnectionPath()[m].getType();
			}
		}
		
		for (int i = 0; i < measureList.size(); i++)
		{
			// Each measurement is split at its first comma, so "temp,21,5" gives name "temp" and
			// value "21,5"; an entry without a comma makes indexOf return -1 and substring throw.
			// These rows start at k + 1, right after the last connected-element row.
			int ix = ((String)measureList.get(i)).indexOf(",");
			data[i + k + 1 + ListNodeElement.tableViewColumnNames.length][0] = ((String)measureList.get(i)).substring(0, ix);
			data[i + k + 1 + ListNodeElement.tableViewColumnNames.length][1] = ((String)measureList.get(i)).substring(ix + 1);
		}

		
		/*
		 * the model used for basic table layout rendering 
		 */
		RSMAbstractTableModel dataModel = 
			new RSMAbstractTableModel()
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
			
			public String getColumnName(int column)
			{
				return theColNames[column];
			}
			
			public Class getColumnClass(int col) 
			{
				return String.class;
			}
			
			// Only the value column reports as editable, yet setValueAt stores nothing, so data
			// never changes.
			public boolean isCellEditable(int row, int col) 
			{
				if (col > 0) return true; else return false;
			}
			
			public void setValueAt(Object value, int row, int col) 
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
		
		customizeTableWiderColumn(rsmTable, columnNames[0], tableColumnLengths[0], 1.0, pane);
		customizeTableWiderColumn(rsmTable, columnNames[1], tableColumnLengths[1], 1.0, pane);
		
		pane.setViewportView(rsmTable);
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);		
		/*
		 * Assign a PopupHandler to add a PopupMenu to the Table.
		 */
		RSMPropertyTablePopupHandler iifrsmpth =  new RSMPropertyTablePopupHandler(rsmTable);
		rsmTable.add(iifrsmpth.getPopup());
		
		rsmTable.invalidate();
		rsmTable.revalidate();
		rsmTable.repaint();
		return rsmTable;
	}
	
	/**
	 * Each column width is divided by the table width, so 150 of 400 pixels gives 0.375; a table
	 * of width 0 gives 0/0 = NaN, which the int casts in customizeTableWiderColumn turn into 0.
	 */
	private double[] getTableColumnWidths(JTable rsmTableX, String[] columnNames)
	{
		/*
		 * width of each named column as a fraction of the table width
		 */
		double[] tableColLengths = new double[columnNames.length];
		double rawColCount = columnNames.length;
		for (int x = 0; x < rawColCount; x++)
		{
			tableColLengths[x] = 1.0 * rsmTableX.getColumn(columnNames[x]).getWidth() / rsmTableX.getWidth();
		}
		return tableColLengths;
	}
	
	/**
	 * Sizes from the pane rather than the table: minRatio 0.5 on a 600-pixel pane sets width and
	 * preferred width to 300 and, with maxRatio 1.0, a maximum of 600; an unlaid pane of width 0
	 * gives 0 for all three.
	 */
	private void customizeTableWiderColumn(JTable rsmTableX, String colName, double minRatio, double maxRatio, JScrollPane pane)
	{
		TableColumn tc = rsmTableX.getColumn(colName);
		DefaultTableCellRenderer dtc = new DefaultTableCellRenderer();
		dtc.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
		dtc.setBackground(Color.WHITE);
		tc.setCellRenderer(dtc);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int)(minRatio * pane.getWidth()));
		tc.setMaxWidth((int)(maxRatio * (double)pane.getWidth()));
		tc.setPreferredWidth((int)(minRatio * (double)pane.getWidth()));
	}
	
	
	/**
	 * Construct an ActionListener and an ActionProviderInterface 
	 * @param iifapi - The IIFActionProviderInterface impl that listens to an actionEvent
	 */
	public void addTreeSelectionChangeListener(IIFActionProviderInterface iifapi)
	{
		iifapi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent aevt)
			{			
				
				// Only events whose source is a tree node are handled; any other event is ignored.
				if (aevt.getSource() instanceof DefaultMutableTreeNode == false) return;
				DefaultMutableTreeNode theNode = 
					(DefaultMutableTreeNode)aevt.getSource();				
				// The divider position is saved next, before any rebuild, because
				// buildPropertyTable reapplies the saved value afterwards.
				Object theInfo = theNode.getUserObject();
				/*
				 * Update the current divLoc
				 */
				if (getSplitPane() != null) setDivLoc(getSplitPane().getDividerLocation());
				// Stored before the flag check so that
				// RSMTableViewPanel.setShowPropertyPanel(false) can later rebuild this table from
				// it; while the property panel is shown, this view does no rebuild.
				setLastReceivedObject(theInfo);
				/*
				 * Check if the property panel is shown... if yes return
				 */
				if (RSMTableViewPanel.isShowPropertyPanel()) return;				
				/*
				 * Build the Table after verifying the type of object on the TreeNode
				 */
				buildPropertyTable();
			}
		});
	}
	
	
	/*
	 * Builds the property table depending on the user object in LastReceived object.
	 */
	public void buildPropertyTable()
	{
		// Anything else, including the null held before the first selection, shows an error dialog
		// and builds a table whose values are a fixed message.
		if (getLastReceivedObject() instanceof ListNodeElement)
		{
			buildRsltTable(columnNames, (ListNodeElement)getLastReceivedObject(), getScrollPane());
		}
		else
		{
			JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_TREE_NODE_TYPE"), Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
			buildRsltTable(columnNames, null, getScrollPane());
		}
		
		/*
		 * Update the splitpane divider location & set the scrollpane as the bottom component of the split pane
		 */
		if (getSplitPane() != null) getSplitPane().setDividerLocation(getDivLoc());
		// getScrollPane must be an RSMTableViewPanel, as that panel's initialize arranges, or this
		// cast throws; when a split pane is present, the scroll pane becomes its bottom component.
		RSMTableViewPanel iifTableViewPanel = (RSMTableViewPanel)getScrollPane();
		JSplitPane pane;
		if ((pane = iifTableViewPanel.getPane()) != null)
		{
			pane.setBottomComponent(getScrollPane());
		}
	}
	
	/*
	 * Getter-setter methods...
	 */
	
	public JTable getRsmTable() 
	{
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
