/*
 * Exercises dashboard reading, editing, drag-and-drop placement and binary storage on fixtures
 * built in code. makeDashboard writes a three-symbol dashboard (a button at 120, 60, a tank, and a
 * line from the button to the tank) to a temporary file, and three of the tests read that file
 * back, each by a different route. list flattens a diagram in its iteration order so that counts
 * and positions can be asserted. Each test builds its own contexts and diagrams, so the only
 * shared state is the per-test temporary folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ilog.views.IlvTransformer;
import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardSymbolPalette;
import ilog.views.dashboard.IlvDashboardTabbedPane;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvSDMNode;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The dashboard examples of 006 on the diagram library stand-in. Each main refuses at its licence
 * check; the jobs are tried from the step after it, on dashboards and palettes made here. Headless:
 * the windows are left out, their models are used.
 */
public class DashboardExamplesTest {
    /**
     * Gives every test a fresh folder that is removed afterwards; because makeDashboard uses the
     * fixed name a.idbd, it can be called only once per test, since newFile throws when the file
     * already exists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** SimpleDashboard: a dashboard file is read from a "file:" URL and shown by its components. */
    @Test
    public void simpleDashboardReadsTheFileItIsGiven() throws Exception {
        File f = makeDashboard();
        IlvDashboardDiagram diagram = new IlvDashboardDiagram(new IlvDashboardContext());
        diagram.readDashboard(new URL("file:" + f.getPath()));

        List<IlvDashboardSymbol> symbols = list(diagram);
        // Three symbols: the button, the tank and the line that makeDashboard added.
        assertEquals(3, symbols.size());
        IlvDashboardSymbol button = diagram.getSymbol("Button1");
        assertEquals(120f, button.getX(), 0f);
        assertEquals("Start pump", button.getParameterValue("text"));
        // The symbol's graphic wraps a real JButton, so the text parameter must reach the Swing
        // component and not only the model.
        JButton shown = (JButton) ((IlvJComponentGraphic) button.getGraphicObject()).getComponent();
        assertEquals("Start pump", shown.getText());
        // Index 2 relies on iteration following the order in which makeDashboard added the
        // symbols, which put the line last.
        IlvDashboardSymbol link = symbols.get(2);
        assertTrue(link.isLink());
        assertEquals("Tank", link.getLinkTo().getID());
        // Reading a file must not mark the diagram as changed.
        assertFalse(diagram.isModified());
    }

    /** DashEditorExample: the editor opens its argument, a palette pick places a symbol, it saves. */
    @Test
    public void dashEditorExampleOpensEditsAndSaves() throws Exception {
        File f = makeDashboard();
        IlvDashboardEditor dashEd = new IlvDashboardEditor();
        dashEd.init(new String[] {f.getPath()});
        IlvDashboardTabbedPane tabPane = new IlvDashboardTabbedPane(dashEd);
        dashEd.setDashboardContainer(tabPane);
        new IlvDashboardSymbolPalette(dashEd);
        dashEd.loadPalette("ilog/views/palettes/controls/");
        dashEd.loadPalette("ilog/views/palettes/shared/");
        dashEd.run();

        IlvDashboardDiagram d = dashEd.getCurrentDashboardDiagram();
        assertEquals(3, list(d).size());
        IlvPaletteSymbol slider = dashEd.getPaletteManager().getPalette("Controls").getSymbol("Controls.Slider");
        // Placed at (150, 300) on an unzoomed view, so the symbol keeps y = 300 in diagram
        // coordinates.
        IlvDashboardSymbol added = dashEd.createSymbol(d, slider, new Point(150, 300));
        assertEquals(300f, added.getY(), 0f);
        // 50 is the slider's default value, taken from the palette symbol because nothing sets it
        // here.
        assertEquals(50, added.getParameterValue("value"));
        assertTrue(d.isModified());
        // Undo takes the slider out (3 symbols) and redo puts it back, so the file written next
        // holds 4.
        d.undo();
        assertEquals(3, list(d).size());
        d.redo();
        d.writeDashboard(f.toURI().toURL());

        IlvDashboardDiagram again = dashEd.openDashboard(f.toURI().toURL());
        assertEquals(4, list(again).size());
        // Reopening the saved file adds a second tab beside the dashboard first opened from the
        // init argument.
        assertEquals(2, tabPane.getTabCount());
    }

    /** DashboardEditor: its right area loads the link palette (pinned) and the others. */
    @Test
    public void dashboardEditorLoadsItsPalettes() throws Exception {
        DashboardEditor editor = new DashboardEditor();
        // Building the right-hand area is what loads the palettes checked below.
        editor.createRightArea();
        IlvPaletteManager pm = editor.getPaletteManager();
        assertNotNull(pm.getPalette("Links"));
        assertNotNull(pm.getPalette("Controls"));
        assertNotNull(pm.getPalette("Shared"));
        assertNull("no chart classes, no chart palette", pm.getPalette("Charts"));
    }

    /** SymbolPaletteDropTargetDemo: a dragged palette symbol lands under the cursor of a zoomed view. */
    @Test
    public void aDroppedPaletteSymbolLandsUnderTheCursor() throws Exception {
        IlvDashboardContext context = new IlvDashboardContext();
        IlvDashboardDiagram dashboard = new IlvDashboardDiagram(context);
        IlvPalette controls = context.getPaletteManager().load("ilog/views/palettes/controls/");
        // Wrapping the symbol in the transferable and unwrapping it again repeats what a
        // drag-and-drop hands to the drop target.
        IlvPaletteObjectTransferable t = new IlvPaletteObjectTransferable(
            new IlvPaletteDragAndDropData(controls.getSymbol("Controls.Button"), null));
        IlvPaletteDragAndDropData data =
            (IlvPaletteDragAndDropData) t.getTransferData(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR);
        // A 2x zoom: the drop point (200, 100) in view coordinates divides by 2 to (100, 50) on
        // the dashboard, as asserted below.
        dashboard.getView().setTransformer(new IlvTransformer(2, 0, 0, 2, 0, 0));

        IlvDashboardEditor editor = new IlvDashboardEditor();
        IlvDashboardSymbol s = editor.createSymbol(dashboard, (IlvPaletteSymbol) data.getPaletteObject(), new Point(200, 100));
        assertEquals(100f, s.getX(), 0f);
        assertEquals(50f, s.getY(), 0f);
        assertEquals("Button", dashboard.getObjectSymbol(s.getModelObject()).getID());
    }

    /** The studio keeps dashboards in the binary form; removing a node also removes its links. */
    @Test
    public void binaryFormKeepsPropertiesAndLinks() throws Exception {
        IlvDashboardDiagram d = new IlvDashboardDiagram(new IlvDashboardContext());
        d.readDashboard(makeDashboard().toURI().toURL());
        ArrayList<Object> extra = new ArrayList<Object>();
        extra.add("kept");
        // An extra serializable property checks that the binary form carries data beyond the
        // symbols.
        d.setSerializableProperties(extra);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        d.writeBinary(out);

        IlvDashboardDiagram copy = new IlvDashboardDiagram(new IlvDashboardContext());
        copy.readBinary(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("kept", copy.getSerializableProperties().get(0));
        assertEquals("Tank T-101", copy.getSymbol("Tank2").getParameterValue("label"));
        // Removing the tank also drops the line attached to it, so 3 symbols minus 2 leaves only
        // the button.
        copy.removeObject(copy.getSymbol("Tank2").getModelObject());
        assertEquals(1, list(copy).size());
    }

    private File makeDashboard() throws Exception {
        IlvDashboardContext ctx = new IlvDashboardContext();
        IlvDashboardDiagram d = new IlvDashboardDiagram(ctx);
        IlvPaletteManager pm = ctx.getPaletteManager();
        // The button sits at (120, 60) and has its caption set as the text parameter, which the
        // first test reads back.
        IlvDashboardSymbol b = new IlvDashboardSymbol(d, pm.load("ilog/views/palettes/controls/").getSymbol("Controls.Button"));
        b.setX(120);
        b.setY(60);
        b.setParameterValue("text", "Start pump");
        d.addSymbol(b);
        IlvDashboardSymbol tank = new IlvDashboardSymbol(d, pm.load("ilog/views/palettes/shared/").getSymbol("Shapes.Tank"));
        tank.setParameterValue("label", "Tank T-101");
        d.addSymbol(tank);
        // The line's model link runs from the button node to the tank node, which gives the tests
        // a link to follow and one that is removed along with the tank.
        IlvDashboardSymbol line = new IlvDashboardSymbol(d, pm.load("ilog/views/palettes/links/").getSymbol("Links.Line"));
        ((IlvDefaultSDMLink) line.getModelObject()).setFrom((IlvSDMNode) b.getModelObject());
        ((IlvDefaultSDMLink) line.getModelObject()).setTo((IlvSDMNode) tank.getModelObject());
        d.addSymbol(line);
        File f = tmp.newFile("a.idbd");
        // Saved with writeDashboard, so the tests read back what the diagram itself produces.
        d.writeDashboard(f.toURI().toURL());
        return f;
    }

    private static List<IlvDashboardSymbol> list(IlvDashboardDiagram d) {
        List<IlvDashboardSymbol> out = new ArrayList<IlvDashboardSymbol>();
        // Copies the symbols in the diagram's iteration order, which the index-based asserts
        // depend on.
        for (IlvDashboardSymbol s : d) out.add(s);
        return out;
    }
}
