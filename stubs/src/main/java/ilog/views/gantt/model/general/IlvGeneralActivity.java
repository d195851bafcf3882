// Stand-in for ilog.views.gantt.model.general.IlvGeneralActivity of the outside Gantt library: an
// activity with user properties, as read from and written to SDXL documents.
package ilog.views.gantt.model.general;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvActivityFactory;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.model.IlvPropertyHolderActivity;

import java.util.Date;

public class IlvGeneralActivity extends IlvPropertyHolderActivity {
    // Creates the activities drawn by the user, with an ID of their own.
    public static class Factory implements IlvActivityFactory {
        private int count;
        public IlvActivity createActivity(IlvTimeInterval interval) {
            count++;
            return new IlvGeneralActivity("new-" + count, "New activity " + count, interval.getStart(), interval.getEnd());
        }
    }

    public IlvGeneralActivity(String id, String name, Date start, Date end) { super(id, name, new IlvTimeInterval(start, end)); }
    public IlvGeneralActivity(String id, String name, Date start, IlvDuration duration) { super(id, name, new IlvTimeInterval(start, duration)); }
}
