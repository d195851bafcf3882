// Stand-in for ilog.views.gantt.faces.dhtml.servlet.IlvFacesGanttPopupMenuAction of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.servlet;

public class IlvFacesGanttPopupMenuAction {
}
