// Stand-in for ilog.views.gantt.faces.component.data.IlvFacesGanttDataSource of the outside Gantt
// JSF components: a JSF component giving the Gantt model of a view.
package ilog.views.gantt.faces.component.data;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.gantt.IlvGanttModel;

import javax.faces.component.UIComponentBase;

public class IlvFacesGanttDataSource extends UIComponentBase {
    private IlvGanttModel value;

    public String getFamily() { return "ilog.views.gantt.faces.data"; }
    public IlvGanttModel getValue() { return (IlvGanttModel) IlvFacesUtil.getPropertyValue(this, "value", value); }
    public void setValue(IlvGanttModel m) { value = m; }
}
