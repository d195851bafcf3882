// Stand-in for ilog.views.gantt.event.RowsRemovedEvent of the outside Gantt library: rows removed
// from a parent row (null parent: all rows).
package ilog.views.gantt.event;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;

public class RowsRemovedEvent extends EventObject {
    private final IlvHierarchyNode parent;
    private final IlvHierarchyNode[] children;

    public RowsRemovedEvent(Object source, IlvHierarchyNode parent, IlvHierarchyNode[] children) {
        super(source);
        this.parent = parent;
        this.children = children;
    }
    public IlvHierarchyNode getParent() { return parent; }
    public IlvHierarchyNode[] getChildren() { return children; }
}
