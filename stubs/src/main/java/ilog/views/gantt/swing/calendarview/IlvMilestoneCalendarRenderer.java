// Stand-in for ilog.views.gantt.swing.calendarview.IlvMilestoneCalendarRenderer of the outside
// Gantt library.
package ilog.views.gantt.swing.calendarview;

public interface IlvMilestoneCalendarRenderer {
}
