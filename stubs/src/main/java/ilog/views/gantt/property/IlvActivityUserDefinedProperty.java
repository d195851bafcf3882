// Stand-in for ilog.views.gantt.property.IlvActivityUserDefinedProperty of the outside Gantt
// library: a named user property of an activity, as text.
package ilog.views.gantt.property;

import ilog.views.gantt.event.ActivityPropertyEvent;

import java.util.EventObject;

public class IlvActivityUserDefinedProperty extends IlvAbstractStringProperty {
    private final String name;

    public IlvActivityUserDefinedProperty(String name) { this.name = name; }
    protected Object getValueImpl(Object node) {
        return node instanceof IlvUserPropertyHolder ? ((IlvUserPropertyHolder) node).getProperty(name) : null;
    }
    protected void setValueImpl(Object node, Object value) { ((IlvUserPropertyHolder) node).setProperty(name, value); }
    public Class getEventClass() { return ActivityPropertyEvent.class; }
    public boolean isPropertyChangedEvent(EventObject e) {
        return e instanceof ActivityPropertyEvent && ((ActivityPropertyEvent) e).isChangedEvent() && name.equals(((ActivityPropertyEvent) e).getPropertyName());
    }
}
