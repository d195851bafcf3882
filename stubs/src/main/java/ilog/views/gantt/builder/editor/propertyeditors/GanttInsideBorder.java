// Stand-in for ilog.views.gantt.builder.editor.propertyeditors.GanttInsideBorder of the outside Gantt library.
package ilog.views.gantt.builder.editor.propertyeditors;

public class GanttInsideBorder {
}
