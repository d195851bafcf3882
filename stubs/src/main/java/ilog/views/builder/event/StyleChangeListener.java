// Stand-in for ilog.views.builder.event.StyleChangeListener of the outside diagram library: only what the callers use.
package ilog.views.builder.event;

public interface StyleChangeListener {
}
