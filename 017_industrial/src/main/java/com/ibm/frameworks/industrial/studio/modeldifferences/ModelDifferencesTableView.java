/*
 * Shows business-process tasks in a read-only table. When the user selects a ready or claimed
 * task, a background thread loads its input and output data, fills two detail tables in
 * caller-supplied panes and opens a window showing the parsed model differences tree. Input and
 * output data are treated as tagged text and cut into values by tag name. After loading,
 * registered action listeners get a newRowSelected event whose source is the selected task. Any
 * other selection, or none, empties both detail tables.
 */
package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.bpm.BPTaskInfo;
import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDifferenceRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDifferenceTreeParser;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class builds the rsm differences tables. The rsm differences tables
 * are the tables that identify an rsm differences task.
 */
public class ModelDifferencesTableView {

	// declared class data object
	public static final String[] inputDataFields = {"name", "description", "modelChanges"};
	/**
	 * Tags read from a task's output data and used as the output table's headers, which the
	 * builder types as string, boolean, boolean.
	 */
	public static final String[] outputFldNames = {"Comment", "Approve", "Perform Bulk Load"};
	/**
	 * Command string of the ActionEvent fired once a selected task has finished loading.
	 */
	public static final String newRowSelected = "newRowSelected";
	public String[] columnNames = {"Name", "Description", "Activation Time", "Originator", "State"};
	/**
	 * Holds ActionListener registrations as type/listener pairs, which fireActionPerformed walks.
	 */
	private EventListenerList listenerList = new EventListenerList();
	private JTable modelDifferenceTable = null;
	private JTable outputTable;
	private ArrayList<BPTaskInfo> taskArray;
	/**
	 * Panes for the input and output detail tables, saved by buildRsltTable and read later by the
	 * selection listener.
	 */
	private JScrollPane spOne = null;
	private JScrollPane spTwo = null;
    /**
     * The differences window currently open, if any; it is created and cleared only inside
     * event-thread runnables.
     */
    private JFrame frame = null;
    /**
     * Most recent loading thread; each new selection's thread joins it before doing any work.
     */
    private Thread th = null;

	/**  Constructs an instance of the rsm differences table view. */
	public ModelDifferencesTableView() {
		super();
	}

	// creates the rsm differences tables
	public JTable buildRsltTable(ArrayList<BPTaskInfo> taskItems, JScrollPane sp, JScrollPane firstPane, JScrollPane secondPane) {

		// The list is kept by reference and indexed by table row in the selection listener, so
		// list entries and rows must stay in step.
		this.taskArray = taskItems;
		this.spOne = firstPane;
		this.spTwo = secondPane;

		// One row per task, with columns in columnNames order: display name, description,
		// activation time, originator, state.
		Object[][] data = new Object[taskArray.size()][columnNames.length];
		final String[] theColNames = columnNames;

		for (int i = 0; i < taskArray.size(); i++) {
			data[i][0] = taskArray.get(i).getDisplayName();
			data[i][1] = taskArray.get(i).getDescription();
			data[i][2] = taskArray.get(i).getActivationTime();
			data[i][3] = taskArray.get(i).getOriginator();
			data[i][4] = taskArray.get(i).getState();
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
				public boolean isCellEditable(int row, int col) {
					// The task list never accepts edits, and setValueAt below discards any value
					// it is given.
					return false;
				}
				
				
				public void setValueAt(Object aValue, int row, int column) {
				}
			};
		
			dataModel.setisTableEditable(false);
			modelDifferenceTable = new JTable(dataModel);
		
			// Customize tables properties
			modelDifferenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			// Together these leave only whole-row selection on, because disabling cell selection
			// also clears column selection before row selection is re-enabled.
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
							  // getSelectedRow gives -1 when nothing is selected, which the bounds
							  // test sends to the else branch; only STATE_READY or STATE_CLAIMED
							  // tasks, compared ignoring case, are loaded.
							  int selRow = modelDifferenceTable.getSelectedRow();
							  if(getTaskArray().size() > selRow && selRow >= 0 &&
									  (getTaskArray().get(selRow).getState().equalsIgnoreCase("STATE_READY") ||
									  getTaskArray().get(selRow).getState().equalsIgnoreCase("STATE_CLAIMED"))){
								  // The previous thread is captured before th is overwritten
								  // below, so the new runnable waits on the right one.
								  final Thread previous = th;
								  Runnable modelDiffRunnable = new Runnable() {
							          public void run() {
									  // the previous selection's loading ends first, so this row's
									  // details are shown last
									  try {
										  if (previous != null) previous.join();
									  } catch (InterruptedException ie) {
										  // An interrupt while waiting drops this load without
										  // opening a progress monitor or touching any table.
										  return;
									  }
									  IIFProgressMonitorAsync pma = new IIFProgressMonitorAsync(Messages.getMessage("RSMTreeView.32") +
											  	getTaskArray().get(selRow).getDisplayName());
									  
										// Both helper requests run on this loading thread, off the
										// event thread, and the monitor advances to 30 and then 60
										// around them.
										String inputData = RSMDifferenceRequestHelper.getDefault_2().findBPHumanTasksInputData(getTaskArray().get(selRow));
										String[] values = getInputDataValues(inputData);
										pma.updateProgress(30);
										String outData = RSMDifferenceRequestHelper.getDefault_2().getBPHumanTasksOutputData(getTaskArray().get(selRow));
										
										String[] outValues = getOutputDataValues(outData);
										// The detail tables are built on the event thread.
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												ModelDifferencesMessageTableView mdmtv = new ModelDifferencesMessageTableView(false);
												// The input table becomes three read-only name/value
												// rows; the output table becomes one editable row
												// whose last two cells are check boxes, and it is
												// kept as outputTable for callers.
												mdmtv.buildRsltTable(getTaskArray().get(selRow), spOne,	 inputDataFields,values);
												ModelDifferencesMessageTableView mdmtv2 = new ModelDifferencesMessageTableView(true);
												mdmtv2.buildRsltTableByColumnName(getTaskArray().get(selRow), spTwo,	 outputFldNames,outValues, new String[]{"string","boolean","boolean"});
												setOutputTable(mdmtv2.getModelDifferenceTable());
											}
										});
										// The detail-table runnable is only queued, not awaited,
										// so building the tree below can overlap it.
										pma.updateProgress(60);
										viewDifferencesTree(getTaskArray().get(selRow));
										pma.updateProgress(90);
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												// Because invokeLater keeps order, listeners run on
												// the event thread after the detail tables queued
												// earlier have been built.
												fireActionPerformed(newRowSelected, getTaskArray().get(selRow));
											}
										});
										pma.closeMonitor();
							          }								  
								  };
								  // each selection gets its own loading thread; it waits for the one
								  // before it, so only one loading thread runs at a time
						          th = new Thread(modelDiffRunnable, Messages.getMessage("ModelDifferencesViewTask"));
						          th.start();
							  }else{
								  // Runs directly on the event thread: outputTable is cleared, the
								  // input table is rebuilt with no rows, and the output table is
								  // rebuilt with one row of empty cells.
								  setOutputTable(null);
								  ModelDifferencesMessageTableView mdmtv = new ModelDifferencesMessageTableView(false);
								  mdmtv.buildRsltTable(null, spOne,	 inputDataFields, new String[]{});
								  ModelDifferencesMessageTableView mdmtv2 = new ModelDifferencesMessageTableView(true);
									
								  mdmtv2.buildRsltTableByColumnName(null, spTwo,	 outputFldNames,new String[]{}, new String[]{"string","boolean","boolean"});
							  }
						  }
					  }
			);
			
			modelDifferenceTable.invalidate();
			modelDifferenceTable.revalidate();
			modelDifferenceTable.repaint();
      
			return modelDifferenceTable;
  }



	/**
	 * Returns one string per outputFldNames entry in the same order: the text between the first
	 * <Name> and the first </Name>, or an empty string if either tag is absent. E.g.
	 * "<Approve>true</Approve>" gives "true" for Approve, since the start index adds the name
	 * length plus 2 for the angle brackets; a closing tag before its opening tag makes substring
	 * throw.
	 */
	private String[] getOutputDataValues(String outputData) {
		ArrayList<String> values = new ArrayList<String>();
		  for(int i = 0; i < outputFldNames.length;i++){
			  int cnt = outputData.indexOf("<" + outputFldNames[i] + ">");
			  int cntOne = outputData.indexOf("</" + outputFldNames[i] + ">");
			  String value;
			  if(cnt > -1 && cntOne > -1){
				  value = outputData.substring(cnt+outputFldNames[i].length()+2, cntOne);
			  }else{
				  value = new String();
			  }
			  values.add(value);
		  }
		  return values.toArray(new String[0]);
	  }

	/**
	 * Does the same tag cut as getOutputDataValues, but for inputDataFields; e.g.
	 * "<name>T1</name><modelChanges>f1</modelChanges>" gives {"T1", "", "f1"}.
	 */
	public static String[] getInputDataValues(String inputData) {
		ArrayList<String> values = new ArrayList<String>();
		for(int i = 0; i < inputDataFields.length;i++){
			int cnt = inputData.indexOf("<"+inputDataFields[i]+">");
			int cntOne = inputData.indexOf("</"+inputDataFields[i]+">");
			if(cnt > -1 && cntOne > -1){
				String value = inputData.substring(cnt+inputDataFields[i].length()+2,cntOne);
				values.add(value);
			}else{
				values.add(new String());
			}
		}
		return values.toArray(new String[0]);
	}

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

	public ArrayList<BPTaskInfo> getTaskArray() {
		return taskArray;
	}
	
    /**
     * Walks the pair array from the end, so the listener added last is called first; one
     * ActionEvent, with rsltData as source and rqstType as command, is made lazily and shared, and
     * listeners run on the calling thread.
     */
    protected void fireActionPerformed(String rqstType, Object rsltData) {
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
                }
                ((ActionListener)listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

	public JTable getOutputTable() {
		return outputTable;
	}

	public void setOutputTable(JTable outputTable) {
		this.outputTable = outputTable;
	}
	
    /**
     * Only hides the current window and drops the reference, so the next viewDifferencesTree call
     * opens a new one.
     */
    public void closeDifferencesTree() {
        if (frame != null) {
            frame.setVisible(false);
            frame = null;
        }
      }
      
    /**
     * The lookup, file read and parse run on the calling thread; only building the tree view and
     * its window is deferred to the event thread.
     */
    public void viewDifferencesTree(BPTaskInfo task) {
    	
    	
        //find the input data for this task.
        String inputData = RSMDifferenceRequestHelper.getDefault_2().findBPHumanTasksInputData(task);
        String[] values = getInputDataValues(inputData);
        
        //find the data file for this data.
        String fileData = RSMDifferenceRequestHelper.getDefault_2().readModelDifferencesFileData(findFileNameParameter(inputDataFields[2],values));
        
    	//parse the data file
    	RSMDifferenceTreeParser dtp = new RSMDifferenceTreeParser();
    	// A parse failure is printed and not rethrown, and the window still opens with whatever
    	// getRootNodes returns.
    	try{
    		dtp.parseDocument(fileData);
    	}catch(Exception ex){
    		System.out.println("Exception parsing tree differences: " + ex.toString());
    	}
    	
    	ArrayList<DifferenceTreeVO> rootNodes = dtp.getRootNodes();
    	
    	// The root list is rewritten in place before the window is built, so the tree view already
    	// sees connection nodes replaced.
    	this.filterNodeList(rootNodes);
    	
        // The window is built on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
        // Closing first leaves at most one differences window open from this view.
        closeDifferencesTree();
        RSMModelDifferencesTreeView mdtreeview = new RSMModelDifferencesTreeView();
        JScrollPane aScrollPane = new JScrollPane();
        mdtreeview.buildRsltTree(rootNodes,aScrollPane);
          
        frame = new JFrame(Messages.getMessage("ModelDifferencesLog.View.BPEL.differences"));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        Container container = frame.getContentPane();
        container.setLayout(new BorderLayout(2, 2));
      
        container.add (aScrollPane);
        frame.setSize (900, 500);
        frame.setAlwaysOnTop(true);
        frame.setVisible(true);
            }
        });
      }
    
    /*
     * Loops through the parsed node list and replaces 
     * connection point nodes with the names of the connected components.
     */
    private void filterNodeList(ArrayList<DifferenceTreeVO> nodes){
    	// Size is read on each pass and a replacement node takes the same index, so indices stay
    	// aligned; replaced nodes are not searched further, while every other node's children are
    	// searched recursively. Three class names, compared ignoring case, count as connection
    	// points.
    	for(int i = 0; i < nodes.size();i++){
    		if(nodes.get(i).getRsmClass().equalsIgnoreCase("cim:RSM_ConnectionPoint") ||
    				nodes.get(i).getRsmClass().equalsIgnoreCase("SM_ConnectionPoint") ||
    				nodes.get(i).getRsmClass().equalsIgnoreCase("cim:ISO15926_ConnectionNode")){
    			//replace node with dummy node that points to the proper name.
    			DifferenceTreeVO newnode = new DifferenceTreeVO();
    			// E.g. the chain connection point "A", then child connection point "B", then child
    			// component "P" gives a node named "A; B" whose only child is the node for P.
    			getConnectedElement(nodes.get(i), newnode);
    			newnode.setRsmClass("Connection");
    			newnode.setModificationType(nodes.get(i).getModificationType());
    			newnode.setTypeNode("Connection");
    			// The id is the collected names, so two replacements with the same chain get the
    			// same id.
    			newnode.setId(newnode.getName());
    			nodes.remove(i);
    			nodes.add(i,newnode);
    		}else{
    			//keep digging
    			if(nodes.get(i).getChildren() != null){
    				filterNodeList(nodes.get(i).getChildren());
    			}
    		}
    	}
    }
    
    /*
     * Gets the file name parameter from the input data based on the field name.
     */
    private String findFileNameParameter(String fieldName,String[] values){
    	// Finds the field's position in inputDataFields, ignoring case, and returns the value at
    	// that index; the bound on values.length stops a short array being read past its end.
    	for(int i = 0; i < inputDataFields.length &&
    							i < values.length; i++){
    		if(fieldName.equalsIgnoreCase(inputDataFields[i])){
    			return values[i];
    		}
    	}
    	return null;
    }
    
    /*
     * Drills into the passed node until a non connection point node is found.
     * The connection point names are collected into newnode and the found node
     * is attached as its child.
     */
    private void getConnectedElement(DifferenceTreeVO node, DifferenceTreeVO newnode){
    	// Each step follows only the first child. If the chain ends on a connection node with no
    	// children, newnode gets no child list from this call.
    	if(!(node.getRsmClass().equalsIgnoreCase("cim:RSM_ConnectionPoint") ||
    				node.getRsmClass().equalsIgnoreCase("cim:ISO15926_ConnectionNode") ||
    				node.getRsmClass().equalsIgnoreCase("SM_ConnectionPoint"))){
    		newnode.setChildren(new ArrayList<DifferenceTreeVO>());
    		newnode.getChildren().add(node);
    	}else{
    		// The "; " separator is added only once a name has already been collected, so the
    		// first name has none in front of it.
    		String connectedName = newnode.getName() != null && newnode.getName().trim().length() > 0 ?
    				newnode.getName() + "; " : new String();
    		newnode.setName(connectedName + node.getName());
    		if(node.getChildren() != null && node.getChildren().size() > 0){
    			getConnectedElement(node.getChildren().get(0),newnode);
    		}
    	}
    }
}
