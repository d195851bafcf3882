// Stand-in for ilog.views.gantt.event.ConstraintPropertyEvent of the outside Gantt library: a
// property of a constraint about to change or changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvConstraint;

public class ConstraintPropertyEvent extends ConstraintEvent {
    private final String propertyName;
    private final Object oldValue;
    private final Object newValue;
    private final boolean aboutToChangeEvent;

    public ConstraintPropertyEvent(IlvConstraint constraint, String propertyName, Object oldValue, Object newValue, boolean aboutToChangeEvent) {
        super(constraint);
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
