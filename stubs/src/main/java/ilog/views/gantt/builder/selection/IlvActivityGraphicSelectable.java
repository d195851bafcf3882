// Stand-in for ilog.views.gantt.builder.selection.IlvActivityGraphicSelectable of the outside Gantt library.
package ilog.views.gantt.builder.selection;

public class IlvActivityGraphicSelectable {
}
