// Stand-in for ilog.views.gantt.builder.selection.IlvConstraintGraphicSelectable of the outside
// Gantt designer: a constraint graphic of a Gantt sheet, picked where it is drawn.
package ilog.views.gantt.builder.selection;

import ilog.views.IlvPoint;
import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.IlvGanttSheet;

import java.awt.Point;

public class IlvConstraintGraphicSelectable implements IlvSelectable {
    private final IlvConstraintGraphic graphic;
    private final IlvGanttSheet sheet;

    public IlvConstraintGraphicSelectable(IlvConstraintGraphic graphic, IlvGanttSheet sheet) { this.graphic = graphic; this.sheet = sheet; }
    public IlvConstraintGraphic getGraphic() { return graphic; }
    public boolean containsPoint(Point p) {
        IlvPoint q = new IlvPoint(p.x, p.y);
        return graphic.contains(q, q, sheet.getTransformer());
    }
    public boolean equals(Object o) { return o instanceof IlvConstraintGraphicSelectable && ((IlvConstraintGraphicSelectable) o).graphic == graphic; }
    public int hashCode() { return graphic.hashCode(); }
}
