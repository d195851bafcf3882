// Stand-in for ilog.views.gantt.styling.IlvGanttBeansInterpretation of the outside Gantt library.
package ilog.views.gantt.styling;

public class IlvGanttBeansInterpretation {
}
