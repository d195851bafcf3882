package com.ibm.frameworks.industrial.studio.rsm;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Scroll pane that hosts either the plain table view or the property table view, both listening to
 * the same tree.
 */
public class RSMTableViewPanel extends JScrollPane {

	private static final long serialVersionUID = 1L;
	
	private RSMTreeViewPanel tvp = null;
	private RSMTableView tblView = null;	
	private RSMPropertyTableView propertyTblView = null;
	private JSplitPane pane = null;
	private static boolean showPropertyPanel = true;
	/**
	 * The last panel built with a tree view; the static toggle rebuilds through it, so a toggle
	 * before any such constructor throws a NullPointerException.
	 */
	private static RSMTableViewPanel idefault = null;
	
	/*
	 * Empty Constructor...
	 */
	public RSMTableViewPanel() 
	{
		initialize();
	}
	
	/*
	 * Constructor... init containing components etc...
	 */
	public RSMTableViewPanel(RSMTreeViewPanel tvp, JSplitPane pane)
	{
		super();
		setTvp(tvp);
		setPane(pane);
		initialize();
		// Registered only after initialize, so the static reference never points at a half-built
		// panel.
		idefault = this;
	}
	
	/*
	 * Constructor... init containing components etc...
	 */
	public RSMTableViewPanel(RSMTreeViewPanel tvp)
	{
		super();
		setTvp(tvp);
		initialize();
		idefault = this;
	}
	
	/*
	 * Constructs the containing component...
	 */
	private void initialize() 
	{
		/*
		 * Initiate the editable table instance...
		 */
		setTblView(new RSMTableView());
		/*
		 * Attach the current tblView to this scrollpane.
		 */
		getTblView().setScrollPane(this);
		/*
		 * Attach the current pane to the tblView
		 */
		getTblView().setSplitPane(getPane());
		
		/*
		 * Initiate the property table instance... 
		 */
		setPropertyTblView(new RSMPropertyTableView());
		/*
		 * Attach the current propertyTblView to this scrollpane.
		 */
		getPropertyTblView().setScrollPane(this);
		/*
		 * Attach the current pane to the propertyTblView
		 */
		getPropertyTblView().setSplitPane(getPane());
		
		/*
		 * Initialize the treeviewlistener
		 */
		initialzeTreeViewListener();
	}
	
	public void initialzeTreeViewListener()
	{
		/*
		 * Attach the current tvp [treeview] with action events broadcaster...
		 */
		if (getTvp() != null)
		{
			// Both views receive every selection event; the showPropertyPanel flag decides which
			// of them rebuilds.
			getTblView().addTreeSelectionChangeListener(getTvp());
			getPropertyTblView().addTreeSelectionChangeListener(getTvp());
		}
	}
	
	/*
	 * Getter-setter methods...
	 */
	public RSMTreeViewPanel getTvp() {
		return tvp;
	}
	
	public void setTvp(RSMTreeViewPanel tvp) {
		this.tvp = tvp;
	}
	
	public RSMTableView getTblView() {
		return tblView;
	}
	
	public void setTblView(RSMTableView tblView) {
		this.tblView = tblView;
	}
	
	public JSplitPane getPane() {
		return pane;
	}
	
	public void setPane(JSplitPane pane) {
		this.pane = pane;
	}

	public RSMPropertyTableView getPropertyTblView() {
		return propertyTblView;
	}

	public void setPropertyTblView(RSMPropertyTableView propertyTblView) {
		this.propertyTblView = propertyTblView;
	}
	
	public static boolean isShowPropertyPanel() {
		return showPropertyPanel;
	}

	/**
	 * Switching the flag immediately rebuilds the newly chosen view from its last received tree
	 * object.
	 */
	public static void setShowPropertyPanel(boolean showProp) {
		RSMTableViewPanel.showPropertyPanel = showProp;
		if (isShowPropertyPanel())
		{
			RSMTableViewPanel.idefault.getPropertyTblView().buildPropertyTable();
		}
		else
		{
			RSMTableViewPanel.idefault.getTblView().buildPropertyTable();
		}
	}
}
