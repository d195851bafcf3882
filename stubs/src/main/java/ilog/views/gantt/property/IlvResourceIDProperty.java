// Stand-in for ilog.views.gantt.property.IlvResourceIDProperty of the outside Gantt library: the ID
// of an resource, as text.
package ilog.views.gantt.property;

import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ResourcePropertyEvent;

import java.util.EventObject;

public class IlvResourceIDProperty extends IlvAbstractStringProperty {
    protected Object getValueImpl(Object node) { return ((IlvResource) node).getID(); }
    protected void setValueImpl(Object node, Object value) { ((IlvResource) node).setID((String) value); }
    public Class getEventClass() { return ResourcePropertyEvent.class; }
    public boolean isPropertyChangedEvent(EventObject e) {
        return e instanceof ResourcePropertyEvent && ((ResourcePropertyEvent) e).isChangedEvent() && "id".equals(((ResourcePropertyEvent) e).getPropertyName());
    }
}
