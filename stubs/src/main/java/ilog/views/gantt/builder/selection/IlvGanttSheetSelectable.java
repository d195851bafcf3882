// Stand-in for ilog.views.gantt.builder.selection.IlvGanttSheetSelectable of the outside Gantt
// designer: the Gantt sheet of a chart, picked on the designer's event panel.
package ilog.views.gantt.builder.selection;

import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.graphic.IlvGanttSheet;

import java.awt.Point;


public class IlvGanttSheetSelectable implements IlvSelectable {
    private final IlvGanttSheet sheet;

    public IlvGanttSheetSelectable(IlvGanttSheet sheet) { this.sheet = sheet; }
    public IlvGanttSheet getGanttSheet() { return sheet; }
    public boolean containsPoint(Point p) { return sheet.getBounds().contains(p); }
    public boolean equals(Object o) { return o instanceof IlvGanttSheetSelectable && ((IlvGanttSheetSelectable) o).sheet == sheet; }
    public int hashCode() { return sheet.hashCode(); }
}
