// Stand-in for ilog.views.gantt.builder.wizard.IlvGanttModelTablePanel of the outside Gantt library.
package ilog.views.gantt.builder.wizard;

public class IlvGanttModelTablePanel {
}
