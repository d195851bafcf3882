// Stand-in for ilog.views.gantt.builder.wizard.IlvGanttModelDescriptor of the outside Gantt library.
package ilog.views.gantt.builder.wizard;

public class IlvGanttModelDescriptor {
}
