// Stand-in for ilog.views.gantt.event.RowExpandedEvent of the outside Gantt library: a row
// expanded: the rows shown and the index of the first.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;

public class RowExpandedEvent extends EventObject {
    private final IlvHierarchyNode row;
    private final IlvHierarchyNode[] visibleNodes;
    private final int firstVisibleRow;

    public RowExpandedEvent(Object source, IlvHierarchyNode row, IlvHierarchyNode[] visibleNodes, int firstVisibleRow) {
        super(source);
        this.row = row;
        this.visibleNodes = visibleNodes;
        this.firstVisibleRow = firstVisibleRow;
    }
    public IlvHierarchyNode getRow() { return row; }
    public IlvHierarchyNode[] getVisibleNodes() { return visibleNodes; }
    public int getFirstVisibleRow() { return firstVisibleRow; }
}
