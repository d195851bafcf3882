// Stand-in for ilog.views.gantt.faces.component.internal.IlvFacesHierarchyChartCleaner of the
// outside Gantt JSF components: kept in the session beside a chart, it lets the chart's model go
// when the session ends.
package ilog.views.gantt.faces.component.internal;

import ilog.views.gantt.IlvHierarchyChart;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class IlvFacesHierarchyChartCleaner implements HttpSessionBindingListener, Serializable {
    private final transient IlvHierarchyChart chart;

    public IlvFacesHierarchyChartCleaner(IlvHierarchyChart chart) { this.chart = chart; }
    public void valueBound(HttpSessionBindingEvent e) { }
    public void valueUnbound(HttpSessionBindingEvent e) { if (chart != null) chart.setGanttModel(null); }
}
