// Stand-in for ilog.views.applications.util.eventpanel.IlvSelectable of the outside diagram library: only what the callers use.
package ilog.views.applications.util.eventpanel;

public interface IlvSelectable {
}
