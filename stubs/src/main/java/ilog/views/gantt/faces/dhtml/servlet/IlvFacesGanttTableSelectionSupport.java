// Stand-in for ilog.views.gantt.faces.dhtml.servlet.IlvFacesGanttTableSelectionSupport of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.servlet;

public class IlvFacesGanttTableSelectionSupport {
}
