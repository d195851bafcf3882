// Stand-in for ilog.views.dashboard.IlvDashboardInteractor of the outside diagram library: the
// run-time interactor of a dashboard view; it leaves the symbols to their own components and
// edits nothing.
package ilog.views.dashboard;

import ilog.views.IlvManagerViewInteractor;

public class IlvDashboardInteractor extends IlvManagerViewInteractor {
}
