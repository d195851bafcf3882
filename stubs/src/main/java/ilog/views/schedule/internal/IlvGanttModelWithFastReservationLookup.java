// Stand-in for ilog.views.schedule.internal.IlvGanttModelWithFastReservationLookup of the outside Gantt library.
package ilog.views.schedule.internal;

public interface IlvGanttModelWithFastReservationLookup {
}
