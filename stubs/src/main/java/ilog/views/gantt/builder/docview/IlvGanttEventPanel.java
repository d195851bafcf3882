// Stand-in for ilog.views.gantt.builder.docview.IlvGanttEventPanel of the outside Gantt designer:
// the event panel over the chart being styled, with the view that edits what is picked.
package ilog.views.gantt.builder.docview;

import ilog.views.applications.util.eventpanel.IlvEventPanel;
import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.IlvHierarchyChart;

public class IlvGanttEventPanel extends IlvEventPanel {
    // Edits the style of what is picked on the chart.
    public interface ChartView {
        void editSelection(IlvSelectable selectable);
    }

    private final ChartView chartView;

    public IlvGanttEventPanel(IlvHierarchyChart chart, ChartView chartView) {
        this.chartView = chartView;
        setComponent(chart);
    }
    public IlvHierarchyChart getChart() { return (IlvHierarchyChart) getComponent(); }
    public ChartView getChartView() { return chartView; }
}
