// Stand-in for ilog.views.gantt.faces.dhtml.IlvFacesDHTMLGanttConstants of the outside Gantt JSF
// components: the names shared by the Gantt DHTML renderers and servlets.
package ilog.views.gantt.faces.dhtml;

import ilog.views.gantt.faces.IlvFacesGanttConstants;

public interface IlvFacesDHTMLGanttConstants extends IlvFacesGanttConstants {
}
