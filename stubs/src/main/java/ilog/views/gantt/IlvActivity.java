// Stand-in for ilog.views.gantt.IlvActivity of the outside Gantt library: a task with an ID, a
// name and a time interval.
package ilog.views.gantt;

import java.util.Date;

public interface IlvActivity extends IlvHierarchyNode {
    void setID(String id);
    void setName(String name);
    Date getStartTime();
    void setStartTime(Date time);
    Date getEndTime();
    void setEndTime(Date time);
    IlvTimeInterval getTimeInterval();
    void setTimeInterval(Date start, Date end);
    void setTimeInterval(IlvTimeInterval interval);
}
