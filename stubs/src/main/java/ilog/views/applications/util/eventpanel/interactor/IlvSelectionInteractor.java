// Stand-in for ilog.views.applications.util.eventpanel.interactor.IlvSelectionInteractor of the outside diagram library: only what the callers use.
package ilog.views.applications.util.eventpanel.interactor;

public class IlvSelectionInteractor {
}
