// Stand-in for ilog.views.gantt.faces.dhtml.component.internal.IlvFacesDHTMLFakeScheduleChartView
// of the outside Gantt JSF components: a schedule chart view made for a server action outside a
// page.
package ilog.views.gantt.faces.dhtml.component.internal;

import ilog.views.gantt.faces.component.IlvFacesHierarchyChartView;

public class IlvFacesDHTMLFakeScheduleChartView extends IlvFacesHierarchyChartView {
}
