// Stand-in for ilog.views.gantt.builder.editor.propertyeditors.GanttInsideBorder of the outside
// Gantt designer: the border drawn inside a chart's split pane, a one-pixel line.
package ilog.views.gantt.builder.editor.propertyeditors;

import java.awt.Color;

import javax.swing.border.LineBorder;

public class GanttInsideBorder extends LineBorder {
    public GanttInsideBorder() { super(Color.gray, 1); }
}
