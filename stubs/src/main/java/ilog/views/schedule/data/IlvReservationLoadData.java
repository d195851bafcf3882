// Stand-in for ilog.views.schedule.data.IlvReservationLoadData of the outside Gantt library: a
// reservation loads its resource by one over its activity's time interval.
package ilog.views.schedule.data;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;

import java.util.ArrayList;
import java.util.List;

public class IlvReservationLoadData implements IlvReservationDataPolicy {
    public List<IlvDataValue> computeValues(IlvGanttModel model, IlvReservation reservation) {
        IlvActivity a = reservation.getActivity();
        List<IlvDataValue> l = new ArrayList<IlvDataValue>();
        l.add(new IlvDataValue(a.getStartTime(), 1));
        l.add(new IlvDataValue(a.getEndTime(), 0));
        return l;
    }
}
