// Stand-in for ilog.views.gantt.model.IlvSimpleActivity of the outside Gantt library: an activity
// held in memory. Each change is announced to the model holding it (about to change, then
// changed). A parent may compute its time interval from its children.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.event.ActivityPropertyEvent;
import ilog.views.gantt.event.ActivityTimeIntervalEvent;

import java.util.Date;

public class IlvSimpleActivity implements IlvActivity {
    IlvGanttModel owner;
    private String id, name;
    private IlvTimeInterval interval;
    private boolean autoCalc = true;

    public IlvSimpleActivity(String id, String name, IlvTimeInterval interval) {
        this.id = id;
        this.name = name;
        this.interval = interval;
    }
    public IlvSimpleActivity(String id, String name, Date start, Date end) { this(id, name, new IlvTimeInterval(start, end)); }

    public String getID() { return id; }
    public void setID(String id) {
        Object old = this.id;
        fireProperty("id", old, id, true);
        this.id = id;
        fireProperty("id", old, id, false);
    }
    public String getName() { return name; }
    public void setName(String name) {
        Object old = this.name;
        fireProperty("name", old, name, true);
        this.name = name;
        fireProperty("name", old, name, false);
    }
    public Date getStartTime() { return interval.getStart(); }
    public void setStartTime(Date t) { setTimeInterval(t, interval.getEnd()); }
    public Date getEndTime() { return interval.getEnd(); }
    public void setEndTime(Date t) { setTimeInterval(interval.getStart(), t); }
    public IlvTimeInterval getTimeInterval() { return new IlvTimeInterval(interval.getStart(), interval.getEnd()); }
    public void setTimeInterval(Date start, Date end) {
        IlvTimeInterval old = interval, now = new IlvTimeInterval(start, end);
        if (now.equals(old)) return;
        fire(new ActivityTimeIntervalEvent(this, old, now, true));
        interval = now;
        fire(new ActivityTimeIntervalEvent(this, old, now, false));
    }
    public void setTimeInterval(IlvTimeInterval i) { setTimeInterval(i.getStart(), i.getEnd()); }
    public boolean getAutoCalcTimeIntervalFromChildren() { return autoCalc; }
    public void setAutoCalcTimeIntervalFromChildren(boolean b) { autoCalc = b; }

    protected void fireProperty(String property, Object old, Object now, boolean aboutToChange) {
        fire(new ActivityPropertyEvent(this, property, old, now, aboutToChange));
    }
    private void fire(ActivityPropertyEvent e) { if (owner != null) owner.fireActivityEvent(e); }
    public String toString() { return name == null ? String.valueOf(id) : name; }
}
