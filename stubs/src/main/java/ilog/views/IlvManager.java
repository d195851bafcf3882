// Stand-in for ilog.views.IlvManager of the outside diagram library: holds graphics in layers,
// their selection and the views that show them.
package ilog.views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPopupMenu;

public class IlvManager extends IlvGraphic implements IlvGraphicBag {
    private final List<IlvManagerLayer> layers = new ArrayList<IlvManagerLayer>();
    private final Set<IlvGraphic> selected = new LinkedHashSet<IlvGraphic>();
    private final Set<IlvGraphic> fixed = new HashSet<IlvGraphic>(), readOnly = new HashSet<IlvGraphic>(),
        unselectable = new HashSet<IlvGraphic>();
    private final List<IlvManagerView> views = new ArrayList<IlvManagerView>();
    private final Object treeLock = new Object();
    private boolean adjusting;
    private JPopupMenu popupMenu;

    public int getLayersCount() { return layers.size(); }
    public IlvManagerLayer getManagerLayer(int i) {
        while (layers.size() <= i) layers.add(new IlvManagerLayer(this, layers.size()));
        return layers.get(i);
    }
    public IlvManagerLayer getManagerLayer(IlvGraphic g) {
        for (IlvManagerLayer l : layers) if (l.graphics.contains(g)) return l;
        return null;
    }
    // Puts a layer of a kind of its own (a Gantt sheet's) at its index.
    public void setManagerLayer(IlvManagerLayer layer) {
        getManagerLayer(layer.getIndex());
        layers.set(layer.getIndex(), layer);
    }
    public boolean isVisible(int layer) { return getManagerLayer(layer).visible; }
    public void setVisible(int layer, boolean v, boolean redraw) { getManagerLayer(layer).visible = v; if (redraw) reDraw(); }

    public void addObject(IlvGraphic g, boolean redraw) { addObject(g, 0, redraw); }
    public void addObject(IlvGraphic g, int layer, boolean redraw) {
        getManagerLayer(layer).graphics.add(g);
        g.setGraphicBag(this);
        if (redraw) reDraw();
    }
    public void removeObject(IlvGraphic g, boolean redraw) {
        for (IlvManagerLayer l : layers) l.graphics.remove(g);
        selected.remove(g);
        if (g.getGraphicBag() == this) g.setGraphicBag(null);
        if (redraw) reDraw();
    }
    public boolean isManaged(IlvGraphic g) { return getManagerLayer(g) != null; }
    public int getCardinal() { int n = 0; for (IlvManagerLayer l : layers) n += l.graphics.size(); return n; }
    public IlvGraphicEnumeration getObjects() { return enumerate(all()); }
    List<IlvGraphic> all() {
        List<IlvGraphic> out = new ArrayList<IlvGraphic>();
        for (IlvManagerLayer l : layers) out.addAll(l.graphics);
        return out;
    }
    List<IlvGraphic> visibleGraphics() {
        List<IlvGraphic> out = new ArrayList<IlvGraphic>();
        for (IlvManagerLayer l : layers) if (l.visible) out.addAll(l.graphics);
        return out;
    }
    static IlvGraphicEnumeration enumerate(final List<IlvGraphic> list) {
        final Iterator<IlvGraphic> it = list.iterator();
        return new IlvGraphicEnumeration() {
            public boolean hasMoreElements() { return it.hasNext(); }
            public IlvGraphic nextElement() { return it.next(); }
        };
    }
    public IlvGraphic getObject(IlvPoint p, IlvManagerView view) {
        IlvTransformer t = getDrawingTransformer(view);
        List<IlvGraphic> list = visibleGraphics();
        Collections.reverse(list);
        for (IlvGraphic g : list) if (g.contains(p, p, t)) return g;
        return null;
    }

    public boolean isSelected(IlvGraphic g) { return selected.contains(g); }
    /**
     * Only the set changes here: makeSelection is never called, so no selection object or handles
     * go into the manager as they do in the real library.
     */
    public void setSelected(IlvGraphic g, boolean select, boolean redraw) {
        if (select ? selected.add(g) : selected.remove(g)) selectionChanged(g);
        if (redraw) reDraw();
    }
    public void deSelectAll(boolean redraw, boolean traverse) {
        for (IlvGraphic g : new ArrayList<IlvGraphic>(selected)) setSelected(g, false, false);
        if (redraw) reDraw();
    }
    public IlvGraphicEnumeration getSelectedObjects() { return enumerate(new ArrayList<IlvGraphic>(selected)); }
    protected void selectionChanged(IlvGraphic g) { }
    public boolean isSelectable(IlvGraphic g) { return !unselectable.contains(g); }
    public void setSelectable(IlvGraphic g, boolean b) { if (b) unselectable.remove(g); else unselectable.add(g); }
    public boolean isMovable(IlvGraphic g) { return !fixed.contains(g); }
    public void setMovable(IlvGraphic g, boolean b) { if (b) fixed.remove(g); else fixed.add(g); }
    public boolean isEditable(IlvGraphic g) { return !readOnly.contains(g); }
    public void setEditable(IlvGraphic g, boolean b) { if (b) readOnly.remove(g); else readOnly.add(g); }

    public void applyToObject(IlvGraphic g, IlvApplyObject f, Object arg, boolean redraw) {
        f.apply(g, arg);
        if (redraw) reDraw();
    }
    public void reorder(IlvGraphic g, int delta) {
        IlvManagerLayer l = getManagerLayer(g);
        if (l == null) return;
        int i = l.graphics.indexOf(g), j = Math.max(0, Math.min(l.graphics.size() - 1, i + delta));
        l.graphics.remove(i);
        l.graphics.add(j, g);
        reDraw();
    }
    public void moveObject(IlvGraphic g, float x, float y, boolean redraw) { g.move(x, y); if (redraw) reDraw(); }

    public void addView(IlvManagerView v) { if (!views.contains(v)) views.add(v); }
    public void removeView(IlvManagerView v) { views.remove(v); }
    public Enumeration<IlvManagerView> getViews() { return Collections.enumeration(new ArrayList<IlvManagerView>(views)); }
    public IlvTransformer getTransformer() { return null; }
    public IlvTransformer getDrawingTransformer(IlvManagerView v) { return v == null ? new IlvTransformer() : v.getTransformer(); }
    public Object getTreeLock() { return treeLock; }
    public JPopupMenu getPopupMenu() { return popupMenu; }
    public void setPopupMenu(JPopupMenu m) { popupMenu = m; }

    public boolean isContentsAdjusting() { return adjusting; }
    public void setContentsAdjusting(boolean b) { setContentsAdjusting(b, false); }
    public void setContentsAdjusting(boolean b, boolean traverse) { adjusting = b; if (!b) reDraw(); }
    public void setSelectionAdjusting(boolean b) { }
    /**
     * This and invalidateRegion do nothing here, and reDrawViews repaints every view in full,
     * whereas the real library redraws only the regions invalidated since initReDraws.
     */
    public void initReDraws() { }
    public void invalidateRegion(IlvGraphic g) { }
    public void reDrawViews() { reDraw(); }
    public void draw(java.awt.Graphics g, IlvTransformer t) { for (IlvGraphic o : visibleGraphics()) o.callDraw(g, t); }
    public IlvRect boundingBox(IlvTransformer t) {
        IlvRect r = null;
        for (IlvGraphic o : all()) { IlvRect b = o.boundingBox(t); if (r == null) r = b; else r.add(b); }
        return r == null ? new IlvRect() : r;
    }
    public IlvGraphic copy() { IlvManager m = new IlvManager(); for (IlvGraphic o : all()) m.addObject(o.copy(), false); return m; }
    public void applyTransform(IlvTransformer t) { for (IlvGraphic o : all()) o.applyTransform(t); }
    public void reDraw() { if (!adjusting) for (IlvManagerView v : views) v.repaint(); }
}
