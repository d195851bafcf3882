// Stand-in for ilog.views.gantt.event.ResourcePropertyEvent of the outside Gantt library: a
// property of a resource about to change (aboutToChange) or changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvResource;

public class ResourcePropertyEvent extends ResourceEvent {
    private final String propertyName;
    private final Object oldValue;
    private final Object newValue;
    private final boolean aboutToChangeEvent;

    public ResourcePropertyEvent(IlvResource resource, String propertyName, Object oldValue, Object newValue, boolean aboutToChangeEvent) {
        super(resource);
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
