// Stand-in for ilog.views.gantt.builder.selection.IlvGanttSheetSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvGanttSheetSelectable {
}
