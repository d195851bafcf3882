// Stand-in for ilog.views.gantt.faces.dhtml.component.internal.IlvFacesDHTMLFakeGanttChartView of
// the outside Gantt JSF components: a gantt chart view made for a server action outside a page.
package ilog.views.gantt.faces.dhtml.component.internal;

import ilog.views.gantt.faces.component.IlvFacesHierarchyChartView;

public class IlvFacesDHTMLFakeGanttChartView extends IlvFacesHierarchyChartView {
}
