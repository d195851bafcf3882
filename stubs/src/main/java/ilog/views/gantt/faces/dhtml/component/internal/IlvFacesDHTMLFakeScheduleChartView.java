// Stand-in for ilog.views.gantt.faces.dhtml.component.internal.IlvFacesDHTMLFakeScheduleChartView of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.component.internal;

public class IlvFacesDHTMLFakeScheduleChartView {
}
