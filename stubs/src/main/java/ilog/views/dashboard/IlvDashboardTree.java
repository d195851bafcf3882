// Stand-in for ilog.views.dashboard.IlvDashboardTree of the outside diagram library: the tree of
// the symbols of the current dashboard.
package ilog.views.dashboard;

import ilog.views.diagrammer.application.IlvDiagrammerTree;

public class IlvDashboardTree extends IlvDiagrammerTree {
}
