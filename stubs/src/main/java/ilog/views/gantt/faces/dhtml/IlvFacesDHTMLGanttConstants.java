// Stand-in for ilog.views.gantt.faces.dhtml.IlvFacesDHTMLGanttConstants of the outside Gantt library.
package ilog.views.gantt.faces.dhtml;

public interface IlvFacesDHTMLGanttConstants {
}
