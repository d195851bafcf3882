// Stand-in for ilog.views.gantt.util.event.GenericEventListener of the outside Gantt library: a
// listener to every event published by an event service.
package ilog.views.gantt.util.event;

import java.util.EventListener;
import java.util.EventObject;

public interface GenericEventListener extends EventListener {
    void inform(EventObject event);
}
