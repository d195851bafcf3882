// Stand-in for ilog.views.gantt.event.ResourceListener of the outside Gantt library: listens to
// changes of resources.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface ResourceListener extends EventListener {
    void resourceChanged(ResourceEvent evt);
}
