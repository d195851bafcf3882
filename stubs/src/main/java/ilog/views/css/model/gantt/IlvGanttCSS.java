// Stand-in for ilog.views.css.model.gantt.IlvGanttCSS of the outside Gantt library.
package ilog.views.css.model.gantt;

public class IlvGanttCSS {
}
