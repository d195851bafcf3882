// Stand-in for ilog.views.gantt.swing.calendarview.IlvActivityCalendarRenderer of the outside Gantt
// library.
package ilog.views.gantt.swing.calendarview;

public interface IlvActivityCalendarRenderer {
}
