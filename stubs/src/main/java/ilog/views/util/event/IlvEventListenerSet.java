// Stand-in for ilog.views.util.event.IlvEventListenerSet of the outside diagram library: the
// listeners in the order they were added, each at most once.
package ilog.views.util.event;

import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class IlvEventListenerSet<T extends EventListener> implements IlvEventListenerCollection<T> {
    private Set<T> listeners = new LinkedHashSet<T>();

    public synchronized void addListener(T l) { Set<T> c = new LinkedHashSet<T>(listeners); c.add(l); listeners = c; }
    public synchronized void removeListener(T l) { Set<T> c = new LinkedHashSet<T>(listeners); c.remove(l); listeners = c; }
    public Iterator<T> getListeners() { return listeners.iterator(); }
    public boolean isEmpty() { return listeners.isEmpty(); }
}
