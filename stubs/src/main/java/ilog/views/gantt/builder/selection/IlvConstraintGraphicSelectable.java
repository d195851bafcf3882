// Stand-in for ilog.views.gantt.builder.selection.IlvConstraintGraphicSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvConstraintGraphicSelectable {
}
