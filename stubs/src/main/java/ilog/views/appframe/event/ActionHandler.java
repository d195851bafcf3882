// Stand-in for ilog.views.appframe.event.ActionHandler of the outside diagram library: only what the callers use.
package ilog.views.appframe.event;

public interface ActionHandler {
}
