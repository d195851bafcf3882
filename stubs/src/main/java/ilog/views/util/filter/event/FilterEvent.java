// Stand-in for ilog.views.util.filter.event.FilterEvent of the outside diagram library.
package ilog.views.util.filter.event;

import java.util.EventObject;

public class FilterEvent extends EventObject {
    public FilterEvent(Object filter) { super(filter); }
}
