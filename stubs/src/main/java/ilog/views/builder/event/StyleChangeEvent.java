// Stand-in for ilog.views.builder.event.StyleChangeEvent of the outside diagram library: only what the callers use.
package ilog.views.builder.event;

public class StyleChangeEvent {
}
