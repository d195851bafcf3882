// Stand-in for ilog.views.gantt.builder.selection.IlvGridSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvGridSelectable {
}
