package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;
import com.ibm.frameworks.industrial.studio.ui.util.ModelServerDifferenceRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDifferenceTreeParser;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ModelDifferencesTableView {

	private static final Logger logger = Logger.getLogger(ModelDifferencesTableView.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
	public static final String bindModelStr = Messages.getMessage("ModelDifferencesTableView.10"); //$NON-NLS-1$

	public static final String[] outputFldNames = { Messages.getMessage("ModelDifferencesTableView.11"), Messages.getMessage("ModelDifferencesTableView.12"), Messages.getMessage("ModelDifferencesTableView.13"), bindModelStr }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	// / new process instance has been selected.
	public static final String newRowSelected = "newRowSelected"; //$NON-NLS-1$

	// Process instance information
	public String[] columnNames = { Messages.getMessage("ModelDifferencesTableView.5"), Messages.getMessage("ModelDifferencesTableView.6"), Messages.getMessage("ModelDifferencesTableView.7"), Messages.getMessage("ModelDifferencesTableView.8") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private EventListenerList listenerList = new EventListenerList();

	private JTable modelDifferenceTable = null;

	/** output table that shows multi-value output. */
	private JTable outputTable;

	private ProcessInstance[] pList;

	private JScrollPane spOne = null;

	private JScrollPane spTwo = null;
	
	private JFrame frame = null;
	
	private Thread th= null;

	/**
	 * Builds result table for given process instances.
	 * 
	 * @param processInstances
	 *            The process instances for which the table is built.
	 * @param sp
	 *            scroll pane within which the table will be added.
	 * @param spTwo2
	 * @param spOne2
	 */
	public JTable buildRsltTable(ProcessInstance[] processInstances, JScrollPane sp, JScrollPane spOne2, JScrollPane spTwo2) {

		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //$NON-NLS-1$

		// Keep the process instance
		pList = processInstances;
		// A null list is treated as empty so the length checks below never see null.
		if (pList == null) {
			pList = new ProcessInstance[0];
		}
		spOne = spOne2;
		spTwo = spTwo2;

		// Building data matrix for the process instance
		Object[][] data = new Object[pList.length][columnNames.length + 1];

		final String[] theColNames = columnNames;

		for (int i = 0; i < pList.length; i++) {
			data[i][0] = pList[i].getName();
			// getCreatedTime is used as epoch milliseconds, formatted in the default time zone.
			String dateText = dateFormatter.format(new Date(pList[i].getCreatedTime()));
			data[i][1] = dateText;
			data[i][2] = pList[i].getInitiatedBy();
			data[i][3] = pList[i].getStepAsString();
			data[i][4] = pList[i];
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
				return false;
			}

			// Left empty so the table stays read only even though the model would otherwise accept
			// writes.
			@Override
			public void setValueAt(Object aValue, int row, int column) {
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
		modelDifferenceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Show the differences of the selected process instance
		modelDifferenceTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				final int selRow = modelDifferenceTable.getSelectedRow();
				// Deselection yields -1; the bound check also guards against a stale selection
				// after the list changes.
				if(selRow >=0 && pList.length>selRow){
					final Thread previous=th;
					Runnable modelDiffRunnable=new Runnable() {
						@Override
						public void run() {
							// The previous selection's retrieval ends first, so this row's details
							// are shown last.
							try {
								if(previous!=null) previous.join();
							} catch(InterruptedException ie) {
								return;
							}
							// The runnable runs off the Swing event thread; the tables and frame
							// it builds are handed to the event thread.
							final IIFProgressMonitorAsync pma=new IIFProgressMonitorAsync(modelDifferenceTable.getModel().getValueAt(selRow, 0)+"");
							
							final String inputData=ModelServerDifferenceRequestHelper.getDefault().retrieveProposedChanges(modelDifferenceTable.getModel().getValueAt(selRow, 0).toString());
							
							pma.updateProgress(30);
							String comment=MessageFormat.format(Messages.getMessage("RSMDifferencesApprovalComment"), RSMVisualRequestHelper.getUserName());//$NON-NLS-1$ 
							// Matches outputFldNames order; the two "false" strings become Boolean
							// cells through the type names passed below.
							final String[] outValues = { modelDifferenceTable.getModel().getValueAt(selRow, 0).toString(), comment, "false", "false" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
							SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
							ModelDifferencesMessageTableView mdmtv2 = new ModelDifferencesMessageTableView(true);
							// Column 4 is the hidden ProcessInstance stored when the rows were
							// built.
							mdmtv2.buildRsltTableByColumnName((ProcessInstance) modelDifferenceTable.getModel().getValueAt(selRow, 4), spTwo, outputFldNames, outValues, new String[] { "string", "string", "boolean", "boolean" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
							setOutputTable(mdmtv2.getModelDifferenceTable());
							
							pma.updateProgress(60);
		
							// Display model differences
							viewDifferencesTree(inputData);
		
							pma.updateProgress(90);
							
							fireActionPerformed(newRowSelected,(ProcessInstance) modelDifferenceTable.getModel().getValueAt(selRow, 4));
							pma.closeMonitor();
							}
							});
						}
					};
					// Each selection gets its own retrieval; it waits for the one before it, so
					// only one retrieval runs at a time.
					th=new Thread(modelDiffRunnable,""); //$NON-NLS-1$
					th.start();
					}
				else {
					// No valid selection clears the output table and shows an empty header-only
					// table in the second pane.
					setOutputTable(null);
					ModelDifferencesMessageTableView mdmtv2 = new ModelDifferencesMessageTableView(true);
					mdmtv2.buildRsltTableByColumnName(null, spTwo, outputFldNames, new String[0], new String[] { "string", "string", "boolean", "boolean" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		});

		modelDifferenceTable.invalidate();
		modelDifferenceTable.revalidate();
		modelDifferenceTable.repaint();
		return modelDifferenceTable;
	}

	/**
	 * Adjust Column widths in the table.
	 * 
	 * @param table
	 *            The table of interest.
	 * @param colName
	 *            The name of the column.
	 * @param width
	 *            Column width.
	 * @param maxwidth
	 *            max width of the column.
	 * @sp The scroll pane containing the table.
	 */
	private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth, JScrollPane sp) {
		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(javax.swing.JLabel.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int) (width * sp.getWidth()));
		tc.setMaxWidth((int) (maxwidth * sp.getWidth()));
		tc.setPreferredWidth((int) (width * sp.getWidth()));
	}

	/**
	 * Gets the underlying model differences table for the object
	 * 
	 * @return JTable The underlying model differences table
	 */
	public JTable getModelDifferenceTable() {
		return modelDifferenceTable;
	}

	/**
	 * Fire an event for action performed.
	 * 
	 * @param rqstType
	 * @param rsltData
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) {

		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null)
					e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Add action listener.
	 * 
	 * @param l
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/**
	 * remove action listener
	 * 
	 * @param l
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Gets the underlying out table for the object
	 * 
	 * @return JTable The underlying out table
	 */
	public JTable getOutputTable() {
		return outputTable;
	}

	/** set the output table. */
	public void setOutputTable(JTable outputTable) {
		this.outputTable = outputTable;
	}
	
	/**
	 * Closes RSM Model differences tree detail frame
	 */
	public void closeDifferencesTree()
	{
		// Closing the frames
		if (frame != null)
		{
			frame.setVisible(false);
			// Hidden rather than disposed, so the frame is only released if nothing else holds it.
			frame=null;
		}		
	}
	/**
	 * Displays RSM Model detail in a tree model
	 * @param aModelContent The model differences document to display.
	 */
	public void viewDifferencesTree(String aModelContent)
	{
		//close a previous frame
		this.closeDifferencesTree();
		
		//parse xml differences
		RSMDifferenceTreeParser dtp=new RSMDifferenceTreeParser();
		try {
			dtp.parseDocument(aModelContent);
		} catch(Exception e1) {
			// A parse failure is logged and the tree is still built from whatever root nodes the
			// parser holds.
			logger.log(Level.SEVERE, "CDIST0605E", e1.toString());
		}
		ArrayList<DifferenceTreeVO> rootNodes=dtp.getRootNodes();
		
		//filter node objects
		filterNodeList(rootNodes);
		
		// Build the model differences tree 
		RSMModelDifferencesTreeView mdtreeview = new RSMModelDifferencesTreeView();
		JScrollPane aScrollPane = new JScrollPane();
		mdtreeview.buildRsltTree(rootNodes, aScrollPane);
				
		// Now set the tree view in the frame and show it	
		frame = new JFrame(""); //$NON-NLS-1$
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        Container container = frame.getContentPane();
        container.setLayout(new BorderLayout(2, 2));
        container.add(aScrollPane);
        
        frame.setSize(900, 500);
        
        // Always on the top of the screen
        frame.setAlwaysOnTop(true);
        
        // Show the frame
        frame.setVisible(true);	    
	}
	
	/*
	 * Filter Node change objects
	 */
	private void filterNodeList(ArrayList<DifferenceTreeVO> nodes) {
		// Each connection node is swapped in place for a new "Connection" node, so the list size
		// stays the same and the index stays valid; replaced nodes are not scanned further.
		for (int i=0;i<nodes.size();i++) {
			//modify connections
			if (nodes.get(i).getRsmClass().equalsIgnoreCase("cim:RSM_ConnectionPoint") || //$NON-NLS-1$
				nodes.get(i).getRsmClass().equalsIgnoreCase("SM_ConnectionPoint") || //$NON-NLS-1$
				nodes.get(i).getRsmClass().equalsIgnoreCase("cim:ISO15926_ConnectionNode")) { //$NON-NLS-1$
				//create a new tree node
				DifferenceTreeVO newnode=new DifferenceTreeVO();
				getConnectedElement(nodes.get(i),newnode);
				newnode.setRsmClass("Connection"); //$NON-NLS-1$
				newnode.setModificationType(nodes.get(i).getModificationType());
				newnode.setTypeNode("Connection"); //$NON-NLS-1$
				// The id is taken from the joined name, so two connections over the same elements
				// share an id.
				newnode.setId(newnode.getName());
				//remove and exchange
				nodes.remove(i);
				nodes.add(i,newnode);
			} else {
				//check children
				if (nodes.get(i).getChildren()!=null) {
					filterNodeList(nodes.get(i).getChildren());
				}
			}			
		}
		
	}

	
	/**
	 * Walks down first children while they are connection nodes, joining their names with "; ":
	 * "A" then "B" gives "A; B". The first non-connection node becomes the sole child of newnode.
	 */
	private void getConnectedElement(DifferenceTreeVO node,
			DifferenceTreeVO newnode) {
		if (node.getRsmClass().equalsIgnoreCase("cim:RSM_ConnectionPoint") || //$NON-NLS-1$
			node.getRsmClass().equalsIgnoreCase("cim:ISO15926_ConnectionNode") || //$NON-NLS-1$
			node.getRsmClass().equalsIgnoreCase("SM_ConnectionPoint")) { //$NON-NLS-1$
			String prefix=((newnode.getName()!=null)&&(newnode.getName().trim().length()>0))?(newnode.getName() + "; "):new String(); //$NON-NLS-1$
			newnode.setName(prefix+node.getName());
			if (node.getChildren()!=null && node.getChildren().size()>0) {
				// Only the first child is followed; siblings of a connection node are dropped from
				// the new node.
				getConnectedElement((DifferenceTreeVO) node.getChildren().get(0),newnode);
			}
		} else {
			//create children for node
			newnode.setChildren(new ArrayList<DifferenceTreeVO>());
			newnode.getChildren().add(node);
		}
		
	}

	public ProcessInstance[] getPList() {
		return pList;
	}
	
}
