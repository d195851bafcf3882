// Stand-in for ilog.views.gantt.event.RowsInsertedEvent of the outside Gantt library: rows inserted
// under a parent row; the visible ones with their row indices.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;

public class RowsInsertedEvent extends EventObject {
    private final IlvHierarchyNode parent;
    private final IlvHierarchyNode[] visibleNodes;
    private final int[] visibleRows;

    public RowsInsertedEvent(Object source, IlvHierarchyNode parent, IlvHierarchyNode[] visibleNodes, int[] visibleRows) {
        super(source);
        this.parent = parent;
        this.visibleNodes = visibleNodes;
        this.visibleRows = visibleRows;
    }
    public IlvHierarchyNode getParent() { return parent; }
    public IlvHierarchyNode[] getVisibleNodes() { return visibleNodes; }
    public int[] getVisibleRows() { return visibleRows; }
    public int getVisibleNodeCount() { return visibleNodes.length; }
}
