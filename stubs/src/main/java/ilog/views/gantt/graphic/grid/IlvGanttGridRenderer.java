// Stand-in for ilog.views.gantt.graphic.grid.IlvGanttGridRenderer of the outside Gantt library: a
// grid drawn behind the rows of a Gantt sheet.
package ilog.views.gantt.graphic.grid;

import java.awt.Graphics;
import java.awt.Shape;

public interface IlvGanttGridRenderer {
    void draw(Graphics g, IlvGanttGridContext context);
    Shape[] getGridShapes(Graphics g, boolean reduced, IlvGanttGridContext context);
}
