// Stand-in for ilog.views.gantt.event.ActivityHierarchyListener of the outside Gantt library:
// listens to changes of the activity tree.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface ActivityHierarchyListener extends EventListener {
    void activitiesInserted(ActivitiesInsertedEvent evt);
    void activitiesRemoved(ActivitiesRemovedEvent evt);
    void activityMoved(ActivityMovedEvent evt);
}
