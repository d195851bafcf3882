// Stand-in for ilog.views.schedule.data.IlvReservationDataPolicy of the outside Gantt library.
package ilog.views.schedule.data;

public interface IlvReservationDataPolicy {
}
