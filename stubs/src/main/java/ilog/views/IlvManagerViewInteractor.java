// Stand-in for ilog.views.IlvManagerViewInteractor of the outside diagram library: the mouse
// handling installed on a view.
package ilog.views;

import java.awt.event.MouseAdapter;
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
}
