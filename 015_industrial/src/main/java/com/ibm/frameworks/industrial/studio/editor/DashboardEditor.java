/*
 * Builds and runs a desktop dashboard editor on top of the ILOG dashboard framework, and links it
 * to an RSM tree and to server-side diagram documents. Startup sets the look and feel and the
 * palettes, then init lays out the frame: dashboard tabs, palette, toolbars, status bar and a left
 * tree/table area whose popup handlers report back to actionPerformed. actionPerformed dispatches
 * on command strings to create, open, delete or re-wire diagrams, and fetches documents from the
 * server through a progress helper. Per-diagram bookkeeping lives in a HashMap that
 * getDashboardHashmap keeps inside each diagram's serializable properties. An inner model listener
 * prefixes a tab title with "*" after the first model change.
 */
package com.ibm.frameworks.industrial.studio.editor;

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

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

/**
 * Acts as its own ActionListener so tree and popup handlers can send it string commands that
 * actionPerformed dispatches.
 */
public class DashboardEditor extends IlvDashboardEditor implements ActionListener {
	/**
	 * Node taken from IlvDashboardEditor's package in the constructor and wrapped in
	 * DashboardPreferences.
	 */
	private Preferences prefs;

	/**
	 * Set by createPalettePane; customPalettePane does nothing while this is still null.
	 */
	private IlvDashboardSymbolPalette palettePanel;
	/**
	 * Built by createLeftArea; the fallback path in init also puts components into it.
	 */
	private JSplitPane leftSplitPane;
	private static Logger logger = Logger.getLogger(DashboardEditor.class.getName());
	/**
	 * Current tree panel; replaced when a "Tree View Changed" command arrives, so read it through
	 * getTreePanel rather than caching it.
	 */
	private RSMTreeViewPanel rtreevp;
	/**
	 * Tab container for the open dashboards; created in init before the toolbars, which need it.
	 */
	private IIFDashboardContainer tpane = null;
	/**
	 * Drag listener installed by createLeftArea and exposed through getGestureListener.
	 */
	private DragGestureListener gestureListener = null;

	
	/**
	 * Main method.
	 */
	public static void main(final String[] args) {
		// Builds the whole UI on the Swing event thread and waits for it; a startup failure is
		// only logged, so the JVM keeps running without a window.
		IlvSwingUtil.invokeAndWait(new Runnable() {
			public void run() {
				try {
					createGUIAndRun(args);
				} catch (Exception exc) {
					logger.log(Level.SEVERE, LogMessages.getMessage("DASHBOARD.LOAD.FAIL"), exc);
				}
			}
		});

	}

	/**
	 * Creates a Diagrammer editor and runs it.
	 */
	protected  static void createGUIAndRun(String[] args) throws Exception {

		
		// Configuration is parsed first, before any Swing component exists.
		ConfigParser parser = new ConfigParser();
		parser.initialize();

		// Set the system look and feel
		String lookAndFeel = UIManager.getSystemLookAndFeelClassName();
		// Look and feel is set before the editor is constructed, so every component created
		// afterwards picks it up.
		WindowsLookAndFeel.setMnemonicHidden(false);
		UIManager.setLookAndFeel(lookAndFeel);
		UIConfig.getInstance();
		// create Diagrammer editor
		DashboardEditor editor = new DashboardEditor();
		// register the editor's palette manager with the palette registry
		PaletteRegistry.getInstance().setPaletteManager(editor.getPaletteManager());
		// Palettes are reloaded into the editor's palette manager before init builds the palette
		// panel that shows them.
		PaletteRegistry.getInstance().reloadPalettes();
		// Runs as a standalone frame (embeddedVersion false), so init makes the frame itself
		// visible.
		editor.init(args,new IIFDashboardEditorFrame(editor), false);
		editor.run();
		// Runs after run(), once the frame exists, because building the tree uses the frame as its
		// parent.
		loadRSMTree(editor);
	}

	/**
	 * Builds the RSM tree and registers the editor on the connectivity and Pnid popup handlers;
	 * does nothing when no tree panel was built.
	 */
	private static void loadRSMTree(DashboardEditor editor) {
		if (editor.getTreePanel() != null) {
			editor.getTreePanel().buildRSMTree(editor.getFrame());
			editor.getTreePanel()
					.getTreeView()
					.getTheTree1()
					.getConnectivityDiagramPopupHandler()
					.addActionListener(editor);
			editor.getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler()
					.addActionListener(editor);
		}
	}
	
	/**
	 * Link manager and edit manager come from getInstance calls that take this editor; both are
	 * installed before init runs.
	 */
	public DashboardEditor()  throws Exception {
		super();
		
		setLinkManager(IIFLinkManagerExtension.getInstance(this));
		setEditManager(IIFDashboardEditManager.getInstance(this));
		
		// Preferences node is keyed by IlvDashboardEditor's package, not this class's package.
		prefs = Preferences.userNodeForPackage(IlvDashboardEditor.class);
		DashboardPreferences prefsFacade = new DashboardPreferences(prefs);
		setPreferences(prefsFacade);
		
	}

	/**
	 * Lays out the frame and wires the tree to this editor; call it after construction and before
	 * run. With embeddedVersion true only the frame's container is shown, not the frame.
	 */
	public void init(String[] args, IIFDashboardEditorFrame f, boolean embeddedVersion)
			throws Exception {
		// Framework initialisation runs first, before any editor component is added.
		super.init(args);
		
		// The container must exist before createTopToolBarArea, because createServerToolBar passes
		// getTpane() to the edit bar.
		tpane = new IIFDashboardContainer(this);
		IIFDashboardEditorFrame frame = f;
		frame.getCenterRightArea().setLeftComponent(tpane);
		setDashboardContainer(tpane);
		frame.getCenterRightArea().setRightComponent(createPalettePane());
		frame.getContainer().add(createTopToolBarArea(), BorderLayout.NORTH);
		frame.getContainer().add(createStatusBar(), BorderLayout.SOUTH);

		// Everything in this block depends on createLeftArea having built the tree panel; any
		// failure switches to the fallback layout below.
		try {
			frame.getLeftCenterArea().setResizeWeight(.1);
			frame.getLeftCenterArea().setLeftComponent(createLeftArea());
			getTreePanel()
			.getTreeView()
			.getTheTree1()
			.getConnectivityDiagramPopupHandler()
			.addActionListener(this);
	        getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler()
			.addActionListener(this);
	        // The tree view itself also reports to this editor, for example the "Tree View
	        // Changed" command.
	        getTreePanel().getTreeView().addActionListener(this);
	        // The container gets the same popup handlers as the tree so the handlers can also be
	        // used from the dashboard tabs.
	        getTpane().setPnidPopup(getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler());
	        getTpane().setConnPopup(getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler());
	        getTpane().setPrefPopup(getTreePanel().getTreeView().getTheTree1().getPreferencePopupHandler());
		} catch (Exception e) {
			// Fallback: an empty top panel over a property sheet, so the editor still opens
			// without the RSM tree.
			logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
			leftSplitPane.setTopComponent(new JPanel());
			leftSplitPane.setBottomComponent(createPropertySheet());
			frame.getLeftCenterArea().setLeftComponent(leftSplitPane);			
		}
		
		// A standalone editor shows its frame; an embedded one shows only the container so a host
		// can place it.
		if (!embeddedVersion)
			frame.setVisible(true);
		else
			frame.getContainer().setVisible(true);
	}

	/**
	 * Stacks the server, edit and view toolbars in one flow-laid-out row at the top of a
	 * BorderLayout panel.
	 */
	protected JComponent createTopToolBarArea() {
		JPanel topCenterArea = new JPanel(new BorderLayout());

		JPanel overallToolBar = new JPanel(new IlvBetterFlowLayout(3, 0, 0));
		overallToolBar.add(createServerToolBar());
		overallToolBar.add(createEditToolBar());
		overallToolBar.add(createViewToolBar());

		topCenterArea.add(overallToolBar, BorderLayout.PAGE_START);

		return topCenterArea;
	}
		
	/**
	 * The server toolbar is built by IIFDashboardEditBar around this editor and its tab container,
	 * so tpane must already be set.
	 */
	protected IlvDiagrammerToolBar createServerToolBar() {
				
		return IIFDashboardEditBar.createDashboardEditBar(this,this.getTpane());
	}

	

	/**
	 * Z-order, delete, clipboard and undo/redo actions taken from the framework's shared action
	 * instances.
	 */
	protected IlvDiagrammerToolBar createEditToolBar() {
		IlvDiagrammerAction[] editActions = { IlvDashboardAction.bringForward,
				IlvDashboardAction.sendBackward, IlvDashboardAction.bringToFront,
				IlvDashboardAction.sendBack, IlvDiagrammerAction.delete, IlvDiagrammerAction.copy,
				IlvDiagrammerAction.paste, IlvDiagrammerAction.undo, IlvDiagrammerAction.redo};

		IlvDiagrammerToolBar editToolBar = new IlvDiagrammerToolBar();
		editToolBar.addActions(editActions);
		return editToolBar;
	}

	/**
	 * Print, preview and print-area actions, then about and two further edit-bar actions,
	 * separated into groups.
	 */
	protected IlvDiagrammerToolBar createViewToolBar() {
		IlvDiagrammerAction printAction = IlvDashboardAction.printWithDialog;
		IlvDiagrammerAction previewAction = IlvDashboardAction.printPreview;
		IlvDiagrammerAction setPrintAreaAction = IlvDashboardAction.setPrintArea;
		// The actions are shared framework instances, so this icon change shows wherever the same
		// action is used.
		setPrintAreaAction.putValue(Action.SMALL_ICON, ImageUtil.SET_PRINT_AREA);
		IlvDiagrammerAction clearPrintAreaAction = IlvDashboardAction.clearPrintArea;
		clearPrintAreaAction.putValue(Action.SMALL_ICON, ImageUtil.CLEAR_PRINT_AREA);

		IlvDiagrammerAction[] viewActions = { printAction, previewAction, setPrintAreaAction,
				clearPrintAreaAction };

		IlvDiagrammerViewBar viewToolBar = new IlvDiagrammerViewBar();
		viewToolBar.addSeparator();
		viewToolBar.addActions(viewActions);

		viewToolBar.addSeparator();
		viewToolBar.addAction(IIFDashboardEditBar.getAboutDiagrammerAction());

		viewToolBar.addSeparator();
		viewToolBar.addAction(IIFDashboardEditBar.getMMDiagrammerAction());
		viewToolBar.addAction(IIFDashboardEditBar.getSMDiagrammerAction());
		
		return viewToolBar;
	}

	/**
	 * Removes each given action from the toolbar; an empty skiplist leaves it unchanged.
	 */
	protected void cleanToolBar(IlvDiagrammerToolBar toolbar, IlvDiagrammerAction[] skiplist) {
		for (IlvDiagrammerAction action : skiplist) {
			toolbar.removeAction(action);
		}
	}

	/**
	 * The status viewer is registered with the editor as well as returned, so the editor can post
	 * messages to it.
	 */
	protected JComponent createStatusBar() {
		IlvDashboardDefaultStatusViewer statusViewer = new IlvDashboardDefaultStatusViewer(this);
		setStatusViewer(statusViewer);
		return statusViewer;
	}

	/**
	 * An overview pane and a palette pane in one expandable splitter; init places the palette pane
	 * on its own instead.
	 */
	protected JComponent createRightArea() throws IOException {
		// an expandable splitter made of the overview view and palette view
		IlvDashboardExpandableSplitPane splitter = new IlvDashboardExpandableSplitPane(
				createOverviewPane(), createPalettePane());
		// With 0.4, extra space goes 40% to the overview pane and 60% to the palette pane.
		splitter.setResizeWeight(0.4);
		return splitter;
	}

	/**
	 * Wraps a diagrammer overview in an expandable pane with a localised title and the library's
	 * overview icon.
	 */
	protected IlvDashboardExpandablePane createOverviewPane() {
		// an expandable pane with an overview panel
		URL imageURL = IlvDiagrammerOverview.class.getResource("images/overview.gif");
		ImageIcon expandIcon = new ImageIcon(imageURL);
		IlvDiagrammerOverview overviewPanel = new IlvDiagrammerOverview();
		String expandLabel = Messages.getMessage("Dashboard.Overview.Panel.Title");
		return new IlvDashboardExpandablePane(expandLabel, expandIcon, overviewPanel);
	}

	/**
	 * Creates the symbol palette for this editor and applies the palette restrictions before
	 * wrapping it in an expandable pane.
	 */
	protected IlvDashboardExpandablePane createPalettePane() throws IOException {
		// a pane with an palette panel
		URL imageURL = IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
		ImageIcon expandIcon = new ImageIcon(imageURL);
		// Must be assigned before customPalettePane, which works on this field.
		palettePanel = new IlvDashboardSymbolPalette(this);

		customPalettePane();

		String expandLabel = Messages.getMessage("Dashboard.Palette.Panel.Title");
		final IlvDashboardExpandablePane palettePane = new IlvDashboardExpandablePane(expandLabel,
				expandIcon, palettePanel);

		return palettePane;
	}
	
	/**
	 * Hides the "Hidden" and "Equipment" palettes, makes all palettes unclosable and removes the
	 * load button, all through the PaletteRegistry singleton.
	 */
	protected void customPalettePane() throws IOException {
		if (palettePanel != null) {
			// Below is to hide the unused palettes for the palette panel
			PaletteRegistry.getInstance().hidePalette(palettePanel, "Hidden");
			PaletteRegistry.getInstance().hidePalette(palettePanel, "Equipment");
			
			// make all palettes unclosable
			PaletteRegistry.getInstance().setAllPalettesUnClosable(palettePanel);	
			
			// To hide the load palette File button of the palette 
			PaletteRegistry.getInstance().removeLoadPaletteButton(palettePanel);
		}
	}
	
	/**
	 * Tree view on top, table view below; the table panel gets the tree panel and this split pane
	 * so it can work with both.
	 */
	public JSplitPane createLeftArea() {
		leftSplitPane = new JSplitPane();
		// A worked case: with resize weight 0.7, 100 extra pixels of height give 70 to the tree
		// and 30 to the table.
		leftSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// only the top component resizes as we add space
		leftSplitPane.setResizeWeight(0.7);
		// the divider is 5 pixels big
		leftSplitPane.setDividerSize(5);
		// the top left pane is the tree view
		rtreevp = new RSMTreeViewPanel(this);
		
		// enable dragging from the tree into dashboards
		TreeDragDashboardGestureListener.prepareTreeForDragAndDrop(this, rtreevp.getTreeView());
		// Keeps the listener instance returned for a null argument so other code can fetch it
		// through getGestureListener.
		setGestureListener(TreeDragDashboardGestureListener.getInstance(null));
		
		leftSplitPane.setTopComponent(rtreevp);
		
		// the lower left pane is the table view with properties
		RSMTableViewPanel tbleViewPnl=new RSMTableViewPanel(rtreevp, leftSplitPane);
		// Tree and table panels are linked both ways: the table gets the tree in its constructor,
		// the tree gets the table here.
		rtreevp.setTbleViewPnl(tbleViewPnl);
		// listen to save actions so the tree can be updated
		IIFDashboardEditBar.getSaveActionHandler().addActionListener(rtreevp.getTreeView());
		leftSplitPane.setBottomComponent(tbleViewPnl);
		return leftSplitPane;
	}
	
    public JSplitPane getLeftSplitPane(){
    	return leftSplitPane;
    }

	/**
	 * Property panel for this editor in an expandable pane; in the shown code it is used only by
	 * init's fallback layout.
	 */
	protected IlvDashboardExpandablePane createPropertySheet() {
		// a property sheet
		URL imageURL = IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
		ImageIcon expandIcon = new ImageIcon(imageURL);
		IlvDashboardPropertyPanel propertySheet = new IlvDashboardPropertyPanel(this);
		// Container events of the property panel go to a ProertySheetPanelListener.
		propertySheet.addContainerListener(new ProertySheetPanelListener());
		String expandLabel = Messages.getMessage("Dashboard.PropertyPanel.Title");
		return new IlvDashboardExpandablePane(expandLabel, expandIcon, propertySheet);
	}

	public RSMTreeViewPanel getTreePanel() {
		return rtreevp;
	}

	/**
	 * Dispatches popup and tree commands by comparing the action command case-insensitively; the
	 * event source is a ListNodeElement, RSMTreeViewPanel or PnidDocument depending on the
	 * command. Unknown commands are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Creates an empty connectivity diagram named after the tree node's label; needs the tab
		// container, otherwise nothing happens.
		if (ae.getActionCommand().equalsIgnoreCase("Connectivity Create Command")) {
			ListNodeElement nwl = null;
			
			try {
				nwl = (ListNodeElement) ae.getSource();
				if (getTpane() != null) {
					IIFDashboardDiagram dd=new IIFDashboardDiagram(new IlvDashboardContext());
					
					// The new action adds the diagram as a tab; the calls below work on
					// getCurrentDashboardDiagram(), so they rely on that diagram having become
					// current.
					IIFDashboardEditBar.getNewAction().call(dd);
					getCurrentDashboardDiagram().setModified(true);
					getCurrentDashboardDiagram().setName(nwl.getInfo().getLabel());
					int idx=	getTpane().indexOfComponent(getCurrentDashboardDiagram());
					// The tab title and the stored DashboardName both use the node label, which is
					// what the delete branch and the model listener later search for.
					getTpane().setTitleAt(idx, nwl.getInfo().getLabel());
					getCurrentDashboardHashmap().put("DashboardName",
							nwl.getInfo().getLabel());
					// False marks the diagram as a connectivity diagram rather than a Pnid diagram
					// (the map's default is true).
					getCurrentDashboardHashmap().put("isPNIDDiagram", new Boolean(false));
					getCurrentDashboardDiagram().setModified(true);
					ConnectivityDiagramJMSHelper.getDefault_2()
							.updateConnectivityList(nwl.getInfo().getLabel(),
									getCurrentDashboardDiagram());
					// Registers a listener that adds "*" to the tab title on the first model
					// change.
					getCurrentDashboardDiagram().getEngine().getModel()
							.addSDMModelListener(new IIFSDMModelListener(nwl.getInfo().getLabel()));
				}
			} catch (Exception e) {
				// The error message names the node label when the cast succeeded, otherwise a
				// fixed localised text.
				StringBuilder errorBuf = new StringBuilder(
						MessageFormat.format(
								LogMessages.getMessage("CREATE_CONNECTIVITY_DIAGRAM_ERROR"),
								(nwl != null) ? nwl
										.getInfo().getLabel() : Messages.getMessage("DashboardEditor.0")));
				errorBuf.append(e.toString());

				logger.log(Level.SEVERE, errorBuf.toString());
			}
		} else if (ae.getActionCommand().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.deleteCD)) {
			ListNodeElement nwl = null;
			nwl = (ListNodeElement) ae.getSource();			
			for(int i=0; i<getTpane().getTabCount();i++) {
				if(getTpane().getTitleAt(i).equalsIgnoreCase(nwl.getInfo().getLabel())) {
					getTpane().removeTabAt(i);
					return;
				}
			}			
		} else if (ae.getActionCommand().equalsIgnoreCase("Connectivity Edit Command")) {
			ListNodeElement rsmEle = (ListNodeElement) ae.getSource();
			
			PnidDocument pnid = ConnectivityDiagramJMSHelper.getDefault_2().getPNIDById(rsmEle.getInfo().getId().getId());
			
			if(pnid == null)
			{
				JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR1"), rsmEle.getInfo().getLabel()), LogMessages.getMessage("ERROR.MESSAGE"), JOptionPane.ERROR_MESSAGE);
			}  else {
				pnid.setLabel(pnid.getLabel());
				openDashboardDiagram(pnid, false,true);
			}
		} else if (ae.getActionCommand().equalsIgnoreCase("Tree View Changed")) {
			RSMTreeViewPanel newvp = (RSMTreeViewPanel) ae.getSource();

			getTreePanel().getTreeView().removeActionListener(this);
			rtreevp = newvp;
	        getTreePanel()
					.getTreeView()
					.getTheTree1()
					.getConnectivityDiagramPopupHandler()
					.addActionListener(this);
	        getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler()
					.addActionListener(this);
	        getTreePanel().getTreeView().addActionListener(this);
	        
	        
		} else if (ae.getActionCommand().equalsIgnoreCase("Popup Pnid Edit Data Action Processed")) {
			PnidDocument docID= (PnidDocument) ae.getSource();
			openDashboardDiagram(docID, true,true);
		}

		else if (ae.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed")) {
			// Builds a document from the tree node: its id becomes the uid, its type becomes the
			// status; the non-empty uid makes openDashboardDiagram fetch it from the server.
			PnidDocument docID = new PnidDocument();
			ListNodeElement nwl = (ListNodeElement) ae.getSource();
			docID.setUid(nwl.getInfo().getId().getId());
			docID.setUserName(nwl.getUserID());
			docID.setLabel(nwl.getInfo().getLabel());
			docID.setStatus(nwl.getInfo().getType());
			openDashboardDiagram(docID, true, true);
		}
	}
	
	/**
	 * Fetches a connectivity diagram by uid under a progress dialog; the one-element array lets
	 * the anonymous Runnable hand its result back. Returns null when the fetch was cancelled.
	 */
	private PnidDocument getConnectivityDiagramsListFromServer(final String uid) {
		
		final Object[] list = new Object[1];
		final IIFProgressHelper helper = new IIFProgressHelper(this.getCurrentDashboardDiagram(), Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable r = new Runnable() {

			@Override
			public void run() {

				
				try {
					// Throws CancelledException if the user has already cancelled, so the server
					// is not contacted.
					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
					
					list[0] = ConnectivityDiagramJMSHelper.getDefault_2().getConnectivityDiagram(uid);
					
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);

					
				} catch (CancelledException ce) {
					logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.3") , ce);
				} finally {
					// Runs whether the fetch finished or was cancelled, so the progress dialog is
					// always closed.
					helper.done();
				}
			}
			
		};
		
		try {
			helper.start(r);
		} catch (CancelledException ce) {
			logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.4") , ce);
		}
		
		return (PnidDocument) list[0];		
 	}
	
	/**
	 * Opens a document in a new dashboard tab. statusValue chooses Pnid (true) or connectivity
	 * (false) handling and is stored as isPNIDDiagram; getDoc allows a server fetch. Errors end in
	 * an error dialog and a warning log.
	 */
	public void openDashboardDiagram(PnidDocument pnidDoc, boolean statusValue, boolean getDoc) {
		
		try {
			// A fresh project shares the new diagram's data source and style sheet.
			IlvDiagrammerProject project  = new IlvDiagrammerProject();
			IIFDashboardEditBar.getNewAction().call(new IIFDashboardDiagram(new IlvDashboardContext()));
			project.setDataSource(getCurrentDashboardDiagram().getDataSource());
			project.setStyleSheet(getCurrentDashboardDiagram().getStyleSheet());
			getCurrentDashboardDiagram().setProject(project);
			getCurrentDashboardDiagram().putClientProperty("_IlvDiagrammer_StyleSheetModified", null);
			// The server is contacted only when getDoc is true and the uid is non-blank; otherwise
			// the new diagram stays empty.
			if (getDoc && (pnidDoc.getUid() != null) && (pnidDoc.getUid().trim().length() > 0)) {
				
				
				PnidDocument doc = getDocumentFromServer(pnidDoc,statusValue);
				if(doc == null)
				{
					JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR1"), pnidDoc.getLabel()), LogMessages.getMessage("ERROR.MESSAGE"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Binary content is read only when data is present; an empty array leaves the
				// diagram empty.
				if (doc.getData() != null && doc.getData().length > 0){
					
					ByteArrayInputStream bis = new ByteArrayInputStream(doc.getData());
					getCurrentDashboardDiagram().readBinary(bis);
				}
			}
			// Name and stored DashboardName come from the argument's label, not from the fetched
			// document.
			getCurrentDashboardDiagram().setName(pnidDoc.getLabel());
			getCurrentDashboardHashmap().put("DashboardName", pnidDoc.getLabel());
			getCurrentDashboardHashmap().put("isPNIDDiagram", new Boolean(statusValue));
			
			
			// A "publishedPandid" status opens read-only and unmodified; any other status is
			// marked modified. A null status throws here and ends in the error dialog below.
			if(!pnidDoc.getStatus().equalsIgnoreCase("publishedPandid")){ //$NON-NLS-1$
				getCurrentDashboardDiagram().setModified(true);
			}else {
				getCurrentDashboardDiagram().setModified(false);
				getCurrentDashboardDiagram().setEditingAllowed(false);
			}
			
			// Puts the label on the tab that holds the current diagram.
			if(tpane != null) {
				int idx	=tpane.indexOfComponent(getCurrentDashboardDiagram());
				tpane.setTitleAt(idx, pnidDoc.getLabel());
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR2"), pnidDoc.getLabel()), LogMessages.getMessage("ERROR.MESSAGE"), JOptionPane.ERROR_MESSAGE);
			logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.6") + pnidDoc.getLabel(), e);
		}
	}
	
	/**
	 * Fetches the document under a progress dialog: for a Pnid document a published or working
	 * copy chosen by status, otherwise a connectivity diagram. Returns null when cancelled or when
	 * the server returned null.
	 */
	private PnidDocument getDocumentFromServer(PnidDocument pnid, boolean isPID) {
		
			ArrayList tmplist = new ArrayList();
			final PnidDocument document = pnid;
			final String documentID = pnid.getUid();
			final boolean isPIDDocument = isPID;
			IIFProgressHelper helper = new IIFProgressHelper(getCurrentDashboardDiagram(), Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"),
					Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
			
			Runnable r = new Runnable() {
				@Override
				public void run() {
					
					try {
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);

						PnidDocument ret=null;
							// Published Pnid documents use getPublishedPnid, all other Pnid
							// documents getPnid, both with the document's user name.
							if (isPIDDocument) {
								if(document.getStatus().equalsIgnoreCase("publishedPandid")){ //$NON-NLS-1$
									helper.checkCancelled();
									helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
									ret = JMSHelper.getDefault().getPublishedPnid(documentID, document.getUserName());
								}else{
									ret = JMSHelper.getDefault().getPnid(documentID, document.getUserName());
								}
							} else {
								helper.checkCancelled();
								helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
								ret = ConnectivityDiagramJMSHelper
										.getDefault_2().getConnectivityDiagram(
												documentID);
							}

							// The list collects at most one entry; a null server answer is added
							// too and is returned as null.
							tmplist.add(ret);

						helper.updateSubMessage(Messages.getMessage("DONE"), 3);
						
					} catch (CancelledException ce) {
						logger.log(Level.WARNING, MessageFormat.format(
								LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
								MessageFormat.format(Messages.getMessage("RETRIEVE_PNID_DOCUMENT"), documentID)), ce);
					} finally {
						helper.done();
					}
				}
			};
			
			// Cancellation raised by start is logged as a warning, like a cancellation inside the
			// task.
			try {
				helper.start(r);
			} catch (CancelledException ce) {
				logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
						MessageFormat.format(Messages.getMessage("RETRIEVE_PNID_DOCUMENT"), pnid.getUid())), ce);
			}

			// The result is read from tmplist once helper.start has returned; an empty list means
			// the task was cancelled before adding anything.
			if (tmplist.size() == 1) {
				PnidDocument doc = (PnidDocument) tmplist.get(0);
				return  doc;
			}
			
			return null;
	}
	

	/**
	 * Returns the bookkeeping map of the current dashboard; repeated calls return the same map
	 * object.
	 */
	public HashMap getCurrentDashboardHashmap() {
		return getDashboardHashmap(getCurrentDashboardDiagram());
	}

    /**
     * Finds the HashMap marked by a non-null "IIFHashmap" entry in the diagram's serializable
     * properties, creating the list and the map when absent. A new map starts with isPNIDDiagram
     * true, so diagrams without this map count as Pnid diagrams.
     */
    @SuppressWarnings("unchecked")
	private HashMap getDashboardHashmap(
			IlvDashboardDiagram currentDiagram) {
		ArrayList hashmaplist = currentDiagram.getSerializableProperties();
		HashMap hmap = null;

		if (hashmaplist != null) {
			for (int i = 0; i < hashmaplist.size(); i++) {
				// Other entries in the list are skipped; the first marked map wins if several
				// exist.
				if (hashmaplist.get(i) instanceof HashMap) {
					HashMap dhmap = (HashMap) hashmaplist.get(i);
					if (dhmap.get("IIFHashmap") != null) { //$NON-NLS-1$
						hmap = dhmap;
						break;
					}
				}
			}

		} else {
			hashmaplist = new ArrayList();
			// The new list is stored on the diagram before the map is added to it, so the map
			// added below is reachable through the diagram.
			currentDiagram.setSerializableProperties(hashmaplist);
		}

		if (hmap == null) {
			hmap = new HashMap();
			hmap.put("IIFHashmap", "IIFHashmap"); //$NON-NLS-1$ //$NON-NLS-2$
			hmap.put("isPNIDDiagram", new Boolean(true)); //$NON-NLS-1$
			hashmaplist.add(hmap);
		}

		return hmap;
	}

	
	/**
	 * Reads isPNIDDiagram from the current dashboard's map; a missing value counts as true.
	 */
	public boolean isPIDDiagram(IlvDashboardDiagram diagram) {
		Boolean ret=(Boolean)getCurrentDashboardHashmap().get("isPNIDDiagram");
		if(ret != null) {
			return ret.booleanValue();
		}
		else return true;
	}
	
	public IIFDashboardContainer getTpane() {
		return tpane;
	}
	
	/**
	 * Records the connection in its flattened string form; duplicates are not filtered.
	 */
	public void addDeletedConnection(RDFConnection conn) {		
	    getDeletedConnections().add(conn.toFlattenForm());	    
	}
	
	/**
	 * Lazily creates the "deletedConnections" list in the current dashboard's map, so the list
	 * belongs to whichever diagram is current.
	 */
	public ArrayList<String> getDeletedConnections() {
		@SuppressWarnings("unchecked")
		ArrayList<String> list=(ArrayList<String>)getCurrentDashboardHashmap().get("deletedConnections");
		if(list==null) {
			list=new ArrayList<String>();
			getCurrentDashboardHashmap().put("deletedConnections", list);
		}
		return list;
	}
	
	/**
	 * Appends to the list already stored for parentId; otherwise stores the caller's list object
	 * itself, so later changes to it show up here.
	 */
	public void addDraggedMeasurement(String parentId, ArrayList<MeasureSub> mesng) {
		ArrayList<MeasureSub> list=getDraggedMeasurements().get(parentId);
		if(list!=null) {
		    list.addAll(mesng);
		    return;
	    }
		else {
		   getDraggedMeasurements().put(parentId, mesng);
		   return;
		}		
	}
	
	
	
	/**
	 * Lazily creates the "draggedMeasurements" map in the current dashboard's map, keyed by parent
	 * id.
	 */
	public HashMap<String, ArrayList<MeasureSub>> getDraggedMeasurements() {
		@SuppressWarnings("unchecked")
		HashMap<String, ArrayList<MeasureSub>> list=(HashMap<String, ArrayList<MeasureSub>>)getCurrentDashboardHashmap().get("draggedMeasurements");
		if(list==null) {
			list=new HashMap<String, ArrayList<MeasureSub>>();
			getCurrentDashboardHashmap().put("draggedMeasurements", list);
		}
		return list;
	}
    
	/**
	 * Removes only the first measurement with the given subscription id under parentId; an unknown
	 * parent or id changes nothing.
	 */
	public void removeDraggedMeasurement(String parentId, String subscriptionId) {
		ArrayList<MeasureSub> list=this.getDraggedMeasurements().get(parentId);
		if(list!=null) {
		    Iterator<MeasureSub> it = list.iterator();
		    while(it.hasNext()) {
		    	if(it.next().getSubscriptionID().equals(subscriptionId)) {
		    		it.remove();
			        return;
		        }			        
		    }		    
		}
		else return;
	}
	
	@Override
	protected void dashboardAdded(IlvDashboardDiagram newDiagram) {
		super.dashboardAdded(newDiagram);
		
		try {
			URL url = DashboardEditor.class.getResource("/resources/iifdashboard.css");
			newDiagram.setStyleSheet(url);
		} catch (Exception e) {
			logger.log(Level.WARNING,
					MessageFormat.format(
							LogMessages.getMessage("FAILED_TO_LOAD_DASHBOARD_STYLESHEET"),
							"/resources/iifdashboard.css"), e);
		}
	}
    
	@Override
	protected void dashboardRead(IlvDashboardDiagram diagram) {
		super.dashboardRead(diagram);
		// notify the components of the symbols that they were added to this dashboard
		Iterator s = diagram.iterator();
		while(s.hasNext()) {
			// The cast expects every element of the diagram iterator to be an IlvDashboardSymbol.
			IlvDashboardSymbol symbol = (IlvDashboardSymbol)s.next();
			this.handleDiagramAdd(symbol, diagram);
		}
	}
	
	/**
	 * Notifies a symbol's Swing component only if its graphic wraps a JComponent that implements
	 * DashboardChangeListener; other symbols are ignored.
	 */
	protected void handleDiagramAdd(IlvDashboardSymbol symbol, IlvDashboardDiagram dashboard) {
		IlvGraphic graphic = symbol.getGraphicObject();
		if(graphic instanceof IlvJComponentGraphic) {
			JComponent component = ((IlvJComponentGraphic)graphic).getComponent();
			if(component instanceof DashboardChangeListener) {
				DashboardChangeListener listener = (DashboardChangeListener)component;
				listener.diagramAdded(symbol, dashboard, this);
			}
		}
	}
	
	

	/**
	 * @return the gestureListener
	 */
	public DragGestureListener getGestureListener() {
		return gestureListener;
	}
	
	protected void dashboardRemoved(IlvDashboardDiagram diagram) {
		// When the connectivity helper knows an RSM id for the diagram, the popup handler is told
		// to remove that diagram from its records.
		System.out.println("dashboardRemoved: " + diagram.getName());
		
		if(ConnectivityDiagramJMSHelper.getDefault_2().getRsmIdForDiagram(diagram) != null) {
			getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().removeConnectivityDiagram(ConnectivityDiagramJMSHelper.getDefault_2().getRsmIdForDiagram(diagram));
		}
	}

	/**
	 * @param gestureListener the gestureListener to set
	 */
	public void setGestureListener(DragGestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}

    /**
     * Marks a tab as changed: on any model event it prefixes the matching tab title with "*" once.
     * Nothing in this class removes the prefix.
     */
    public class IIFSDMModelListener implements SDMModelListener
{
       private String title=null;

       /**
        * The title is trimmed here; a null title throws.
        */
       public IIFSDMModelListener(String title) {
    	   this.title=title.trim();
       }
       
       /**
        * Returns the trimmed title of the first tab that contains the stored title as a substring,
        * or the stored title itself when no tab matches.
        */
       private String getTabTitle() {
    	   String ret=title;
           for(int i=0; i<getTpane().getTabCount();i++) {
   				if(getTpane().getTitleAt(i).indexOf(title) > -1) {
   					ret=getTpane().getTitleAt(i).trim();
   					break;
   				}
   			}
           return ret;
       }
       
       /**
        * Rewrites the first matching tab as "*" plus the title, e.g. a tab "Pump" becomes "*Pump";
        * the next event then sees the "*" and changes nothing.
        */
       private void setTabTitle() {
    	   for(int i=0; i<getTpane().getTabCount();i++) {
    		   if(getTpane().getTitleAt(i).indexOf(title) > -1) {
    			   getTpane().setTitleAt(i, ("*")+ title.trim());
    			   break;
    		   }
    	   }
       }
/**
 * Each event handler below runs the same check and marks the tab; exceptions are printed to
 * standard output and not rethrown.
 */
public void adjustmentFinished(SDMModelEvent e)
{
	try
	{
    		if(!getTabTitle().startsWith(("*"))){
    			setTabTitle();
    		}    	
    	}
    	catch(Exception s)
           {
              System.out.println("adjustmentFinished error: "+s.toString());
            }
}

/**
 * Same marking as adjustmentFinished, triggered by a data change.
 */
public void dataChanged(SDMModelEvent e)
{
	try
	{
    		if(!getTabTitle().startsWith(("*"))){
    			setTabTitle();
    		}    	}
    	
    	catch(Exception s)
           {
              System.out.println("dataChanged error: "+s.toString());
            }
}

/**
 * Same marking, triggered when a link's destination changes.
 */
public void linkDestinationChanged(SDMModelEvent e)
{
	try
	{if(!getTabTitle().startsWith(("*"))){
		setTabTitle();
	} 
	}
	
	catch(Exception s)
           {
              System.out.println("linkDestinationChanged error: "+s.toString());
            }
}

/**
 * Same marking, triggered when a link's source changes.
 */
public void linkSourceChanged(SDMModelEvent e)
{
	try
	{if(!getTabTitle().startsWith(("*"))){
		setTabTitle();
	}    	}
	
	catch(Exception s)
           {
              System.out.println("linkSourceChanged error: "+s.toString());
            }
}

/**
 * Same marking, triggered when an object is added to the model.
 */
public void objectAdded(SDMModelEvent e)
{
	try
	{if(!getTabTitle().startsWith(("*"))){
		setTabTitle();
	}     	}
	
	catch(Exception s)
           {
              System.out.println("objectAdded error: "+s.toString());
            }
}

/**
 * Same marking, triggered when an object is removed from the model.
 */
public void objectRemoved(SDMModelEvent e)
{

	try
	{
    		if(!getTabTitle().startsWith(("*"))){
    			setTabTitle();
    		}    	}
	
	catch(Exception s)
           {
              System.out.println("objectRemoved error: "+s.toString());
            }
}
}
}
