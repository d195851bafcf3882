// Stand-in for ilog.views.gantt.util.event.IlvPropertyEvent of the outside Gantt library: a
// property about to change or changed, with its old and new values.
package ilog.views.gantt.util.event;

import java.util.EventObject;

public class IlvPropertyEvent extends EventObject {
    private final Object oldValue, newValue;
    private final boolean changedEvent;

    public IlvPropertyEvent(Object source, Object oldValue, Object newValue, boolean changedEvent) {
        super(source);
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.changedEvent = changedEvent;
    }
    public Object getOldValue() { return oldValue; }
    public Object getNewValue() { return newValue; }
    public boolean isChangedEvent() { return changedEvent; }
    public boolean isAboutToChangeEvent() { return !changedEvent; }
}
