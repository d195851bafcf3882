/*
 * Lays out the tree panel and its table panel side by side in a one-row grid; constructing
 * RSMTableViewPanel with the tree panel subscribes its table views to the tree's selections.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SolutionStudioTreeRootPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private RSMTreeViewPanel rtreevp = null;
	
	public SolutionStudioTreeRootPanel() 
	{
		initialize();
	}
	
	private void initialize() 
	{
		GridLayout layout = new GridLayout();	
		layout.setRows(1);
		setLayout(layout);
		rtreevp = new RSMTreeViewPanel();
		RSMTableViewPanel tvp = new RSMTableViewPanel(rtreevp);
		rtreevp.setTbleViewPnl(tvp);
		add(rtreevp, null);
		add(tvp, null);
	}

	
	public RSMTreeViewPanel getRtreevp() {
		return rtreevp;
	}	
	
}
