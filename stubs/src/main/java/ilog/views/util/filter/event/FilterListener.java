// Stand-in for ilog.views.util.filter.event.FilterListener of the outside diagram library.
package ilog.views.util.filter.event;

import java.util.EventListener;

public interface FilterListener extends EventListener {
    void filterChanged(FilterEvent event);
}
