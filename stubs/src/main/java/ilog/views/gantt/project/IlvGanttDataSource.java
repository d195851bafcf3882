// Stand-in for ilog.views.gantt.project.IlvGanttDataSource of the outside Gantt library.
package ilog.views.gantt.project;

public abstract class IlvGanttDataSource {
}
