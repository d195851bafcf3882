// Stand-in for ilog.views.gantt.builder.selection.IlvGenericSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvGenericSelectable {
}
