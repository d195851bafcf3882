// Stand-in for ilog.views.interactor.IlvSelectInteractor of the outside diagram library: selects
// graphics with the mouse and drags the selection.
package ilog.views.interactor;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvManagerViewInteractor;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class IlvSelectInteractor extends IlvManagerViewInteractor {
    private boolean objectInteractorEnabled = true;
    private IlvPoint last;
    private boolean moved;

    public boolean isObjectInteractorEnabled() { return objectInteractorEnabled; }
    /**
     * Here the flag only switches dragging of the selection on or off, while in the library it
     * allows or disallows the interactors attached to single graphics.
     */
    public void setObjectInteractorEnabled(boolean b) { objectInteractorEnabled = b; }

    protected boolean handlePress(MouseEvent e) { return false; }
    protected void objectsMoved(List<IlvGraphic> graphics) { }

    public void mousePressed(MouseEvent e) {
        getManagerView().requestFocusInWindow();
        if (handlePress(e) || e.isPopupTrigger()) return;
        IlvManager m = getManagerView().getManager();
        IlvPoint p = new IlvPoint(e.getX(), e.getY());
        IlvGraphic g = m.getObject(p, getManagerView());
        // A press on empty space only clears the selection here, while the library's interactor
        // also lets a drag from there draw a rectangle that selects the graphics inside it.
        if (g == null || !m.isSelectable(g)) {
            if (!e.isShiftDown()) m.deSelectAll(true, true);
            last = null;
            return;
        }
        if (e.isShiftDown()) m.setSelected(g, !m.isSelected(g), true);
        else if (!m.isSelected(g)) { m.deSelectAll(false, true); m.setSelected(g, true, true); }
        last = p;
        moved = false;
    }
    public void mouseDragged(MouseEvent e) {
        if (last == null || !objectInteractorEnabled) return;
        IlvManager m = getManagerView().getManager();
        IlvTransformer t = getManagerView().getTransformer();
        IlvPoint a = new IlvPoint(last), b = new IlvPoint(e.getX(), e.getY());
        t.inverse(a);
        t.inverse(b);
        for (IlvGraphic g : selection(m)) {
            if (!m.isMovable(g)) continue;
            IlvRect r = g.boundingBox();
            g.move(r.x + b.x - a.x, r.y + b.y - a.y);
        }
        last = new IlvPoint(e.getX(), e.getY());
        moved = true;
        m.reDraw();
    }
    public void mouseReleased(MouseEvent e) {
        if (last != null && moved) objectsMoved(selection(getManagerView().getManager()));
        last = null;
    }
    private static List<IlvGraphic> selection(IlvManager m) {
        List<IlvGraphic> out = new ArrayList<IlvGraphic>();
        for (IlvGraphicEnumeration en = m.getSelectedObjects(); en.hasMoreElements(); ) out.add(en.nextElement());
        return out;
    }
}
