// Stand-in for ilog.views.IlvGraphic of the outside diagram library: the base of every graphic
// object held by a manager.
package ilog.views;

import ilog.views.swing.IlvPopupMenuManager;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;

public abstract class IlvGraphic {
    private IlvGraphicBag bag;
    private String name;
    private String toolTip;
    private boolean visible = true;
    private Map<String, Object> properties;

    public abstract void draw(Graphics g, IlvTransformer t);
    public abstract IlvRect boundingBox(IlvTransformer t);
    public abstract IlvGraphic copy();
    public abstract void applyTransform(IlvTransformer t);

    public IlvRect boundingBox() { return boundingBox(null); }
    public void callDraw(Graphics g, IlvTransformer t) { if (isVisible()) draw(g, t); }
    public boolean contains(IlvPoint p, IlvPoint tp, IlvTransformer t) { return boundingBox(t).contains(tp); }
    public boolean zoomable() { return true; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public IlvGraphicBag getGraphicBag() { return bag; }
    public void setGraphicBag(IlvGraphicBag bag) { this.bag = bag; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getToolTipText() { return toolTip; }
    public String getToolTipText(IlvPoint p, IlvTransformer t) { return getToolTipText(); }
    public void setToolTipText(String s) { toolTip = s; }
    public void setForeground(Color c) { }
    public void setBackground(Color c) { }
    public void setFillOn(boolean b) { }
    public void setStrokeOn(boolean b) { }
    public IlvSelection makeSelection() { return new IlvSelection(this); }
    public JPopupMenu getPopupMenu(IlvPoint p, IlvTransformer t, IlvManagerView v, IlvPopupMenuManager m) { return null; }
    public void move(float x, float y) {
        IlvRect r = boundingBox();
        applyTransform(new IlvTransformer(1, 0, 0, 1, x - r.x, y - r.y));
    }
    public void moveResize(IlvRect to) {
        IlvRect r = boundingBox();
        double sx = r.width == 0 ? 1 : to.width / r.width, sy = r.height == 0 ? 1 : to.height / r.height;
        applyTransform(new IlvTransformer(sx, 0, 0, sy, to.x - r.x * sx, to.y - r.y * sy));
    }
    // Selectable, editable and movable as its manager says; properties of its own.
    public void setSelectable(boolean b) { if (bag instanceof IlvManager) ((IlvManager) bag).setSelectable(this, b); }
    public void setEditable(boolean b) { if (bag instanceof IlvManager) ((IlvManager) bag).setEditable(this, b); }
    public boolean isMovable() { return !(bag instanceof IlvManager) || ((IlvManager) bag).isMovable(this); }
    public Object getProperty(String key) { return properties == null ? null : properties.get(key); }
    public void setProperty(String key, Object value) {
        if (properties == null) properties = new HashMap<String, Object>();
        if (value == null) properties.remove(key); else properties.put(key, value);
    }
    public void reDraw() { if (bag instanceof IlvManager) ((IlvManager) bag).reDraw(); }
    public void resize(float w, float h) {
        IlvRect r = boundingBox();
        moveResize(new IlvRect(r.x, r.y, w, h));
    }
}
