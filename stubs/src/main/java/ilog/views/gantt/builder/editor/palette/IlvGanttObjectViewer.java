// Stand-in for ilog.views.gantt.builder.editor.palette.IlvGanttObjectViewer of the outside Gantt library.
package ilog.views.gantt.builder.editor.palette;

public class IlvGanttObjectViewer {
}
