// Stand-in for ilog.views.gantt.event.VerticalExpansionListener of the outside Gantt library:
// listens to rows shown, hidden, moved or resized.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface VerticalExpansionListener extends EventListener {
    void rowsInserted(RowsInsertedEvent evt);
    void rowsRemoved(RowsRemovedEvent evt);
    void rowMoved(RowMovedEvent evt);
    void rowExpanded(RowExpandedEvent evt);
    void rowCollapsed(RowCollapsedEvent evt);
    void rowHeightChanged(RowHeightChangedEvent evt);
    void rootRowVisibilityChanged(RootRowVisibilityChangedEvent evt);
}
