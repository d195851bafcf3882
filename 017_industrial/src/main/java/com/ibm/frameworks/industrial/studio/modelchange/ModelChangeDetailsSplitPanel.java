/*
 * Splits its area vertically into two scroll panes. Callers fill the top one through a public
 * getter, and setEquipmentPropertyList puts a property table into the bottom one. The resource
 * class of the given list node decides which table view fills the bottom pane. Either view is
 * given both the bottom pane and the split pane before it builds.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.rsm.RSMConnectivityDiagramPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMPropertyTableView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ModelChangeDetailsSplitPanel extends JPanel {

	private static final long serialVersionUID = -6001030381486907929L;
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPanel2 = null;
	/**
	 * This is the default constructor
	 */
	public ModelChangeDetailsSplitPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// In this one-cell GridBagLayout, fill BOTH with weights of 1 makes the split pane take
		// the whole panel as it resizes.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridy = 0;
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(500, 400));
		this.add(getJSplitPane(), gridBagConstraints);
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
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setBottomComponent(getJScrollPanel2());
			// Sets an initial divider 160 pixels from the top; setEquipmentPropertyList later
			// moves it to half.
			jSplitPane.setDividerLocation(160);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jScrollPanel2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPanel2() {
		if (jScrollPanel2 == null) {
			jScrollPanel2 = new JScrollPane();
		}
		return jScrollPanel2;
	}
	
	public void setEquipmentPropertyList(ListNodeElement lne)
	{
		// The null check runs first, so a null node never reaches getInfo() and takes the else
		// branch.
		if ( (lne!=null) && RSMConnectivityDiagramPopupHandler.isValidModelChangeParentType(lne.getInfo().getResourceClass()))
		{
			ModelChangesAreaTableView mcatview = new ModelChangesAreaTableView();
			mcatview.setLastReceivedObject(lne);
			mcatview.setScrollPane(getJScrollPanel2());
			mcatview.setSplitPane(getJSplitPane());
			mcatview.setTableWidth1(450D);
			mcatview.setTableWidth2(450D);
			mcatview.buildPropertyTable();			
			// The double overload places the divider as a proportion, here half of the split
			// pane's current height.
			getJSplitPane().setDividerLocation(0.5);
		}else{
		
			// This branch runs when the node was null or its resource class failed
			// isValidModelChangeParentType. Unlike the branch above, this view also gets a third
			// column width and builds with false.
			RSMPropertyTableView ptview = new RSMPropertyTableView();
			ptview.setLastReceivedObject(lne);
			ptview.setScrollPane(getJScrollPanel2());
			ptview.setSplitPane(getJSplitPane());
			ptview.setTableWidth1(450D);
			ptview.setTableWidth2(450D);
			ptview.setTableWidth3(450D);
			ptview.buildPropertyTable(false);
			getJSplitPane().setDividerLocation(0.5);
		}
	}

}
