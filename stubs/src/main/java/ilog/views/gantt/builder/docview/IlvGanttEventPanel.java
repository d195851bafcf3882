// Stand-in for ilog.views.gantt.builder.docview.IlvGanttEventPanel of the outside Gantt library.
package ilog.views.gantt.builder.docview;

public class IlvGanttEventPanel {
}
