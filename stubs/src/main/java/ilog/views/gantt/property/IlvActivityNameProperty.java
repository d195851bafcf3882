// Stand-in for ilog.views.gantt.property.IlvActivityNameProperty of the outside Gantt library: the
// name of an activity, as text.
package ilog.views.gantt.property;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.event.ActivityPropertyEvent;

import java.util.EventObject;

public class IlvActivityNameProperty extends IlvAbstractStringProperty {
    protected Object getValueImpl(Object node) { return ((IlvActivity) node).getName(); }
    protected void setValueImpl(Object node, Object value) { ((IlvActivity) node).setName((String) value); }
    public Class getEventClass() { return ActivityPropertyEvent.class; }
    public boolean isPropertyChangedEvent(EventObject e) {
        return e instanceof ActivityPropertyEvent && ((ActivityPropertyEvent) e).isChangedEvent() && "name".equals(((ActivityPropertyEvent) e).getPropertyName());
    }
}
