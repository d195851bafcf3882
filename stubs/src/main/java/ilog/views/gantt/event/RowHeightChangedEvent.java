// Stand-in for ilog.views.gantt.event.RowHeightChangedEvent of the outside Gantt library: the
// height of one row, or of all rows (null row), changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;

public class RowHeightChangedEvent extends EventObject {
    private final IlvHierarchyNode row;
    private final int newRowHeight;

    public RowHeightChangedEvent(Object source, IlvHierarchyNode row, int newRowHeight) {
        super(source);
        this.row = row;
        this.newRowHeight = newRowHeight;
    }
    public IlvHierarchyNode getRow() { return row; }
    public int getNewRowHeight() { return newRowHeight; }
}
