// Stand-in for ilog.views.gantt.builder.docview.IlvGanttBuilderDocument of the outside Gantt
// designer: the style sheet being edited for a chart.
package ilog.views.gantt.builder.docview;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.gantt.IlvHierarchyChart;

public class IlvGanttBuilderDocument extends IlvBuilderDocument {
    private IlvHierarchyChart chart;

    public IlvHierarchyChart getChart() { return chart; }
    public void setChart(IlvHierarchyChart c) { chart = c; }
}
