// Stand-in for ilog.views.schedule.data.IlvReservationDataPolicy of the outside Gantt library: the
// steps a reservation adds to its resource's curve.
package ilog.views.schedule.data;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;

import java.util.List;

public interface IlvReservationDataPolicy {
    List<IlvDataValue> computeValues(IlvGanttModel model, IlvReservation reservation);
}
