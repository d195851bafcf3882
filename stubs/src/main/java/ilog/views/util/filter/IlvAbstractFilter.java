// Stand-in for ilog.views.util.filter.IlvAbstractFilter of the outside diagram library.
package ilog.views.util.filter;

import ilog.views.util.filter.event.FilterEvent;
import ilog.views.util.filter.event.FilterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class IlvAbstractFilter<T> implements IlvFilter<T> {
    private final List<FilterListener> listeners = new CopyOnWriteArrayList<FilterListener>();

    public void addFilterListener(FilterListener l) { listeners.add(l); }
    public void removeFilterListener(FilterListener l) { listeners.remove(l); }
    protected void fireFilterChanged() {
        FilterEvent e = new FilterEvent(this);
        for (FilterListener l : listeners) l.filterChanged(e);
    }
}
