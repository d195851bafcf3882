// Stand-in for ilog.views.gantt.faces.dhtml.servlet.IlvFacesGanttSheetSelectionSupport of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.servlet;

public class IlvFacesGanttSheetSelectionSupport {
}
