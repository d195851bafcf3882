// Stand-in for ilog.views.gantt.event.TimeScrollListener of the outside Gantt library: listens to
// the visible time scrolled.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface TimeScrollListener extends EventListener {
    void visibleTimeChanged(VisibleTimeChangedEvent evt);
}
