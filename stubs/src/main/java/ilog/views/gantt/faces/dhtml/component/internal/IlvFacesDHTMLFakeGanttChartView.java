// Stand-in for ilog.views.gantt.faces.dhtml.component.internal.IlvFacesDHTMLFakeGanttChartView of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.component.internal;

public class IlvFacesDHTMLFakeGanttChartView {
}
