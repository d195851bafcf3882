// Stand-in for ilog.views.gantt.graphic.IlvActivityGraphicLayer of the outside Gantt library: the
// manager layer of a Gantt sheet holding its rows, one above the other, and their graphics.
package ilog.views.gantt.graphic;

import ilog.views.IlvManager;
import ilog.views.IlvManagerLayer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvHierarchyNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IlvActivityGraphicLayer extends IlvManagerLayer {
    final IlvGanttSheet sheet;
    boolean isVerticalMovementAllowed;
    private final List<IlvGanttRow> rows = new ArrayList<IlvGanttRow>();
    private IlvActivityLayout layout = new IlvActivitySimpleLayout();
    private int rowHeight = 20;
    private int batch;

    IlvActivityGraphicLayer(IlvGanttSheet sheet, IlvManager manager, int index) { super(manager, index); this.sheet = sheet; }

    public IlvActivityLayout getActivityLayout() { return layout; }
    public void setActivityLayout(IlvActivityLayout l) { layout = l; relayout(); }
    public int getRowHeight() { return rowHeight; }
    public void setRowHeight(int h) { rowHeight = h; for (IlvGanttRow r : rows) r.b(h); }

    public IlvGanttRow getGanttRowByIdentifier(IlvHierarchyNode id) {
        for (IlvGanttRow r : rows) if (r.getIdentifier() == id) return r;
        return null;
    }
    public List<IlvActivityGraphic> getActivityGraphics(IlvActivity a) {
        List<IlvActivityGraphic> l = new ArrayList<IlvActivityGraphic>();
        for (IlvGanttRow r : rows) for (IlvActivityGraphic g : r.getActivityGraphics()) if (g.getActivity() == a) l.add(g);
        return l;
    }
    // The rows, shown or not.
    public Iterator<IlvGanttRow> c() { return new ArrayList<IlvGanttRow>(rows).iterator(); }
    public void insertGanttRow(IlvGanttRow r, int index) {
        r.layer = this;
        rows.add(Math.max(0, Math.min(index, rows.size())), r);
        for (IlvActivityGraphic g : r.getActivityGraphics()) getManager().addObject(g, getIndex(), false);
        relayout();
    }
    public void showGanttRow(IlvGanttRow r, int index) {
        rows.remove(r);
        r.setVisible(true);
        rows.add(Math.max(0, Math.min(index, rows.size())), r);
        relayout();
    }
    public void hideGanttRow(IlvGanttRow r) { r.setVisible(false); relayout(); }
    public void removeGanttRow(IlvGanttRow r) { r.c(); rows.remove(r); r.layer = null; relayout(); }
    public void removeAllGanttRows() { for (IlvGanttRow r : new ArrayList<IlvGanttRow>(rows)) removeGanttRow(r); }
    // Sets the height of one row.
    public void a(IlvGanttRow r, int h) { r.b(h); }
    // Starts a batch of changes: rows are placed once it ends.
    public void b(boolean b) { if (b) batch++; }
    // Ends a batch of changes.
    public void f() { if (batch > 0 && --batch == 0) relayout(); }
    boolean isBatching() { return batch > 0; }
    // Puts the shown rows one below the other and lays out their graphics.
    void relayout() {
        if (isBatching()) return;
        float y = 0;
        for (IlvGanttRow r : rows) {
            r.top = y;
            if (r.isVisible()) { y += r.getHeight(); r.layout(); }
        }
    }
}
