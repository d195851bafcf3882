// Stand-in for ilog.views.util.event.IlvEventListenerCollection of the outside diagram library: only what the callers use.
package ilog.views.util.event;

public interface IlvEventListenerCollection {
}
