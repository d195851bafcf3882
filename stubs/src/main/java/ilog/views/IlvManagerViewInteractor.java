// Stand-in for ilog.views.IlvManagerViewInteractor of the outside diagram library: the mouse
// handling installed on a view.
package ilog.views;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

public class IlvManagerViewInteractor extends MouseAdapter {
    private IlvManagerView view;
    private final List<MouseListener> listeners = new ArrayList<MouseListener>();

    public IlvManagerView getManagerView() { return view; }
    protected void attach(IlvManagerView v) {
        view = v;
        v.addMouseListener(this);
        v.addMouseMotionListener(this);
        for (MouseListener l : listeners) v.addMouseListener(l);
    }
    protected void detach() {
        if (view == null) return;
        view.removeMouseListener(this);
        view.removeMouseMotionListener(this);
        for (MouseListener l : listeners) view.removeMouseListener(l);
        view = null;
    }
    public void addMouseListener(MouseListener l) { listeners.add(l); if (view != null) view.addMouseListener(l); }
    public void removeMouseListener(MouseListener l) { listeners.remove(l); if (view != null) view.removeMouseListener(l); }
    // For interactors that handle raw events: the kinds enabled reach processMouseEvent and
    // processMouseMotionEvent.
    private long eventMask;
    protected void enableEvents(long mask) { eventMask |= mask; }
    protected void processMouseEvent(MouseEvent e) { }
    protected void processMouseMotionEvent(MouseEvent e) { }
    protected void processKeyEvent(KeyEvent e) { }
    public void mousePressed(MouseEvent e) { if ((eventMask & AWTEvent.MOUSE_EVENT_MASK) != 0) processMouseEvent(e); }
    public void mouseReleased(MouseEvent e) { if ((eventMask & AWTEvent.MOUSE_EVENT_MASK) != 0) processMouseEvent(e); }
    public void mouseClicked(MouseEvent e) { if ((eventMask & AWTEvent.MOUSE_EVENT_MASK) != 0) processMouseEvent(e); }
    public void mouseDragged(MouseEvent e) { if ((eventMask & AWTEvent.MOUSE_MOTION_EVENT_MASK) != 0) processMouseMotionEvent(e); }
    public void mouseMoved(MouseEvent e) { if ((eventMask & AWTEvent.MOUSE_MOTION_EVENT_MASK) != 0) processMouseMotionEvent(e); }
    // The ghost of a drag, drawn on the view and drawn again to erase it.
    protected void drawGhost() {
        Graphics g = view == null ? null : view.getGraphics();
        if (g == null) return;
        try { drawGhost(g); } finally { g.dispose(); }
    }
    protected void drawGhost(Graphics g) { }
    public void ensureVisible(IlvPoint p) { if (view != null) view.scrollRectToVisible(new Rectangle((int) p.x, (int) p.y, 1, 1)); }
    public IlvTransformer getTransformer() { return view == null ? new IlvTransformer() : view.getTransformer(); }
    public IlvManager getManager() { return view == null ? null : view.getManager(); }
}
