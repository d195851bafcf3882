// Stand-in for ilog.views.applications.util.eventpanel.interactor.IlvSelectionInteractor of the
// outside library: selects the selectables under the mouse and edits one on double click.
package ilog.views.applications.util.eventpanel.interactor;

import ilog.views.applications.util.eventpanel.IlvEventPanelInteractor;
import ilog.views.applications.util.eventpanel.IlvSelectable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IlvSelectionInteractor extends IlvEventPanelInteractor {
    public static class SelectionManager {
        private final List<IlvSelectable> selection = new ArrayList<IlvSelectable>();

        public Iterator getSelectableIterator() { return new ArrayList<IlvSelectable>(selection).iterator(); }
        public void select(IlvSelectable s) { if (!selection.contains(s)) selection.add(s); }
        public void unselect(IlvSelectable s) { selection.remove(s); }
        public void clear() { selection.clear(); }
    }

    private final SelectionManager manager = new SelectionManager();

    public SelectionManager getSelectionManager() { return manager; }
    protected void resetSelection() { manager.clear(); }
    protected boolean performSelection(IlvSelectable s, boolean describeOnly) {
        if (!describeOnly) resetSelection();
        manager.select(s);
        return true;
    }
    protected Component getTargetComponent(Point p) {
        return getEventPanel() == null ? null : getEventPanel().getComponentAt(p);
    }
    protected IlvSelectable findSelectable(Component c, Point p) { return c instanceof IlvSelectable ? (IlvSelectable) c : null; }
    protected IlvSelectable getSelectable(Object o) { return o instanceof IlvSelectable ? (IlvSelectable) o : null; }
    protected void edit(IlvSelectable s) { }
    public void drawGhost(Graphics g) { }
    public void mousePressed(MouseEvent e) {
        Component c = getTargetComponent(e.getPoint());
        IlvSelectable s = c == null ? null : findSelectable(c, e.getPoint());
        if (s == null) return;
        if (e.getClickCount() > 1) edit(s); else performSelection(s, e.isShiftDown());
    }
}
