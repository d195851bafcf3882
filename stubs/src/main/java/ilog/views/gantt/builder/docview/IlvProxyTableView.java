// Stand-in for ilog.views.gantt.builder.docview.IlvProxyTableView of the outside Gantt designer:
// the dockable view of the data model of the active chart.
package ilog.views.gantt.builder.docview;

import ilog.views.appframe.swing.IlvPanelView;
import ilog.views.appframe.swing.docking.IlvDockingArea;

public class IlvProxyTableView extends IlvPanelView {
    private IlvDockingArea dockingArea;

    public IlvProxyTableView() { super("DataModelView", "Data model"); }
    public IlvDockingArea getDockingArea() { return dockingArea; }
    public void setDockingArea(IlvDockingArea area) { dockingArea = area; }
}
