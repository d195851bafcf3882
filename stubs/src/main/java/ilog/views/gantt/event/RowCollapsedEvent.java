// Stand-in for ilog.views.gantt.event.RowCollapsedEvent of the outside Gantt library: a row
// collapsed: the rows hidden.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;

public class RowCollapsedEvent extends EventObject {
    private final IlvHierarchyNode row;
    private final IlvHierarchyNode[] hiddenNodes;

    public RowCollapsedEvent(Object source, IlvHierarchyNode row, IlvHierarchyNode[] hiddenNodes) {
        super(source);
        this.row = row;
        this.hiddenNodes = hiddenNodes;
    }
    public IlvHierarchyNode getRow() { return row; }
    public IlvHierarchyNode[] getHiddenNodes() { return hiddenNodes; }
}
