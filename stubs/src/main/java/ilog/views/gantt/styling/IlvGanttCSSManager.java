// Stand-in for ilog.views.gantt.styling.IlvGanttCSSManager of the outside Gantt library.
package ilog.views.gantt.styling;

public class IlvGanttCSSManager {
}
