import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditBar;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbolPalette;
import ilog.views.dashboard.IlvDashboardTabbedPane;
import ilog.views.util.IlvProductUtil;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class DashEditorExample
    extends JFrame
{
    private IlvDashboardEditor dashEd;
    private IlvDashboardEditBar editToolBar;
    private IlvDashboardSymbolPalette palettePanel;
    private IlvDashboardDiagram dashDiag;

    public DashEditorExample(String[] args) {
        super("Basic Diagrammer Application");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocation(100, 100);
        setSize(700,700);
        // initialize dashboard editor
        dashEd = new IlvDashboardEditor();
        // The command-line arguments go to the editor unchanged before any panel is built, so
        // whatever they set up is in place before the tabbed pane and the palette bind to it.
        dashEd.init(args);
        // add a dashboard editor tabbed panel
        IlvDashboardTabbedPane tabPane 
            = new IlvDashboardTabbedPane(dashEd);
        // define the component that will contain the dashboard
        dashEd.setDashboardContainer(tabPane);

        // define an edit toolbar
        editToolBar = new IlvDashboardEditBar();

        // The palette is bound to the same editor, so symbols picked here land in the dashboard
        // that the editor manages.
        palettePanel = new IlvDashboardSymbolPalette(dashEd);

        getContentPane().setLayout(new BorderLayout());
        // add the dashboard to the main panel
        getContentPane().add(tabPane, BorderLayout.CENTER);
        // add the editbar to the main panel
        getContentPane().add(editToolBar, BorderLayout.NORTH);
        // add the palette panel to the main panel
        getContentPane().add(palettePanel, BorderLayout.EAST);

        // load the palettes
        dashEd.loadPalette("ilog/views/palettes/controls/");
        // Palettes are loaded only after all the panels are added to the frame. This call and the
        // one above take resource paths that are relative to the classpath, not file paths.
        dashEd.loadPalette("ilog/views/palettes/shared/");
        // and run the dashboard editor
        dashEd.run();

    }

    public static void main(String[] args) {
        // this is the deployment product id for JViews Diagrammer.
        IlvProductUtil.DeploymentLicenseRequired("JViews-Diagrammer");

        // The license check above runs before the frame is built.
        DashEditorExample basicEditor = new DashEditorExample(args);
        basicEditor.setVisible(true);
    }
}
