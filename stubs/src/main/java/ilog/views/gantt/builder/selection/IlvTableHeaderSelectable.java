// Stand-in for ilog.views.gantt.builder.selection.IlvTableHeaderSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvTableHeaderSelectable {
}
