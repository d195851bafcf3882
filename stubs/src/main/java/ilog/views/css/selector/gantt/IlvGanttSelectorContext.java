// Stand-in for ilog.views.css.selector.gantt.IlvGanttSelectorContext of the outside Gantt library.
package ilog.views.css.selector.gantt;

public class IlvGanttSelectorContext {
}
