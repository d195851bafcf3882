// Stand-in for ilog.views.util.event.IlvEventListenerCollection of the outside diagram library.
package ilog.views.util.event;

import java.util.EventListener;
import java.util.Iterator;

public interface IlvEventListenerCollection<T extends EventListener> {
    void addListener(T listener);
    void removeListener(T listener);
    Iterator<T> getListeners();
    boolean isEmpty();
}
