// Stand-in for ilog.views.gantt.IlvVerticalDisplayController of the outside Gantt library: the
// rows of a chart (the activity or resource tree, root first, children of expanded rows below
// their parent), their heights and the vertical scrolling over them.
package ilog.views.gantt;

import ilog.views.gantt.event.RootRowVisibilityChangedEvent;
import ilog.views.gantt.event.RowCollapsedEvent;
import ilog.views.gantt.event.RowExpandedEvent;
import ilog.views.gantt.event.RowHeightChangedEvent;
import ilog.views.gantt.event.VerticalExpansionListener;
import ilog.views.gantt.event.VerticalScrollEvent;
import ilog.views.gantt.event.VerticalScrollListener;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IlvVerticalDisplayController {
    private final int rowType;
    private IlvGanttConfiguration configuration;
    private IlvVerticalExpansionMaster expansionMaster;
    private final Set<IlvHierarchyNode> expanded = new HashSet<IlvHierarchyNode>();
    private final Map<IlvHierarchyNode, Integer> heights = new HashMap<IlvHierarchyNode, Integer>();
    private int rowHeight = IlvGanttConfiguration.DEFAULT_ROW_HEIGHT;
    private boolean rootVisible = true;
    private int position, extent, maxPosition = -1;
    private final List<VerticalExpansionListener> expansionListeners = new ArrayList<VerticalExpansionListener>();
    private final List<IlvVerticalExpandable> expandables = new ArrayList<IlvVerticalExpandable>();
    private final List<IlvVerticalScrollable> scrollables = new ArrayList<IlvVerticalScrollable>();
    private final List<VerticalScrollListener> scrollListeners = new ArrayList<VerticalScrollListener>();

    public IlvVerticalDisplayController(int rowType) { this.rowType = rowType; }

    public void setGanttConfigurationImpl(IlvGanttConfiguration cfg) { configuration = cfg; }
    IlvGanttModel getGanttModel() { return configuration.getGanttModel(); }
    /**
     * This stub only stores the master: expandNode and collapseNode never consult it, unlike the
     * library controller, which leaves expanding and collapsing rows to its expansion master.
     */
    public void setVerticalExpansionMaster(IlvVerticalExpansionMaster m) { expansionMaster = m; }
    public int getRowType() { return rowType; }
    public IlvHierarchyNode getRootDataNode() {
        IlvGanttModel m = getGanttModel();
        if (m == null) return null;
        return rowType == IlvGanttConfiguration.ACTIVITY_ROWS ? m.getRootActivity() : m.getRootResource();
    }

    // ---- expansion
    public boolean isExpanded(IlvHierarchyNode n) { return expanded.contains(n) || (n == getRootDataNode() && !rootVisible); }
    public void expandNode(IlvHierarchyNode n) {
        if (!expanded.add(n) || !isVisible(n)) return;
        List<IlvHierarchyNode> shown = new ArrayList<IlvHierarchyNode>();
        Iterator<IlvHierarchyNode> it = visibleNodesIterator(n);
        it.next();
        while (it.hasNext()) shown.add(it.next());
        RowExpandedEvent e = new RowExpandedEvent(this, n, shown.toArray(new IlvHierarchyNode[0]), getRowForNode(n) + 1);
        for (VerticalExpansionListener l : expansionListeners()) l.rowExpanded(e);
    }
    public void collapseNode(IlvHierarchyNode n) {
        if (!isVisible(n)) { expanded.remove(n); return; }
        List<IlvHierarchyNode> hidden = new ArrayList<IlvHierarchyNode>();
        Iterator<IlvHierarchyNode> it = visibleNodesIterator(n);
        it.next();
        while (it.hasNext()) hidden.add(it.next());
        if (!expanded.remove(n)) return;
        RowCollapsedEvent e = new RowCollapsedEvent(this, n, hidden.toArray(new IlvHierarchyNode[0]));
        for (VerticalExpansionListener l : expansionListeners()) l.rowCollapsed(e);
    }
    public boolean isRootNodeVisible() { return rootVisible; }
    public void setRootNodeVisible(boolean b) {
        if (rootVisible == b) return;
        rootVisible = b;
        RootRowVisibilityChangedEvent e = new RootRowVisibilityChangedEvent(this, b);
        for (VerticalExpansionListener l : expansionListeners()) l.rootRowVisibilityChanged(e);
    }
    public void addExpansionListener(VerticalExpansionListener l) { expansionListeners.add(l); }
    public void removeExpansionListener(VerticalExpansionListener l) { expansionListeners.remove(l); }
    public void addExpandable(IlvVerticalExpandable x) { expandables.add(x); x.setExpandableGanttConfigurationImpl(configuration); }
    public void removeExpandable(IlvVerticalExpandable x) { expandables.remove(x); x.setExpandableGanttConfigurationImpl(null); }
    private List<VerticalExpansionListener> expansionListeners() {
        List<VerticalExpansionListener> l = new ArrayList<VerticalExpansionListener>(expansionListeners);
        l.addAll(expandables);
        return l;
    }

    // ---- rows
    private List<IlvHierarchyNode> rows() {
        List<IlvHierarchyNode> out = new ArrayList<IlvHierarchyNode>();
        IlvHierarchyNode root = getRootDataNode();
        if (root != null) collect(root, out, rootVisible);
        return out;
    }
    private void collect(IlvHierarchyNode n, List<IlvHierarchyNode> out, boolean shown) {
        if (shown) out.add(n);
        if (!isExpanded(n)) return;
        IlvGanttModel m = getGanttModel();
        for (int i = 0, c = m.getChildCount(n); i < c; i++) collect(m.getChild(n, i), out, true);
    }
    public Iterator<IlvHierarchyNode> visibleNodesIterator() { return rows().iterator(); }
    // The visible rows from n on, down its subtree.
    public Iterator<IlvHierarchyNode> visibleNodesIterator(IlvHierarchyNode n) {
        List<IlvHierarchyNode> out = new ArrayList<IlvHierarchyNode>();
        if (isVisible(n)) collect(n, out, true);
        return out.iterator();
    }
    public int getRowCount() { return rows().size(); }
    public IlvHierarchyNode getFirstNode() { List<IlvHierarchyNode> r = rows(); return r.isEmpty() ? null : r.get(0); }
    public int getRowForNode(IlvHierarchyNode n) { return rows().indexOf(n); }
    public IlvHierarchyNode getNodeForRow(int i) { List<IlvHierarchyNode> r = rows(); return i >= 0 && i < r.size() ? r.get(i) : null; }
    public boolean isVisible(IlvHierarchyNode n) { return rows().contains(n); }
    public void makeVisible(IlvHierarchyNode n) {
        IlvGanttModel m = getGanttModel();
        for (IlvHierarchyNode p = m.getParent(n); p != null; p = m.getParent(p)) if (!isExpanded(p)) expandNode(p);
    }

    // ---- heights and positions (in pixels from the top of the first row)
    public boolean isFixedRowHeight() { return heights.isEmpty(); }
    public int getRowHeight() { return rowHeight; }
    public int getRowHeight(IlvHierarchyNode n) { Integer h = heights.get(n); return h == null ? rowHeight : h; }
    public void setRowHeight(int h) {
        rowHeight = h;
        heights.clear();
        RowHeightChangedEvent e = new RowHeightChangedEvent(this, null, h);
        for (VerticalExpansionListener l : expansionListeners()) l.rowHeightChanged(e);
    }
    public void setRowHeight(IlvHierarchyNode n, int h) {
        heights.put(n, h);
        RowHeightChangedEvent e = new RowHeightChangedEvent(this, n, h);
        for (VerticalExpansionListener l : expansionListeners()) l.rowHeightChanged(e);
    }
    public Rectangle getRowBounds(int i) {
        List<IlvHierarchyNode> r = rows();
        if (i < 0 || i >= r.size()) return null;
        int y = 0;
        for (int k = 0; k < i; k++) y += getRowHeight(r.get(k));
        return new Rectangle(0, y, 0, getRowHeight(r.get(i)));
    }
    public Rectangle getNodeBounds(IlvHierarchyNode n) { return getRowBounds(getRowForNode(n)); }
    public int getRowAtPosition(int y) {
        if (y < 0) return -1;
        List<IlvHierarchyNode> r = rows();
        int top = 0;
        for (int i = 0; i < r.size(); i++) {
            top += getRowHeight(r.get(i));
            if (y < top) return i;
        }
        return -1;
    }
    public IlvHierarchyNode getNodeAtPosition(int y) { return getNodeForRow(getRowAtPosition(y)); }
    // y is taken in the scrolled display, the first displayed pixel being 0.
    public int getDisplayedRowAtPosition(int y) { return getRowAtPosition(y + position); }
    public IlvHierarchyNode getDisplayedNodeAtPosition(int y) { return getNodeForRow(getDisplayedRowAtPosition(y)); }
    public void makeDisplayed(IlvHierarchyNode n) {
        makeVisible(n);
        Rectangle b = getNodeBounds(n);
        if (b == null) return;
        if (b.y < position) setPosition(b.y);
        else if (extent > 0 && b.y + b.height > position + extent) setPosition(b.y + b.height - extent);
    }
    public int computeScrollPosition(int y) { return Math.max(0, Math.min(y, Math.max(0, getMaxPosition() - extent))); }
    private int totalHeight() { int h = 0; for (IlvHierarchyNode n : rows()) h += getRowHeight(n); return h; }

    // ---- scrolling
    public int getMaxPosition() { return maxPosition >= 0 ? maxPosition : totalHeight(); }
    public void setMaxPosition(int v) { int old = getMaxPosition(); maxPosition = v; fireScroll(2, old, v); }
    public int getPosition() { return position; }
    public void setPosition(int v) { int old = position; if (old == v) return; position = v; fireScroll(0, old, v); }
    public int getExtent() { return extent; }
    public void setExtent(int v) { int old = extent; if (old == v) return; extent = v; fireScroll(1, old, v); }
    public void addScrollable(IlvVerticalScrollable s) { scrollables.add(s); }
    public void removeScrollable(IlvVerticalScrollable s) { scrollables.remove(s); }
    public void addScrollListener(VerticalScrollListener l) { scrollListeners.add(l); }
    public void removeScrollListener(VerticalScrollListener l) { scrollListeners.remove(l); }
    // kind: 0 position, 1 extent, 2 maximum position
    private void fireScroll(int kind, int old, int now) {
        for (IlvVerticalScrollable s : new ArrayList<IlvVerticalScrollable>(scrollables)) {
            if (kind == 0) s.setVerticalPosition(now); else if (kind == 1) s.setVerticalExtent(now); else s.setMaxVerticalPosition(now);
        }
        VerticalScrollEvent e = new VerticalScrollEvent(this, now);
        for (VerticalScrollListener l : new ArrayList<VerticalScrollListener>(scrollListeners)) {
            if (kind == 0) l.verticalPositionChanged(e); else if (kind == 1) l.verticalExtentChanged(e); else l.maxVerticalPositionChanged(e);
        }
    }
}
