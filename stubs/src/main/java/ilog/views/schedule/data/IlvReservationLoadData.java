// Stand-in for ilog.views.schedule.data.IlvReservationLoadData of the outside Gantt library.
package ilog.views.schedule.data;

public class IlvReservationLoadData implements IlvReservationDataPolicy {
}
