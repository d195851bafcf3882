// Stand-in for ilog.views.gantt.builder.selection.IlvTableSelectable of the outside Gantt designer:
// the table of a chart, picked on the designer's event panel and styled through the chart's CSS
// model.
package ilog.views.gantt.builder.selection;

import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.styling.IlvGanttCSSModel;
import ilog.views.gantt.swing.IlvJTable;

import java.awt.Point;

public class IlvTableSelectable implements IlvSelectable {
    private final IlvJTable component;
    private final IlvGanttCSSModel cssModel;

    public IlvTableSelectable(IlvJTable component, IlvGanttCSSModel cssModel) { this.component = component; this.cssModel = cssModel; }
    public IlvJTable getComponent() { return component; }
    public IlvGanttCSSModel getCSSModel() { return cssModel; }
    public boolean containsPoint(Point p) { return component.getBounds().contains(p); }
    public boolean equals(Object o) { return o instanceof IlvTableSelectable && ((IlvTableSelectable) o).component == component; }
    public int hashCode() { return component.hashCode(); }
}
