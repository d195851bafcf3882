// Stand-in for ilog.views.gantt.builder.selection.IlvGridSelectable of the outside Gantt designer:
// a grid of a Gantt sheet, picked where one of its lines is drawn.
package ilog.views.gantt.builder.selection;

import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.grid.IlvGanttGridContext;
import ilog.views.gantt.graphic.grid.IlvGanttGridRenderer;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

public class IlvGridSelectable implements IlvSelectable {
    private final IlvGanttGridRenderer grid;
    private final IlvGanttSheet sheet;

    public IlvGridSelectable(IlvGanttGridRenderer grid, IlvGanttSheet sheet) { this.grid = grid; this.sheet = sheet; }
    public boolean containsPoint(Point p) {
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        g.setClip(0, 0, sheet.getWidth(), sheet.getHeight());
        try {
            for (Shape s : grid.getGridShapes(g, true, new IlvGanttGridContext(sheet))) {
                if (s.intersects(new Rectangle(p.x - 2, p.y - 2, 5, 5))) return true;
            }
            return false;
        } finally {
            g.dispose();
        }
    }
    public boolean equals(Object o) { return o instanceof IlvGridSelectable && ((IlvGridSelectable) o).grid == grid; }
    public int hashCode() { return grid.hashCode(); }
}
