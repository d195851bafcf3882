// Stand-in for ilog.views.gantt.graphic.IlvGanttRow of the outside Gantt library: one row of a
// Gantt sheet (an activity or a resource) and the activity graphics shown in it, placed by the
// layout of its layer.
package ilog.views.gantt.graphic;

import ilog.views.IlvApplyObject;
import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.event.ActivityEvent;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class IlvGanttRow extends IlvGraphic {
    private final IlvHierarchyNode identifier;
    private final List<IlvActivityGraphic> graphics = new ArrayList<IlvActivityGraphic>();
    IlvActivityGraphicLayer layer;
    float top;
    private int height = 20;
    private boolean layoutNeeded;

    public IlvGanttRow(IlvHierarchyNode identifier) { this.identifier = identifier; }

    public Object getIdentifier() { return identifier; }
    public IlvActivityGraphicLayer getActivityGraphicLayer() { return layer; }
    public IlvActivityLayout getActivityLayout() { return layer == null ? null : layer.getActivityLayout(); }
    public IlvTimeConverter getTimeConverter() { return layer == null || layer.sheet == null ? null : layer.sheet.getTimeConverter(); }
    public float getTop() { return top; }
    public float getBottom() { return top + height; }
    public int getHeight() { return height; }
    // Sets the height of the row.
    public void b(int h) { height = h; if (layer != null) layer.relayout(); }
    public IlvActivityGraphic[] getActivityGraphics() { return graphics.toArray(new IlvActivityGraphic[0]); }
    // Shows a graphic in this row.
    public void a(IlvActivityGraphic g) {
        graphics.add(g);
        g.setGanttRow(this);
        if (layer != null) layer.getManager().addObject(g, layer.getIndex(), false);
        requestLayout();
    }
    // Takes the graphics out of this row.
    public void c() {
        for (IlvActivityGraphic g : graphics) {
            if (layer != null) layer.getManager().removeObject(g, false);
            g.setGanttRow(null);
        }
        graphics.clear();
    }
    // Passes an event of the activity of this row to its graphics.
    public void a(ActivityEvent e) {
        for (IlvActivityGraphic g : getActivityGraphics()) if (g.getActivity() == e.getActivity()) g.handleActivityEvent(e);
    }
    public void applyToGraphic(IlvActivityGraphic g, IlvApplyObject f, Object arg) {
        f.apply(g, arg);
        g.invalidateBoundingBox();
        prepareRedraw();
    }
    public void beforeRendererChange() { prepareRedraw(); }
    public boolean isLayoutNeeded() { return layoutNeeded; }
    public void requestLayout() {
        layoutNeeded = true;
        if (layer == null || !layer.isBatching()) layout();
    }
    void layout() {
        layoutNeeded = false;
        IlvActivityLayout l = getActivityLayout();
        if (l != null && !graphics.isEmpty()) l.arrange(this, getActivityGraphics());
        for (IlvActivityGraphic g : graphics) g.invalidateBoundingBox();
        prepareRedraw();
    }
    public void prepareRedraw() { if (layer != null) layer.getManager().reDraw(); }

    public void draw(Graphics g, IlvTransformer t) { }
    public IlvRect boundingBox(IlvTransformer t) {
        IlvRect r = new IlvRect(0, top, 0, height);
        if (t != null) t.apply(r);
        return r;
    }
    public IlvGraphic copy() { return new IlvGanttRow(identifier); }
    public void applyTransform(IlvTransformer t) { }
}
