// Stand-in for ilog.views.gantt.faces.component.data.IlvFacesGanttDataSource of the outside Gantt library.
package ilog.views.gantt.faces.component.data;

public class IlvFacesGanttDataSource {
}
