// Stand-in for ilog.views.sdm.IlvSDMEngine of the outside diagram library: keeps a grapher of
// graphics in step with the nodes and links of an SDM model.
package ilog.views.sdm;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.sdm.event.SDMModelEvent;
import ilog.views.sdm.event.SDMModelListener;
import ilog.views.sdm.event.SDMPropertyChangeEvent;
import ilog.views.sdm.event.SDMPropertyChangeListener;
import ilog.views.sdm.model.IlvDefaultSDMModel;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvSDMEngine implements SDMModelListener, SDMPropertyChangeListener {
    private IlvSDMModel model;
    private final Map<Object, IlvGraphic> graphics = new IdentityHashMap<Object, IlvGraphic>();
    private final Map<IlvGraphic, Object> objects = new IdentityHashMap<IlvGraphic, Object>();
    private final List<ChangeListener> selectionListeners = new CopyOnWriteArrayList<ChangeListener>();
    private final IlvGrapher grapher = new IlvGrapher() {
        protected void selectionChanged(IlvGraphic g) {
            ChangeEvent e = new ChangeEvent(IlvSDMEngine.this);
            for (ChangeListener l : selectionListeners) l.stateChanged(e);
        }
    };

    public IlvSDMEngine() { setModel(new IlvDefaultSDMModel()); }

    public IlvSDMModel getModel() { return model; }
    public void setModel(IlvSDMModel m) {
        if (model != null) {
            model.removeSDMModelListener(this);
            model.removeSDMPropertyChangeListener(this);
            for (Object o : graphics.keySet().toArray()) drop(o);
        }
        model = m;
        m.addSDMModelListener(this);
        m.addSDMPropertyChangeListener(this);
        for (Enumeration e = m.getObjects(); e.hasMoreElements(); ) getGraphic(e.nextElement(), true);
    }
    public IlvGrapher getGrapher() { return grapher; }
    public void addSelectionListener(ChangeListener l) { selectionListeners.add(l); }

    public IlvGraphic getGraphic(Object obj, boolean create) {
        IlvGraphic g = graphics.get(obj);
        if (g == null && create && model.contains(obj)) {
            g = createGraphic(obj);
            if (g == null) return null;
            graphics.put(obj, g);
            objects.put(g, obj);
            grapher.addObject(g, model.isLink(obj) ? 0 : 1, true);
        }
        return g;
    }
    public Object getObject(IlvGraphic g) { return objects.get(g); }
    public Object getObject(IlvPoint p, IlvManagerView view) {
        IlvGraphic g = grapher.getObject(p, view);
        return g == null ? null : getObject(g);
    }
    public void recreateObject(Object obj, boolean redraw, boolean keepSelection) {
        boolean sel = graphics.containsKey(obj) && grapher.isSelected(graphics.get(obj));
        drop(obj);
        IlvGraphic g = getGraphic(obj, true);
        if (g != null && sel && keepSelection) grapher.setSelected(g, true, redraw);
    }
    public void setSelected(Object obj, boolean b) {
        IlvGraphic g = getGraphic(obj, false);
        if (g != null) grapher.setSelected(g, b, true);
    }
    public boolean isSelected(Object obj) {
        IlvGraphic g = getGraphic(obj, false);
        return g != null && grapher.isSelected(g);
    }
    public IlvRect getBounds(Object obj) {
        float w = num(obj, "width", 80), h = num(obj, "height", 50);
        return new IlvRect(num(obj, "x", 0) - w / 2, num(obj, "y", 0) - h / 2, w, h);
    }
    private float num(Object obj, String name, float def) {
        Object v = model.getObjectProperty(obj, name);
        if (v instanceof Number) return ((Number) v).floatValue();
        try { return v == null ? def : Float.parseFloat(v.toString()); } catch (NumberFormatException e) { return def; }
    }
    private void drop(Object obj) {
        IlvGraphic g = graphics.remove(obj);
        if (g != null) { objects.remove(g); grapher.removeObject(g, true); }
    }

    /**
     * Nodes become a fixed rounded box or a given Swing component placed from the x, y, width and
     * height properties, with no style sheet, while the library engine builds each graphic through
     * its renderers from CSS style sheets.
     */
    protected IlvGraphic createGraphic(Object obj) {
        if (model.isLink(obj)) {
            IlvGraphic a = getGraphic(model.getFrom(obj), true), b = getGraphic(model.getTo(obj), true);
            return a == null || b == null ? null : new IlvLinkImage(a, b, true);
        }
        JComponent c = createComponent(obj);
        IlvRect r = getBounds(obj);
        if (c != null) return new IlvJComponentGraphic(r, c);
        Object label = model.getObjectProperty(obj, "label");
        return new Box(r, label != null ? label.toString() : model.getTag(obj), getIcon(obj));
    }
    protected JComponent createComponent(Object obj) { return null; }
    protected Icon getIcon(Object obj) { return null; }

    public void objectAdded(SDMModelEvent e) { getGraphic(e.getObject(), true); }
    public void objectRemoved(SDMModelEvent e) { drop(e.getObject()); }
    public void linkSourceChanged(SDMModelEvent e) { recreateObject(e.getObject(), true, true); }
    public void linkDestinationChanged(SDMModelEvent e) { recreateObject(e.getObject(), true, true); }
    public void dataChanged(SDMModelEvent e) { }
    public void adjustmentFinished(SDMModelEvent e) { grapher.reDraw(); }
    /**
     * Only x, y, width, height and label changes reach the graphic here, and links ignore all of
     * them, while the library engine restyles an object for any property its style sheet uses.
     */
    public void propertyChanged(SDMPropertyChangeEvent e) {
        IlvGraphic g = graphics.get(e.getObject());
        if (g == null || model.isLink(e.getObject())) return;
        String p = e.getPropertyName();
        if ("x".equals(p) || "y".equals(p) || "width".equals(p) || "height".equals(p)) {
            g.moveResize(getBounds(e.getObject()));
            grapher.reDraw();
        } else if ("label".equals(p) && g instanceof Box) {
            ((Box) g).label = String.valueOf(e.getNewValue());
            grapher.reDraw();
        }
    }

    static class Box extends IlvGraphic {
        final IlvRect rect;
        String label;
        final Icon icon;

        Box(IlvRect rect, String label, Icon icon) { this.rect = new IlvRect(rect); this.label = label; this.icon = icon; }
        public void draw(Graphics g, IlvTransformer t) {
            IlvRect r = boundingBox(t);
            g.setColor(new Color(235, 240, 250));
            g.fillRoundRect(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor(), 8, 8);
            g.setColor(Color.DARK_GRAY);
            g.drawRoundRect(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor(), 8, 8);
            int y = r.yFloor() + 4;
            if (icon != null) { icon.paintIcon(null, g, (int) r.getCenterX() - icon.getIconWidth() / 2, y); y += icon.getIconHeight(); }
            if (label != null) {
                int w = g.getFontMetrics().stringWidth(label);
                ((Graphics2D) g).drawString(label, (int) r.getCenterX() - w / 2, y + g.getFontMetrics().getAscent());
            }
        }
        public IlvRect boundingBox(IlvTransformer t) { IlvRect r = new IlvRect(rect); if (t != null) t.apply(r); return r; }
        public IlvGraphic copy() { return new Box(rect, label, icon); }
        public void applyTransform(IlvTransformer t) { t.apply(rect); }
    }
}
