// Stand-in for ilog.views.gantt.builder.selection.IlvTableSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvTableSelectable {
}
