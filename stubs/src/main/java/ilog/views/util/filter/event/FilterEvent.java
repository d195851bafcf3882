// Stand-in for ilog.views.util.filter.event.FilterEvent of the outside diagram library: only what the callers use.
package ilog.views.util.filter.event;

public class FilterEvent {
}
