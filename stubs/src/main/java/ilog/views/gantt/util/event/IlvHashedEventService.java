// Stand-in for ilog.views.gantt.util.event.IlvHashedEventService of the outside Gantt library: an
// event service keeping its listeners by event class; a listener of a class hears its subclasses.
package ilog.views.gantt.util.event;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IlvHashedEventService implements IlvEventService {
    private final Map<GenericEventListener, List<Class>> listeners = new LinkedHashMap<GenericEventListener, List<Class>>();

    public synchronized void addListener(GenericEventListener l) { addListener(l, EventObject.class); }
    public synchronized void addListener(GenericEventListener l, Class eventClass) {
        List<Class> classes = listeners.get(l);
        if (classes == null) listeners.put(l, classes = new ArrayList<Class>());
        if (!classes.contains(eventClass)) classes.add(eventClass);
    }
    public synchronized void removeListener(GenericEventListener l) { listeners.remove(l); }
    public void publish(EventObject e) {
        Map<GenericEventListener, List<Class>> copy;
        synchronized (this) { copy = new LinkedHashMap<GenericEventListener, List<Class>>(listeners); }
        for (Map.Entry<GenericEventListener, List<Class>> en : copy.entrySet()) {
            for (Class c : en.getValue()) {
                if (c.isInstance(e)) { en.getKey().inform(e); break; }
            }
        }
    }
}
