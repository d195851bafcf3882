// Stand-in for ilog.views.gantt.graphic.grid.IlvAbstractGanttGrid of the outside Gantt library: a
// Gantt grid drawn in a colour.
package ilog.views.gantt.graphic.grid;

import java.awt.Color;

public abstract class IlvAbstractGanttGrid implements IlvGanttGridRenderer {
    private Color foreground = Color.lightGray;

    public Color getForeground() { return foreground; }
    public void setForeground(Color c) { foreground = c; }
}
