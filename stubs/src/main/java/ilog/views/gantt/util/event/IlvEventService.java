// Stand-in for ilog.views.gantt.util.event.IlvEventService of the outside Gantt library: publishes
// events to the generic listeners registered for their class.
package ilog.views.gantt.util.event;

import java.util.EventObject;

public interface IlvEventService {
    void addListener(GenericEventListener l);
    void addListener(GenericEventListener l, Class eventClass);
    void removeListener(GenericEventListener l);
    void publish(EventObject event);
}
