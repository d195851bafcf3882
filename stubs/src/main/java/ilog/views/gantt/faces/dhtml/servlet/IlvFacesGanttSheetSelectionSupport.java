// Stand-in for ilog.views.gantt.faces.dhtml.servlet.IlvFacesGanttSheetSelectionSupport of the
// outside Gantt JSF components: the sheet selection of a chart view.
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.gantt.servlet.IlvGanttServletSupport;
import ilog.views.gantt.servlet.IlvGanttSheetSelectionSupport;

public class IlvFacesGanttSheetSelectionSupport extends IlvGanttSheetSelectionSupport {
    public IlvFacesGanttSheetSelectionSupport(IlvGanttServletSupport support) { super(support); }
}
