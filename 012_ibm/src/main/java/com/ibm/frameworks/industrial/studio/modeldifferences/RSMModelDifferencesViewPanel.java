/*
 * Shows the model differences review screen: a process table on top and, below it, two stacked
 * scroll panes beside an approve button. The constructor builds the split panes through lazy
 * getters, and building the top scroll pane already fetches the processes ready for approval and
 * fills the table. Selecting a row in the table view calls actionPerformed, which stores the
 * selected process and enables the button. Approving submits the values in row 0 of the output
 * table, closes the difference tree and builds a fresh table view.
 */
package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.ModelServerDifferenceRequestHelper;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

/**
 * Model differences view panel to display model differences in a tree form
 */
public class RSMModelDifferencesViewPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 5192610180379256019L;
	
	/**
	 * Each pane is created once by its getter. jScrollPane and jScrollPane3 are also handed to the
	 * table view with jScrollPane1, so they must exist before the table is built.
	 */
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane1 = null;
	private JSplitPane jSplitPane1 = null;
	private JSplitPane jSplitPane2 = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane3 = null;
	private JPanel jPanel = null;
	private JButton approveButton = null;

	/**
	 * Set from the source of the last "newRowSelected" event. This class reads it only through its
	 * getter.
	 */
	private ProcessInstance aProcessInstance;
	/**
	 * Each call to rebuildDifferencesTable replaces this view. getOutputTable and approveTask
	 * always work on the latest one.
	 */
	private ModelDifferencesTableView mdtv;
	
	public RSMModelDifferencesViewPanel() {
		super();
		
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// A single grid cell with weight 1 in both directions and BOTH fill lets the split pane
		// take the whole panel.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridy = 0;
		
		setLayout(new GridBagLayout());
		setSize(new Dimension(840, 562));
		
		add(getJSplitPane(), gridBagConstraints);
	}
	
    /**
     * This method initializes jSplitPane 
     * 
     * @return javax.swing.JSplitPane 
     */
    private JSplitPane getJSplitPane() {
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            // This getter runs first, so the table is built during construction. That happens
            // before getJSplitPane1 places the other two panes, which the getters create on
            // demand.
            jSplitPane.setTopComponent(getJScrollPane1());
            jSplitPane.setBottomComponent(getJSplitPane1());
            jSplitPane.setDividerLocation(200);

        }
        return jSplitPane;
    }
    
    /**
     * This method initializes jScrollPane1 
     * 
     * @return javax.swing.JScrollPane 
     */
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            // The field is assigned before the rebuild. The nested getJScrollPane1 call inside
            // rebuildDifferencesTable therefore returns this pane instead of recursing.
            jScrollPane1 = new JScrollPane();
            rebuildDifferencesTable();
        }
        return jScrollPane1;
    }

    public void rebuildDifferencesTable(){
    	// The process list is fetched again on every call, so the table shows the server's current
    	// state. The panel registers as a listener so that row selections reach actionPerformed.
    	ProcessInstance [] pList = ModelServerDifferenceRequestHelper.getDefault().getProcessesReadyForApproval();
 	    mdtv = new ModelDifferencesTableView();
 	    mdtv.addActionListener(this);
 	    mdtv.buildRsltTable(pList, getJScrollPane1(), getJScrollPane(), getJScrollPane3());
    }
    
    /**
     * This method initializes jSplitPane1 
     * 
     * @return javax.swing.JSplitPane 
     */
    private JSplitPane getJSplitPane1() {
        if (jSplitPane1 == null) {
            jSplitPane1 = new JSplitPane();
            // The left side gets 680 pixels for the two stacked panes, and the right side holds
            // the button panel.
            jSplitPane1.setDividerLocation(680);
            jSplitPane1.setRightComponent(getJPanel());
            jSplitPane1.setLeftComponent(getJSplitPane2());
        }
        return jSplitPane1;
    }
    /**
     * This method initializes jSplitPane2 	
     * 	
     * @return javax.swing.JSplitPane 
     */
    private JSplitPane getJSplitPane2() {
        if (jSplitPane2 == null) {
            jSplitPane2 = new JSplitPane();
            jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane2.setTopComponent(getJScrollPane());
            jSplitPane2.setBottomComponent(getJScrollPane3());
            jSplitPane2.setDividerLocation(180);
        }
        return jSplitPane2;
    }
    /**
     * This method initializes jScrollPane	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
        }
        return jScrollPane;
    }
    /**
     * This method initializes jScrollPane3	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane3() {
        if (jScrollPane3 == null) {
            jScrollPane3 = new JScrollPane();
        }
        return jScrollPane3;
    }
    /**
     * This method initializes jPanel	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            // With a null layout, the button appears only because of the bounds set in
            // getApproveButton.
            jPanel.setLayout(null);
            jPanel.add(getApproveButton(), null);
        }
        return jPanel;
    }
    /**
     * This method initializes approveButton	
     * 	
     * @return javax.swing.JButton	
     */    
    private JButton getApproveButton() {
        if (approveButton == null) {
            approveButton = new JButton();
            approveButton.setBounds(new Rectangle(2, 16, 139, 28));
            approveButton.setMnemonic(KeyEvent.VK_UNDEFINED);
            approveButton.setText(Messages.getMessage("ModelDifferencesApproveTask"));  //NLS-1
            approveButton.setName("claim"); //NLS-1
            approveButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.out.println("approveButton pressed");
                    approveTask();
                }
            });
            // The button starts disabled, and only a "newRowSelected" event enables it.
            approveButton.setEnabled(false);

        }
        return approveButton;
    }

	/**
	 * @param e
	 */
    public void actionPerformed(ActionEvent e) {
        // Any other command is ignored. The cast requires the event source to be a
        // ProcessInstance.
        if (e.getActionCommand().equalsIgnoreCase("newRowSelected")) {
        	setAProcessInstance((ProcessInstance) e.getSource());
        	getApproveButton().setEnabled(true);
        } 
    }
	
    public void approveTask() {
        System.out.println("In approveTask()");
        // Only row 0 is read. Columns 0 and 1 must hold text that is not blank after trimming, and
        // columns 2 and 3 are cast to Boolean. For example, a cell holding "  " trims to length 0
        // and brings up the error dialog, and the same dialog appears whichever of the two checks
        // fails.
        if( (getOutputTable().getValueAt(0,0) != null) && (getOutputTable().getValueAt(0,0).toString().trim().length() >= 1)){
	        if( (getOutputTable().getValueAt(0,1) != null) && (getOutputTable().getValueAt(0,1).toString().trim().length() >= 1)){
	        	System.out.println("About to call submitReviewedChanges: " + getOutputTable().getValueAt(0,0).toString().trim() + " ; " + getOutputTable().getValueAt(0,1).toString().trim());
	        	ModelServerDifferenceRequestHelper.getDefault().submitReviewedChanges(
	        			getOutputTable().getValueAt(0,0).toString().trim(),
	        			getOutputTable().getValueAt(0,1).toString().trim(),
	        			(Boolean)getOutputTable().getValueAt(0,2),
	        			(Boolean)getOutputTable().getValueAt(0,3)
	        	);
	        	System.out.println("Called submitReviewedChanges: ");
	        	
	        	// The tree for the approved process is closed before the table is rebuilt, because
	        	// the rebuild makes a new table view.
	        	if(getMdtv() != null)
	        		getMdtv().closeDifferencesTree();

	        	// short pause before rebuilding the list
	        	try{
		        	// This is a fixed 500 ms wait before the list is fetched again. When it is
		        	// reached from the button, it runs on the Swing event thread and holds the UI
		        	// for that time.
		        	Thread.sleep(500);
	        	} catch (Exception e) {
	        		// doesn't matter
	        	}
	        	
	        	// rebuild the list
	        	rebuildDifferencesTable();
	        	
	        	int indx1 = getMdtv().getModelDifferenceTable().getRowCount() + 1;
	        	getMdtv().getModelDifferenceTable().getSelectionModel().setSelectionInterval(indx1,indx1);
	        } else {
	        	JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_COMMENT_DATA"),   //$NON-NLS-1$
	                      Messages.getMessage("INVALID_DATA"),    //NLS-1
	                      JOptionPane.ERROR_MESSAGE);
	        }
        } else {
        	JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_COMMENT_DATA"),   //$NON-NLS-1$
                    Messages.getMessage("INVALID_DATA"),    //NLS-1
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    /**
     * mdtv is set during construction by rebuildDifferencesTable, so this delegates to the current
     * table view.
     */
    public JTable getOutputTable() {		
		return mdtv.getOutputTable();
	}



	public ModelDifferencesTableView getMdtv() {
		return mdtv;
	}



	/**
	 * @return the aProcessInstance
	 */
	public ProcessInstance getAProcessInstance() {
		return aProcessInstance;
	}



	/**
	 * @param processInstance the aProcessInstance to set
	 */
	public void setAProcessInstance(ProcessInstance processInstance) {
		aProcessInstance = processInstance;
	}


}
