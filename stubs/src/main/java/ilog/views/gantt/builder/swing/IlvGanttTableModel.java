// Stand-in for ilog.views.gantt.builder.swing.IlvGanttTableModel of the outside Gantt library.
package ilog.views.gantt.builder.swing;

public class IlvGanttTableModel {
}
