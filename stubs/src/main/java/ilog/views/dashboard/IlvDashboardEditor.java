// Stand-in for ilog.views.dashboard.IlvDashboardEditor of the outside diagram library: the
// dashboard editor application. It creates, opens and saves dashboards, and turns palette picks
// and drops into dashboard symbols (or link creation for link symbols).
package ilog.views.dashboard;

import ilog.views.IlvPoint;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class IlvDashboardEditor extends IlvDashboardContext {
    private static IlvDashboardEditor currentEditor;
    private IlvDashboardEditorFrame frame;
    private IlvDashboardPreferences preferences;
    private IlvDashboardLinkManager linkManager;
    private IlvDashboardEditManager editManager;
    private IlvDashboardDefaultStatusViewer statusViewer;
    private IlvDashboardTabbedPane container;
    private IlvDashboardDiagram currentDiagram;
    private IlvPaletteSymbol pendingSymbol;
    private String[] args = new String[0];
    private int untitled;

    public IlvDashboardEditor() {
        currentEditor = this;
        linkManager = new IlvDashboardLinkManager(this);
        editManager = new IlvDashboardEditManager(this);
    }
    public static IlvDashboardEditor getCurrentEditor() { return currentEditor; }

    public void init(String[] args) {
        this.args = args == null ? new String[0] : args;
        currentEditor = this;
        if (frame == null && !java.awt.GraphicsEnvironment.isHeadless()) frame = new IlvDashboardEditorFrame(this);
    }
    public void run() {
        for (String a : args) {
            try {
                openDashboard(new File(a).toURI().toURL());
            } catch (Exception e) {
                showStatus("Could not read " + a + ": " + e.getMessage());
            }
        }
        if (container != null && container.getTabCount() == 0) newDashboard();
    }
    public void exit() {
        if (frame != null) frame.dispose();
        System.exit(0);
    }

    public IlvDashboardEditorFrame getFrame() { return frame; }
    public java.awt.Component getDialogParent() { return frame; }
    public IlvDashboardPreferences getPreferences() { return preferences; }
    public void setPreferences(IlvDashboardPreferences p) { preferences = p; }
    public IlvDashboardLinkManager getLinkManager() { return linkManager; }
    public void setLinkManager(IlvDashboardLinkManager m) { linkManager = m; }
    public IlvDashboardEditManager getEditManager() { return editManager; }
    public void setEditManager(IlvDashboardEditManager m) { editManager = m; }
    public IlvDashboardDefaultStatusViewer getStatusViewer() { return statusViewer; }
    public void setStatusViewer(IlvDashboardDefaultStatusViewer v) { statusViewer = v; }
    public void showStatus(String s) { if (getStatusViewer() != null) getStatusViewer().showStatus(s); }
    public IlvDashboardTabbedPane getDashboardContainer() { return container; }
    public void setDashboardContainer(IlvDashboardTabbedPane c) { container = c; }

    public IlvPalette loadPalette(String path) {
        try {
            return getPaletteManager().load(path);
        } catch (Exception e) {
            showStatus("Could not load palette " + path + ": " + e.getMessage());
            return null;
        }
    }
    public IlvDashboardDiagram getCurrentDashboardDiagram() { return currentDiagram; }
    public void setCurrentDashboardDiagram(IlvDashboardDiagram d) {
        currentDiagram = d;
        IlvDiagrammer.setCurrentDiagrammer(d);
    }
    public int getDiagramCount() { return container == null ? 0 : container.getTabCount(); }
    public IlvDashboardDiagramIterator getDiagrams() {
        List<IlvDashboardDiagram> out = new ArrayList<IlvDashboardDiagram>();
        if (container != null)
            for (int i = 0; i < container.getTabCount(); i++)
                if (container.getComponentAt(i) instanceof IlvDashboardDiagram) out.add((IlvDashboardDiagram) container.getComponentAt(i));
        return new IlvDashboardDiagramIterator(out);
    }

    public IlvDashboardDiagram newDashboard() {
        IlvDashboardDiagram d = new IlvDashboardDiagram(this);
        d.setName("Dashboard" + (++untitled));
        add(d);
        return d;
    }
    public IlvDashboardDiagram openDashboard(URL url) throws Exception {
        IlvDashboardDiagram d = new IlvDashboardDiagram(this);
        d.setName(new File(url.getPath()).getName());
        d.readDashboard(url);
        add(d);
        dashboardRead(d);
        return d;
    }
    private void add(IlvDashboardDiagram d) {
        if (container != null) container.addDashboardDiagram(d);
        else { dashboardAdded(d); setCurrentDashboardDiagram(d); }
    }
    protected void dashboardAdded(final IlvDashboardDiagram d) {
        if (d.getView().getDropTarget() != null || java.awt.GraphicsEnvironment.isHeadless()) return;
        new DropTarget(d.getView(), DnDConstants.ACTION_COPY, new DropTargetAdapter() {
            public void drop(DropTargetDropEvent e) {
                try {
                    if (!e.isDataFlavorSupported(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR)) { e.rejectDrop(); return; }
                    e.acceptDrop(DnDConstants.ACTION_COPY);
                    Object o = ((IlvPaletteDragAndDropData) e.getTransferable()
                        .getTransferData(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR)).getPaletteObject();
                    if (o instanceof IlvPaletteSymbol) createSymbol(d, (IlvPaletteSymbol) o, e.getLocation());
                    e.dropComplete(true);
                } catch (Exception ex) {
                    e.dropComplete(false);
                    showStatus(ex.getMessage());
                }
            }
        });
    }
    protected void dashboardRead(IlvDashboardDiagram d) { }
    protected void dashboardRemoved(IlvDashboardDiagram d) { }

    public void paletteSymbolSelected(IlvPaletteSymbol s) {
        if (s != null && s.isLink() && currentDiagram != null) {
            pendingSymbol = null;
            linkManager.enterLinkCreationMode(currentDiagram, s);
        } else {
            pendingSymbol = s;
            if (s != null) showStatus("Click in the dashboard to place " + s.getLabel());
        }
    }
    boolean diagramPressed(IlvDashboardDiagram d, MouseEvent e) {
        if (linkManager.isInLinkCreationMode()) return linkManager.pressed(d, e);
        if (pendingSymbol == null) return false;
        IlvPaletteSymbol s = pendingSymbol;
        if (!Boolean.TRUE.equals(IlvDiagrammerAction.stickyModes.getValue(Action.SELECTED_KEY))) pendingSymbol = null;
        createSymbol(d, s, e.getPoint());
        return true;
    }
    public IlvDashboardSymbol createSymbol(IlvDashboardDiagram d, IlvPaletteSymbol ps, Point viewPoint) {
        if (!editManager.isSymbolCreationAllowed(d, ps)) return null;
        IlvDashboardSymbol s = new IlvDashboardSymbol(d, ps);
        IlvPoint p = new IlvPoint(viewPoint.x, viewPoint.y);
        d.getView().getTransformer().inverse(p);
        s.setX(p.x);
        s.setY(p.y);
        d.addSymbol(s);
        return s;
    }
}
