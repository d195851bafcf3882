// Stand-in for ilog.views.gantt.faces.dhtml.interactor.IlvGanttObjectSelectedFinder of the outside
// Gantt JSF components: the row of a chart at a vertical position of the client's view.
package ilog.views.gantt.faces.dhtml.interactor;

import ilog.views.faces.dhtml.interactor.IlvObjectSelectedFinder;
import ilog.views.gantt.IlvHierarchyChart;

public class IlvGanttObjectSelectedFinder extends IlvObjectSelectedFinder {
    public Object computeObjectSelected(IlvHierarchyChart chart, int y) { return chart.getVisibleRowAtPosition(y); }
}
