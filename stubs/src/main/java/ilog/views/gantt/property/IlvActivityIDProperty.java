// Stand-in for ilog.views.gantt.property.IlvActivityIDProperty of the outside Gantt library: the ID
// of an activity, as text.
package ilog.views.gantt.property;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.event.ActivityPropertyEvent;

import java.util.EventObject;

public class IlvActivityIDProperty extends IlvAbstractStringProperty {
    protected Object getValueImpl(Object node) { return ((IlvActivity) node).getID(); }
    protected void setValueImpl(Object node, Object value) { ((IlvActivity) node).setID((String) value); }
    public Class getEventClass() { return ActivityPropertyEvent.class; }
    public boolean isPropertyChangedEvent(EventObject e) {
        return e instanceof ActivityPropertyEvent && ((ActivityPropertyEvent) e).isChangedEvent() && "id".equals(((ActivityPropertyEvent) e).getPropertyName());
    }
}
