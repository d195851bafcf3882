// Stand-in for ilog.views.gantt.event.GanttModelPropertyListener of the outside Gantt library:
// listens to the properties of a model (batching, adjusting).
package ilog.views.gantt.event;

import java.util.EventListener;

public interface GanttModelPropertyListener extends EventListener {
    void propertyChanged(GanttModelPropertyEvent evt);
}
