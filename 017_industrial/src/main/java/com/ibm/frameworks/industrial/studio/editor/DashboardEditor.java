/*
 * Runs a Swing dashboard editor on top of the ilog dashboard editor and wires it to the RSM tree
 * and the server-side diagram helpers. Startup goes main, then createGUIAndRun, then init, then
 * loadRSMTree. init lays out the frame: a tabbed dashboard container in the centre, the palette on
 * the right, toolbars on top, a status bar below and the tree/table split on the left.
 * actionPerformed receives tree popup commands and model-change messages and turns them into
 * creating, opening, closing or patching diagram tabs, fetching documents through a progress
 * helper first. Per-diagram state lives in one HashMap per diagram, kept in the diagram's
 * serializable properties and found by its "IIFHashmap" marker key.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.UOM.ConfigParser;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.editor.link.IIFLinkManagerExtension;
import com.ibm.frameworks.industrial.studio.eidtor.listener.ProertySheetPanelListener;
import com.ibm.frameworks.industrial.studio.equipment.MeasureSub;
import com.ibm.frameworks.industrial.studio.listener.DashboardChangeListener;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.rsm.RSMConnectivityDiagramPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMTableViewPanel;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeViewPanel;
import com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.UIConfig;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import ilog.views.IlvGraphic;
import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDefaultStatusViewer;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardDiagramIterator;
import ilog.views.dashboard.IlvDashboardEditBar;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardExpandablePane;
import ilog.views.dashboard.IlvDashboardExpandableSplitPane;
import ilog.views.dashboard.IlvDashboardPropertyPanel;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardSymbolPalette;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerOverview;
import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;
import ilog.views.diagrammer.application.IlvDiagrammerToolBar;
import ilog.views.diagrammer.application.IlvDiagrammerViewBar;
import ilog.views.diagrammer.project.IlvDiagrammerProject;
import ilog.views.sdm.event.SDMModelEvent;
import ilog.views.sdm.event.SDMModelListener;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.util.swing.IlvSwingUtil;
import ilog.views.util.swing.layout.IlvBetterFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.dnd.DragGestureListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

/**
 * Defines the IIF Studio Dashboard Editor
 */
public class DashboardEditor extends IlvDashboardEditor implements ActionListener
{
	/**
	 * Preferences node taken from the IlvDashboardEditor package; the constructor wraps it in
	 * DashboardPreferences before any UI exists.
	 */
	private Preferences prefs;
	/**
	 * Assigned by createPalettePane; customPalettePane does nothing while it is still null.
	 */
	private IlvDashboardSymbolPalette palettePanel;
	/**
	 * Built by createLeftArea; the fallback path in init reuses it when the tree panel cannot be
	 * loaded.
	 */
	private JSplitPane leftSplitPane;
	private static Logger logger = Logger.getLogger(DashboardEditor.class.getName());
	/**
	 * Current tree panel. createLeftArea sets it, and the "Tree View Changed" command replaces it,
	 * so getTreePanel can return a different panel over time.
	 */
	private RSMTreeViewPanel rtreevp;
	/**
	 * Tabbed container holding the open dashboards; it stays null until init creates it, which is
	 * why openDashboardDiagram checks it before renaming a tab.
	 */
	private IIFDashboardContainer tpane = null;
	/**
	 * Drag gesture listener stored by createLeftArea through setGestureListener.
	 */
	private DragGestureListener gestureListener = null;

	/**
	 * Builds and starts the editor on the Swing event thread and blocks until that finishes; any
	 * startup exception is logged as severe instead of ending main with a stack trace.
	 */
	public static void main(final String args[]) 
	{	
		IlvSwingUtil.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try 
				{
					DashboardEditor.createGUIAndRun(args);
				}
				catch (Exception e) 
				{
					logger.log(Level.SEVERE, LogMessages.getMessage("DASHBOARD.LOAD.FAIL"), e );
				}
			}
		});
	}

	/**
	 * Order matters: configuration is parsed and the look and feel is set before any component
	 * exists, and the palette registry is bound to this editor's palette manager and reloaded
	 * before init builds the palette pane that customPalettePane adjusts through the same
	 * registry. The tree is filled only after the frame has been created and run.
	 */
	protected static void createGUIAndRun(String[] args) throws Exception 
	{
		ConfigParser cfgParser = new ConfigParser();
		cfgParser.initialize();
		
        String lnf = UIManager.getSystemLookAndFeelClassName();
        // Keeps mnemonic underlines visible; this static setting belongs to the Windows
        // look-and-feel class and is applied before the system look and feel is installed.
        WindowsLookAndFeel.setMnemonicHidden(false);
        UIManager.setLookAndFeel(lnf);

        // The returned instance is not kept; the call only makes sure the singleton exists before
        // the editor is built.
        UIConfig.getInstance();
		
		final DashboardEditor editor = new DashboardEditor();
		
		PaletteRegistry.getInstance().setPaletteManager(editor.getPaletteManager());
		PaletteRegistry.getInstance().reloadPalettes();
		
		// false for isApplet makes init show the whole frame rather than only its content
		// container.
		editor.init(args, new IIFDashboardEditorFrame(editor), false);
		editor.run();
		loadRSMTree(editor);
	}
	
	/**
	 * Fills the tree from the server, using the frame as parent, and adds the editor as a listener
	 * on the connectivity and Pnid popup handlers. Nothing happens when init never got as far as
	 * creating the tree panel.
	 */
	private static void loadRSMTree(DashboardEditor editor)
	{
		if (editor.getTreePanel() != null)
		{
			editor.getTreePanel().buildRSMTree(editor.getFrame());
			editor.getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(editor);
			editor.getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(editor);
		}
	}
	
	/**
	 * Installs the link manager and edit manager singletons, each given this editor, and then the
	 * preferences wrapper, all before init is called.
	 */
	public DashboardEditor() throws Exception 
	{
		//Set tha IIF Implementation of the abstract LinkManagerExtension class
		setLinkManager(IIFLinkManagerExtension.getInstance(this));
		//Set the IIF Implementation of the abstract EditManager Class
		setEditManager(IIFDashboardEditManager.getInstance(this));
		
	        prefs = Preferences.userNodeForPackage(IlvDashboardEditor.class);
	        setPreferences(new DashboardPreferences(prefs));

	}
	/**
	 * Calls the library init first, then installs the custom tab container as the dashboard
	 * container. That container must exist before the toolbars are built, because the server
	 * toolbar takes it as an argument. If building the left area or hooking its popup handlers
	 * throws, the error is logged and the left side falls back to an empty panel above a property
	 * sheet.
	 */
	public void init(String[] args, IIFDashboardEditorFrame frame, boolean isApplet ) throws Exception
	{
		super.init(args);
		//Create our customized tabbedpane 
		tpane = new IIFDashboardContainer(this);
		//add this pane to CenterRightArea of the frame
		frame.getCenterRightArea().setLeftComponent(tpane);
		//set our tabbedpane as dashboarcontainer
		setDashboardContainer(tpane);
		//Add the right area
		frame.getCenterRightArea().setRightComponent(createPalettePane());
		
		// The top toolbar goes in grid row 0 and the status bar in row 2. Their small vertical
		// weights (0.02 and 0.01) give them only a tiny share of any extra height.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		//Add TopTool bar		
		gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.weightx = 1.0;
	    gridBagConstraints.weighty = 0.02;
	    gridBagConstraints.gridx = 0;
	    frame.getContainer().add (createTopToolBarArea(), gridBagConstraints);
		
		//Add Status Bar
		gridBagConstraints = new GridBagConstraints();  
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.gridy = 2;
	    gridBagConstraints.weightx = 1.0;
	    gridBagConstraints.weighty = 0.01;
	    gridBagConstraints.gridx = 0;
	    frame.getContainer().add ( createStatusBar(),gridBagConstraints);
	    
		//Add Left Area
	    
	    try{
	    	// A resize weight of 0.1 gives the left tree area 10% of any extra width when the
	    	// frame grows.
	    	frame.getLeftCenterArea().setResizeWeight(0.1);	    	
	    	frame.getLeftCenterArea().setLeftComponent(createLeftArea());
	    	// Each popup handler is checked for null before the editor registers as its listener.
	    	if(getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler() != null)
	    	{
	    		getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(this);	    		
	    	}
	    	if(getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler() != null)
	    	{
	    		getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(this);	    		
	    	}
	    	getTreePanel().getTreeView().addActionListener(this);	    		

	    	// The tab container gets the tree's Pnid, connectivity and preference popup handlers
	    	// so it can offer the same actions on tabs.
	    	getTpane().setPnidPopup(getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler());
			getTpane().setConnPopup(getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler());
			getTpane().setPrefPopup(getTreePanel().getTreeView().getTheTree1().getPreferencePopupHandler());
	    	
	    }catch(Exception ex)
	    {
	    	logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ex);
	    	//Show only Property Sheet on tree load failure
	    	leftSplitPane.setTopComponent(new JPanel());
		    leftSplitPane.setBottomComponent(createPropertySheet());
		    frame.getLeftCenterArea().setLeftComponent(leftSplitPane);	    	
	    }
	    
	    //Attach to Model JMS Queue
	    ModelJMSHelper.getDefault().addAModelListener(this);
		// For an applet only the content container is made visible, because there is no separate
		// window to show.
		if(!isApplet)
		{
			frame.setVisible(true);
		}
		else
		{
			Container container = frame.getContainer();
			container.setVisible(true);
		}
	}
    
    /**
     * Places the server, edit and view toolbars side by side in a flow layout, all at the top
     * ("First") of a BorderLayout panel.
     */
    protected JComponent createTopToolBarArea() 
    {
    	JPanel panel = new JPanel(new BorderLayout());
		JPanel panel1 = new JPanel(new IlvBetterFlowLayout(3, 0, 0));
        panel1.add(createServerToolBar());

        panel1.add(createEditToolBar());
        panel1.add(createViewToolBar());
        panel.add(panel1, "First");
        
        return panel;
	}
    /**
     * Needs getTpane to be set already; init creates the container before it calls
     * createTopToolBarArea.
     */
    protected IlvDiagrammerToolBar createServerToolBar()
    {   
    	IlvDashboardEditBar serverToolBar = IIFDashboardEditBar.createDashboardEditBar(this, getTpane());
    	return serverToolBar;
    }
    
	/**
	 * Covers z-order (forward, backward, front, back), delete, clipboard and undo/redo, using the
	 * library's shared action instances.
	 */
	protected IlvDiagrammerToolBar createEditToolBar()
	{
		IlvDiagrammerAction dsActions[] = {
	            IlvDashboardAction.bringForward, IlvDashboardAction.sendBackward, 
	            IlvDashboardAction.bringToFront, IlvDashboardAction.sendBack, 
	            IlvDiagrammerAction.delete, IlvDiagrammerAction.copy, 
	            IlvDiagrammerAction.paste, IlvDiagrammerAction.undo, 
	            IlvDiagrammerAction.redo };
		IlvDiagrammerToolBar editToolBar = new IlvDiagrammerToolBar();
		 editToolBar.addActions(dsActions);		
		return editToolBar;
	}
	
	protected IlvDiagrammerToolBar createViewToolBar()
	{
		// The print-area actions are static shared instances, so the icons set here apply wherever
		// these actions appear.
		IlvDiagrammerAction setPrintArea = IlvDashboardAction.setPrintArea;
		setPrintArea.putValue("SmallIcon", ImageUtil.SET_PRINT_AREA);
		IlvDiagrammerAction clearPrintArea = IlvDashboardAction.clearPrintArea;
		clearPrintArea.putValue("SmallIcon", ImageUtil.CLEAR_PRINT_AREA);
		
		IlvDiagrammerAction dsActions[] = {
	            IlvDashboardAction.printWithDialog, IlvDashboardAction.printPreview, 
	            setPrintArea, clearPrintArea 
	            };
		// Print and print-area actions come first, then the about action, then two more actions
		// from IIFDashboardEditBar, each group set off by separators.
		IlvDiagrammerViewBar viewToolBar = new IlvDiagrammerViewBar();
		viewToolBar.addSeparator();
		viewToolBar.addActions(dsActions);
		viewToolBar.addSeparator();
		viewToolBar.addAction(IIFDashboardEditBar.getAboutDiagrammerAction());
		viewToolBar.addSeparator();
		viewToolBar.addAction(IIFDashboardEditBar.getRAMDiagrammerAction());
		viewToolBar.addAction(IIFDashboardEditBar.getSMDiagrammerAction());
		return viewToolBar;
	}

	/**
	 * Removes each given action from the toolbar, one by one in array order.
	 */
	protected void cleanToolBar(IlvDiagrammerToolBar toolbar, IlvDiagrammerAction actions[])
	{
		for (IlvDiagrammerAction action : actions) 
		{
			toolbar.removeAction(action);
		}
	}
	
	/**
	 * Creates the library's default status viewer, registers it as the editor's status viewer and
	 * returns it for placement in the frame.
	 */
	protected JComponent createStatusBar() 
	{
		IlvDashboardDefaultStatusViewer statusViewer = new IlvDashboardDefaultStatusViewer(this);
		setStatusViewer(statusViewer);
		
		return statusViewer;
	}
	
	
	
	/**
	 * Stacks the overview above the palette; a 0.4 resize weight gives the overview 40% of any
	 * extra space.
	 */
	protected JComponent createRightArea() throws IOException
	{
		IlvDashboardExpandableSplitPane split =
			new IlvDashboardExpandableSplitPane(createOverviewPane(),
							    createPalettePane());
		split.setResizeWeight(0.4);
		return split;
	}
    /**
     * The icon comes from the image resources of IlvDiagrammerOverview, and the title from the
     * message bundle.
     */
    protected IlvDashboardExpandablePane createOverviewPane()
    {
        URL overviewIconURL =
            IlvDiagrammerOverview.class.getResource("images/overview.gif");
        ImageIcon overviewIcon = new ImageIcon(overviewIconURL);
        IlvDiagrammerOverview overview = new IlvDiagrammerOverview();
        String overviewTitle = 
        	Messages.getMessage("Dashboard.Overview.Panel.Title");
        IlvDashboardExpandablePane overviewFrame =
            new IlvDashboardExpandablePane(overviewTitle,
                                           overviewIcon, overview);
        return overviewFrame;
    }
    
    /**
     * Creates the symbol palette, stores it in palettePanel and customises it before wrapping it
     * in an expandable pane. The icon is the property-sheet image.
     */
    protected IlvDashboardExpandablePane createPalettePane()
    								throws IOException
    {
		URL propertySheetIconURL =
		    IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
		ImageIcon propertySheetIcon = new ImageIcon(propertySheetIconURL);
		palettePanel = new IlvDashboardSymbolPalette(this);

		customPalettePane();
		
        String palettesTitle =
        	Messages.getMessage("Dashboard.Palette.Panel.Title");
        IlvDashboardExpandablePane paletteFrame =
		    new IlvDashboardExpandablePane(palettesTitle,
						   propertySheetIcon,
						   palettePanel);
        return paletteFrame;
    }
    
    /**
     * Through the shared registry, hides the "Hidden" and "Equipment" palettes, makes every
     * palette unclosable and removes the load-palette button.
     */
    protected void customPalettePane() throws IOException
    {
    	if (palettePanel != null)
    	{
    		PaletteRegistry.getInstance().hidePalette(palettePanel, "Hidden");
    		PaletteRegistry.getInstance().hidePalette(palettePanel, "Equipment");
    		PaletteRegistry.getInstance().setAllPalettesUnClosable(palettePanel);
    		PaletteRegistry.getInstance().removeLoadPaletteButton(palettePanel);
    	}
    }
    
    /**
     * Builds a vertical split with the RSM tree on top (0.7 resize weight) and its table view
     * below. The tree and table panels hold references to each other. The tree is prepared for
     * drag and drop onto dashboards, and the shared gesture listener is stored for later use. If a
     * save action handler exists, the tree view is registered with it.
     */
    public JSplitPane createLeftArea()
    
    {    	
    	leftSplitPane = new JSplitPane();
		leftSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);    	
	    leftSplitPane.setResizeWeight(0.7);;
	    leftSplitPane.setDividerSize(5);	      
	    rtreevp = new RSMTreeViewPanel(this);
	    
	    TreeDragDashboardGestureListener.prepareTreeForDragAndDrop(this, rtreevp.getTreeView());
	    setGestureListener(TreeDragDashboardGestureListener.getInstance(null));
	    
	    leftSplitPane.setTopComponent(rtreevp);

	    RSMTableViewPanel rtablevp = new RSMTableViewPanel(rtreevp, leftSplitPane);
	    rtreevp.setTbleViewPnl(rtablevp);
	    
	    if(IIFDashboardEditBar.getSaveActionHandler() != null)
	    {
	    	IIFDashboardEditBar.getSaveActionHandler().addActionListener(rtreevp.getTreeView());
	    }
	    
	    leftSplitPane.setBottomComponent(rtablevp);
    	return leftSplitPane;
    }   
    
    public JSplitPane getLeftSplitPane() 
    {
		return leftSplitPane;
	}

	/**
	 * Property sheet pane for the current dashboard; its container listener is a
	 * ProertySheetPanelListener. init uses it only in the fallback layout.
	 */
	protected IlvDashboardExpandablePane createPropertySheet()
	{
        URL propertySheetIconURL =
            IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
        ImageIcon propertySheetIcon = new ImageIcon(propertySheetIconURL);
        IlvDashboardPropertyPanel ppanel = new IlvDashboardPropertyPanel(this);
        ppanel.addContainerListener(new ProertySheetPanelListener());
        String psheetTitle = Messages.getMessage("Dashboard.PropertyPanel.Title");
        IlvDashboardExpandablePane psheetFrame =
            new IlvDashboardExpandablePane(psheetTitle,
                                           propertySheetIcon, ppanel);
        return psheetFrame;
	}

	public RSMTreeViewPanel getTreePanel() 
	{
		return rtreevp;
	}

	/**
	 * Picks a branch by matching the action command, ignoring case (or by prefix for
	 * "MODELCHANGE"). The event source is cast to the type each branch expects: a tree node, a
	 * tree panel or a document.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Creates an empty connectivity diagram in a new tab. The tab is named, titled, given a
		// URL and stamped in its map from the node label, then marked modified and registered with
		// the connectivity helper. A model listener is added so the tab title gains a "*" on the
		// first edit.
		if (e.getActionCommand().equalsIgnoreCase("Connectivity Create Command"))
		{	
			ListNodeElement lne = null;
			
			try
			{
				lne = (ListNodeElement) e.getSource();
				if(getTpane() !=null)
				{
					//Need to set the datasource for user selected connectivity diagram
					IlvDashboardContext dataSource = new IlvDashboardContext();
					
					//Create the new diagram within Tab pane
					IIFDashboardEditBar.getNewAction().call(new IIFDashboardDiagram(dataSource));
					//set the dirty variable
					getCurrentDashboardDiagram().setModified(true);
					
					//Set diagram name
					getCurrentDashboardDiagram().setName(lne.getInfo().getLabel());					
					//Fix the tab name
					int cnt = getTpane().indexOfComponent(getCurrentDashboardDiagram());
					getTpane().setTitleAt(cnt,lne.getInfo().getLabel());  
					
					//add the url name
					getCurrentDashboardDiagram().setURL(new URL("http://localhost/" + lne.getInfo().getLabel())); 
					
					
					getCurrentDashboardHashmap().put("DashboardName", lne.getInfo().getLabel());
					getCurrentDashboardHashmap().put("isPNIDDiagram", new Boolean(false));
					 getCurrentDashboardDiagram().setModified(true);
					ConnectivityDiagramJMSHelper.getDefault_3().updateConnectivityList(lne.getInfo().getLabel(), getCurrentDashboardDiagram());
					 getCurrentDashboardDiagram().getEngine().getModel().addSDMModelListener(new IIFSDMModelListener(lne.getInfo().getLabel()));
					
					
				}
			}
			catch(Exception ex)
			{
				// lne is still null if the cast of the source failed, so the log message falls
				// back to a stock label in that case.
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CREATE_CONNECTIVITY_DIAGRAM_ERROR"),((lne != null)? lne.getInfo().getLabel() : Messages.getMessage("DashboardEditor.0")))+ ex.toString());
			}
		}
		else if(e.getActionCommand().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.deleteCD))
		{
			// Closes only the first tab whose title equals the node label (ignoring case), then
			// stops searching.
			ListNodeElement lne = (ListNodeElement) e.getSource();
			for(int i=0; i<getTpane().getTabCount(); i++)
			{
				if(getTpane().getTitleAt(i).equalsIgnoreCase(lne.getInfo().getLabel()))
				{
					
					getTpane().removeTabAt(i);
					break;
				}
			
			}
			
		}
		else if(e.getActionCommand().equalsIgnoreCase("Connectivity Edit Command"))
		{
			// Looks the document up by the node's id. If nothing is found, an error dialog is
			// shown. Otherwise the document is opened as a non-Pnid diagram loaded from the
			// server.
			ListNodeElement lne = (ListNodeElement) e.getSource();
			PnidDocument doc = ConnectivityDiagramJMSHelper.getDefault_3().getPNIDById(lne.getInfo().getId().getId());
			
			if (doc == null)
			{
				JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR1"),
							lne.getInfo().getLabel()),
					  LogMessages.getMessage("ERROR.MESSAGE"),JOptionPane.ERROR_MESSAGE);
			}
			else
			{
			    String label = doc.getLabel();
			 	doc.setLabel(label);
				openDashboardDiagram(doc, false, true);
			
			}
			
			
			
		}
		else if(e.getActionCommand().equalsIgnoreCase("Tree View Changed"))
		{
			// The listener is removed from the old tree view before rtreevp is switched, so the
			// editor does not keep receiving that view's events; it is then added to the new
			// panel's popup handlers and view.
			RSMTreeViewPanel tvp = (RSMTreeViewPanel) e.getSource();
			getTreePanel().getTreeView().removeActionListener(this);
			rtreevp = tvp;
			getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(this);
			getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(this);
			getTreePanel().getTreeView().addActionListener(this);
			

		}
		else if(e.getActionCommand().equalsIgnoreCase("Popup Pnid Edit Data Action Processed"))
		{
			// The source here is already a full document, which is opened as a Pnid diagram.
			PnidDocument pnid = (PnidDocument) e.getSource();
			openDashboardDiagram(pnid, true, true);
			
		}
		else if(e.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed"))
		{
			// Builds a document from the tree node: uid from its id, user, label, and status from
			// the node type. Because the uid is set, openDashboardDiagram will try to fetch the
			// document from the server.
			PnidDocument pnid = new PnidDocument();
			ListNodeElement lne = (ListNodeElement) e.getSource();
			pnid.setUid(lne.getInfo().getId().getId());
			pnid.setUserName(lne.getUserID());
			pnid.setLabel(lne.getInfo().getLabel());
			pnid.setStatus(lne.getInfo().getType());
			
			openDashboardDiagram(pnid, true, true);
		}
		else if(e.getActionCommand().equalsIgnoreCase("Popup Pnid Copy Action Processed"))
		{
			// Opens the node's document like the create branch, then makes the copy editable and
			// modified and titles its tab with the label plus "(1)", so it sits apart from any tab
			// for the same label.
			PnidDocument pnid = new PnidDocument();
			ListNodeElement lne = (ListNodeElement) e.getSource();
			pnid.setUid(lne.getInfo().getId().getId());
			pnid.setUserName(lne.getUserID());
			pnid.setLabel(lne.getInfo().getLabel());
			pnid.setStatus(lne.getInfo().getType());
			
			openDashboardDiagram(pnid, true, true);
			getCurrentDashboardDiagram().setModified(true);
			getCurrentDashboardDiagram().setEditingAllowed(true);
			int cnt = getTpane().indexOfComponent(getCurrentDashboardDiagram());
			getTpane().setTitleAt(cnt,lne.getInfo().getLabel() + "(1)");  

		}
		else if(e.getActionCommand().startsWith("MODELCHANGE"))
		{
	    	// cnt becomes the index of the first typeChanges entry that the lower-cased command
	    	// ends with; for example a match on typeChanges[2] gives cnt 2. Only the command is
	    	// lower-cased, so entries must be lower case to match. If nothing matches, the event
	    	// is ignored. Otherwise every open diagram gets a helper for that change index,
	    	// together with the current diagram's name.
	    	int cnt = 0;
	    	
	    	for(; ((cnt < ModelJMSHelper.typeChanges.length) && !(e.getActionCommand().toLowerCase().endsWith(ModelJMSHelper.typeChanges[cnt]))); cnt++);
	    	if (cnt >= ModelJMSHelper.typeChanges.length)
	    		return;
			IlvDashboardDiagramIterator ddi = getDiagrams();
			while( ddi.hasNext())
			{
				DashboardModelChangeHelper dmch = new DashboardModelChangeHelper(ddi.next(), cnt);
				dmch.handleChangeRequest(e.getSource(), this.getCurrentDashboardDiagram().getName() , this);
			}			

		}
		else if(e.getActionCommand().equalsIgnoreCase("Model Change Pnid Update Diagram"))
		{
			// Opens the document, then replays its logged model changes onto the new current
			// diagram. Delete passes the RSM id with helper index 2. Modify (index 0) and add
			// (index 1) pass a notification object holding the logged node and the tree's node for
			// the same id. Operations matching none of these are skipped.
			PnidDocument pnid = (PnidDocument) e.getSource();
			openDashboardDiagram(pnid, true, true);
			
			ArrayList<ModelChangeLogElement> mcle = JMSHelper.getDefault_2().getModelEventLogDataByUID(pnid.getUid(), true);
			if (mcle != null)
			{
				for (int i = 0; i < mcle.size(); i++)
				{					
					if(mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.deleteChange))
					{
						//Find the graphic node for deleted diagram element and remove it.
						DashboardModelChangeHelper dmch = new DashboardModelChangeHelper(getCurrentDashboardDiagram(), 2);
						dmch.handleChangeRequest(mcle.get(i).getRsmID(), this.getCurrentDashboardDiagram().getName() , this);
					}
					else if(mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.modifyChange))
					{
						//something has changed in the diagram element, update it accordingly
						ModelChangeNotificationObject mcno = new ModelChangeNotificationObject();
						mcno.setNewElement(mcle.get(i).getListNode());
						mcno.setOldElement(RSMDataRequestHelper.getDefault_2().getTreeNodeById(mcle.get(i).getRsmID()));
						
						DashboardModelChangeHelper dmch = new DashboardModelChangeHelper(getCurrentDashboardDiagram(), 0);
						dmch.handleChangeRequest(mcno, this.getCurrentDashboardDiagram().getName() , this);
						
					}
					else if(mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.addChange))
					{
						//something has been added in the model, add it to the diagram accordingly
						ModelChangeNotificationObject mcno = new ModelChangeNotificationObject();
						mcno.setNewElement(mcle.get(i).getListNode());
						mcno.setOldElement(RSMDataRequestHelper.getDefault_2().getTreeNodeById(mcle.get(i).getRsmID()));
						
						DashboardModelChangeHelper dmch = new DashboardModelChangeHelper(getCurrentDashboardDiagram(), 1);
						dmch.handleChangeRequest(mcno, this.getCurrentDashboardDiagram().getName(), this );
						
					}
				}
				
			}

		}
		
	}
	
	
	/**
	 * Fetches a connectivity diagram by uid inside the progress helper. The runnable stores its
	 * result in a one-element array, since the anonymous class cannot assign a local. The method
	 * returns null if the work is cancelled before the fetch or the fetch yields nothing.
	 */
	private PnidDocument getConnectivityDiagramsListFromServer(final String uid)
	{		
		
		
		final Object[] list =new Object[1]; 
		final IIFProgressHelper helper = new IIFProgressHelper(getCurrentDashboardDiagram(), Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
	    
		Runnable runnable = new Runnable() 
	    {
	    	public void run() 
	        {
	            try 
	            {
	                helper.checkCancelled();

	                /*
	                 * At the net level, you tell your remote call what work has been done, not it total work!
	                 */
	                helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);

	                list[0] = ConnectivityDiagramJMSHelper.getDefault_3().getConnectivityDiagram(uid);

	                helper.updateSubMessage(Messages.getMessage("DONE"), 3);
	            }
	            catch(CancelledException ex)
	            {
	            	logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.3"), ex);
	            }
	            finally
	            {
	                helper.done();
	            }
	        }
	    };
	    try
	    {
	    	helper.start(runnable);
	    }
	    catch(CancelledException ex)
	    {
	    	logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.4"), ex);
	    }
		return (PnidDocument) list[0]; 
	}

	
	
	 /**
	  * Always opens a new tab first and gives its diagram a project carrying the tab's data source
	  * and style sheet. For a server load with a non-blank uid, the stored document is fetched and
	  * its binary data, if any, is read into the diagram; if nothing is fetched, an error dialog
	  * is shown and the method returns early. The label then sets the name, URL, map entries and
	  * tab title. A "publishedPandid" status makes the diagram read-only and unmodified; any other
	  * status marks it modified.
	  */
	 public void openDashboardDiagram(PnidDocument pnid, boolean isPIDDocument, boolean isServerLoad)
	 {
		 try
		 {
			IlvDiagrammerProject diagramProject = new IlvDiagrammerProject();
			//Create the new diagram within Tab pane
			IIFDashboardEditBar.getNewAction().call(new IIFDashboardDiagram(new IlvDashboardContext()));
			//Now copy the datasource
			diagramProject.setDataSource(getCurrentDashboardDiagram().getDataSource());
			diagramProject.setStyleSheet(getCurrentDashboardDiagram().getStyleSheet());
			getCurrentDashboardDiagram().setProject(diagramProject);
			
			getCurrentDashboardDiagram().putClientProperty("_IlvDiagrammer_StyleSheetModified", null);

			//Now read in the Binary data included in the Connectivity Diagram if this is not a new document
			if(isServerLoad && pnid.getUid() != null && pnid.getUid().trim().length() > 0)
			{
				PnidDocument doc = getDocumentFromServer(pnid, isPIDDocument);
				if (doc == null)
				{
					JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR1"),
								pnid.getLabel()),
						  LogMessages.getMessage("ERROR.MESSAGE"),JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				
				//set the Name of diagram
				getCurrentDashboardDiagram().setName(pnid.getLabel());
				
				// Empty or missing data leaves the freshly created diagram empty instead of
				// reading a zero-length stream.
				if (doc.getData() != null && doc.getData().length > 0)
				{
					ByteArrayInputStream bais = new ByteArrayInputStream(doc.getData());
					getCurrentDashboardDiagram().readBinary(bais);
				}
			}
			
			//add the url name
			getCurrentDashboardDiagram().setURL(new URL("http://localhost/" + pnid.getLabel())); 
			
			//add the hashmap details
			getCurrentDashboardHashmap().put("DashboardName", pnid.getLabel());
			getCurrentDashboardHashmap().put("isPNIDDiagram", new Boolean(isPIDDocument));
			
			// A null status throws here, and the catch below reports it as a failure to open the
			// document.
			if(pnid.getStatus().equalsIgnoreCase("publishedPandid"))
			{
				getCurrentDashboardDiagram().setModified(false);
				getCurrentDashboardDiagram().setEditingAllowed(false);
			}
			else
			{
				//set the dirty variable
				getCurrentDashboardDiagram().setModified(true);

			}

			//Fix the tab name
			if(tpane != null)
			{
				int cnt = tpane.indexOfComponent( getCurrentDashboardDiagram());
				tpane.setTitleAt(cnt,pnid.getLabel());
			}
			
		 }
		 catch(Exception ex)
		 {
			 // Any failure after the tab was created is shown to the user and also logged with the
			 // document label.
			 JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR2"),
						pnid.getLabel()),
				  LogMessages.getMessage("ERROR.MESSAGE"),JOptionPane.ERROR_MESSAGE);
			 logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.6") + pnid.getLabel(), ex);
			 
		 }
	 }

	 /**
	  * Chooses the source from the two inputs: a Pnid with status "publishedPandid" uses
	  * getPublishedPnid, any other Pnid uses getPnid, and anything else is read as a connectivity
	  * diagram. The cancellation check and step-2 message are repeated inside the published and
	  * connectivity branches.
	  */
	 private PnidDocument getDocumentFromServer(final PnidDocument document, final boolean isPIDDocument)
	 {
		final ArrayList<PnidDocument> tmplist = new ArrayList<PnidDocument>();
		final String documentID = document.getUid();
		
		final IIFProgressHelper helper = new IIFProgressHelper(getCurrentDashboardDiagram(), Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
	    
		Runnable runnable = new Runnable() 
	    {
	    	public void run() 
	        {
	            try 
	            {
	                helper.checkCancelled();

	                /*
	                 * At the net level, you tell your remote call what work has been done, not it total work!
	                 */
	                helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);

	                PnidDocument doc = null;
	                if(isPIDDocument)
	                {
	                	if(document.getStatus().equalsIgnoreCase("publishedPandid"))
	                	{
	                		helper.checkCancelled();
			                helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
	                		doc = JMSHelper.getDefault_2().getPublishedPnid(documentID);

	                	}
	                	else
	                	{
	                		doc = JMSHelper.getDefault_2().getPnid(documentID);
	                		
	                	}
	                }
	                else
	                {
		                helper.checkCancelled();
		                helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
	                  
	                	doc = ConnectivityDiagramJMSHelper.getDefault_3().getConnectivityDiagram(documentID);
	                
	                }
	                tmplist.add(doc);
	                helper.updateSubMessage(Messages.getMessage("DONE"), 3);
	            }
	            catch(CancelledException ex)
	            {
	            	logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("RETRIEVE_PNID_DOCUMENT"), documentID)), ex);
	            }
	            finally
	            {
	                helper.done();
	            }
	        }
	    };
	    try
	    {
	    	helper.start(runnable);
	    }
	    catch(CancelledException e)
	    {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("RETRIEVE_PNID_DOCUMENT"), document.getUid())), e);
	    }
	    // The list gets an element only when the fetch finished without cancellation. An empty
	    // list therefore gives null, and so does a fetch that returned null.
	    return ((tmplist.size() == 1)? tmplist.get(0) : null); 
	 }

	/*
	 * Getting the hashmap of current tab
	 */

	public HashMap getCurrentDashboardHashmap()
	{
		// Every per-tab accessor below goes through this, so all of them act on whichever tab is
		// current at the time of the call.
		return getDashboardHashmap(getCurrentDashboardDiagram());
	}

	
	/*
	* Whether the current tab holds a P&ID diagram; defaults to true
	*/

	public boolean isPIDDiagram(IlvDashboardDiagram dd)
	{
		// Reads the flag from the current tab's map; a map without the flag counts as a Pnid
		// diagram.
		HashMap diagramProperties = getCurrentDashboardHashmap();
		Boolean value = (Boolean) diagramProperties.get("isPNIDDiagram");
		if(value != null)
		{
			return value.booleanValue();
		}
		else
		{
			return true;
		}
	}

	/*
	* Getting the hashmap of dashboard for which we need hashmap
	*/
	
    private HashMap getDashboardHashmap(IlvDashboardDiagram dd)
    {
    	// Among the diagram's serializable properties, finds the first HashMap holding the
    	// "IIFHashmap" marker; the marker keeps it apart from other maps stored there. A null
    	// property list is replaced with a new empty list installed on the diagram. When no marked
    	// map exists, one is created with isPNIDDiagram set to true and appended, so later calls
    	// return that same map.
    	ArrayList list;
    	HashMap hm = null;
    	list = dd.getSerializableProperties();
    	if ( list != null) 
    	{
    		//We need to sort out our hashmap here
    		for (int i = 0; i < list.size(); i++)
    		{
    			if (list.get(i) instanceof HashMap) 
    			{
    				HashMap hmCopy = (HashMap) list.get(i);
    				if(hmCopy.get("IIFHashmap") != null)
    				{
    					hm = hmCopy;
    					break;
    				}
    			}
    		}
    	}
    	else 
    	{
    		list = new ArrayList();
    		dd.setSerializableProperties(list);
    	}
    	if (hm == null) {
    		hm = new HashMap();
    		hm.put("IIFHashmap","IIFHashmap");	
    		//Default this to true always.
    		hm.put("isPNIDDiagram", new Boolean(true));
    		 
    		list.add(hm);
    	}
    	return hm;  
    }

    
    /**
     * Marks a tab as edited by putting "*" in front of its title the first time any model event
     * arrives for that diagram. The title is trimmed when the listener is created.
     */
    public class IIFSDMModelListener implements SDMModelListener
    {
    	private String title;
    	
    	public IIFSDMModelListener(String aTitle)
    	{
    		title = aTitle.trim();
    	}
    	
    	/**
    	 * Returns the first tab title that contains the stored title, trimmed, or the stored title
    	 * itself if no tab matches. For example, with title "Boiler" a tab "Boiler(1)" matches.
    	 */
    	private String getTabTitle(){
    		String rslt = title;
    		for(int i = 0; i < getTpane().getTabCount(); i++){
    			if (getTpane().getTitleAt(i).indexOf(title) > -1)
    			{
    				rslt = getTpane().getTitleAt(i).trim();
    				break;
    			}
    		}
    		return rslt;
    	}
    	
    	/**
    	 * Sets the first matching tab's title to "*" plus the stored title. A "(1)" suffix on that
    	 * tab is therefore dropped.
    	 */
    	private void setTabTitle(){
    		for(int i = 0; i < getTpane().getTabCount(); i++){
    			if (getTpane().getTitleAt(i).indexOf(title) > -1)
    			{
    				getTpane().setTitleAt(i, "*" + title.trim());
    				break;
    			}
    		}
    	}
    	
    	/**
    	 * With title "Boiler", the first event finds "Boiler" and renames the tab to "*Boiler".
    	 * Later events find "*Boiler", which already starts with "*", and leave it alone.
    	 * Exceptions are printed, not passed on.
    	 */
    	public void adjustmentFinished(SDMModelEvent event) {
    		try{
        		String theTitle = getTabTitle();
    			if (!theTitle.startsWith("*"))
    				setTabTitle();
    		}catch(Exception e1)
			{
				System.out.println("adjustmentFinished error: " + e1.toString());
			}
    	}

    	/**
    	 * Same check-and-mark as adjustmentFinished, for data changes.
    	 */
    	public void dataChanged(SDMModelEvent event) {
    		try{
        		String theTitle = getTabTitle();
    			if (!theTitle.startsWith("*"))
    				setTabTitle();
    		}catch(Exception e1)
			{
				System.out.println("dataChanged error: " + e1.toString());
			}
    	}

    	/**
    	 * Same check-and-mark, for link destination changes.
    	 */
    	public void linkDestinationChanged(SDMModelEvent event) {
    		try{
        		String theTitle = getTabTitle();
    			if (!theTitle.startsWith("*"))
    				setTabTitle();
    		}catch(Exception e1)
			{
				System.out.println("linkDestinationChanged error: " + e1.toString());
			}
    	}

    	/**
    	 * Same check-and-mark, for link source changes.
    	 */
    	public void linkSourceChanged(SDMModelEvent event) {
    		try{
        		String theTitle = getTabTitle();
    			if (!theTitle.startsWith("*"))
    				setTabTitle();
    		}catch(Exception e1)
			{
				System.out.println("linkSourceChanged error: " + e1.toString());
			}
    	}

    	/**
    	 * Same check-and-mark, for added objects.
    	 */
    	public void objectAdded(SDMModelEvent event) {
    		try{
        		String theTitle = getTabTitle();
    			if (!theTitle.startsWith("*"))
    				setTabTitle();
    		}catch(Exception e1)
			{
				System.out.println("objectAdded error: " + e1.toString());
			}
    	}

    	/**
    	 * Same check-and-mark, for removed objects.
    	 */
    	public void objectRemoved(SDMModelEvent event) {
    		try{
        		String theTitle = getTabTitle();
    			if (!theTitle.startsWith("*"))
    				setTabTitle();
    		}catch(Exception e1)
			{
				System.out.println("objectRemoved error: " + e1.toString());
			}
    	}

    }
    
   public IIFDashboardContainer getTpane() 
   {
		return tpane;
	}
   
   /*
    * Add a deleted connection to the dashboard.
    */
   
   public void addDeletedConnection(RDFConnection connection)
   {
	   // Stores the connection's flattened form in the current tab's map, which travels with the
	   // diagram's serializable properties.
	   getDeletedConnections().add(connection.toFlattenForm());
	  
   }
   
   /*
	* Getting the Deleted Connections array
	*/
	
   public ArrayList<String> getDeletedConnections()
   {
	   // Creates the list in the current tab's map on first use, so callers always get a list they
	   // can modify.
	   ArrayList deletedConnections = (ArrayList) getCurrentDashboardHashmap().get("deletedConnections");
	   if (deletedConnections == null)
	   {
		   deletedConnections = new ArrayList();
		   getCurrentDashboardHashmap().put("deletedConnections", deletedConnections);
	   }
	   return deletedConnections;
   }
   /**
    * Add a dragged measurement to the list of dragged measurements.
    * @param symbolID ID of the symbol that has received the measurement drop
    * @param sub list of measurements that have been dropped on the symbol
    */
   
   public void addDraggedMeasurement( String symbolID, ArrayList<MeasureSub> sub )
   {
	   // Appends to the symbol's existing list. For a new symbol the given list itself is stored,
	   // so later additions also change the caller's list.
	   ArrayList<MeasureSub> list = (ArrayList <MeasureSub>) getDraggedMeasurements().get(symbolID);
	   if (list != null)
		   list.addAll(sub);
	   else
		   getDraggedMeasurements().put(symbolID, sub);
   }
   
   
   /**
    * Return the list of all measurements that have been dropped on the dashboard
	* @return HashMap<String,ArrayList<MeasureSub>> list of destination symbol IDs and list of dropped measurements
	*/
	
   public HashMap<String,ArrayList<MeasureSub>> getDraggedMeasurements()
   {
	   // Lazily creates the symbol-to-measurements map in the current tab's map; the value is
	   // keyed by destination symbol ID.
	   HashMap<String,ArrayList<MeasureSub>> draggedMeasurement = (HashMap<String, ArrayList<MeasureSub>>) getCurrentDashboardHashmap().get("draggedMeasurements");
	   if (draggedMeasurement == null)
	   {
		   draggedMeasurement = new HashMap();
		   getCurrentDashboardHashmap().put("draggedMeasurements", draggedMeasurement);
	   }
	   return draggedMeasurement;
   }
   
   /**
    * Removes only the first measurement whose subscription ID equals the given one. An unknown
    * symbol does nothing, and a list emptied this way stays in the map.
    */
   public void removeDraggedMeasurement(String symbolId, String measurementId)
   {
	   ArrayList<MeasureSub> list = (ArrayList<MeasureSub>) getDraggedMeasurements().get(symbolId);
	   MeasureSub sub = null;
	   if (list != null)
	   {
		   for (Iterator i = list.iterator(); i.hasNext();)
		   {
			   sub = (MeasureSub) i.next();
			   if (sub.getSubscriptionID().equals(measurementId) )
			   {
				   i.remove();
				   break;
			   }
		   }
	   }
   }
   
   /**
    * Overridden version of method to set the StyleSheet for th new dashboard.  Called 
	* when creating a new dashboard.
    * @param dd dashboard that has been added
    */
   
       @Override
    protected void dashboardAdded(IlvDashboardDiagram dd) 
    {
    	// The library's own handling runs first; the stylesheet is then loaded from the classpath.
    	// A load failure is logged and leaves the dashboard as the library set it up.
    	super.dashboardAdded(dd);
		try
		{
			dd.setStyleSheet(DashboardEditor.class.getResource("/resources/iifdashboard.css"));
		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("FAILED_TO_LOAD_DASHBOARD_STYLESHEET"), "/resources/iifdashboard.css"), ex);
		}
    }
	
    /**
     * Overridden version of method to call the diagramAdded() method of any symbols 
	 * that implement the DashboardChangeListener interface
     * @param dd dashboard that has been read
     */
    @Override
    protected void dashboardRead(IlvDashboardDiagram dd) 
    {
		// After the library finishes reading, every element of the diagram is treated as a
		// dashboard symbol and offered to handleDiagramAdd.
		super.dashboardRead(dd);
		
		Iterator iterator = dd.iterator();
		IlvDashboardSymbol ilvDashboardSymbol;
		
		while( iterator.hasNext() )
		{
		    ilvDashboardSymbol = 
					(IlvDashboardSymbol) iterator.next();
	
		    handleDiagramAdd(ilvDashboardSymbol, dd);
		}
    }


    /**
     * Notifies the symbol's component of the diagram if it is a DashboardChangeListener
     * @param symbol changed symbol
     * @param dashboardDiagram changed diagram
     */
    
    protected void handleDiagramAdd(IlvDashboardSymbol symbol,
			    IlvDashboardDiagram dashboardDiagram) 
    {
    	// Only symbols drawn as a Swing component that implements DashboardChangeListener are
    	// notified; all others are skipped.
    	IlvGraphic graphic = symbol.getGraphicObject();
	
		if (graphic instanceof IlvJComponentGraphic) 
		{
		    IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
		    JComponent component = ilvJComponentGraphic.getComponent();
	
		    // only do something if the component is a DashboardChangeListener.
		    if (component instanceof DashboardChangeListener) 
		    {
				DashboardChangeListener dashboardChangeListener = (DashboardChangeListener) component;
				dashboardChangeListener.diagramAdded(symbol, dashboardDiagram, this);
		    }
		}
    }
	
	public DragGestureListener getGestureListener() {
		return gestureListener;
	}

	/**
	 * Prints the name and, when the connectivity helper knows an RSM id for the diagram, removes
	 * that diagram from the connectivity popup handler.
	 */
	protected void dashboardRemoved(IlvDashboardDiagram dd) {
		System.out.println("dashboardRemoved: "+dd.getName());
		if (ConnectivityDiagramJMSHelper.getDefault_3().getRsmIdForDiagram(dd) != null)
			getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().removeConnectivityDiagram(ConnectivityDiagramJMSHelper.getDefault_3().getRsmIdForDiagram(dd));
	}

	/**
	 * Called from createLeftArea with the tree drag listener singleton.
	 */
	public void setGestureListener(DragGestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}
	
}
