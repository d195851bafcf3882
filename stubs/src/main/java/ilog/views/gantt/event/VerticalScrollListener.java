// Stand-in for ilog.views.gantt.event.VerticalScrollListener of the outside Gantt library: listens
// to vertical scrolling.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface VerticalScrollListener extends EventListener {
    void verticalPositionChanged(VerticalScrollEvent evt);
    void verticalExtentChanged(VerticalScrollEvent evt);
    void maxVerticalPositionChanged(VerticalScrollEvent evt);
}
