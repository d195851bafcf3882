// Stand-in for ilog.views.util.filter.IlvFilter of the outside diagram library: a predicate that
// tells its listeners when its result may have changed.
package ilog.views.util.filter;

import ilog.views.util.collections.IlvUnaryPredicate;
import ilog.views.util.filter.event.FilterListener;

public interface IlvFilter<T> extends IlvUnaryPredicate<T> {
    void addFilterListener(FilterListener l);
    void removeFilterListener(FilterListener l);
}
