/*
 * Shows a list of SubUnit objects in a read-only, row-selectable JTable placed in a scroll pane
 * supplied by the caller. Row selection is handled in one of two modes. In the default mode, the
 * selected row's values are copied into whichever text fields and check boxes were set from
 * outside, and ActionListeners receive the matching SubUnit. In mapping mode, the row's name and
 * hidden id are used to fetch linked server and client adapters through ModelConfigRequestHelper,
 * and these are shown in two other scroll panes through new adapter table views. Clicking a header
 * reorders the list and rebuilds the whole table.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ClientAdapter;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class provides function to display the sub units in a table
 */

public class SubUnitTableView {
	
	/**
	 * Command string carried by every ActionEvent fired when a row is selected in the default
	 * mode.
	 */
	public static final String subUnitSelectionChanged = "subUnitTableSelectionChanged"; //$NON-NLS-1$

	/**
	 * Only these four names are visible columns; each model row holds four more hidden values
	 * after them.
	 */
	public String[] columnNames = { Messages.getMessage("SubUnitTable.Name"), //$NON-NLS-1$
			Messages.getMessage("SubUnitTable.SubDirectory"), //$NON-NLS-1$
			Messages.getMessage("SubUnitTable.AttachPoint"), //$NON-NLS-1$
			Messages.getMessage("SubUnitTable.LastImported") //$NON-NLS-1$
			};

	private JTable subUnitTable = null;

	private ArrayList<SubUnit> subUnitList;

	private double[] tableColumnLengths = new double[columnNames.length];

	private JTextField nameTF = null;

	private JTextField dirTF = null;

	private JTextField attachPtTF = null;
	
	private JTextField convEndPtTF = null;
	
	private JCheckBox incrementalFleCB = null;
	
	private JCheckBox bypassApprovalCB = null;
    
	 private EventListenerList listenerList = new EventListenerList();
	 
	 /**
	  * Sort direction flag for each column, where 0 means the next click sorts ascending. It is a
	  * field, so it survives the table rebuild that every sort performs.
	  */
	 private int[] orderColumn = new int[4];
	 
	 private JScrollPane thesp;
	 
	 private JScrollPane mappingSASP;
	 
	 private JScrollPane mappingCASP;
	 
	 /**
	  * Selects how row selection is handled. The listener reads it at each selection, so it takes
	  * effect without rebuilding the table.
	  */
	 private boolean mappingSubunitAction = false;
	 
	 private ServerAdapterTableView satv = null;
	 
	 private ClientAdapterTableView catv = null;
	 
	 /**
	  * Method buildRsltTable.
	  * 
	  * @param list
	  *            ArrayList
	  * @param sp
	  *            JScrollPane
	  * @return JTable
	  */
	 
	public JTable buildRsltTable(ArrayList<SubUnit> list, JScrollPane sp) 
	{
		
		// Both fields are assigned even when list is null. In that case no table is built and null
		// is returned, and the pane keeps whatever view it had.
		this.thesp = sp;
		
		this.subUnitList = list;
		
		if (list == null)
		{
			return null;
		}	 
		int colCnt = 0;
		
		// Each row has eight cells. Indices 0 to 3 are the shown columns (name, sub directory,
		// attach point, last imported), 4 is the conversion end point, 5 and 6 are booleans that
		// are true when the stored integer is above zero, and 7 is the id.
		Object[][] data = new Object[list.size()][columnNames.length + 4];
		
		final String[] theColNames = this.columnNames;

		for (int i = 0; i < list.size(); i++) 
		{
			colCnt = 0;
			data[i][colCnt++] = ((SubUnit) list.get(i)).getName();
			data[i][colCnt++] = ((SubUnit) list.get(i)).getSubDirectory();
			data[i][colCnt++] = ((SubUnit) list.get(i)).getAttachPoint();
			data[i][colCnt++] = ((SubUnit) list.get(i)).getLastImported();
			data[i][colCnt++] = ((SubUnit) list.get(i)).getConversionEndPoint();
			data[i][colCnt++] = new Boolean(((SubUnit) list.get(i)).getIncrementalFiles().intValue()>0);
			data[i][colCnt++] = new Boolean(((SubUnit) list.get(i)).getBypassApproval().intValue()>0);
			data[i][colCnt++] = ((SubUnit) list.get(i)).getId();
			
		}

		// getColumnCount returns four, so the table shows only the named columns. getValueAt still
		// serves indices 4 to 7 when the model is read directly, as the selection listener does.
		AbstractTableModel dataModel = new AbstractTableModel() {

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
				if (c == 5 )
				{
					return Boolean.class;
				}
				if (c == 6 )
				{
					return Boolean.class;
				}
				if (c == 7 )
				{
					return Integer.class;
				}
				
				return String.class;
			}

			// No cell is editable and setValueAt ignores writes, so the data always matches the
			// list it was built from.
			public boolean isCellEditable(int row, int col) {
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {
			}
		};

		subUnitTable = new JTable(dataModel);
		subUnitTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		subUnitTable.setColumnSelectionAllowed(false);
		subUnitTable.setCellSelectionEnabled(false);
		subUnitTable.setRowSelectionAllowed(true);
		subUnitTable.setShowHorizontalLines(true);

		

		subUnitTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) 
					{
						ArrayList<ServerAdapter> linkedList = null;
						// getSelectedRow returns -1 when the selection is cleared; this case and
						// any out-of-range index are ignored.
						int rowCnt = subUnitTable.getSelectedRow();
						if (rowCnt < 0 || rowCnt >= subUnitTable.getModel().getRowCount()){
							return;
						}
						
					    if (isMappingSubunitAction())
					    {
					    	if (subUnitTable.getValueAt(rowCnt, 0)==null)
					    	{
					    		return;
					    	}
					    	// A server adapter is kept when any sub unit in any of its profiles
					    	// has this name, ignoring case; it is added once for each such match.
					    	String name = subUnitTable.getValueAt(rowCnt, 0).toString();
					    	
					    	linkedList = ModelConfigRequestHelper.getDefault_2().
								getLinkedServerAdaptersToSubUnits();
					    	ArrayList<ServerAdapter> buildList = new ArrayList<ServerAdapter>();
					    	for (int i=0; i<linkedList.size(); i++)
					    	{
					    		if (linkedList.get(i).getProfiles() != null)
					    		{
					    			for (int j=0; j<linkedList.get(i).getProfiles().size(); j++)
					    			{
					    				if (((AdapterProfile) linkedList.get(i).getProfiles().get(j)).getSubUnits() != null)
					    				{
					    					for (int k=0; k<((AdapterProfile) linkedList.get(i).getProfiles().get(j)).getSubUnits().size(); k++)
					    					{
					    						if (((SubUnit) ((AdapterProfile) linkedList.get(i).getProfiles().get(j)).getSubUnits().get(k)).getName().equalsIgnoreCase(name))
					    						{
					    							buildList.add(linkedList.get(i));
					    						}
					    					}
					    					
					    				}
					    			}
					    			
					    		}
					    	}
					    	// Each mapping selection creates new views, which replace satv and
					    	// catv and are built into the panes returned by getMappingSASP and
					    	// getMappingCASP.
					    	satv = new ServerAdapterTableView();
						    satv.setMappingSubunitAction(true);
						    satv.buildRsltTable(buildList, getMappingSASP());
						    // Client adapters are looked up by the hidden id in cell 7, which is
						    // read from the model because the view has only four columns.
						    int cnt = (Integer)subUnitTable.getModel().getValueAt(rowCnt, 7);
						    ArrayList<ClientAdapter> caLinkedList = ModelConfigRequestHelper.getDefault_2().
								getLinkedClientAdaptersToSubUnits(cnt);
						    catv = new ClientAdapterTableView(); 
						    catv.setMappingSubunitAction(true);
						    catv.buildRsltTable(caLinkedList, getMappingCASP());
						    return;
					    }
						String name = (subUnitTable.getValueAt(rowCnt, 0) == null) ? new String() : subUnitTable.getValueAt(rowCnt, 0).toString();
						String directory = (subUnitTable.getValueAt(rowCnt, 1) == null) ? new String() : subUnitTable.getValueAt(rowCnt, 1).toString();
						String attachPt = (subUnitTable.getValueAt(rowCnt, 2) ==null)?new String():subUnitTable.getValueAt(rowCnt, 2).toString();
						// Cells 4 to 6 are hidden, so they are read through the model. A null cell
						// becomes an empty string or false.
						String convEndPt = (subUnitTable.getModel().getValueAt(rowCnt, 4) == null)?new String():subUnitTable.getModel().getValueAt(rowCnt, 4).toString();
						boolean incremental = (subUnitTable.getModel().getValueAt(rowCnt, 5) == null)?false:((Boolean)subUnitTable.getModel().getValueAt(rowCnt, 5)).booleanValue();
						boolean bypassApproval = (subUnitTable.getModel().getValueAt(rowCnt, 6) == null)?false:((Boolean)subUnitTable.getModel().getValueAt(rowCnt, 6)).booleanValue();

							if (getNameTF() != null) {
								getNameTF().setText(name);
							}
							if (getDirTF() != null) {
								getDirTF().setText(directory);
							}
							if (getAttachPtTF() != null) {
								getAttachPtTF().setText(attachPt);
							}
							if (getConvEndPtTF() != null) {
								getConvEndPtTF().setText(convEndPt);
							}
							if (getIncrementalFleCB() != null) {
								getIncrementalFleCB().setSelected(incremental);
							}
							if (getBypassApprovalCB() != null) {
								getBypassApprovalCB().setSelected(bypassApproval);
							}
							// rowCnt indexes subUnitList directly; this holds because model rows
							// are built in list order and the table has no row sorter of its own.
							fireActionPerformed(subUnitList.get(rowCnt), subUnitSelectionChanged);
					}
				});
		
		subUnitTable.getTableHeader().addMouseListener(new MouseListener(){

			public void mouseReleased(MouseEvent e) {
				
			}

			public void mouseEntered(MouseEvent e) {
				
			}

			public void mouseExited(MouseEvent e) {
				
			}

			public void mousePressed(MouseEvent e) {
				
			}

			public void mouseClicked(MouseEvent e) {
				int colCnt = subUnitTable.getTableHeader().columnAtPoint(e.getPoint());
				// columnAtPoint returns -1 when the click is outside any column, and that case is
				// ignored.
				if (colCnt < 0 || colCnt > 4)
				{
					return;
				}
				Comparable[] colData = new Comparable[subUnitTable.getRowCount()];
				for (int i=0; i<subUnitTable.getRowCount(); i++)
				{
					// Each cell must be Comparable; a null cell sorts before every other
					// value.
					colData[i] = (Comparable)subUnitTable.getValueAt(i, colCnt);
				}
				// Sorts ascending when the flag is 0 and then flips the flag, so repeated clicks
				// on a column alternate the direction.
				int[] orderList = getSortedOrder(colData, ((orderColumn[colCnt] == 0)));
				orderColumn[colCnt] = (orderColumn[colCnt] == 0)?1:0;
				
				// orderList maps each new position to an old index. Rebuilding replaces
				// subUnitList with the sorted list and installs a new JTable with fresh listeners
				// in the same pane.
				ArrayList<SubUnit> subUnitListOne = new ArrayList<SubUnit>();
				for (int i=0; i<orderList.length; i++)
				{
					subUnitListOne.add(subUnitList.get(orderList[i]));
				}
				buildRsltTable(subUnitListOne,thesp);
			}
			
		});

		
		sp.setViewportView(subUnitTable);
		
		// Both scroll bars are always shown, unlike the as-needed policy the tree view uses.
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		subUnitTable.invalidate();
		subUnitTable.revalidate();
		subUnitTable.repaint();
		return subUnitTable;
	}

	
    private void customizeTableWiderColumn(JTable table, String colName,
			double width, double maxwidth, JScrollPane sp) {

		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int) (width * sp.getWidth()));
		tc.setMaxWidth((int) (maxwidth * sp.getWidth()));
		tc.setPreferredWidth((int) (width * sp.getWidth()));
		
	}
    /**
     * Selection sort that moves colData and a parallel index array together. It returns the
     * original index for each sorted position and also reorders colData in place. For example,
     * ["b","a","c"] ascending swaps positions 0 and 1 and gives [1,0,2].
     */
    private int[] getSortedOrder(Comparable[] colData, boolean isascending)
    {
    	int[] orderList = new int[colData.length];
    	for (int i=0; i<orderList.length; i++)
    	{
    		orderList[i] = i;
    	}
    	for (int i=0; i<colData.length-1; i++)
    	{
    		int cnt = i;
    		for (int j=i+1; j<colData.length; j++)
    		{
    			// Only a strictly smaller (ascending) or strictly larger (descending) value moves
    			// the pick, so among equal values the earliest one is chosen first.
    			if (compareValues(colData[cnt], colData[j]) > 0 && isascending)
    			{
    				cnt = j;
    			}
    			else if (compareValues(colData[cnt], colData[j]) < 0 && !isascending)
    			{
    				cnt = j;
    			}
    		}
    		if (cnt != i)
    		{
    			Comparable c = colData[cnt];
    			colData[cnt] = colData[i];
    			colData[i] = c;
    			int cntOne = orderList[i];
    			orderList[i] = orderList[cnt];
    			orderList[cnt] = cntOne;
    		}
    	}
    	return orderList;
    }
    /**
     * For non-null values this delegates to compareTo, so all cells in a sorted column must be of
     * mutually comparable types.
     */
    private int compareValues(Comparable a, Comparable b)
    {
    	if (a == null)
    	{
    		return (b == null) ? 0 : -1;
    	}
    	if (b == null)
    	{
    		return 1;
    	}
    	return a.compareTo(b);
    }
	public JTable getSubUnitTable() {
		return subUnitTable;
	}


	public JTextField getAttachPtTF() {
		return attachPtTF;
	}

	
	public void setAttachPtTF(JTextField attachPtTF) {
		this.attachPtTF = attachPtTF;
	}


	public JTextField getDirTF() {
		return dirTF;
	}

	
	public void setDirTF(JTextField dirTF) {
		this.dirTF = dirTF;
	}

	
	public JTextField getNameTF() {
		return nameTF;
	}

	
	public void setNameTF(JTextField nameTF) {
		this.nameTF = nameTF;
	}
	
	
	/**
	 * Notifies listeners in reverse order of registration with one lazily created, shared
	 * ActionEvent; nothing is created when no ActionListener is registered.
	 */
	protected void fireActionPerformed(Object theSource, String theCommand)
	{
		 Object[] listeners = listenerList.getListenerList();
		 ActionEvent e = null;
		 for (int i = listeners.length - 2; i >= 0; i-=2) {
		     if (listeners[i] == ActionListener.class) {
		     if (e == null) {
		     e = new ActionEvent(theSource,
		 							   ActionEvent.ACTION_PERFORMED,
		 							   theCommand);
		 						   }
		 						   ((ActionListener)listeners[i+1]).actionPerformed(e);
		 					   }	          
		 				   }
	 }
	public void addActionListener(ActionListener l) {
		 listenerList.add(ActionListener.class, l);
	 }

	  // Removes an ActionListener
	public void removeActionListener(ActionListener l) {
		 listenerList.remove(ActionListener.class, l);
	 }


	public JTextField getConvEndPtTF() {
		return convEndPtTF;
	}


	public void setConvEndPtTF(JTextField convEndPtTF) {
		this.convEndPtTF = convEndPtTF;
	}


	public JCheckBox getIncrementalFleCB() {
		return incrementalFleCB;
	}


	public void setIncrementalFleCB(JCheckBox incrementalFleCB) {
		this.incrementalFleCB = incrementalFleCB;
	}


	public JCheckBox getBypassApprovalCB() {
		return bypassApprovalCB;
	}


	public void setBypassApprovalCB(JCheckBox bypassApprovalCB) {
		this.bypassApprovalCB = bypassApprovalCB;
	}
	
	
	public boolean isMappingSubunitAction() {
		return mappingSubunitAction;
	}


	public void setMappingSubunitAction(boolean mappingSubunitAction) {
		this.mappingSubunitAction = mappingSubunitAction;
	}


	public JScrollPane getMappingSASP() {
		return mappingSASP;
	}


	public void setMappingSASP(JScrollPane mappingSASP) {
		this.mappingSASP = mappingSASP;
	}


	/**
	 * Returns the view built by the most recent mapping-mode selection, or null before any such
	 * selection.
	 */
	public ServerAdapterTableView getSatv() {
		return satv;
	}


	public JScrollPane getMappingCASP() {
		return mappingCASP;
	}


	public void setMappingCASP(JScrollPane mappingCASP) {
		this.mappingCASP = mappingCASP;
	}


	/**
	 * Returns the client adapter view from the most recent mapping-mode selection, or null before
	 * any such selection.
	 */
	public ClientAdapterTableView getCatv() {
		return catv;
	}
}
