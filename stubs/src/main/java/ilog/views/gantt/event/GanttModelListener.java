// Stand-in for ilog.views.gantt.event.GanttModelListener of the outside Gantt library: listens to
// the model of a chart being replaced.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface GanttModelListener extends EventListener {
    void ganttModelChanged(GanttModelChangedEvent evt);
}
