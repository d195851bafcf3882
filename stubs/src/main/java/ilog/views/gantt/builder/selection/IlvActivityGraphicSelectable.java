// Stand-in for ilog.views.gantt.builder.selection.IlvActivityGraphicSelectable of the outside Gantt
// designer: an activity graphic of a Gantt sheet, picked where it is drawn.
package ilog.views.gantt.builder.selection;

import ilog.views.IlvPoint;
import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvGanttSheet;

import java.awt.Point;

public class IlvActivityGraphicSelectable implements IlvSelectable {
    private final IlvActivityGraphic graphic;
    private final IlvGanttSheet sheet;

    public IlvActivityGraphicSelectable(IlvActivityGraphic graphic, IlvGanttSheet sheet) { this.graphic = graphic; this.sheet = sheet; }
    public IlvActivityGraphic getGraphic() { return graphic; }
    public boolean containsPoint(Point p) {
        IlvPoint q = new IlvPoint(p.x, p.y);
        return graphic.contains(q, q, sheet.getTransformer());
    }
    public boolean equals(Object o) { return o instanceof IlvActivityGraphicSelectable && ((IlvActivityGraphicSelectable) o).graphic == graphic; }
    public int hashCode() { return graphic.hashCode(); }
}
