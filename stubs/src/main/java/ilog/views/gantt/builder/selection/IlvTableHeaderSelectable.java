// Stand-in for ilog.views.gantt.builder.selection.IlvTableHeaderSelectable of the outside Gantt
// designer: the table header of a chart, picked on the designer's event panel and styled through
// the chart's CSS model.
package ilog.views.gantt.builder.selection;

import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.styling.IlvGanttCSSModel;
import ilog.views.gantt.swing.IlvJTableHeader;

import java.awt.Point;

public class IlvTableHeaderSelectable implements IlvSelectable {
    private final IlvJTableHeader component;
    private final IlvGanttCSSModel cssModel;

    public IlvTableHeaderSelectable(IlvJTableHeader component, IlvGanttCSSModel cssModel) { this.component = component; this.cssModel = cssModel; }
    public IlvJTableHeader getComponent() { return component; }
    public IlvGanttCSSModel getCSSModel() { return cssModel; }
    public boolean containsPoint(Point p) { return component.getBounds().contains(p); }
    public boolean equals(Object o) { return o instanceof IlvTableHeaderSelectable && ((IlvTableHeaderSelectable) o).component == component; }
    public int hashCode() { return component.hashCode(); }
}
