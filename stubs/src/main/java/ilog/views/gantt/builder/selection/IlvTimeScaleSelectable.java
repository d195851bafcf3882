// Stand-in for ilog.views.gantt.builder.selection.IlvTimeScaleSelectable of the outside Gantt
// designer: the time scale of a chart, picked on the designer's event panel and styled through the
// chart's CSS model.
package ilog.views.gantt.builder.selection;

import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.scale.IlvTimeScale;
import ilog.views.gantt.styling.IlvGanttCSSModel;

import java.awt.Point;

public class IlvTimeScaleSelectable implements IlvSelectable {
    private final IlvTimeScale component;
    private final IlvGanttCSSModel cssModel;

    public IlvTimeScaleSelectable(IlvTimeScale component, IlvGanttCSSModel cssModel) { this.component = component; this.cssModel = cssModel; }
    public IlvTimeScale getComponent() { return component; }
    public IlvGanttCSSModel getCSSModel() { return cssModel; }
    public boolean containsPoint(Point p) { return component.getBounds().contains(p); }
    public boolean equals(Object o) { return o instanceof IlvTimeScaleSelectable && ((IlvTimeScaleSelectable) o).component == component; }
    public int hashCode() { return component.hashCode(); }
}
