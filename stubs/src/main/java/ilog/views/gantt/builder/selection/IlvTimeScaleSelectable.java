// Stand-in for ilog.views.gantt.builder.selection.IlvTimeScaleSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvTimeScaleSelectable {
}
