// Stand-in for ilog.views.gantt.event.ResourceHierarchyListener of the outside Gantt library:
// listens to changes of the resource tree.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface ResourceHierarchyListener extends EventListener {
    void resourcesInserted(ResourcesInsertedEvent evt);
    void resourcesRemoved(ResourcesRemovedEvent evt);
    void resourceMoved(ResourceMovedEvent evt);
}
