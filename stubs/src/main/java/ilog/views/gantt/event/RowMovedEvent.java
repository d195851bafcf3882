// Stand-in for ilog.views.gantt.event.RowMovedEvent of the outside Gantt library: a row moved: the
// rows shown before and after, and the new row range.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;

public class RowMovedEvent extends EventObject {
    private final IlvHierarchyNode row;
    private final IlvHierarchyNode[] oldVisibleNodes;
    private final IlvHierarchyNode[] newVisibleNodes;
    private final RowRange newRowRange;

    public RowMovedEvent(Object source, IlvHierarchyNode row, IlvHierarchyNode[] oldVisibleNodes, IlvHierarchyNode[] newVisibleNodes, RowRange newRowRange) {
        super(source);
        this.row = row;
        this.oldVisibleNodes = oldVisibleNodes;
        this.newVisibleNodes = newVisibleNodes;
        this.newRowRange = newRowRange;
    }
    public IlvHierarchyNode getRow() { return row; }
    public IlvHierarchyNode[] getOldVisibleNodes() { return oldVisibleNodes; }
    public IlvHierarchyNode[] getNewVisibleNodes() { return newVisibleNodes; }
    public RowRange getNewRowRange() { return newRowRange; }
    public static class RowRange {
        private final int first, last;
        public RowRange(int first, int last) { this.first = first; this.last = last; }
        public int getFirst() { return first; }
        public int getLast() { return last; }
    }
}
