// Stand-in for ilog.views.gantt.faces.component.IlvFacesHierarchyChartView of the outside Gantt JSF
// components: the JSF view of a chart, the chart's data (a project, an SDXL file, a data source or
// a model), and whether the client may edit it.
package ilog.views.gantt.faces.component;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.component.IlvBasicView;
import ilog.views.gantt.IlvHierarchyChart;

public abstract class IlvFacesHierarchyChartView extends IlvBasicView {
    public static final double ZOOM_FACTOR_DEFAULT_VALUE = 1;
    private IlvHierarchyChart chart;
    private Object data;
    private Boolean editable;

    public IlvHierarchyChart getChart() { return (IlvHierarchyChart) IlvFacesUtil.getPropertyValue(this, "chart", chart); }
    public void setChart(IlvHierarchyChart c) { chart = c; getAttributes().put("chart", c); }
    public Object getData() { return IlvFacesUtil.getPropertyValue(this, "data", data); }
    public void setData(Object d) { data = d; }
    public boolean isEditable() { return Boolean.TRUE.equals(IlvFacesUtil.getPropertyValue(this, "editable", editable)); }
    public void setEditable(boolean b) { editable = b; }
    public void setDataSourceId(String id) { getAttributes().put("dataSourceId", id); }
}
