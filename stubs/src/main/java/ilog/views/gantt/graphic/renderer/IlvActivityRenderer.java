// Stand-in for ilog.views.gantt.graphic.renderer.IlvActivityRenderer of the outside Gantt library:
// draws an activity graphic and answers for its area, tooltip, menu and selection.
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

import javax.swing.JPopupMenu;

public interface IlvActivityRenderer {
    void draw(Graphics g, IlvActivityGraphic ag, IlvTransformer t);
    IlvRect getBounds(IlvActivityGraphic ag, IlvTransformer t);
    boolean contains(IlvActivityGraphic ag, IlvPoint p, IlvPoint tp, IlvTransformer t);
    String getToolTipText(IlvActivityGraphic ag, IlvPoint p, IlvTransformer t);
    JPopupMenu getPopupMenu(IlvActivityGraphic ag, IlvPoint p, IlvTransformer t, IlvManagerView view, IlvPopupMenuManager m);
    String getPopupMenuName();
    IlvSelection makeSelection(IlvActivityGraphic ag);
    boolean isRedrawNeeded(IlvActivityGraphic ag, ActivityEvent e);
    boolean isRelayoutNeeded(IlvActivityGraphic ag, ActivityEvent e);
}
