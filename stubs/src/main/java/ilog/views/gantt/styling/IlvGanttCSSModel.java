// Stand-in for ilog.views.gantt.styling.IlvGanttCSSModel of the outside Gantt library.
package ilog.views.gantt.styling;

public class IlvGanttCSSModel {
}
