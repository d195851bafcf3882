// Stand-in for ilog.views.gantt.event.ActivityPropertyEvent of the outside Gantt library: a
// property of an activity about to change (aboutToChange) or changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvActivity;

public class ActivityPropertyEvent extends ActivityEvent {
    private final String propertyName;
    private final Object oldValue;
    private final Object newValue;
    private final boolean aboutToChangeEvent;

    public ActivityPropertyEvent(IlvActivity activity, String propertyName, Object oldValue, Object newValue, boolean aboutToChangeEvent) {
        super(activity);
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.aboutToChangeEvent = aboutToChangeEvent;
    }
    public String getPropertyName() { return propertyName; }
    public Object getOldValue() { return oldValue; }
    public Object getNewValue() { return newValue; }
    public boolean isAboutToChangeEvent() { return aboutToChangeEvent; }
    public boolean isChangedEvent() { return !aboutToChangeEvent; }
}
