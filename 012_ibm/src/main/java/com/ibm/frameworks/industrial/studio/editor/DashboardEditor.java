package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientForbiddenException;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.UOM.ConfigParser;
import com.ibm.frameworks.industrial.studio.chart.ChartView;
import com.ibm.frameworks.industrial.studio.chart.ChartViewStartMonitorRunnable;
import com.ibm.frameworks.industrial.studio.chart.ChartViewStopMonitorRunnable;
import com.ibm.frameworks.industrial.studio.chart.ChartViewSymbol;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.editor.link.IIFLinkManagerExtension;
import com.ibm.frameworks.industrial.studio.eidtor.listener.ProertySheetPanelListener;
import com.ibm.frameworks.industrial.studio.equipment.MeasureSub;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ScheduleChart;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiModelHelper;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerDelegateAction;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerDeleteToolbarListener;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerEditToolbarListener;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerInsertToolbarListener;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerPrintActions;
import com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar.SchedulerToolbarListener;
import com.ibm.frameworks.industrial.studio.kpi.template.KPITemplateForm;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.menu.KpiTemplateSelectionHandler;
import com.ibm.frameworks.industrial.studio.listener.ConnectivityDiagramPropertyChangeListener;
import com.ibm.frameworks.industrial.studio.listener.DashboardChangeListener;
import com.ibm.frameworks.industrial.studio.monitoring.MonitorManager;
import com.ibm.frameworks.industrial.studio.monitoring.listener.MonitoredSymbolListener;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.rsm.RSMConnectivityDiagramPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMTableViewPanel;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeViewPanel;
import com.ibm.frameworks.industrial.studio.rsm.helper.RsmNodeHelper;
import com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar;
import com.ibm.frameworks.industrial.studio.toolbar.IIFSaveActionHandler;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.UIConfig;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import ilog.views.IlvGraphic;
import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDefaultStatusViewer;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardDiagramIterator;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardException;
import ilog.views.dashboard.IlvDashboardExpandablePane;
import ilog.views.dashboard.IlvDashboardPropertyPanel;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardSymbolPalette;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerOverview;
import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;
import ilog.views.diagrammer.application.IlvDiagrammerToolBar;
import ilog.views.diagrammer.application.IlvDiagrammerViewBar;
import ilog.views.diagrammer.project.IlvDiagrammerProject;
import ilog.views.sdm.IlvSDMView;
import ilog.views.sdm.event.SDMModelEvent;
import ilog.views.sdm.event.SDMModelListener;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.util.swing.IlvSwingUtil;
import ilog.views.util.swing.layout.IlvBetterFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.dnd.DragGestureListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Main class of application Dashboard.
 * 
 */
public class DashboardEditor extends IlvDashboardEditor implements ActionListener, ChangeListener {

	/**
	 * Class name
	 */
	private static final String CLASS_NAME = DashboardEditor.class.getCanonicalName();

	/**
	 * Method name
	 */
	private static final String DASHBOARD_REMOVED_METHOD_NAME = "dashboardRemoved";

	public final static String dialogListenerKey = "DashboadDiagramPropertySheet";

	/**
	 * Editor preferences
	 */
	private Preferences prefs;

	/**
	 * Dashboard edit bar
	 */
	private IIFDashboardEditBar debar;

	/**
	 * Main Frame Panel
	 */
	private IIFDashboardEditorFrame def;

	/**
	 * statusViewer of the Dashboard Editor
	 */
	private IlvDashboardDefaultStatusViewer statusViewer = null;

	/**
	 * Actions for the Dashboard Editor toolbars
	 */
	private IlvDiagrammerAction[] dsActions = null;

	/**
	 * SDM view
	 */
	private IlvSDMView sdmview = null;

	/**
	 * Panel for the first row of toolbars
	 */
	private JPanel toolbarpanel1 = null;

	/**
	 * Panel for a second row of toolbars
	 */
	private JPanel toolbarpanel2 = null;

	/**
	 * Panel for the toolbar which handles the scheduler actions.
	 */
	private JPanel toolbarpanelScheduler = null;

	/**
	 * Panel enclosing the service toolbars
	 */
	private JPanel toolbarenclosingpanel = null;

	/**
	 * The KPITemplate panel to be displayed in the properties window
	 */
	private KPITemplateForm kpiTemplateView;
	/**
	 * The KPI tab pane
	 */
	private JTabbedPane kpiTabbedPane;

	/**
	 * The left layout pane for RSM visualization
	 */
	private JSplitPane leftSplitPane;

	/**
	 * The right layout pane
	 */
	private JSplitPane rightSplitPane;


	/**
	 * Logger
	 */
	private static final Logger logger = Logger.getLogger(DashboardEditor.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");

	/**
	 * Tree Panel Component
	 */
	private RSMTreeViewPanel rtreevp;

	/**
	 * Main Diagram Editor Pane
	 */
	private IIFDashboardContainer tpane = null;

	/**
	 * Drag Gesture Listener
	 */
	private DragGestureListener gestureListener = null;

	/**
	 * Diagram Model Change Listener
	 */
	public class IIFSDMModelListener implements SDMModelListener {

		// title of the diagram tab tracked by this listener
		private String title;

		/**
		 * Constructor of model change listener.
		 * 
		 * @param aTitle
		 *            Name title of diagram
		 */
		public IIFSDMModelListener(final String aTitle) {
			// The title is trimmed once here; getTabTitle and setTabTitle match tabs by substring,
			// so a leading "*" on the tab does not stop the match.
			this.title = aTitle.trim();
		}

		/**
		 * The method returns TAB Title
		 * 
		 * @return Current TAB Title
		 */
		private String getTabTitle() {
			// Falls back to the bare title when no tab matches, which has no "*" and so leads to
			// setTabTitle, which then finds nothing to change.
			String rslt = title;
			for (int i = 0; i < getTpane().getTabCount(); i++) {
				// Substring match, not equality: a tab already marked "*Name" still matches
				// "Name", and the first tab whose title contains this text wins, so two diagrams
				// whose names contain one another can mark the wrong tab.
				if (getTpane().getTitleAt(i).indexOf(title) > -1) {
					rslt = getTpane().getTitleAt(i).trim();
					break;
				}
			}
			return rslt;
		}

		/**
		 * The method sets the values of Tab Title
		 */
		private void setTabTitle() {
			for (int i = 0; i < getTpane().getTabCount(); i++) {
				if (getTpane().getTitleAt(i).indexOf(title) > -1) {
					// Rebuilds the title from the stored name rather than prefixing the current
					// one, so repeated calls never produce "**Name".
					getTpane().setTitleAt(i, "*" + title.trim());
					break;
				}
			}
		}

		/**
		 * adjustmentFinished Adds a * before the tab title to indicate
		 * unsaved changes.
		 * 
		 * @param event
		 *            SDMModelEvent
		 */
		@Override
		public void adjustmentFinished(final SDMModelEvent event) {

			try {
				// Every model event below runs the same check-then-mark step; only the log message
				// id differs, so a change here must be repeated in all six handlers.
				String theTitle = getTabTitle();
				// add * to show the change happened
				if (!theTitle.startsWith("*")) {
					// add *
					setTabTitle();
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0877E", e.toString());
			}
		}

		/**
		 * dataChanged Adds a * before the tab title to indicate unsaved
		 * changes.
		 * 
		 * @param event
		 *            SDMModelEvent
		 */
		@Override
		public void dataChanged(final SDMModelEvent event) {

			try {
				String theTitle = getTabTitle();
				// add * to show the change happened
				if (!theTitle.startsWith("*")) {
					// add *
					setTabTitle();
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0878E", e.toString());
			}
		}

		/**
		 * linkDestinationChanged Adds a * before the tab title to indicate
		 * unsaved changes.
		 * 
		 * @param event
		 *            SDMModelEvent
		 */
		@Override
		public void linkDestinationChanged(final SDMModelEvent event) {

			try {
				String theTitle = getTabTitle();
				// add * to show the change happened
				if (!theTitle.startsWith("*")) {
					// add *
					setTabTitle();
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0879E", e.toString());
			}
		}

		/**
		 * linkSourceChanged Adds a * before the tab title to indicate unsaved
		 * changes.
		 * 
		 * @param event
		 *            SDMModelEvent
		 */
		@Override
		public void linkSourceChanged(final SDMModelEvent event) {

			try {
				String theTitle = getTabTitle();
				// add * to show the change happened
				if (!theTitle.startsWith("*")) {
					// add *
					setTabTitle();
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0880E", e.toString());
			}
		}

		/**
		 * objectAdded Adds a * before the tab title to indicate unsaved
		 * changes.
		 * 
		 * @param event
		 *            SDMModelEvent
		 */
		@Override
		public void objectAdded(final SDMModelEvent event) {

			try {
				String theTitle = getTabTitle();
				// add * to show the change happened
				if (!theTitle.startsWith("*")) {
					// add *
					setTabTitle();
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0881E", e.toString());
			}
		}

		/**
		 * objectRemoved Adds a * before the tab title to indicate unsaved
		 * changes.
		 * 
		 * @param event
		 *            SDMModelEvent
		 */
		@Override
		public void objectRemoved(final SDMModelEvent event) {

			try {
				String theTitle = getTabTitle();
				// add * to show the change happened
				if (!theTitle.startsWith("*")) {
					// add *
					setTabTitle();
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0882E", e.toString());
			}
		}
	}

	/**
	 * Starts the Dashboard Editor on the Swing event thread.
	 * 
	 * @param args
	 *            command line arguments
	 */
	public static void main(final String[] args) {
		// Blocks the calling thread until the whole editor is built on the Swing event thread; any
		// failure is logged and main returns normally.
		IlvSwingUtil.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				try {
					createGUIAndRun(args);
				} catch (Exception e) {
					logger.log(Level.SEVERE, LogMessages.getMessage("DASHBOARD.LOAD.FAIL"), e);
				}
			}
		});
	}

	/**
	 * Creates the editor, its frame and palettes, then runs it.
	 * 
	 * @param args
	 *            command line arguments
	 * @throws Exception
	 */
	protected static void createGUIAndRun(final String[] args) throws Exception {
		// Unit-of-measure configuration is read before any UI is built, since later panels may
		// depend on it.
		ConfigParser cfgParser = new ConfigParser();
		cfgParser.initialize();

		String lnf = UIManager.getSystemLookAndFeelClassName();
		// Mnemonics are made always visible before the look and feel is installed so the setting
		// takes effect for it.
		WindowsLookAndFeel.setMnemonicHidden(false);
		UIManager.setLookAndFeel(lnf);

		// Forces the UI configuration singleton to load before the editor constructor runs.
		UIConfig.getInstance();

		DashboardEditor editor = new DashboardEditor();
		editor.setDef(new IIFDashboardEditorFrame(editor));
		// The first init builds the editor so that its palette manager exists; the registry needs
		// it before palettes can be reloaded.
		editor.init(args, editor.getDef(), false);

		PaletteRegistry.getInstance().setPaletteManager(editor.getPaletteManager());
		PaletteRegistry.getInstance().reloadPalettes();

		// init runs a second time with a fresh frame after the palettes are reloaded, so the
		// second frame shows the reloaded palettes; each call creates a new tpane and new tool,
		// left and palette areas.
		editor.init(args, new IIFDashboardEditorFrame(editor), false);
		// The first frame is replaced by the second one and is hidden.
		editor.getDef().setVisible(false);
		editor.run();
		// Trees are filled only after run(), so the frame and first dashboard already exist when
		// the tree panel builds.
		loadRSMTree(editor);
	}

	/**
	 * Builds the RSM and KPI trees and registers the editor as listener of
	 * the tree popups.
	 * 
	 * @param editor
	 *            the dashboard editor
	 */
	private static void loadRSMTree(final DashboardEditor editor) {
		// The tree panel is null only if createLeftArea was never reached; then no trees are built
		// and no listeners are added.
		if (editor.getTreePanel() != null) {
			// Each tree is built in its own try so a failure in the RSM tree does not stop the KPI
			// tree from loading.
			try {
				editor.getTreePanel().buildRSMTree(editor.getFrame());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				editor.getTreePanel().buildKpiTree(editor.getFrame());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The last init has already registered the editor on this tree view, so that
			// registration is taken off first and the editor is registered on it once.
			editor.getTreePanel().getTreeView().removeActionListener(editor);
			editor.getTreePanel().getTreeView().addActionListener(editor);
			editor.getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler()
					.addActionListener(editor);
			editor.getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(editor);
			editor.getTreePanel().getTreeView().getTheTree1().getKpiTemplatePopupHandler().addActionListener(editor);
		}
	}

	/**
	 * Creates the editor and installs its link manager, edit manager and
	 * preferences.
	 * 
	 * @exception Exception
	 */
	public DashboardEditor() throws Exception {
		// Link and edit managers are installed before super.init runs in init, so the base editor
		// is built with them.
		setLinkManager(IIFLinkManagerExtension.getInstance(this));
		setEditManager(IIFDashboardEditManager.getInstance(this));

		// Preferences are keyed on the base editor's package, so they are shared with any other
		// editor using that package node.
		prefs = Preferences.userNodeForPackage(IlvDashboardEditor.class);
		setPreferences(new DashboardPreferences(prefs));
	}

	/**
	 * Initializes the editor and lays out its areas in the given frame.
	 */
	public void init(final String[] args, final IIFDashboardEditorFrame frame,
			final boolean isApplet) throws Exception {

		// invoke super to complete the initialization
		super.init(args);

		// A new container replaces any earlier one each time init runs; getTpane returns only the
		// latest.
		tpane = new IIFDashboardContainer(this);

		// add the tpane to edit pane manager
		if (EditPaneTabManager.isDisplayAllowed()) {

			// The edit pane shares the center area with the diagrams only when EditPaneTabManager
			// allows it; otherwise the diagram container fills the area alone.
			JSplitPane centerbodypane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tpane,
					EditPaneTabManager.getEditPane());

			// assign a weight value
			centerbodypane.setResizeWeight(0.10);

			// assign a dividersize
			centerbodypane.setDividerSize(5);

			centerbodypane.setOneTouchExpandable(true);

			frame.getCenterRightArea().setLeftComponent(centerbodypane);
		} else {
			frame.getCenterRightArea().setLeftComponent(tpane);
		}
		frame.getCenterRightArea().setRightComponent(createPalettePane());

		// The container is bound twice with the same value; the second call only repeats the
		// first.
		setDashboardContainer(tpane);

		// Re-bind the dashboard Container
		setDashboardContainer(this.tpane);

		// Must come after the container is bound: createServerToolBar passes getTpane() to the
		// edit bar.
		createToolAndStatusAreas(frame);

		// add rsm tree and tableView
		// but treelayout can be changed dynamically

		try {
			// The tree side takes only 10% of any extra width when the frame is resized.
			frame.getLeftCenterArea().setResizeWeight(0.1);
			frame.getLeftCenterArea().setLeftComponent(createLeftArea());

			// add connectivity diagram listeners and set popup panel in pane
			if (getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler() != null) {
				getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(this);
			}
			if (getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler() != null) {
				getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(this);
			}
			if (getTreePanel().getTreeView().getTheTree1().getKpiTemplatePopupHandler() != null) {
				getTreePanel().getTreeView().getTheTree1().getKpiTemplatePopupHandler().addActionListener(this);
			}

			getTreePanel().getTreeView().addActionListener(this);
			getTpane().setConnPopup(getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler());
			getTpane().setPrefPopup(getTreePanel().getTreeView().getTheTree1().getPreferencePopupHandler());
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
			// Fallback layout: an empty top panel and a property sheet instead of the tree.
			// leftSplitPane is non-null here only if createLeftArea got far enough to create it.
			leftSplitPane.setTopComponent(new JPanel());
			leftSplitPane.setBottomComponent(createPropertySheet());
			frame.getLeftCenterArea().setLeftComponent(leftSplitPane);
		}

		// Runs outside the try, so if createLeftArea failed before rtreevp was assigned this
		// throws and init fails.
		KpiViewPanel.addActionListeners(this, rtreevp.getTreeView().getActionListener());

		// The editor receives model change notifications through actionPerformed with
		// "MODELCHANGE..." commands.
		ModelJMSHelper.getDefault().addAModelListener(this);

		// Show the Dashboard Editor panel
		if (!isApplet) {
			// In applet mode the frame itself is never shown; only its container is made visible.
			frame.setVisible(true);
		} else {
			Container container = frame.getContainer();
			container.setVisible(true);
		}

	}

	/**
	 * These are the toolbars used in the Dashboard: one row holding the
	 * server, edit and view toolbars, plus the scheduler toolbar when the
	 * schedule area is visible.
	 * 
	 * @return JComponent toolBar
	 */
	protected JComponent createTopToolBarArea() {
		// Cleared first so a second init does not leave duplicate toolbars in the row.
		toolbarpanel1.removeAll();

		toolbarpanel1.add(createServerToolBar());
		toolbarpanel1.add(createEditToolBar());
		toolbarpanel1.add(createViewToolBar());
		// The scheduler toolbar is added only when the user's roles allow the schedule area.
		if (RolesHelper.getInstance().isVisible(FunctionalArea.SCHEDULE)) {
			toolbarpanel1.add(createScheduleToolAreas());
		}

		// Adding to BorderLayout.PAGE_START replaces whatever component was there before, so
		// repeated calls keep one toolbar row.
		toolbarenclosingpanel.add(toolbarpanel1, BorderLayout.PAGE_START);

		return toolbarenclosingpanel;

	}

	/**
	 * The Server Tool bar groups editors. New, Open, Save, Save As toolBar.
	 * configure diagram save or data source change
	 * 
	 * @return Server tool bar
	 */
	public IlvDiagrammerToolBar createServerToolBar() {
		IlvDiagrammerToolBar serverToolBar = IIFDashboardEditBar.createDashboardEditBar(this, getTpane());

		return serverToolBar;
	}

	/**
	 * The Edit Tool bar groups actions for editing.
	 * 
	 * @return Edit Tool bar
	 */
	protected IlvDiagrammerToolBar createEditToolBar() {
		// The array is kept in dsActions and exposed by getDsActions, so cleanToolBar can later
		// remove exactly these actions.
		dsActions = new IlvDiagrammerAction[] {
				IlvDashboardAction.bringForward,
				IlvDashboardAction.sendBackward,
				IlvDashboardAction.bringToFront,
				IlvDashboardAction.sendBack,
				IlvDiagrammerAction.delete,
				IlvDiagrammerAction.copy,
				IlvDiagrammerAction.paste,
				IlvDiagrammerAction.undo,
				IlvDiagrammerAction.redo,
				IlvDiagrammerAction.stickyModes };

		// Allocate the new toolbar
		IlvDiagrammerToolBar editToolBar = new IlvDiagrammerToolBar();
		editToolBar.addActions(dsActions);
		return editToolBar;
	}

	/**
	 * This method is used for creating toolbar and status areas.
	 * 
	 * @param deframe
	 */
	private void createToolAndStatusAreas(final IIFDashboardEditorFrame deframe) {
		// toolbar area in the first grid row
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// Toolbar in grid row 0 with a small vertical weight (0.02) so it barely grows; row 1 is
		// left to the frame's own content.
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.02;
		gridBagConstraints.gridx = 0;
		// The toolbar panels must exist before createTopToolBarArea runs, since it adds into them.
		this.debar = new IIFDashboardEditBar();
		// add the tool areas
		toolbarenclosingpanel = new JPanel(new BorderLayout());
		toolbarpanel1 = new JPanel(new IlvBetterFlowLayout(FlowLayout.LEADING, 0, 0));
		// The second row panel is created but never filled by the code shown.
		toolbarpanel2 = new JPanel(new IlvBetterFlowLayout(FlowLayout.LEADING, 0, 1));
		deframe.getContainer().add(createTopToolBarArea(), gridBagConstraints);

		// status bar area in the third grid row
		GridBagConstraints grid1bagConstraints = new GridBagConstraints();

		grid1bagConstraints.fill = GridBagConstraints.BOTH;
		// Status bar in grid row 2 with an even smaller weight (0.01) than the toolbar.
		grid1bagConstraints.gridy = 2;
		grid1bagConstraints.weightx = 1.0;
		grid1bagConstraints.weighty = 0.01;
		grid1bagConstraints.gridx = 0;
		deframe.getContainer().add(createStatusBar(), grid1bagConstraints);
	}

	/**
	 * 
	 * The View Tool bar groups options for settings.
	 * 
	 * @return View Tool bar
	 */
	protected IlvDiagrammerToolBar createViewToolBar() {
		// These are shared action instances, so setting their icons here changes them wherever
		// else they are used.
		IlvDiagrammerAction printArea = IlvDashboardAction.setPrintArea;
		printArea.putValue(Action.SMALL_ICON, ImageUtil.SET_PRINT_AREA);
		IlvDiagrammerAction clearArea = IlvDashboardAction.clearPrintArea;
		clearArea.putValue(Action.SMALL_ICON, ImageUtil.CLEAR_PRINT_AREA);
		IlvDiagrammerAction[] viewActions = { IlvDashboardAction.printWithDialog,
				IlvDashboardAction.printPreview, printArea, clearArea };
		IlvDiagrammerViewBar viewToolBar = new IlvDiagrammerViewBar();
		viewToolBar.addSeparator();
		viewToolBar.addActions(viewActions);
		viewToolBar.addSeparator();
		// add the about Diagrammer Action
		viewToolBar.addAction(IIFDashboardEditBar.getAboutDiagrammerAction());
		viewToolBar.addSeparator();
		// add the out of memory extension action
		viewToolBar.addAction(IIFDashboardEditBar.getRAMDiagrammerAction());
		return viewToolBar;
	}

	/**
	 * Removes from a ToolBar the given array of actions.
	 * 
	 * @param toolbar
	 *            tool bar
	 * @param actions
	 *            IlvDiagrammerAction
	 */
	protected void cleanToolBar(final IlvDiagrammerToolBar toolbar, final IlvDiagrammerAction[] actions) {
		for (IlvDiagrammerAction action : actions) {
			toolbar.removeAction(action);
		}
	}

	/**
	 * Creates a Status Bar displaying item count for the current Dashboard.
	 * 
	 * @return the statusbar component
	 */
	protected JComponent createStatusBar() {
		// The local variable hides the field of the same name; the field is never assigned here,
		// so getStatusViewer returns null unless something else sets it.
		IlvDashboardDefaultStatusViewer statusViewer = new IlvDashboardDefaultStatusViewer(this);
		setStatusViewer(statusViewer);
		return statusViewer;
	}

	/**
	 * Creates the right-hand split pane of the editor.
	 * 
	 * @return an empty JSplitPane for the right-hand area of the editor
	 */
	public JSplitPane createRightArea() throws Exception {
		// About 70% of any extra width goes to the left side of this split.
		rightSplitPane = new JSplitPane();
		rightSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		rightSplitPane.setResizeWeight(0.7);
		rightSplitPane.setDividerSize(5);
		return rightSplitPane;
	}

	/**
	 * Creates a dialog box displaying the currently selected object's
	 * properties.
	 * 
	 * @return the component for the properties dialog box
	 */
	protected IlvDashboardExpandablePane createPropertiesPane() {
		// Borrows the overview icon from the diagrammer library's resources.
		URL url = IlvDiagrammerOverview.class.getResource("images/overview.gif");
		ImageIcon icon = new ImageIcon(url);

		JScrollPane sPnl = new JScrollPane();

		// The template form is created fresh each call and replaces the one held in
		// kpiTemplateView.
		kpiTemplateView = new KPITemplateForm();
		sPnl.setViewportView(kpiTemplateView);

		sPnl.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sPnl.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		String propertiesTitle = Messages.getMessage("PropertiesPanelTitle");
		IlvDashboardExpandablePane overviewFrame = new IlvDashboardExpandablePane(propertiesTitle, icon, sPnl);

		return overviewFrame;
	}

	/**
	 * Creates a title pane containing an overview of the
	 * IlvDiagrammerApplication.
	 * 
	 * @return the component for the Overview dialog box
	 */
	protected IlvDashboardExpandablePane createOverviewPane() {
		URL url = IlvDiagrammerOverview.class.getResource("images/overview.gif");
		ImageIcon icon = new ImageIcon(url);
		IlvDiagrammerOverview overview = new IlvDiagrammerOverview();

		String overviewTitle = Messages.getMessage("Dashboard.Overview.Panel.Title");
		IlvDashboardExpandablePane overviewFrame = new IlvDashboardExpandablePane(overviewTitle, icon, overview);

		return overviewFrame;
	}

	private IlvDashboardSymbolPalette palettePanel;

	/**
	 * Creates a panel dialog box that is used to drag various shapes and drop
	 * them in the DiagrammerView (the one in the middle of the GUI).
	 * 
	 * @return the palette pane dialog box
	 */
	protected IlvDashboardExpandablePane createPalettePane() throws IOException {
		URL url = IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
		ImageIcon icon = new ImageIcon(url);
		// The palette is stored before customPalettePane runs, because that method does nothing
		// while palettePanel is null.
		palettePanel = new IlvDashboardSymbolPalette(this);

		customPalettePane();

		String palettesTitle = Messages.getMessage("Dashboard.Palette.Panel.Title");
		IlvDashboardExpandablePane paletteFrame = new IlvDashboardExpandablePane(palettesTitle, icon, palettePanel);

		return paletteFrame;
	}

	/**
	 * Reconfigure default palette panel
	 * 
	 * @throws IOException
	 *             IOException
	 */
	protected void customPalettePane() throws IOException {

		if (palettePanel != null) {
			// These palettes start hidden; "Equipment" is shown later only for connectivity
			// diagrams.
			PaletteRegistry.getInstance().hidePalette(palettePanel, "kpiPalette");
			PaletteRegistry.getInstance().hidePalette(palettePanel, "Hidden");
			// Hide the Equipment Palette
			PaletteRegistry.getInstance().hidePalette(palettePanel, "Equipment");
			// Users cannot close palettes or load new ones from this pane.
			PaletteRegistry.getInstance().setAllPalettesUnClosable(palettePanel);
			PaletteRegistry.getInstance().removeLoadPaletteButton(palettePanel);
		}

	}

	/**
	 * Creates the left-hand area of the editor containing the RSM tree view
	 * and its table view.
	 * 
	 * @return a JSplitPane containing the various components for the left-hand
	 *         area of the editor
	 */
	public JSplitPane createLeftArea() {

		leftSplitPane = new JSplitPane();
		leftSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		leftSplitPane.setResizeWeight(0.7);
		leftSplitPane.setDividerSize(5);

		rtreevp = new RSMTreeViewPanel(this);
		// Drag support is attached to the tree before the gesture listener singleton is fetched,
		// so the instance already exists and the null argument is accepted.
		TreeDragDashboardGestureListener.prepareTreeForDragAndDrop(this, rtreevp.getTreeView());
		setGestureListener(TreeDragDashboardGestureListener.getInstance(null));
		leftSplitPane.setTopComponent(rtreevp);

		// tableview
		RSMTableViewPanel rtablevp = new RSMTableViewPanel(rtreevp, leftSplitPane);

		// The tree and table panels reference each other; the table is given to the tree before it
		// is placed in the split.
		rtreevp.setTbleViewPnl(rtablevp);

		// Save and P&ID save events are forwarded to the tree view so it can refresh after saving.
		if (IIFDashboardEditBar.getSaveActionHandler() != null) {
			IIFDashboardEditBar.getSaveActionHandler().addActionListener(rtreevp.getTreeView().getActionListener());
			// Return value unused; getSavePNIDHandler is a static call.
			IIFDashboardEditBar.getSaveActionHandler();
			IIFSaveActionHandler.getSavePNIDHandler()
					.addActionListener(rtreevp.getTreeView().getActionListener());
		}

		leftSplitPane.setBottomComponent(rtablevp);
		return leftSplitPane;
	}

	public JSplitPane getLeftSplitPane() {
		return leftSplitPane;
	}

	/**
	 * Creates a Property Sheet dialog box that displays properties of the
	 * currently selected object. The Property Sheet can be used to edit the
	 * various properties of the selected object (for example, a text string).
	 * 
	 * @return the Property Sheet dialog box
	 */
	protected IlvDashboardExpandablePane createPropertySheet() {
		URL url = IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
		ImageIcon icon = new ImageIcon(url);
		IlvDashboardPropertyPanel ppanel = new IlvDashboardPropertyPanel(this);
		// Listens for components added to or removed from the property panel.
		ppanel.addContainerListener(new ProertySheetPanelListener());
		String psheetTitle = Messages.getMessage("Dashboard.PropertyPanel.Title");
		IlvDashboardExpandablePane psheetFrame = new IlvDashboardExpandablePane(psheetTitle, icon, ppanel);

		return psheetFrame;

	}

	/**
	 * Returns the current Tree panel
	 * 
	 * @return The tree view panel
	 */
	public RSMTreeViewPanel getTreePanel() {

		return rtreevp;
	}

	/**
	 * Event handler for the actions performed.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {

		// handle connectivity add menu item
		if (e.getActionCommand().equalsIgnoreCase("Connectivity Create Command")) {

			ListNodeElement lne = null;

			try {

				// The event source must be a ListNodeElement; anything else throws
				// ClassCastException, which this try logs.
				lne = (ListNodeElement) e.getSource();

				// ensure tabbedpane exists
				if (getTpane() != null) {

					// create a new dashboard
					run();

					// set diagram name
					getCurrentDashboardDiagram().setModified(true);
					getCurrentDashboardDiagram().setName(lne.getInfo().getLabel());

					// set tabbedpane label
					int cnt = getTpane().indexOfComponent(getCurrentDashboardDiagram());
					// If the diagram is not in the container, indexOfComponent gives -1 and
					// setTitleAt throws; the catch logs it.
					getTpane().setTitleAt(cnt, lne.getInfo().getLabel());

					// set the diagram URL
					getCurrentDashboardDiagram().setURL(new URL("http://localhost/" + lne.getInfo().getLabel()));

					// Add the docuent label tag
					getCurrentDashboardHashmap().put("DashboardName", lne.getInfo().getLabel());
					// Marks the diagram as connectivity, not P&ID; isPIDDiagram defaults to true
					// when this key is missing.
					getCurrentDashboardHashmap().put("isPNIDDiagram", new Boolean(false));

					// set dirty bit so when save is called the change gets
					// tracked
					getCurrentDashboardDiagram().setModified(true);

					// add new connectivityDiagram entry for this
					ConnectivityDiagramJMSHelper.getDefault_3().updateConnectivityList(lne.getInfo().getLabel(),
							getCurrentDashboardDiagram());

					// add model change listener for this tab
					getCurrentDashboardDiagram().getEngine().getModel()
							.addSDMModelListener(new IIFSDMModelListener(lne.getInfo().getLabel()));

					// display connectivity specific palette
					PaletteRegistry.getInstance().showPalette(palettePanel, "Equipment");
				}

			} catch (Exception e1) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages.getMessage("CREATE_CONNECTIVITY_DIAGRAM_ERROR"),
								lne != null ? lne.getInfo().getLabel() : Messages
										.getMessage("DashboardEditor.0")) + e1.toString());
			}
		} else if (e.getActionCommand().equalsIgnoreCase(RSMConnectivityDiagramPopupHandler.deleteCD)) {

			ListNodeElement lne = (ListNodeElement) e.getSource();

			for (int i = 0; i < getTpane().getTabCount(); i++) {
				// Only the first tab whose title exactly equals the label, ignoring case, is
				// removed; a tab marked "*Name" is not matched.
				if (getTpane().getTitleAt(i).equalsIgnoreCase(lne.getInfo().getLabel())) {
					getTpane().removeTabAt(i);
					break;
				}
			}

			return;

		} else if (e.getActionCommand().equalsIgnoreCase("Connectivity Edit Command")) {

			ListNodeElement lne = (ListNodeElement) e.getSource();

			// Open document from server
			PnidDocument doc = (com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument) ConnectivityDiagramJMSHelper
					.getDefault_3().getPNIDById(lne.getInfo().getId().getId());

			// check if doc exists
			if (doc == null) {
				JOptionPane.showMessageDialog(
						null,
						MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR1"),
								lne.getInfo().getLabel()), LogMessages.getMessage("ERROR.MESSAGE"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			String label = doc.getLabel();
			// Sets the label to its own value; this has no visible effect.
			doc.setLabel(label);

			// call the dashboard helper function
			openDashboardDiagram(doc, false, true);

			// handle case where tree has been changed
		} else if (e.getActionCommand().equalsIgnoreCase("Tree View Changed")) {

			RSMTreeViewPanel tvp = (RSMTreeViewPanel) e.getSource();

			// remove action listeners from old tree view
			getTreePanel().getTreeView().removeActionListener(this);

			// set tew refernce to new treeview panel
			rtreevp = tvp;

			// add action listeners for menus in new tree panel
			getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(this);
			getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(this);
			getTreePanel().getTreeView().getTheTree1().getKpiTemplatePopupHandler().addActionListener(this);
			getTreePanel().getTreeView().addActionListener(this);

			if (IIFDashboardEditBar.getSaveActionHandler() != null) {
				// The tree view itself is registered here, while createLeftArea registers the tree
				// view's action listener.
				IIFDashboardEditBar.getSaveActionHandler().addActionListener(tvp.getTreeView());
			}

			// handle case where pnid is updated from pnid editor
		} else if (e.getActionCommand().equalsIgnoreCase("Popup Pnid Edit Data Action Processed")) {

			PnidDocument pnid = (com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument) e.getSource();

			// call the dashboard helper function to open/update diagram
			openDashboardDiagram(pnid, true, true);

			// handle treeview with pnid selected
		} else if (e.getActionCommand().equalsIgnoreCase("Popup Pnid Create Action Processed")) {

			PnidDocument pnid = new com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument();
			ListNodeElement lne = (ListNodeElement) e.getSource();

			// populate pnid document with temp data
			pnid.setUid(lne.getInfo().getId().getId());
			pnid.setUserName(lne.getUserID());
			pnid.setLabel(lne.getInfo().getLabel());
			pnid.setStatus(lne.getInfo().getType());

			// call the dashboard helper function to create diagram
			openDashboardDiagram(pnid, true, true);

			// handle area diagram Generation
		} else if (e.getActionCommand().equalsIgnoreCase("Generate Area Diagram Action Processed")) {

			ListNodeElement lne = (ListNodeElement) e.getSource();

			// create new dashboard
			run();

			// set editing allowed
			getCurrentDashboardDiagram().setEditingAllowed(true);

			// generate the diagram
			DashboardDiagramBuildHelper ddbh = new DashboardDiagramBuildHelper();

			ddbh.buildDashboardDiagramFromNode(getCurrentDashboardDiagram(), lne.getInfo().getId().getId());

			// handle pnid copy (create from) request
		} else if (e.getActionCommand().equalsIgnoreCase("Popup Pnid Copy Action Processed")) {

			PnidDocument pnid = new com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument();
			ListNodeElement lne = (ListNodeElement) e.getSource();

			// populate pnid document with temp data
			pnid.setUid(lne.getInfo().getId().getId());
			pnid.setUserName(lne.getUserID());
			pnid.setLabel(lne.getInfo().getLabel());
			pnid.setStatus(lne.getInfo().getType());

			// call the dashboard helper function to create diagram from copy
			openDashboardDiagram(pnid, true, true);

			// handle dirty diagram again
			getCurrentDashboardDiagram().setModified(true);

			getCurrentDashboardDiagram().setEditingAllowed(true);

			// find tabbedpane label
			int cnt = getTpane().indexOfComponent(getCurrentDashboardDiagram());

			// set tabbedpane label
			getTpane().setTitleAt(cnt, lne.getInfo().getLabel() + "(1)");

			// model change handler
		} else if (e.getActionCommand().startsWith("MODELCHANGE")) {

			// first parse the request type
			int cnt = 0;
			// Finds the first typeChanges entry that the lower-cased command ends with; entries
			// must therefore be lower case. Example: a command ending in "modify" gives the index
			// of that entry.
			for (; cnt < ModelJMSHelper.typeChanges.length
					&& !e.getActionCommand().toLowerCase().endsWith(ModelJMSHelper.typeChanges[cnt]); cnt++) {
				// the loop condition finds the index of the change type
			}

			// Unknown change types are ignored.
			if (cnt >= ModelJMSHelper.typeChanges.length) {
				return;
			}

			IlvDashboardDiagramIterator ddi = getDiagrams();

			while (ddi.hasNext()) {

				DashboardModelChangeHelper dmch = new DashboardModelChangeHelper(ddi.next(), cnt);
				// Every open diagram gets the change, but all are given the name of the current
				// diagram.
				dmch.handleChangeRequest(e.getSource(), getCurrentDashboardDiagram().getName(), this);
			}

			// handle special case where pnid is changed and diagram is open
		} else if (e.getActionCommand().equalsIgnoreCase("Model Change Pnid Update Diagram")) {

			// One connection list is shared by all helpers in the loop below, so connections
			// gathered for one log entry stay visible to the next.
			ArrayList<ConnectionInformation> ciList = new ArrayList<ConnectionInformation>();

			PnidDocument pnid = (com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument) e.getSource();

			// call the dashboard helper function to open/update diagram
			openDashboardDiagram(pnid, true, true);

			// Replays the logged model changes for this P&ID against the diagram just opened.
			ArrayList<ModelChangeLogElement> mcle = JMSHelper.getDefault_2().getModelEventLogDataByUID(pnid.getUid(),
					true);

			if (mcle != null) {
				for (int i = 0; i < mcle.size(); i++) {

					if (mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.deleteChange)) {
						System.out.println("Delete Model Changes for pnid UID " + pnid.getUid());

						// Index 2 is used for delete, 1 for add and 0 for modify, matching the
						// order expected by DashboardModelChangeHelper.
						DashboardModelChangeHelper dmch = new DashboardModelChangeHelper(getCurrentDashboardDiagram(), 2);
						dmch.setConnList(ciList);

						// set processing for changes
						getCurrentDashboardDiagram().setAdjusting(true);
						dmch.handleChangeRequest(mcle.get(i).getRsmID(), getCurrentDashboardDiagram().getName(), this);
						// remove processing flag for changes
						getCurrentDashboardDiagram().setAdjusting(false);
					} else if (mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.modifyChange)
							|| mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.addChange)) {

						System.out.println("Update or Add Model Changes for pnid UID " + pnid.getUid());

						ModelChangeNotificationObject mcno = new ModelChangeNotificationObject();
						mcno.setOldElement(mcle.get(i).getListNode());
						// The new element is fetched fresh from the server; the old one comes from
						// the log entry.
						mcno.setNewElement(RSMVisualRequestHelper.getDefault().getUnknownNodeData(mcle.get(i).getRsmID()));

						DashboardModelChangeHelper dmch = null;
						if (mcle.get(i).getOperation().equalsIgnoreCase(ModelJMSHelper.addChange)) {
							dmch = new DashboardModelChangeHelper(getCurrentDashboardDiagram(), 1);
						} else {
							dmch = new DashboardModelChangeHelper(getCurrentDashboardDiagram(), 0);
						}
						dmch.setConnList(ciList);

						// set processing for changes
						getCurrentDashboardDiagram().setAdjusting(true);
						dmch.handleChangeRequest(mcno, getCurrentDashboardDiagram().getName(), this);
						// remove processing flag for changes
						getCurrentDashboardDiagram().setAdjusting(false);
					}

				}
			} else {
				System.out.println("No pnid model changes for UID " + pnid.getUid());
			}

		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("KPIPopupCreateTemplate"))) {
			KPITemplateFormDataObject formBean = new KPITemplateFormDataObject();
			// The data object is set now, but the tabs are shown later on the event queue, after
			// this action finishes.
			EditPaneTabManager.setDataObject(formBean);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					EditPaneTabManager.showTabs(EditPaneTabManager.KPI_TAB_TEMPLATE);
				}
			});
		} else if (e.getActionCommand().equalsIgnoreCase("CREATE.INSTANCE.FROM.EQUIPMENT")) {
			try {
				List<KPITemplateVO> templateList = KpiApiServiceAdapter.getInstance().getAllTemplates();
				KpiTemplateSelectionHandler selectionHandler = new com.ibm.frameworks.industrial.studio.kpiui.menu.KpiTemplateSelectionHandler(
						(ListNodeElement) e.getSource(), this, templateList);
				selectionHandler.launch(this.getFrame());
			} catch (RestClientForbiddenException e1) {
				JOptionPane.showMessageDialog(this.getDialogParent(), Messages
						.getMessage("KPI.TEMPLATES.READ.FORBIDDEN.ERROR"), Messages
						.getMessage("REST.FORBIDDEN.ERROR"), JOptionPane.ERROR_MESSAGE);
			}
		} else if (e.getActionCommand().equalsIgnoreCase("KPI_TEMPLATE_SELECTED")) {
			KpiTemplateSelectionHandler selectionHandler = (KpiTemplateSelectionHandler) e.getSource();
			// Loads the full template for the chosen entry; the two flags go to
			// getTemplateWithCache as given.
			KPITemplateVO selectedTemplate = KpiModelHelper.toKPITemplateVO(KpiApiServiceAdapter.getInstance()
					.getTemplateWithCache(
							selectionHandler.getSelectedTemplate().getTemplateUri(), true, false));
			KPIInstanceFormDataObject kpiInstanceFormBean = new KPIInstanceFormDataObject();
			kpiInstanceFormBean.setInitialTemplate(selectedTemplate);
			kpiInstanceFormBean.setOwnerNode(selectionHandler.getOwnerEquipment());
			EditPaneTabManager.setDataObject(kpiInstanceFormBean);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					EditPaneTabManager.showTabs(EditPaneTabManager.KPI_TAB_INSTANCE);
				}
			});
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("KPIDeleteInstanceRequest"))) {
			// kpiTabbedPane is never assigned in this class; these branches do nothing
			// unless it is set elsewhere.
			if (kpiTabbedPane != null) {
				kpiTabbedPane.removeAll();
				kpiTabbedPane.invalidate();
				kpiTabbedPane.revalidate();
				kpiTabbedPane.repaint();
			}
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("KPIDeleteTemplateRequest"))) {
			if (kpiTabbedPane != null) {
				kpiTabbedPane.removeAll();
				kpiTabbedPane.invalidate();
				kpiTabbedPane.revalidate();
				kpiTabbedPane.repaint();
			}
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("KPIPopupEditTemplate"))) {
			KPITemplateFormDataObject formBean = (KPITemplateFormDataObject) e.getSource();
			EditPaneTabManager.setDataObject(formBean);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					EditPaneTabManager.showTabs(EditPaneTabManager.KPI_TAB_TEMPLATE);
				}
			});
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("LoadKpiInstanceForm"))) {
			@SuppressWarnings("unchecked")
			Map<Class, BaseDataObject> map = (Map<Class, BaseDataObject>) e.getSource();
			List<BaseDataObject> beansArray = new ArrayList<BaseDataObject>();
			List<Integer> mapConstantArray = new ArrayList<Integer>();
			RolesHelper rolesHelper = RolesHelper.getInstance();
			// Beans and tab constants are added in matching order, so the i-th bean belongs to the
			// i-th tab.
			if (rolesHelper.isVisible(FunctionalArea.KPI_INSTANCE_MANAGEMENT)) {
				KPIInstanceFormDataObject formBean = (KPIInstanceFormDataObject) map
						.get(KPIInstanceFormDataObject.class);
				beansArray.add(formBean);
				mapConstantArray.add(EditPaneTabManager.KPI_TAB_INSTANCE);
			}
			if (rolesHelper.isVisible(FunctionalArea.SCHEDULE)) {
				KpiScheduleFormDataObject formScheduleBean = (KpiScheduleFormDataObject) map
						.get(KpiScheduleFormDataObject.class);
				beansArray.add(formScheduleBean);
				mapConstantArray.add(EditPaneTabManager.KPI_TAB_SCHEDULE);
			}
			// With neither role visible, an empty array is set and no tabs are shown.
			EditPaneTabManager.setDataObject(beansArray.toArray(new BaseDataObject[beansArray.size()]));
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Captures mapConstantArray, which is effectively final, so the lambda-free
					// inner class can use it.
					EditPaneTabManager.showTabs(convert2int(mapConstantArray.toArray(new Integer[mapConstantArray.size()])));
				}
			});
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("HideTabsInEditPane"))) {

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					EditPaneTabManager.hideTabs();
				}
			});
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("KPIInstanceSelectedInDiagram"))) {
			IlvDefaultSDMNode symbolInDashboard = (IlvDefaultSDMNode) e.getSource();
			// The symbol must carry a "kpiInstanceURI" property; the tree node is found by that
			// URI.
			String instanceURI = (String) symbolInDashboard.getProperty("kpiInstanceURI");
			displayKpiInstanceInEditPane(instanceURI);
		} else if (e.getActionCommand().equalsIgnoreCase("CheckIfKpiFormsHaveBeenModified")) {
			// Pending changes are checked only for users who can see at least one KPI area;
			// otherwise the click does nothing here.
			if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_MANAGEMENT)
					|| RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_RUNTIME)
					|| RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE)) {
				this.checkIfFormsHaveBeenModified((DefaultMutableTreeNode) e.getSource());
			}
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("ShowKpiErrorForm"))) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					EditPaneTabManager.showTabs(EditPaneTabManager.KPI_TAB_ERROR);
				}
			});
		} else if (e.getActionCommand().equals("KpiTemplateValuesLoaded")) {
			// The tree node for the template is updated in place so the tree and property table
			// show the loaded values.
			if (e.getSource() instanceof KPITemplateVO) {
				KPITemplateVO templateVO = (KPITemplateVO) e.getSource();
				DefaultMutableTreeNode tn = null;

				tn = rtreevp.getTreeView().findTreeNode(rtreevp.getTreeView().getTheRoot1(),
						templateVO.getTemplateUri());
				if (tn != null) {
					tn.setUserObject(templateVO);
					rtreevp.getTbleViewPnl().getPropertyTblView().setLastReceivedObject(templateVO);
					rtreevp.getTbleViewPnl().getPropertyTblView().buildPropertyTable(false);
				}
			}
		}
		else if (e.getActionCommand().equals("ShowScheduleProperties")) {
			if (e.getSource() instanceof KPIScheduleForm) {
				KPIScheduleForm form = (KPIScheduleForm) e.getSource();
				getTreePanel().getTbleViewPnl().getPropertyTblView().buildPropertyTable(form, false);
			}
		}
		else if (e.getActionCommand().equals("ShowInstanceProperties")) {
			if (e.getSource() instanceof KPIInstanceForm) {
				getTreePanel().getTbleViewPnl().getPropertyTblView().buildPropertyTable(false);
			}
		}
		else if (e.getActionCommand().equals("KPIFORM_MODIFIED")) {
			if (e.getSource() instanceof KPITemplateForm) {
				KPITemplateForm form = (KPITemplateForm) e.getSource();
				// The tab title shows the form's modified state; the property table is rebuilt
				// from the last saved template, not the edited one.
				EditPaneTabManager.setTabTitleModified(form.hasBeenModified(),
						EditPaneTabManager.KPI_TAB_TEMPLATE);
				rtreevp.getTbleViewPnl().getPropertyTblView().setLastReceivedObject(
						form.getFormBean().getPersistedTemplateVO());
				rtreevp.getTbleViewPnl().getPropertyTblView().buildPropertyTable(false);
			}
			else if (e.getSource() instanceof KPIInstanceForm) {
				KPIInstanceForm form = (KPIInstanceForm) e.getSource();
				EditPaneTabManager.setTabTitleModified(form.hasBeenModified(),
						EditPaneTabManager.KPI_TAB_INSTANCE);
			}
		}
	}

	/**
	 * Opens the tree node for the instance in the edit pane unless that path is already the
	 * selected one.
	 */
	private void displayKpiInstanceInEditPane(final String instanceURI) {
		DefaultMutableTreeNode selectedSymbolNode = getTreePanel().getTreeView().findTreeNode(
				getTreePanel().getTreeView().getTheRoot1(), instanceURI);
		TreePath selectedSymbolPath = RsmNodeHelper.getPath(selectedSymbolNode);
		// Checked before the previous row is updated, so the result compares with the earlier
		// selection.
		boolean result = RsmNodeHelper.checkAlreadySelected(selectedSymbolPath);
		RsmNodeHelper.setPreviousSelectedRow(selectedSymbolPath);
		if (!result) {
			getTreePanel().getTreeView().setSelectionPathForElement(instanceURI,
					selectedSymbolNode);
			getTreePanel().getTreeView().loadKpiFromTreePath(selectedSymbolNode);
		}
	}

	/**
	 * This method communicates with the server and retrieves a connectivity
	 * diagram from the server.
	 */
	private PnidDocument getConnectivityDiagramsListFromServer(final String uid) {

		// One-element array so the runnable can hand its result back; it stays null if cancelled
		// or the call fails.
		final Object list[] = new Object[1];

		// Progress counts from 1 to 3: 2 while accessing the server, 3 when done.
		final IIFProgressHelper helper = new IIFProgressHelper(this.getCurrentDashboardDiagram(),
				Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);

		Runnable runnable = new Runnable() {

			public void run() {
				try {

					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);

					list[0] = ConnectivityDiagramJMSHelper.getDefault_3().getConnectivityDiagram(uid);

					helper.updateSubMessage(Messages.getMessage("DONE"), 3);

				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.3"), ieee);
				} finally {
					helper.done();
				}
			}
		};

		try {
			helper.start(runnable);
		} catch (CancelledException ieee) {
			logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.4"), ieee);
		}

		// Null means the fetch was cancelled or returned nothing.
		return (PnidDocument) list[0];

	}

	/**
	 * This method retrieves the pnid from the server or opens the pnid
	 * locally and creates a dashboard diagram to display the pnid.
	 * 
	 * @param pnid
	 *            PnidDocument
	 * @param isPIDDocument
	 *            boolean
	 * @param isServerLoad
	 *            boolean
	 */
	public void openDashboardDiagram(final PnidDocument pnid, final boolean isPIDDocument,
			final boolean isServerLoad) {

		try {

			IlvDiagrammerProject ilvdiagrammerproject1 = new IlvDiagrammerProject();
			// Creates a new dashboard, which becomes the current diagram for everything below.
			IIFDashboardEditBar.getNewAction().call(new IIFDashboardDiagram(new IlvDashboardContext()));
			// A fresh project takes the new diagram's data source and style sheet so it matches
			// the diagram it is attached to.
			ilvdiagrammerproject1.setDataSource(getCurrentDashboardDiagram().getDataSource());
			ilvdiagrammerproject1.setStyleSheet(getCurrentDashboardDiagram().getStyleSheet());

			getCurrentDashboardDiagram().setProject(ilvdiagrammerproject1);
			getCurrentDashboardDiagram().putClientProperty("_IlvDiagrammer_StyleSheetModified", null);

			// A server load happens only when a non-blank uid exists; otherwise the empty new
			// diagram is just named and tagged.
			if (isServerLoad && pnid.getUid() != null && pnid.getUid().trim().length() > 0) {
				// Open document from server
				PnidDocument doc = (com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument) this.getDocumentFromServer(pnid, isPIDDocument);

				// check if doc exists
				if (doc == null) {
					JOptionPane.showMessageDialog(null, MessageFormat.format(LogMessages
							.getMessage("OPEN.DOCUMENT.ERROR1"), pnid.getLabel()), LogMessages
							.getMessage("ERROR.MESSAGE"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				getCurrentDashboardDiagram().setName(pnid.getLabel());
				// Empty or absent data leaves the diagram empty rather than failing the read.
				if (doc.getData() != null && doc.getData().length > 0) {
					ByteArrayInputStream bais1 = new ByteArrayInputStream(doc.getData());
					getCurrentDashboardDiagram().readBinary(bais1);
				}

			}
			getCurrentDashboardDiagram().setURL(new URL("http://localhost/" + pnid.getLabel()));
			getCurrentDashboardHashmap().put("DashboardName", pnid.getLabel());
			getCurrentDashboardHashmap().put("isPNIDDiagram", new Boolean(isPIDDocument));
			// Cleared after loading, so reading the content does not count as an unsaved change.
			getCurrentDashboardDiagram().setModified(false);

			// Published P&IDs open read-only. A null status throws here and ends in the error
			// dialog.
			if (pnid.getStatus().equalsIgnoreCase("publishedPandid")) {
				getCurrentDashboardDiagram().setEditingAllowed(false);

			}
			// Subscribe monitors
			subscribeMonitors(getCurrentDashboardDiagram());

			if (tpane != null) {

				int cnt = tpane.indexOfComponent(getCurrentDashboardDiagram());

				// The title is set only when the diagram is found in the container.
				if (cnt > -1) {
					tpane.setTitleAt(cnt, pnid.getLabel());
				}
			}

			if (!isPIDDocument) {

				PaletteRegistry.getInstance().showPalette(palettePanel, "Equipment");

				ConnectivityDiagramPropertyChangeListener cdcl = new ConnectivityDiagramPropertyChangeListener();

				cdcl.setDd(getCurrentDashboardDiagram());

				getCurrentDashboardDiagram().getEngine().getModel().addSDMPropertyChangeListener(cdcl);

			} else {
				PaletteRegistry.getInstance().hidePalette(palettePanel, "Equipment");
			}

		} catch (Exception ieee) {
			JOptionPane.showMessageDialog(
					null,
					MessageFormat.format(LogMessages.getMessage("OPEN.DOCUMENT.ERROR2"),
							pnid.getLabel()), LogMessages.getMessage("ERROR.MESSAGE"),
					JOptionPane.ERROR_MESSAGE);
			logger.log(Level.WARNING, Messages.getMessage("DashboardEditor.6") + pnid.getLabel(), ieee);
		}

		return;
	}

	private PnidDocument getDocumentFromServer(final PnidDocument document,
			final boolean isPIDDocument) {

		// A list is used to pass the result out; only an exact single entry counts as success.
		final ArrayList<PnidDocument> tmplist = new ArrayList<PnidDocument>();
		final String documentID = document.getUid();

		final IIFProgressHelper helper = new IIFProgressHelper(this.getCurrentDashboardDiagram(),
				Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);

		Runnable runnable = new Runnable() {

			public void run() {
				try {

					helper.checkCancelled();
					helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
					PnidDocument doc;
					if (isPIDDocument) {

						// Published P&IDs come from a separate call from working P&IDs.
						if (document.getStatus().equalsIgnoreCase("publishedPandid")) {
							helper.checkCancelled();
							helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
							doc = JMSHelper.getDefault_2().getPublishedPnid(documentID);

						} else {
							doc = JMSHelper.getDefault_2().getPnid(documentID);
						}

					} else {
						helper.checkCancelled();
						helper.updateSubMessage(Messages.getMessage("ACCESSING_SERVER"), 2);
						doc = ConnectivityDiagramJMSHelper.getDefault_3().getConnectivityDiagram(documentID);
					}

					tmplist.add(doc);

					helper.updateSubMessage(Messages.getMessage("DONE"), 3);

				} catch (CancelledException ieee) {
					logger.log(
							Level.WARNING,
							MessageFormat.format(
									LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
									MessageFormat.format(
											Messages.getMessage("RETRIEVE_PNID_DOCUMENT"),
											documentID)), ieee);

					// On cancel nothing is added, so the caller gets null.
					return;
				} finally {
					helper.done();
				}
			}
		};

		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(
					Level.WARNING,
					MessageFormat.format(
							LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
							MessageFormat.format(Messages.getMessage("RETRIEVE_PNID_DOCUMENT"),
									document.getUid())), e);
		}

		// An empty list (cancelled) gives null; a null document added by the fetch also gives
		// null.
		return tmplist.size() == 1 ? tmplist.get(0) : null;

	}

	/**
	 * Retrieve the dashboard HashMap from the current dashboard Diagram.
	 * 
	 * @return HashMap with data stored in it
	 */
	public HashMap getCurrentDashboardHashmap() {

		return this.getDashboardHashmap(this.getCurrentDashboardDiagram());
	}

	/**
	 * Retrieve the dashboard HashMap from a given dashboard diagram.
	 * 
	 * @param dd
	 * @return HashMap with data stored in it
	 */
	private HashMap getDashboardHashmap(final IlvDashboardDiagram dd) {

		HashMap hm = null;
		// The editor's own data lives in a HashMap inside the diagram's serializable properties,
		// marked by the key "IIFHashmap", so it is saved with the diagram.
		ArrayList<Object> list = dd.getSerializableProperties();

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof HashMap) {
					HashMap hmCopy = (HashMap) list.get(i);
					if (hmCopy.get("IIFHashmap") != null) {
						hm = hmCopy;
						break;
					}
				}
			}
		} else {
			// A diagram without properties gets a new list attached, so the map created below is
			// kept on the diagram.
			list = new ArrayList<Object>();
			dd.setSerializableProperties(list);
		}

		if (hm == null) {

			hm = new HashMap();
			hm.put("IIFHashmap", "IIFHashmap");
			// A new map defaults to a P&ID diagram; connectivity code sets this to false itself.
			hm.put("isPNIDDiagram", new Boolean(true));
			list.add(hm);
		}
		return hm;

	}

	/**
	 * Determines whether the current dashboard diagram is a P&ID diagram.
	 * 
	 * @param dd
	 *            IlvDashboardDiagram
	 * @return true if Diagrammer is P&ID.
	 */
	public boolean isPIDDiagram(final IlvDashboardDiagram dd) {

		// The argument is ignored; the answer always comes from the current diagram.
		HashMap diagramProperties = getCurrentDashboardHashmap();
		Boolean value = (Boolean) diagramProperties.get("isPNIDDiagram");
		if (value != null) {
			return value.booleanValue();
		}

		// A missing flag means P&ID.
		return true;
	}

	/**
	 * Retrieves the main dashboard editor pane
	 * 
	 * @return The main dashboard editor pane
	 */
	public IIFDashboardContainer getTpane() {
		return tpane;
	}

	/**
	 * Add deleted connections in the map for automatic delete at save location.
	 * 
	 * @param connection
	 *            RDFConnection
	 */
	public void addDeletedConnection(final RDFConnection connection) {
		// Connections are stored in flattened string form, once per call; the same connection
		// added twice is kept twice.
		getDeletedConnections().add(connection.toFlattenForm());
	}

	/**
	 * get an array list of deleted connections
	 * 
	 * @return delted connections
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<String> getDeletedConnections() {
		// Created on first use and stored in the current diagram's map, so each diagram keeps its
		// own list.
		ArrayList<String> deletedConnections = (ArrayList<String>) getCurrentDashboardHashmap().get(
				"deletedConnections");
		if (null == deletedConnections) {
			deletedConnections = new ArrayList<String>();
			getCurrentDashboardHashmap().put("deletedConnections", deletedConnections);
		}

		return deletedConnections;

	}

	/**
	 * New measurements for a symbol already present are appended; the first list passed in is
	 * stored itself, not copied, so later changes to it show in the map.
	 */
	public void addDraggedMeasurement(final String symbolID, final ArrayList<MeasureSub> list) {
		ArrayList<MeasureSub> list1 = getDraggedMeasurements().get(symbolID);
		if (null != list1) {
			list1.addAll(list);
		} else {
			getDraggedMeasurements().put(symbolID, list);
		}
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, ArrayList<MeasureSub>> getDraggedMeasurements() {
		HashMap<String, ArrayList<MeasureSub>> draggedMeasurement = (HashMap<String, ArrayList<MeasureSub>>) getCurrentDashboardHashmap()
				.get("draggedMeasurements");
		if (null == draggedMeasurement) {
			draggedMeasurement = new HashMap<String, ArrayList<MeasureSub>>();
			getCurrentDashboardHashmap().put("draggedMeasurements", draggedMeasurement);
		}

		return draggedMeasurement;
	}

	/**
	 * This method is used to remove dragged & dropped measurements based on
	 * symbol id & measurement id
	 * 
	 * @param symbolId
	 * @param measurementId
	 */
	public void removeDraggedMeasurement(final String symbolId, final String measurementId) {
		ArrayList<MeasureSub> measurementList = getDraggedMeasurements().get(symbolId);
		if (null != measurementList) {

			MeasureSub sub = null;
			for (Iterator iterator = measurementList.iterator(); iterator.hasNext();) {
				sub = (MeasureSub) iterator.next();
				// Only the first measurement with that subscription id is removed; a null id in
				// the list throws.
				if (sub.getSubscriptionID().equals(measurementId)) {
					iterator.remove();
					break;
				}
			}
		}

	}

	/**
	 * Applies the dashboard style sheet to a newly added dashboard.
	 * 
	 * @param ilvdashboarddiagram1
	 *            IlvDashboardDiagram
	 */
	@Override
	protected void dashboardAdded(final IlvDashboardDiagram ilvdashboarddiagram1) {
		super.dashboardAdded(ilvdashboarddiagram1);

		try {

			// Load the CSS data for styling the dashboard. See the CSS file for
			// more information.
			ilvdashboarddiagram1.setStyleSheet(DashboardEditor.class
					.getResource("/resources/iifdashboard.css"));

		} catch (Exception ieee) {
			logger.log(Level.WARNING, MessageFormat.format(
					LogMessages.getMessage("FAILED_TO_LOAD_DASHBOARD_STYLESHEET"),
					"/resources/iifdashboard.css"), ieee);
		}
	}

	@Override
	protected void dashboardRead(final IlvDashboardDiagram ilvdashboarddiagram1) {
		super.dashboardRead(ilvdashboarddiagram1);

		// Each symbol of a read diagram is passed to handleDiagramAdd, so components that listen
		// for dashboard changes are told after loading.
		for (Iterator iterator = ilvdashboarddiagram1.iterator(); iterator.hasNext();) {
			IlvDashboardSymbol ilvDashboardSymbol = (IlvDashboardSymbol) iterator.next();
			handleDiagramAdd(ilvDashboardSymbol, ilvdashboarddiagram1);
		}
	}

	/**
	 * Implements custom behavior upon diagram add.
	 * 
	 * @param symbol
	 *            IlvDashboardSymbol
	 * @param dashboardDiagram
	 *            IlvDashboardDiagram
	 */
	protected void handleDiagramAdd(final IlvDashboardSymbol symbol,
			final IlvDashboardDiagram dashboardDiagram) {
		IlvGraphic graphic = symbol.getGraphicObject();
		if (graphic instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
			JComponent component = ilvJComponentGraphic.getComponent();
			// Only Swing components that implement DashboardChangeListener are notified; other
			// symbols are skipped.
			if (component instanceof DashboardChangeListener) {
				DashboardChangeListener dashboardChangeListener = (DashboardChangeListener) component;
				dashboardChangeListener.diagramAdded(symbol, dashboardDiagram, this);
			}
		}
	}

	public DragGestureListener getGestureListener() {
		return gestureListener;
	}

	/**
	 * This method handles actions to be done upon removal of a diagram.
	 * <ul>
	 * <li>Removes the connectivity diagram entry from the tree popup handler
	 * <li>Hides the property sheet frames opened for the diagram
	 * <li>Disables the monitors of the diagram symbols
	 * </ul>
	 * 
	 * @param dd
	 *            IlvDashboardDiagram
	 */
	protected void dashboardRemoved(final IlvDashboardDiagram dd) {
		// Logs "null" when the diagram or its name is missing, but the lines below still use dd
		// and would throw on a null diagram.
		logger.logp(Level.INFO, CLASS_NAME, DASHBOARD_REMOVED_METHOD_NAME, "CDIST0876I", dd != null
				&& dd.getName() != null ? dd.getName() : "null");

		// Removes the connectivity entry only for diagrams that map to an RSM id.
		if (ConnectivityDiagramJMSHelper.getDefault_3().getRsmIdForDiagram(dd) != null) {
			getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler()
					.removeConnectivityDiagram(
							ConnectivityDiagramJMSHelper.getDefault_3().getRsmIdForDiagram(dd));
		}

		Object obj = dd.getClientProperty(dialogListenerKey);
		// Property sheet frames opened for this diagram are stored under dialogListenerKey; they
		// are hidden, not disposed.
		if (obj != null && obj instanceof ArrayList) {
			@SuppressWarnings("unchecked")
			ArrayList<JFrame> list = (ArrayList<JFrame>) obj;
			for (JFrame frame : list) {
				frame.setVisible(false);
			}
		}

		// Monitors are stopped last, after the popups and frames are dealt with.
		unsubscribeMonitors(dd);
	}

	public void setGestureListener(DragGestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	public IlvDashboardSymbolPalette getPalettePanel() {
		return palettePanel;
	}

	public IIFDashboardEditBar getDebar() {
		return debar;
	}

	public void setDebar(IIFDashboardEditBar debar) {
		this.debar = debar;
	}

	public IIFDashboardEditorFrame getDef() {
		return def;
	}

	public void setDef(IIFDashboardEditorFrame def) {
		this.def = def;
	}

	/**
	 * Returns the status viewer of the Dashboard Editor.
	 */

	@Override
	public IlvDashboardDefaultStatusViewer getStatusViewer() {
		return statusViewer;
	}

	public IlvDiagrammerAction[] getDsActions() {
		return dsActions;
	}

	/**
	 * This method is used to handle the selection change of a tabbed pane.
	 * 
	 */

	@Override
	public void stateChanged(ChangeEvent e) {
		JTabbedPane obj = (JTabbedPane) e.getSource();
		// With no tab selected, getSelectedIndex is -1 and getTitleAt throws here, before the try.
		System.out.println("selected index: " + obj.getSelectedIndex() + " Selected Title: "
				+ obj.getTitleAt(obj.getSelectedIndex()));

		// Only the first tab restores the dashboard toolbar and diagram as current; other tabs
		// change nothing.
		if (0 == obj.getSelectedIndex()) {

			try {

				System.out.println("DashboardEditor Diagram count: " + this.getDiagramCount());
				// getStatusViewer returns a field this class never assigns, so this throws unless
				// it is set elsewhere; the catch prints it.
				this.getStatusViewer().showStatus(new String());
				IlvDiagrammer.setCurrentDiagrammer(this.getDebar().getEditToolBar(),
						this.getCurrentDashboardDiagram(), true);
				System.out
						.println("DashboardEditor IlvDiagrammer.isAutomaticCurrentDiagrammer() ==>"
								+ IlvDiagrammer.isAutomaticCurrentDiagrammer());
				IlvDiagrammer.setAsRoot(this.getCurrentDashboardDiagram());

			} catch (Exception e1) {
				System.out.println("Exception initializing: " + e1.toString());
			}
		}

	}

	/**
	 * Subscribe monitors
	 * 
	 * @param dd
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void subscribeMonitors(IlvDashboardDiagram dd) {
		Enumeration objects = dd.getEngine().getModel().getObjects();
		while (objects.hasMoreElements()) {
			Object obj = objects.nextElement();
			// Links are also SDM nodes, so they are excluded explicitly; only plain nodes can be
			// monitored.
			if ((obj instanceof IlvDefaultSDMNode) && !(obj instanceof IlvDefaultSDMLink)) {
				IlvDefaultSDMNode node = (IlvDefaultSDMNode) obj;
				String symbolId = null;
				IlvDashboardSymbol symbol = dd.getObjectSymbol(node);
				if (symbol != null) {
					symbolId = symbol.getID();
				}

				// Symbols without an id are skipped by isMonitoringType.
				if (isMonitoringType(symbolId)) {
					enableMonitor(symbolId, symbol, node);
				}

			}
		}
	}

	/**
	 * Disable monitors
	 * 
	 * @param dd
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void unsubscribeMonitors(IlvDashboardDiagram dd) {
		Enumeration objects = dd.getEngine().getModel().getObjects();
		while (objects.hasMoreElements()) {
			Object obj = objects.nextElement();
			if ((obj instanceof IlvDefaultSDMNode) && !(obj instanceof IlvDefaultSDMLink)) {
				IlvDefaultSDMNode node = (IlvDefaultSDMNode) obj;
				String symbolId = null;
				IlvDashboardSymbol symbol = dd.getObjectSymbol(node);
				if (symbol != null) {
					symbolId = symbol.getID();
				}

				if (isMonitoringType(symbolId)) {
					disableMonitor(symbolId, symbol, node);
				}
			}
		}

	}

	/**
	 * Enables a monitor for a specific symbol
	 * 
	 * @param type
	 * @param symbol
	 * @param node
	 */
	@SuppressWarnings("unused")
	private void enableMonitor(String type, IlvDashboardSymbol symbol, IlvDefaultSDMNode node) {
		// KPI instance symbols are monitored only when their "updateOnEvent" property is Boolean
		// true.
		if (type.startsWith("KPIInstance")) {
			// The symbol might or might not have updateOnEvent
			Object propertyVal = node.getProperty("updateOnEvent");
			if (propertyVal != null && propertyVal instanceof Boolean) {
				Boolean updateOnEvent = (Boolean) propertyVal;
				if (updateOnEvent) {
					MonitoredSymbolListener msl = new MonitoredSymbolListener(symbol, "value");
					symbol.getModel().addSDMPropertyChangeListener(msl);
					msl.startMonitoringSymbol();
				}
			}
		}
		else if (type.startsWith("ChartMeasurementValues")) {
			ChartView chartView = getChartView(symbol);
			if (chartView != null) {
				// A chart is monitored through each link attached to it, using the monitored
				// object at the link's source.
				List<IlvDashboardSymbol> existingLinks = getLinks(symbol);
				for (IlvDashboardSymbol monitoredLink : existingLinks) {
					ChartViewStartMonitorRunnable cvsmr = new ChartViewStartMonitorRunnable(
							MonitorManager.getInstance().getMonitoredObject(monitoredLink.getLinkFrom()),
							null, symbol.getDiagram(), chartView, monitoredLink);
					// The runnable is run directly on this thread, not queued.
					cvsmr.run();
				}
			}
		}

	}

	/**
	 * Disables a monitor for a specific symbol
	 * 
	 * @param type
	 * @param symbol
	 * @param node
	 */
	@SuppressWarnings("unused")
	private void disableMonitor(String type, IlvDashboardSymbol symbol, IlvDefaultSDMNode node) {
		if (type.startsWith("KPIInstance")) {
			// The symbol might or might not have updateOnEvent
			Object propertyVal = node.getProperty("updateOnEvent");
			if (propertyVal != null && propertyVal instanceof Boolean) {
				Boolean updateOnEvent = (Boolean) propertyVal;
				if (updateOnEvent) {
					try {
						// KPI monitors stop by turning off updateOnEvent on the symbol; the
						// listener added in enableMonitor is not removed here.
						symbol.setParameterValue("updateOnEvent", Boolean.valueOf(false));
					} catch (IlvDashboardException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else if (type.startsWith("ChartMeasurementValues")) {
			ChartView chartView = getChartView(symbol);
			if (chartView != null) {
				List<IlvDashboardSymbol> existingLinks = getLinks(symbol);
				for (IlvDashboardSymbol monitoredLink : existingLinks) {
					ChartViewStopMonitorRunnable cvsmr = new ChartViewStopMonitorRunnable(
							MonitorManager.getInstance().getMonitoredObject(monitoredLink.getLinkFrom()),
							null, monitoredLink, chartView);
					cvsmr.run();
				}
			}
		}
	}

	/**
	 * This method determines if the type of symbol requires monitoring
	 * 
	 * @param symbolId
	 * @return <code>true</code> if monitor is allowed or <code>false</code> if
	 *         not
	 */
	private boolean isMonitoringType(String symbolId) {
		// Only ids starting with "KPIInstance" or "ChartMeasurementValues" are monitored; null
		// never is.
		if (null != symbolId
				&& (symbolId.startsWith("KPIInstance") || symbolId.startsWith("ChartMeasurementValues"))) {
			return true;
		}
		return false;
	}

	/**
	 * This method gets the chartView object from the ChartViewSymbol.
	 * 
	 * @param symbol
	 * @return ChartView object or <code>null</code>
	 */
	private ChartView getChartView(IlvDashboardSymbol symbol) {
		if (symbol.getGraphicObject() instanceof IlvJComponentGraphic) {
			IlvJComponentGraphic graphic = (IlvJComponentGraphic) symbol.getGraphicObject();
			if (graphic.getComponent() instanceof ChartViewSymbol) {
				ChartViewSymbol chartSymbol = (ChartViewSymbol) graphic.getComponent();
				ChartView chartView = chartSymbol.getChartView();
				// A chart not yet built is initialised on demand, so this may create it as a side
				// effect.
				if (chartView == null) {
					chartSymbol.initaliseChart();
					return chartSymbol.getChartView();
				}
				else {
					return chartView;
				}
			}
		}
		return null;
	}

	/**
	 * Gets a list of links from a dashboard symbol
	 * 
	 * @param symbol
	 * @return List of IlvDashboardSymbol
	 */
	private List<IlvDashboardSymbol> getLinks(IlvDashboardSymbol symbol) {
		List<IlvDashboardSymbol> linkSymbols = new LinkedList<IlvDashboardSymbol>();

		IlvDashboardDiagram dashboard = symbol.getDiagram();
		for (IlvDashboardSymbol symb : dashboard) {
			if (symb.isLink()) {
				// Links in either direction are collected; a link from the symbol to itself is
				// added once.
				if (symb.getLinkFrom() == symbol) {
					linkSymbols.add(symb);
				}
				else if (symb.getLinkTo() == symbol) {
					linkSymbols.add(symb);
				}
			}
		}
		return linkSymbols;
	}

	private ActionListener[] getListenerList(final IlvDefaultSDMNode node,
			final IlvDashboardDiagram dd) {

		ActionListener actList = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String data = (String) e.getSource();
				// The incoming value is a decimal string scaled by 100; for example "0.25" gives
				// 25.0. A non-number throws before adjusting is set.
				double flt = Double.parseDouble(data) * 100;
				dd.setAdjusting(true);
				try {

					System.out.println("IsEditable: " + dd.getEngine().getModel().isEditable()
							+ " value: " + flt);
					dd.setObjectProperty(node, "Value", flt);
					dd.setObjectProperty(node, "label", Double.toString(flt));

				} catch (Exception e1) {
					System.out.println("Exception in KPI actionPerformed : " + e1.toString());
				}
				// Adjusting is reset even after an exception, since the catch swallows it.
				dd.setAdjusting(false);
			}
		};

		ActionListener[] list = { actList };
		return list;
	}

	public IlvSDMView getSdmview() {
		return sdmview;
	}

	public void setSdmview(IlvSDMView sdmview) {
		this.sdmview = sdmview;
	}

	public JPanel getToolbarpanel1() {
		return toolbarpanel1;
	}

	public JTabbedPane getKpiTabbedPane() {
		return kpiTabbedPane;
	}

	public RSMTreeViewPanel getRtreevp() {
		return rtreevp;
	}

	private void checkIfFormsHaveBeenModified(final DefaultMutableTreeNode tn) {
		boolean loadUserSelectedTreeNode = true;

		List<Component> lst;
		try {
			// If the open tabs cannot be read, an empty list is used and the selected node is
			// loaded straight away.
			lst = EditPaneTabManager.getOpenTabs();
		} catch (Exception e1) {
			lst = new ArrayList<Component>();
		}
		final List<Component> tabs = lst;

		if (tabs.size() > 0) {
			List<KpiViewPanel> modifiedPanels = new LinkedList<KpiViewPanel>();
			for (Component tab : tabs) {
				// Every open tab must be a KpiViewPanel; any other component throws
				// ClassCastException.
				if (((KpiViewPanel) tab).hasBeenModified()) {
					modifiedPanels.add((KpiViewPanel) tab);
				}
			}
			if (modifiedPanels.size() > 0) {
				// Yes saves all modified panels; No drops the changes and loads the new node;
				// Cancel keeps the current forms.
				int ans = JOptionPane.showConfirmDialog(
						modifiedPanels.get(0),
						Messages.getMessage("KpiFormSaveChanges.message"),
						Messages.getMessage("KpiFormSaveChanges.header"),
						JOptionPane.YES_NO_CANCEL_OPTION);

				if (ans == JOptionPane.YES_OPTION) {
					for (KpiViewPanel panel : modifiedPanels) {
						boolean saveSuccessful = panel.save();
						if (!saveSuccessful) {
							// One failed save keeps all current forms open instead of loading the
							// new node.
							loadUserSelectedTreeNode = false;
						}
					}
				}
				else if (ans == JOptionPane.CANCEL_OPTION) {
					loadUserSelectedTreeNode = false;
				}
			}
		}

		if (loadUserSelectedTreeNode) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					String id = getIdFromNode(tn);
					rtreevp.getTreeView().setSelectionPathForElement(
							id, rtreevp.getTreeView().getTheRoot1());
					TreePath selectedRow = rtreevp.getTreeView().getTheTree1().getSelectionPath();
					RsmNodeHelper.setPreviousSelectedRow(selectedRow);
				}
			});
			// Runs now, before the queued selection update above.
			rtreevp.getTreeView().loadKpiFromTreePath(tn);
		}
		else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// keep the changes: select the node corresponding to the
					// KpiForm that is still being edited
					String nodeId = getNodeIdFromEditPanel(tabs);
					if (nodeId != null) {
						rtreevp.getTreeView().setSelectionPathForElement(
								nodeId, rtreevp.getTreeView().getTheRoot1());
						TreePath selectedRow = rtreevp.getTreeView().getTheTree1().getSelectionPath();
						RsmNodeHelper.setPreviousSelectedRow(selectedRow);
					}
				}
			});

		}

	}

	private String getIdFromNode(DefaultMutableTreeNode node) {
		if (node == null || node.getUserObject() == null) {
			// Unknown nodes give an empty id, which matches no tree element.
			return "";
		}
		else {
			Object val = node.getUserObject();
			if (val instanceof ListNodeElement) {
				return ((ListNodeElement) val).getInfo().getId().getId();
			}
			else if (val instanceof KPIInstanceVO) {
				return ((KPIInstanceVO) val).getUri();
			}
			else if (val instanceof KPITemplateVO) {
				return ((KPITemplateVO) val).getTemplateUri();
			}
			else {
				return "";
			}
		}

	}

	private String getNodeIdFromEditPanel(List<Component> tabs) {
		for (Component tab : tabs) {
			// Only the first KPI form in the tab list decides the node.
			if (tab instanceof KPIInstanceForm) {
				KPIInstanceForm form = (KPIInstanceForm) tab;
				if (form.getFormBean().getPersistedInstance() != null
						&& ((KPIInstanceForm) tab).getFormBean().getPersistedInstance().getUri() != null) {
					return ((KPIInstanceForm) tab).getFormBean().getPersistedInstance().getUri();
				}
				else {
					// An instance not yet saved falls back to its owner node's id.
					return form.getOwnerId();
				}
			}
			else if (tab instanceof KPITemplateForm) {
				String uri = ((KPITemplateForm) tab).getUri();
				if (uri == null) {
					// An unsaved template selects the KPI templates folder.
					return "local:folder/kpiTemplates";
				}
				else {
					return uri;
				}
			}
		}
		return null;
	}

	private IlvDiagrammerToolBar createScheduleToolAreas() {

		IlvDiagrammerToolBar toolbar = new IlvDiagrammerToolBar();
		toolbar.setFloatable(false);
		// The schedule form must already exist; a null tab here throws.
		KPIScheduleForm form = (KPIScheduleForm) EditPaneTabManager.getTab(EditPaneTabManager.KPI_TAB_SCHEDULE);
		toolbar.addSeparator();
		// Without a schedule chart the toolbar holds only a separator.
		if (form.getScheduleChart() != null) {
			populateToolBarActivityActions(form, toolbar);
			populatePrintActions(form.getScheduleChart(), toolbar);
			populateToolBarViewAcions(form.getScheduleChart(), toolbar);
		}
		return toolbar;

	}

	protected void populatePrintActions(ScheduleChart scheduleChart, IlvDiagrammerToolBar toolbar) {
		toolbar.add(new SchedulerPrintActions.GanttPrintAction(scheduleChart));
		toolbar.add(new SchedulerPrintActions.GanttPrintSetupAction(scheduleChart));
		toolbar.add(new SchedulerPrintActions.GanttPrintPreviewAction(scheduleChart));
		toolbar.addSeparator();
	}

	protected void populateToolBarActivityActions(KPIScheduleForm form, JToolBar toolbar) {
		toolbar.add(new SchedulerInsertToolbarListener(form));
		toolbar.add(new SchedulerEditToolbarListener(form));
		toolbar.add(new SchedulerDeleteToolbarListener(form));
		toolbar.addSeparator();
	}

	protected void populateToolBarViewAcions(ScheduleChart scheduleChart, JToolBar toolbar) {
		toolbar.add(new SchedulerToolbarListener.BackToCurrentTimeAction(scheduleChart));
		toolbar.add(new SchedulerDelegateAction(scheduleChart.getZoomOutAction()));
		toolbar.add(new SchedulerDelegateAction(scheduleChart.getZoomInAction()));
		toolbar.add(new SchedulerDelegateAction(SchedulerToolbarListener.ZoomToFitAction
				.getZoomToFitAction(scheduleChart)));
		toolbar.addSeparator();
	}

	private int[] convert2int(Integer[] arrayOfInteger) {
		int[] result = new int[arrayOfInteger.length];
		for (int i = 0; i < arrayOfInteger.length; i++) {
			// A null entry throws NullPointerException.
			result[i] = arrayOfInteger[i].intValue();
		}
		return result;
	}
}
