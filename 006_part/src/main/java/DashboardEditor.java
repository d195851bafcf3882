/*
 * Runs a desktop dashboard editor built on the dashboard framework. Startup checks licenses, sets
 * fonts and a look and feel, and constructs an editor that stores its preferences in a per-user
 * Java preferences node. init then fills the main frame: a menu bar, stacked toolbars, a status
 * bar, a tree/property split on the left, an overview/palette split on the right and a tabbed
 * center. A preview action copies the current dashboard into its own window through an in-memory
 * binary round trip. A Tools-menu reporting action renders the dashboard as HTML through a
 * locale-chosen XSLT and can save it, and Help opens a user manual file in a browser.
 */
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import ilog.views.dashboard.IlvDashboardAction;
import ilog.views.dashboard.IlvDashboardBackgroundBar;
import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDOM;
import ilog.views.dashboard.IlvDashboardDefaultStatusViewer;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditBar;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardEditorFrame;
import ilog.views.dashboard.IlvDashboardException;
import ilog.views.dashboard.IlvDashboardExpandablePane;
import ilog.views.dashboard.IlvDashboardExpandableSplitPane;
import ilog.views.dashboard.IlvDashboardInteractor;
import ilog.views.dashboard.IlvDashboardKeySelectManager;
import ilog.views.dashboard.IlvDashboardMenuBar;
import ilog.views.dashboard.IlvDashboardPanel;
import ilog.views.dashboard.IlvDashboardPreferences;
import ilog.views.dashboard.IlvDashboardPropertyPanel;
import ilog.views.dashboard.IlvDashboardSymbolPalette;
import ilog.views.dashboard.IlvDashboardTabbedPane;
import ilog.views.dashboard.IlvDashboardTree;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerMenu;
import ilog.views.diagrammer.application.IlvDiagrammerOverview;
import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;
import ilog.views.diagrammer.application.IlvDiagrammerToolBar;
import ilog.views.diagrammer.application.IlvDiagrammerTree;
import ilog.views.diagrammer.application.IlvDiagrammerViewBar;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.util.IlvProductUtil;
import ilog.views.util.internal.IlvPopUserBrowser;
import ilog.views.util.swing.IlvSwingUtil;
import ilog.views.util.swing.layout.IlvBetterFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * init wires the UI in a fixed order, and the fields below are read by callbacks that run after
 * init returns.
 */
public class DashboardEditor extends IlvDashboardEditor {

    /**
     * Taken from getFrame() right after super.init; it receives the menu bar and every area.
     */
    private IlvDashboardEditorFrame frame;
    private ResourceBundle bundle;
    /**
     * Shared by the View menu and the view toolbar, so it must exist before createTopToolBarArea
     * inserts it.
     */
    private DashboardPreview previewAction;
    /**
     * Created in createRightArea before loadPalettes runs, because loadPalettes marks the link
     * palette as not closable on it.
     */
    private IlvDashboardSymbolPalette palettePanel;
    /**
     * Keyed by the package of the base editor class rather than this subclass.
     */
    private Preferences prefs =
	Preferences.userNodeForPackage(IlvDashboardEditor.class);
    /**
     * Assigned in createRightArea; init collapses it once the frame is visible, so createRightArea
     * must have set it first.
     */
    IlvDashboardExpandablePane         overviewFrame;

    /**
     * Checks deployment licenses for both modules, then hands GUI creation to
     * IlvSwingUtil.invokeAndWait.
     */
    public static void main(String[] args) {
	IlvProductUtil.DeploymentLicenseRequired("JViews-Diagrammer");
	IlvProductUtil.DeploymentLicenseRequired("JViews-Charts");

	IlvSwingUtil.invokeAndWait(
				   new Runnable() {
				       public void run() {
					   createGUIAndRun(args);
				       }
				   }
				   );
    }

    /**
     * Applies locale fonts for Japanese, picks a look and feel, then constructs, initializes and
     * runs the editor; if setting the look and feel fails, the default one stays.
     */
    private static void createGUIAndRun(final String[] args) {
	if (Locale.getDefault().getLanguage() == "ja") {
// force use of Japanese fonts, if available
	    preferLocaleFonts();
	}
	// Set look and feel
	try {
	    String lnf = IlvSwingUtil.getDefaultAppropriateLookAndFeelClassName();
	    // always show mnemonic underlines
	    WindowsLookAndFeel.setMnemonicHidden(false);
	    UIManager.setLookAndFeel(lnf);
	} catch (Exception e) {
	}

	// The constructor installs preferences and loads the demo bundle, and init needs both for its
	// menus and actions.
	DashboardEditor editor = new DashboardEditor();
	editor.init(args);
	editor.run();
    }


    /**
     * Asks AWT to favor fonts for the default locale when it resolves logical fonts.
     */
    private static void preferLocaleFonts() {
	// force use of locale-specific fonts
	GraphicsEnvironment ge =
	    GraphicsEnvironment.getLocalGraphicsEnvironment();
	ge.preferLocaleFonts();
    }

    public DashboardEditor() {
	// Routes the editor's preference storage to the java.util.prefs node, so values persist per
	// user between runs; get returns defaultValue when the key is absent.
	setPreferences(new IlvDashboardPreferences() {
	        public String get(String key, String defaultValue) {
		    return prefs.get(key, defaultValue);
		}

		public void put(String key, String value) {
		    prefs.put(key, value);
		}

		public void remove(String key) {
		    prefs.remove(key);
		}
	    }
	);
	// Loads the dashboarddemo bundle from the classpath; a missing bundle throws
	// MissingResourceException here, before any window exists.
	bundle = ResourceBundle.getBundle("dashboarddemo");
    }

    /**
     * Order matters: super.init creates the frame, the help handler and preview action must exist
     * before the menus and toolbars reference them, and overviewFrame exists only after
     * createRightArea has run.
     */
    public void init(String[] args) {
	super.init(args);
	frame = getFrame();
	IlvDashboardMenuBar menuBar = new IlvDashboardMenuBar(this);

	// Appends the reporting action to the end of the Tools menu, after a separator.
	addDocumentationMenuItem(menuBar);

	// Help opens the user manual, and update keeps the action enabled at all times.
	IlvDiagrammerAction.Handler userManualHandler =
	    new IlvDiagrammerAction.Handler() {
		    public void perform(IlvDiagrammerAction action,
					IlvDiagrammer diagrammer,
					ActionEvent event) throws Exception {
			popUserManual();
		    }

		    public void update(IlvDiagrammerAction action,
				       IlvDiagrammer diagrammer) throws Exception {
			action.setEnabled(true);
		    }
		};
	// help is a static action, so this handler applies wherever that action appears.
	IlvDiagrammerAction.help.setHandler(userManualHandler);

	previewAction = new DashboardPreview(bundle);

	IlvDiagrammerMenu menu = menuBar.getViewMenu();
	// The separator goes in at index 0 and the action then goes in ahead of it, so the menu reads
	// preview, separator, then the existing items.
	menu.insertSeparator(0);
	menu.insertAction(previewAction, 0);
	frame.setJMenuBar(menuBar);
	frame.setTopToolBarArea(createTopToolBarArea());
	frame.setStatusBar(createStatusBar());
	frame.setLeftArea(createLeftArea());
	frame.setRightArea(createRightArea());

	// The tabbed pane fills the center and also becomes the dashboard container that holds the
	// open dashboards.
	IlvDashboardTabbedPane tpane = new IlvDashboardTabbedPane(this);
	frame.setCenterArea(tpane);
	setDashboardContainer(tpane);
	// The overview pane collapses only after the frame has been shown.
	frame.setVisible(true);
	overviewFrame.collapse();
   }

    /**
     * Stacks the edit and view toolbars in one flow row above the background bar; the preview
     * action takes the first slot of the view toolbar.
     */
    protected JComponent createTopToolBarArea() {
	JPanel panel = new JPanel(new BorderLayout());
	JPanel panel1 = new JPanel(new IlvBetterFlowLayout(0x3, 0, 0));

	IlvDashboardEditBar editToolBar = new IlvDashboardEditBar();
	panel1.add(editToolBar);

	IlvDiagrammerViewBar viewToolBar = new IlvDiagrammerViewBar();
	viewToolBar.insertAction(previewAction, 0);
	panel1.add(viewToolBar);

	panel.add(panel1, BorderLayout.PAGE_START);

	IlvDashboardBackgroundBar paletteToolBar =
	    new IlvDashboardBackgroundBar(this);
	panel.add(paletteToolBar, BorderLayout.PAGE_END);

	return panel;
    }

    /**
     * Registers the viewer with the editor, so showStatus messages, including the help errors from
     * popBrowser, appear in it.
     */
    protected JComponent createStatusBar() {
	IlvDashboardDefaultStatusViewer statusViewer =
	    new IlvDashboardDefaultStatusViewer(this);
	setStatusViewer(statusViewer);
	return statusViewer;
    }

    /**
     * Builds the right column with the overview on top and the symbol palettes below; a palette
     * loading failure is printed and the split is still returned.
     */
    protected JComponent createRightArea() {
	URL url = IlvDiagrammerOverview.class.getResource("images/overview.gif");
	ImageIcon icon = new ImageIcon(url);

	IlvDiagrammerOverview overview = new IlvDiagrammerOverview();
        // The titles come from framework bundles; getString throws MissingResourceException if a
        // key is absent.
        String overviewTitle = getString("Diagrammer.Overview.DialogTitle",
                                         "ilog.views.diagrammer.application.overview");
	overviewFrame = new IlvDashboardExpandablePane(overviewTitle, icon, overview);

	url = IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
	icon = new ImageIcon(url);

	palettePanel = new IlvDashboardSymbolPalette(this);
        String palettesTitle = getString("Dashboard.Palette.Panel.Title",
                "ilog.views.dashboard.dashboard");
	IlvDashboardExpandablePane paletteFrame =
	    new IlvDashboardExpandablePane(palettesTitle, icon, palettePanel);

	try {
	    loadPalettes();
	} catch (Exception e) {
	    e.printStackTrace();
	}

	IlvDashboardExpandableSplitPane split =
	    new IlvDashboardExpandableSplitPane(overviewFrame, paletteFrame);
	// A resize weight of 0.75 gives three quarters of any extra space to the overview pane; the
	// divider starts 150 pixels in.
	split.setResizeWeight(0.75D);
	split.setDividerLocation(150);
	return split;
    }

    /**
     * Looks the bundle up on every call; nothing is cached here.
     */
    private String getString(String key, String bundleName) {
	ResourceBundle res = ResourceBundle.getBundle(bundleName);
	return res.getString(key);
    }

    /**
     * The link palette is required and pinned open. The charts palette loads only when the chart
     * class resolves, so the editor also runs without that module. The controls and shared
     * palettes load every time, and their null results are not checked.
     */
    protected void loadPalettes() throws IlvDashboardException {
	IlvPalette linkPalette = loadPalette("ilog/views/palettes/links/");
	if (linkPalette == null)
	    throw new IlvDashboardException("Palette not found");
	palettePanel.setClosable(linkPalette,false);

	// ClassFormatError is caught as well as ClassNotFoundException, so a chart class that cannot
	// be loaded also counts as absent.
	boolean chartsPresent = false;
	try {
	    Class.forName("ilog.views.chart.IlvChart");
	    chartsPresent = true;
	} catch (ClassNotFoundException cnfe) {
	} catch (ClassFormatError cfe) {
	}
	if (chartsPresent) {
	    loadPalette("ilog/views/palettes/charts/");
	}
	loadPalette("ilog/views/palettes/controls/");
	loadPalette("ilog/views/palettes/shared/");
    }

    /**
     * Left column: a scrolling dashboard tree above the property panel, sharing extra space
     * equally, with the divider starting at 300 pixels.
     */
    protected JComponent createLeftArea() {
	URL url = IlvDiagrammerTree.class.getResource("images/tree.gif");
	ImageIcon icon = new ImageIcon(url);

	IlvDashboardTree tree = new IlvDashboardTree();
	JScrollPane treeScrollPane = new JScrollPane(tree);
        String treeTitle = getString("Diagrammer.Tree.DialogTitle",
                                     "ilog.views.diagrammer.application.tree");
	IlvDashboardExpandablePane treeFrame =
	    new IlvDashboardExpandablePane(treeTitle, icon, treeScrollPane);

	url = IlvDiagrammerPropertySheet.class.getResource("images/psheet.gif");
	icon = new ImageIcon(url);

	IlvDashboardPropertyPanel ppanel = new IlvDashboardPropertyPanel(this);
        String psheetTitle = getString("Dashboard.PropertyPanel.Title",
                                       "ilog.views.dashboard.dashboard");
	IlvDashboardExpandablePane psheetFrame =
	    new IlvDashboardExpandablePane(psheetTitle, icon, ppanel);

	IlvDashboardExpandableSplitPane split =
	    new IlvDashboardExpandableSplitPane(treeFrame, psheetFrame);
	split.setResizeWeight(0.5D);
	split.setDividerLocation(300);
	return split;
    }

    /**
     * Resolves fileName to an absolute path, switches to the fallback when fileName is null, blank
     * or missing, and reports through the status bar instead of throwing. Example: fileName " " is
     * blank, so the fallback is used; if that file is also missing, missingFileErrorMsg is
     * formatted with the file as {0} and shown.
     */
    private void popBrowser(String fileName, String fallback, String missingFileErrorMsg, String failedErrorMsg)  {

	File file = null;
	try {
	    if (fileName != null && fileName.trim().length() > 0) {
		file = new File(fileName.trim()).getAbsoluteFile();
	    }
	    if (file == null || !file.exists()) {
		fileName = fallback;
		file = new File(fileName.trim()).getAbsoluteFile();
	    }
	    if (!file.exists()) {
		Object[] args = {file};
		String err = MessageFormat.format(missingFileErrorMsg, args);
		showStatus(err);
		return;
	    }
	    // Any exception from opening the browser is caught below and reported with its message, or
	    // with its toString when the message is empty.
	    IlvPopUserBrowser.pop(file);
	} catch (Exception e) {
	    Object[] args = {file};
	    String err = MessageFormat.format(failedErrorMsg, args);
	    String exMsg = e.getMessage();
	    if (exMsg == null || exMsg.trim().length() < 1) {
		exMsg = e.toString();
	    }
	    showStatus(err + '\n' + exMsg);
	}
    }

    /**
     * All four strings come from the demo bundle: the preferred file, the fallback file, and two
     * MessageFormat patterns that take the file as {0}.
     */
    public void popUserManual() {
	popBrowser(bundle.getString("Help.Menu.Help.File"),
		   bundle.getString("Help.Menu.Help.Fallback.File"),
		   bundle.getString("Help.Menu.Help.File.Missing"),
		   bundle.getString("Help.Menu.Help.Failed"));
    }

    private void addDocumentationMenuItem(IlvDashboardMenuBar menuBar) {
	IlvDiagrammerMenu menu = menuBar.getToolsMenu();
	if (menu != null) {
	    menu.addSeparator();
	    menu.addAction(new ReportingAction(bundle));
	}
    }

    /**
     * Read-only HTML report of one dashboard, with a toolbar to refresh it and save it; saving
     * becomes possible only after a refresh finds at least one element in the diagram.
     */
    private static class ReportingPanel extends IlvDashboardPanel {
	private JScrollPane scrollPane;
	private JEditorPane textEditor;
	/**
	 * Set only by refresh; SaveHTMLAction returns it as its enabled state.
	 */
	private boolean saveEnabled;
	/**
	 * Created on the first save and reused afterwards, so later saves open in the directory the
	 * last dialog left.
	 */
	private JFileChooser fileChooser;
	ResourceBundle bundle;
	private static final String PANEL_ID = "ReportingPanel";


	// -------------------------------------------------------------
	// Actions
	// -------------------------------------------------------------

	private final class RefreshAction extends IlvDiagrammerAction {

	    RefreshAction(ResourceBundle bundle) {
		super("Dashboard.Demo.Action.Reporting.Refresh", bundle);
	    }

	    public void perform(ActionEvent e, IlvDiagrammer diagrammer)
		throws Exception {
		refresh();
	    }

	    protected boolean isEnabled(IlvDiagrammer diagrammer)
		throws Exception {
		return true;
	    }
	}

	/**
	 * Its enabled state mirrors saveEnabled, which refresh sets.
	 */
	private final class SaveHTMLAction extends IlvDiagrammerAction {

	    SaveHTMLAction(ResourceBundle bundle) {
		super("Dashboard.Demo.Action.Reporting.SaveHTML", bundle);
	    }

	    protected boolean isEnabled(IlvDiagrammer diagrammer)
		throws Exception {
		return saveEnabled;
	    }

	    public void perform(ActionEvent e, IlvDiagrammer diagrammer)
		throws Exception {
		saveReport();
	    }
	}


	/**
	 * Accepts directories so the chooser can navigate, plus files whose lower-cased name ends with
	 * the bundle's extension string, which is compared exactly as written in the bundle.
	 */
	private final class HtmlFileFilter extends FileFilter {

	    private final String extension =
		bundle.getString("Dashboard.Demo.Reporting.Panel.Html.Extension");
	    private final String description =
		bundle.getString("Dashboard.Demo.Reporting.Panel.Html.Description");

	    public HtmlFileFilter() { }

	    public boolean accept(File f) {
		return f.isDirectory()
		    || f.getName().toLowerCase().endsWith(extension);
	    }

	    public String getDescription() {
		return description;
	    }
	}

	/**
	 * Registers the panel under the id ReportingPanel; bundle must be assigned before the editor
	 * pane, whose size lookup reads it, and before the toolbar, whose actions take their labels
	 * from it.
	 */
	ReportingPanel(IlvDashboardEditor editor, ResourceBundle bundle) {
	    super(editor, "ReportingPanel");
	    this.bundle = bundle;
	    saveEnabled = false;
	    createEditorPane();
	    createToolBar();
	}

	/**
	 * Parses an integer resource and returns def when the value is not a number; a missing key
	 * still throws. Example: the value "abc" for the width key yields 400.
	 */
	private int getResourceLong(String name, int def) {
	    String res = bundle.getString(name);
	    try {
		return Integer.parseInt(res);
	    } catch (NumberFormatException e) {
		return def;
	    }
	}

	private void createEditorPane() {
	    // Editor Pane displaying the HTML contents
	    textEditor = new JEditorPane();
	    // In-page links: an activated link with description "#summary" scrolls to the anchor
	    // summary, because substring(1) drops the first character.
	    HyperlinkListener hyperlinkListener = new HyperlinkListener() {
		    public void hyperlinkUpdate(HyperlinkEvent e) {
			if (e.getEventType() ==
			    HyperlinkEvent.EventType.ACTIVATED) {
			    JEditorPane pane = (JEditorPane)e.getSource();
			    pane.scrollToReference(e.getDescription().substring(1));
			}
		    }
		};
	    textEditor.addHyperlinkListener(hyperlinkListener);
	    textEditor.setContentType("text/html");
	    textEditor.setEditable(false);
	    // Scroll pane with preferred size control
	    scrollPane = new JScrollPane() {
		    public Dimension getPreferredSize() {
			int width = getResourceLong("Dashboard.Demo.Reporting.Panel.Width",
						    400);
			int height = getResourceLong("Dashboard.Demo.Reporting.Panel.Height",
						     600);
			return new Dimension(width, height);
		    }
		};
	    scrollPane.getViewport().add(textEditor);

	    setLayout(new BorderLayout());
	    add(scrollPane);
	}

	private void createToolBar() {
	    IlvDiagrammerToolBar toolBar = new IlvDiagrammerToolBar();
	    toolBar.addAction(new RefreshAction(bundle));
	    toolBar.addAction(new SaveHTMLAction(bundle));
	    add(BorderLayout.PAGE_START, toolBar);
	}

	/**
	 * Writes the displayed HTML plus a trailing newline to the chosen file; a null choice, from a
	 * cancel or a declined overwrite, writes nothing.
	 */
	void saveReport() {
	    File file = selectOutputFile();
	    if (file != null) {
		try {
		    FileWriter writer = new FileWriter(file);
		    writer.write(textEditor.getText());
		    writer.write('\n');
		    writer.close();
		} catch (IOException e) {
		    // ignore
		}
	    }
	}

	/**
	 * Rebuilds the report: no diagram gives empty text, caret 0 puts the view at the top, and save
	 * is enabled only when the diagram iterator yields an element. If makeText throws, the
	 * exception is printed and the previous text and save state remain.
	 */
	void refresh() {
	    try {
		IlvDashboardDiagram diagram = getDiagram();
		String text = (diagram == null) ? "" : makeText(getDiagram());
		textEditor.setText(text);
                textEditor.setCaretPosition(0);
		saveEnabled = diagram != null && diagram.iterator().hasNext();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	// ----------------------------------------------------------
	//  Make text
	// ----------------------------------------------------------

	private static String makeText(IlvDashboardDiagram diagram) throws Exception {

	    // Build the XML document representing the dashboard
	    DocumentBuilderFactory dbFactory =
		DocumentBuilderFactory.newInstance();
	    // Builds a fresh DOM with the dashboard element as its root, transforms it through the
	    // locale's stylesheet with the default Locale passed as the Lang parameter, and returns
	    // the HTML text.
	    DocumentBuilder builder = dbFactory.newDocumentBuilder();
	    Document document = builder.newDocument();
	    Element dashboardDOM =
		IlvDashboardDOM.buildDashboardDOM(document, diagram);
	    document.appendChild(dashboardDOM);
	    DOMSource domSource = new DOMSource(document);

	    // Transform the XML document to HTML using XSLT
	    TransformerFactory factory =
		TransformerFactory.newInstance();
	    URL outputXSL = getXSLT();
	    StreamSource xslt =
		new StreamSource(outputXSL.toExternalForm());
	    Transformer transformer = factory.newTransformer(xslt);
	    transformer.setParameter("Lang", Locale.getDefault());
	    StringWriter htmlres = new StringWriter();
	    StreamResult result = new StreamResult(htmlres);
	    transformer.transform(domSource, result);
	    String html = htmlres.toString();

	    // Remove META lines from the HTML
	    StringBuffer lines = new StringBuffer();
	    // Each line is trimmed and any line starting with <META is dropped; the tokenizer also
	    // skips empty lines. Example: "  <META x>\n\n<p>a</p>" becomes "<p>a</p>\n". The prefix
	    // test is case-sensitive, so a line starting with "<meta" is kept.
	    StringTokenizer st = new StringTokenizer(html, "\n");
	    while (st.hasMoreTokens()) {
		String token = st.nextToken().trim();
		if (! token.startsWith("<META")) {
		    lines.append(token);
		    lines.append('\n');
		}
	    }
	    return lines.toString();
	}

	/**
	 * Finds the most specific stylesheet beside this class, going from language_country_variant to
	 * language_country, then language, then outputdoc.xslt. Example: fr_CA with no variant tries
	 * outputdoc_fr_CA.xslt, then outputdoc_fr.xslt, then outputdoc.xslt.
	 */
	private static URL getXSLT() {
	    Locale locale = Locale.getDefault();

	    if (locale.getVariant().length() > 0) {
		URL url = DashboardEditor.class.getResource("outputdoc_"
							    + locale.getLanguage()
							    + "_"
							    + locale.getCountry()
							    + "_"
							    + locale.getVariant()
							    + ".xslt");
		if (url != null) {
		    return url;
		}
	    }
	    if (locale.getCountry().length() > 0) {
		URL url = DashboardEditor.class.getResource("outputdoc_"
							    + locale.getLanguage()
							    + "_"
							    + locale.getCountry()
							    + ".xslt");
		if (url != null) {
		    return url;
		}
	    }
	    URL url = DashboardEditor.class.getResource("outputdoc_"
							+ locale.getLanguage()
							+ ".xslt");
	    if (url != null) {
		return url;
	    }
	    return DashboardEditor.class.getResource("outputdoc.xslt");

	}

	/**
	 * Builds the save chooser once, in the working directory, with an all-files filter and the
	 * HTML filter, HTML preselected. A name without any dot gets .html appended, so "report"
	 * becomes "report.html" while "v1.2" is kept as it is. An existing file needs an explicit Yes;
	 * if the confirm dialog throws HeadlessException, the file is kept.
	 */
	private File selectOutputFile() {
	    if (fileChooser == null) {
		String title =
		    bundle.getString("Dashboard.Demo.Reporting.Panel.Title");
		fileChooser = new JFileChooser();
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		fileChooser.setCurrentDirectory(new File("."));
		fileChooser.setDialogTitle(title);
		fileChooser.resetChoosableFileFilters();
		fileChooser.setAcceptAllFileFilterUsed(true);
		FileFilter fileFilter = new HtmlFileFilter();
		fileChooser.addChoosableFileFilter(fileFilter);
		fileChooser.setFileFilter(fileFilter);
	    }
	    File result = null;
	    // The editor's frame is the dialog parent, so the chooser is centered over it.
	    if (fileChooser.showSaveDialog(getEditor().getFrame())
		== JFileChooser.APPROVE_OPTION) {
		result = fileChooser.getSelectedFile();
		if (result.getName().indexOf('.') < 0) {
		    result = new File(result.getPath() + ".html");
		}
		if (result.exists()) {
		    try {
			String confirmMsg =
			    bundle.getString("Dashboard.Demo.Reporting.Panel.Confirm.Message");
			String confirmTitle =
			    bundle.getString("Dashboard.Demo.Reporting.Panel.Confirm.Title");
			int overwrite =
			    JOptionPane.showConfirmDialog(getEditor().getFrame(),
							  confirmMsg,
							  confirmTitle,
							  JOptionPane.YES_NO_OPTION,
							  JOptionPane.QUESTION_MESSAGE);
			// Anything but an explicit Yes cancels, including closing the confirm
			// dialog.
			if (overwrite != JOptionPane.YES_OPTION) {
			    result = null;
			}
		    } catch (HeadlessException ignored) {
		    }
		}
	    }
	    return result;
	}
    }

    /**
     * Creates the report window once, bound to the diagrammer that is active on first use, then
     * refreshes and shows or raises it on every call. Later calls refresh that same panel without
     * changing its diagram.
     */
    private class ReportingAction extends IlvDiagrammerAction {

	private ReportingPanel reportingPanel;
	private JFrame reportingFrame;

	ReportingAction(ResourceBundle bundle) {
	    super("Dashboard.Demo.Action.Reporting", bundle);
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer)
	    throws Exception {
	    if (reportingFrame == null) {
		makePanel();
		if (diagrammer instanceof IlvDashboardDiagram) {
		    reportingPanel.setDiagram((IlvDashboardDiagram)diagrammer);
		}
	    }
	    reportingPanel.refresh();
	    // Runs after refresh, so the panel's actions are updated against the new saveEnabled
	    // value.
	    IlvDiagrammerAction.updateActions(reportingPanel, diagrammer);
	    if (! reportingFrame.isVisible()) {
		reportingFrame.setVisible(true);
	    } else {
		reportingFrame.toFront();
	    }
	}

	/**
	 * Closing hides the window instead of disposing it, so the panel and its state survive until
	 * the next perform; the window is 500 by 600 and centered on the editor frame.
	 */
	private void makePanel() {
	    String title =
		DashboardEditor.this.bundle.getString("Dashboard.Demo.Reporting.Panel.Title");

	    reportingFrame = new JFrame(title);
	    reportingFrame.setIconImage(DashboardEditor.this.getFrame()
					.getIconImage());
	    reportingFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	    reportingFrame.setBounds(0, 0, 500, 600);
	    reportingFrame.setLocationRelativeTo(DashboardEditor.this.getFrame());
	    reportingPanel =
		new ReportingPanel(DashboardEditor.this,
				   getResourceBundle());
	    Container container = reportingFrame.getContentPane();
	    container.setLayout(new BorderLayout());
	    container.add(BorderLayout.CENTER, reportingPanel);
	}

	protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
	    return true;
	}
    }

    /**
     * Toggle action: perform opens a preview when none is shown and closes it otherwise, and
     * isSelected follows whether the preview frame exists. It is enabled only for a non-empty
     * dashboard diagram.
     */
    private static class DashboardPreview extends IlvDashboardAction {

	/**
	 * Non-null exactly while a preview window is open; hidePreview clears it.
	 */
	private JFrame frame;

	DashboardPreview(ResourceBundle bundle) {
	    super("Dashboard.Demo.Action.Preview", bundle);
	}

	public boolean isSelectable() {
	    return true;
	}

	protected boolean isSelected(IlvDiagrammer diagrammer) throws Exception {
	    return frame != null;
	}

	protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception {
	    return (diagrammer instanceof IlvDashboardDiagram
		    && !((IlvDashboardDiagram)diagrammer).isEmpty());
	}

	public void perform(ActionEvent e, IlvDiagrammer diagrammer)
	    throws Exception {
	    if (frame == null) {
		if (diagrammer instanceof IlvDashboardDiagram) {
		    showPreview((IlvDashboardDiagram)diagrammer);
		}
	    } else {
		hidePreview();
	    }
	}

	/**
	 * Builds an independent copy. A new context loads each source palette by package name, or from
	 * its jar URL when that returns null. The diagram is written to memory and read back into the
	 * new diagram, which gets the source URL first, then a dashboard interactor and a key select
	 * manager. Escape in either the frame or the view closes the preview.
	 */
	private void showPreview(IlvDashboardDiagram source)
	    throws IOException, IlvDashboardException, ClassNotFoundException {
	    IlvDashboardContext context = new IlvDashboardContext();
	    IlvPaletteManager sourcePM = source.getContext().getPaletteManager();
	    IlvPaletteManager dstPM = context.getPaletteManager();
	    for (int ndx = 0; ndx < sourcePM.getPaletteCount(); ndx++) {
		IlvPalette sourceP = sourcePM.getPalette(ndx);
		// Load the palette by package name, falling back to its jar URL
		if (dstPM.load(sourceP.getPackageName()) == null) {
		    URL palURL = sourceP.getJarURL();
		    if (palURL != null) {
			dstPM.load(palURL);
		    }
		}
	    }
	    IlvDashboardDiagram dashboard = new IlvDashboardDiagram(context);
	    ByteArrayOutputStream baout = new ByteArrayOutputStream();
	    source.writeBinary(baout);
	    ByteArrayInputStream bain =
		new ByteArrayInputStream(baout.toByteArray());
	    dashboard.setURL(source.getURL());
	    dashboard.readBinary(bain);
	    dashboard.getView().setInteractor(new IlvDashboardInteractor());
	    dashboard.setSelectManager(new IlvDashboardKeySelectManager(dashboard));
	    makeFrame(dashboard, source);
	    frame.setVisible(true);
	    KeyListener keyListener = new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			    hidePreview();
			}
		    }
		};
	    frame.addKeyListener(keyListener);
	    dashboard.getView().addKeyListener(keyListener);
	}

	/**
	 * Disposes of the window, forgets it, and clears the toggle's selected state; it is called
	 * from perform, from Escape and from window close.
	 */
	private void hidePreview() {
	    frame.dispose();
	    frame = null;
	    setSelected(false);
	}

	/**
	 * The window size is the source size plus 10 wide and 30 high, capped at the screen, and
	 * centered. Example: an 800x600 dashboard on a 1920x1080 screen gives 810x630 at (555, 225).
	 */
	private void makeFrame(IlvDashboardDiagram dashboard,
			       IlvDashboardDiagram source) {
	    frame = new JFrame();
	    frame.getContentPane().add(dashboard);
	    Dimension screen = dashboard.getToolkit().getScreenSize();
	    int width = Math.min(source.getWidth() + 10, screen.width);
	    int height = Math.min(source.getHeight() + 30, screen.height);
	    int x = (screen.width - width) / 2;
	    int y = (screen.height - height) / 2;
	    frame.setBounds(x, y, width, height);
	    String title = getResourceBundle().getString("Dashboard.Demo.Action.Preview.WindowTitle");
	    URL url = source.getURL();
	    if (url != null) {
		// Only the last path element is added; for example, URL path /dir/board gives the suffix
		// ": board".
		title += ": " + new File(url.getPath()).getName();
	    }
	    frame.setTitle(title);
	    // Closing goes through hidePreview, so the toggle's selected state is reset as well as the
	    // window being disposed of.
	    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    frame.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
			hidePreview();
		    }
		});
	}
    }
}
