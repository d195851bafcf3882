// Stand-in for ilog.views.gantt.event.ActivityListener of the outside Gantt library: listens to
// changes of activities.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface ActivityListener extends EventListener {
    void activityChanged(ActivityEvent evt);
}
