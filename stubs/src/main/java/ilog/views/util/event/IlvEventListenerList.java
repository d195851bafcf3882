// Stand-in for ilog.views.util.event.IlvEventListenerList of the outside diagram library: the
// listeners in the order they were added; one listener may be added twice.
package ilog.views.util.event;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

public class IlvEventListenerList<T extends EventListener> implements IlvEventListenerCollection<T> {
    private List<T> listeners = new ArrayList<T>();

    public synchronized void addListener(T l) { List<T> c = new ArrayList<T>(listeners); c.add(l); listeners = c; }
    public synchronized void removeListener(T l) { List<T> c = new ArrayList<T>(listeners); c.remove(l); listeners = c; }
    public Iterator<T> getListeners() { return listeners.iterator(); }
    public boolean isEmpty() { return listeners.isEmpty(); }
}
