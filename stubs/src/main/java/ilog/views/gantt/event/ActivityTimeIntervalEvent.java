// Stand-in for ilog.views.gantt.event.ActivityTimeIntervalEvent of the outside Gantt library: the
// time interval of an activity about to change or changed; old and new values are IlvTimeInterval.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvTimeInterval;

public class ActivityTimeIntervalEvent extends ActivityPropertyEvent {

    public ActivityTimeIntervalEvent(IlvActivity activity, Object oldValue, Object newValue, boolean aboutToChangeEvent) {
        super(activity, "timeInterval", oldValue, newValue, aboutToChangeEvent);
    }
    public IlvTimeInterval getOldTimeInterval() { return (IlvTimeInterval) getOldValue(); }
    public IlvTimeInterval getNewTimeInterval() { return (IlvTimeInterval) getNewValue(); }
}
