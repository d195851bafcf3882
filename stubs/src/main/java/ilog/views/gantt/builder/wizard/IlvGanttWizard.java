// Stand-in for ilog.views.gantt.builder.wizard.IlvGanttWizard of the outside Gantt library.
package ilog.views.gantt.builder.wizard;

public class IlvGanttWizard {
}
