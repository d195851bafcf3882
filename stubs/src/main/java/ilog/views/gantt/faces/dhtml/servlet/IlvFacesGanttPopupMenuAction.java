// Stand-in for ilog.views.gantt.faces.dhtml.servlet.IlvFacesGanttPopupMenuAction of the outside
// Gantt JSF components: the popup menu action of a chart view (the menu is in the faces session).
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.gantt.servlet.IlvPopupMenuAction;

public class IlvFacesGanttPopupMenuAction extends IlvPopupMenuAction {
}
