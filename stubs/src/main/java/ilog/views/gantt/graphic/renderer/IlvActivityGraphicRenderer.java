// Stand-in for ilog.views.gantt.graphic.renderer.IlvActivityGraphicRenderer of the outside Gantt
// library: draws an activity as a graphic fitted to the activity's definition rectangle.
package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityPropertyEvent;
import ilog.views.gantt.event.ActivityTimeIntervalEvent;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.swing.IlvPopupMenuManager;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Date;

import javax.swing.JPopupMenu;

public class IlvActivityGraphicRenderer implements IlvActivityRenderer {
    private IlvGraphic graphic;

    public IlvActivityGraphicRenderer() { }
    public IlvActivityGraphicRenderer(IlvGraphic graphic) { this.graphic = graphic; }

    public IlvGraphic getGraphic() { return graphic; }
    public void setGraphic(IlvGraphic g) { graphic = g; }
    public void setForeground(Color c) { if (graphic != null) graphic.setForeground(c); }
    public void setBackground(Color c) { if (graphic != null) graphic.setBackground(c); }
    public String getToolTipText() { return graphic == null ? null : graphic.getToolTipText(); }
    public String getPopupMenuName() { return null; }

    public Date getStartTime(IlvActivityGraphic ag) { return ag.getActivity().getStartTime(); }
    public Date getEndTime(IlvActivityGraphic ag) { return ag.getActivity().getEndTime(); }
    public IlvRect getDefinitionRect(IlvActivityGraphic ag, IlvTransformer t) { return ag.getDefinitionRect(t); }
    public IlvRect getBounds(IlvActivityGraphic ag, IlvTransformer t) { return getDefinitionRect(ag, t); }
    public void draw(Graphics g, IlvActivityGraphic ag, IlvTransformer t) {
        if (graphic == null) return;
        graphic.moveResize(getBounds(ag, t));
        graphic.draw(g, null);
    }
    public boolean contains(IlvActivityGraphic ag, IlvPoint p, IlvPoint tp, IlvTransformer t) { return getBounds(ag, t).contains(tp); }
    public String getToolTipText(IlvActivityGraphic ag, IlvPoint p, IlvTransformer t) { return ag.getActivity().getName(); }
    public JPopupMenu getPopupMenu(IlvActivityGraphic ag, IlvPoint p, IlvTransformer t, IlvManagerView view, IlvPopupMenuManager m) {
        return null;
    }
    public IlvSelection makeSelection(IlvActivityGraphic ag) { return new IlvSelection(ag); }
    public boolean isRedrawNeeded(IlvActivityGraphic ag, ActivityEvent e) {
        return e instanceof ActivityPropertyEvent && ((ActivityPropertyEvent) e).isChangedEvent();
    }
    public boolean isRelayoutNeeded(IlvActivityGraphic ag, ActivityEvent e) { return e instanceof ActivityTimeIntervalEvent; }
}
