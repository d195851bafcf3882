// Stand-in for ilog.views.gantt.faces.dhtml.servlet.IlvFacesGanttTableSelectionSupport of the
// outside Gantt JSF components: the table selection of a chart view.
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.gantt.servlet.IlvGanttServletSupport;
import ilog.views.gantt.servlet.IlvGanttTableSelectionSupport;

public class IlvFacesGanttTableSelectionSupport extends IlvGanttTableSelectionSupport {
    public IlvFacesGanttTableSelectionSupport(IlvGanttServletSupport support) { super(support); }
}
