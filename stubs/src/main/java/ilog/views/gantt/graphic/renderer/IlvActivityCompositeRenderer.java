// Stand-in for ilog.views.gantt.graphic.renderer.IlvActivityCompositeRenderer of the outside Gantt
// library: draws an activity with several renderers in turn; the first one gives its area.
package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.swing.IlvPopupMenuManager;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

/**
 * The renderer list starts empty, and nothing in this stub adds to it. The library class takes its
 * renderers through addRenderer. So here getBounds always falls back to the definition rectangle,
 * contains and the redraw and relayout checks always give false, and the tooltip, menu and menu
 * name are always null.
 */
public class IlvActivityCompositeRenderer implements IlvActivityRenderer {
    private final List<IlvActivityRenderer> renderers = new ArrayList<IlvActivityRenderer>();

    public IlvActivityRenderer getRenderer(int i) { return renderers.get(i); }

    public void draw(Graphics g, IlvActivityGraphic ag, IlvTransformer t) { for (IlvActivityRenderer r : renderers) r.draw(g, ag, t); }
    public IlvRect getBounds(IlvActivityGraphic ag, IlvTransformer t) {
        IlvRect b = null;
        for (IlvActivityRenderer r : renderers) { IlvRect x = r.getBounds(ag, t); if (b == null) b = x; else b.add(x); }
        return b == null ? ag.getDefinitionRect(t) : b;
    }
    public boolean contains(IlvActivityGraphic ag, IlvPoint p, IlvPoint tp, IlvTransformer t) {
        for (IlvActivityRenderer r : renderers) if (r.contains(ag, p, tp, t)) return true;
        return false;
    }
    public String getToolTipText(IlvActivityGraphic ag, IlvPoint p, IlvTransformer t) {
        return renderers.isEmpty() ? null : renderers.get(0).getToolTipText(ag, p, t);
    }
    public JPopupMenu getPopupMenu(IlvActivityGraphic ag, IlvPoint p, IlvTransformer t, IlvManagerView view, IlvPopupMenuManager m) {
        return renderers.isEmpty() ? null : renderers.get(0).getPopupMenu(ag, p, t, view, m);
    }
    public String getPopupMenuName() { return renderers.isEmpty() ? null : renderers.get(0).getPopupMenuName(); }
    public IlvSelection makeSelection(IlvActivityGraphic ag) { return new IlvSelection(ag); }
    public boolean isRedrawNeeded(IlvActivityGraphic ag, ActivityEvent e) {
        for (IlvActivityRenderer r : renderers) if (r.isRedrawNeeded(ag, e)) return true;
        return false;
    }
    public boolean isRelayoutNeeded(IlvActivityGraphic ag, ActivityEvent e) {
        for (IlvActivityRenderer r : renderers) if (r.isRelayoutNeeded(ag, e)) return true;
        return false;
    }
}
