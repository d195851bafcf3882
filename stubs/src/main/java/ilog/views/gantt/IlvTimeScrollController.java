// Stand-in for ilog.views.gantt.IlvTimeScrollController of the outside Gantt library: the visible
// time interval of one or more time scrollables, kept within its bounds and minimum duration,
// with the events of its changes. Subclasses hear each change through the hooks.
package ilog.views.gantt;

import ilog.views.gantt.event.TimeChangedEvent;
import ilog.views.gantt.event.TimeScrollListener2;
import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.event.VisibleDurationChangedEvent;
import ilog.views.gantt.event.VisibleTimeChangedEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IlvTimeScrollController implements Serializable {
    private IlvTimeScrollable owner;
    private Date visibleTime = IlvTimeScrollUtil.DEFAULT_TIME;
    private IlvDuration visibleDuration = IlvTimeScrollUtil.DEFAULT_DURATION;
    private Date minVisibleTime, maxVisibleTime;
    private IlvDuration minVisibleDuration = IlvTimeScrollable.DEFAULT_MINIMUM_DURATION;
    private int animationSteps;
    private transient Date previousTime;
    private transient IlvDuration previousDuration;
    private transient boolean syncing;
    private final List<IlvTimeScrollable> scrollables = new ArrayList<IlvTimeScrollable>();
    private final List<TimeScrollListener> listeners = new ArrayList<TimeScrollListener>();

    public IlvTimeScrollController() { }
    public IlvTimeScrollController(IlvTimeScrollController c) {
        visibleTime = c.visibleTime;
        visibleDuration = c.visibleDuration;
        minVisibleTime = c.minVisibleTime;
        maxVisibleTime = c.maxVisibleTime;
        minVisibleDuration = c.minVisibleDuration;
        animationSteps = c.animationSteps;
    }

    public IlvTimeScrollable getOwner() { return owner; }
    public void setOwner(IlvTimeScrollable owner) { this.owner = owner; }

    public Date getVisibleTime() { return visibleTime; }
    public void setVisibleTime(Date t) { changeVisibleInterval(t, visibleDuration); }
    public IlvDuration getVisibleDuration() { return visibleDuration; }
    public void setVisibleDuration(IlvDuration d) { changeVisibleInterval(visibleTime, d); }
    public IlvTimeInterval getVisibleInterval() { return new IlvTimeInterval(visibleTime, visibleDuration); }
    public void setVisibleInterval(Date t, IlvDuration d) { changeVisibleInterval(t, d); }

    public Date getMinVisibleTime() { return minVisibleTime; }
    public void setMinVisibleTime(Date t) {
        Date old = minVisibleTime;
        minVisibleTime = t;
        for (TimeScrollListener l : copy()) if (l instanceof TimeScrollListener2) ((TimeScrollListener2) l).minVisibleTimeChanged(new TimeChangedEvent(source(), old, t));
        changeVisibleInterval(visibleTime, visibleDuration);
    }
    public Date getMaxVisibleTime() { return maxVisibleTime; }
    public void setMaxVisibleTime(Date t) {
        Date old = maxVisibleTime;
        maxVisibleTime = t;
        for (TimeScrollListener l : copy()) if (l instanceof TimeScrollListener2) ((TimeScrollListener2) l).maxVisibleTimeChanged(new TimeChangedEvent(source(), old, t));
        changeVisibleInterval(visibleTime, visibleDuration);
    }
    public IlvDuration getMinVisibleDuration() { return minVisibleDuration; }
    public void setMinVisibleDuration(IlvDuration d) {
        IlvDuration old = minVisibleDuration;
        minVisibleDuration = d;
        for (TimeScrollListener l : copy()) if (l instanceof TimeScrollListener2) ((TimeScrollListener2) l).minVisibleDurationChanged(new VisibleDurationChangedEvent(source(), old, d));
        changeVisibleInterval(visibleTime, visibleDuration);
    }
    public int getAnimationSteps() { return animationSteps; }
    /**
     * This stub only stores the step count and applies every visible interval change at once,
     * whereas the library class animates scrolling over that many steps.
     */
    public void setAnimationSteps(int steps) { animationSteps = steps; }

    public void addTimeScrollable(IlvTimeScrollable s) {
        if (!scrollables.contains(s)) scrollables.add(s);
        s.setVisibleInterval(visibleTime, visibleDuration);
    }
    public void removeTimeScrollable(IlvTimeScrollable s) { scrollables.remove(s); }
    public void addTimeScrollListener(TimeScrollListener l) { listeners.add(l); }
    public void removeTimeScrollListener(TimeScrollListener l) { listeners.remove(l); }

    // Sets the visible interval, trimmed to the bounds and minimum duration, and tells of what
    // changed.
    void changeVisibleInterval(Date t, IlvDuration d) {
        IlvTimeInterval i = IlvTimeScrollUtil.trimInterval(t, d, minVisibleTime, maxVisibleTime, minVisibleDuration);
        Date newTime = i.getStart();
        IlvDuration newDuration = i.getDuration();
        boolean timeChanged = !newTime.equals(visibleTime), durationChanged = !newDuration.equals(visibleDuration);
        if (!timeChanged && !durationChanged) return;
        previousTime = visibleTime;
        previousDuration = visibleDuration;
        visibleTime = newTime;
        visibleDuration = newDuration;
        if (timeChanged && durationChanged) onVisibleIntervalChanged(newTime, newDuration, true, true);
        else if (timeChanged) onVisibleTimeChanged(newTime);
        else onVisibleDurationChanged(newDuration);
    }
    void onVisibleTimeChanged(Date t) {
        startTimeChanged(previousTime, t);
        fireTime(t);
        sync();
    }
    void onVisibleDurationChanged(IlvDuration d) {
        durationChanged(previousDuration, d);
        fireDuration(previousDuration, d);
        sync();
    }
    void onVisibleIntervalChanged(Date t, IlvDuration d, boolean timeChanged, boolean durationChanged) {
        timeIntervalChanged(previousTime, previousDuration, t, d);
        if (timeChanged) fireTime(t);
        if (durationChanged) fireDuration(previousDuration, d);
        sync();
    }
    boolean isAdjustingViewWidth() { return false; }

    protected void startTimeChanged(Date oldTime, Date newTime) { }
    protected void durationChanged(IlvDuration oldDuration, IlvDuration newDuration) { }
    protected void timeIntervalChanged(Date oldTime, IlvDuration oldDuration, Date newTime, IlvDuration newDuration) { }

    private Object source() { return owner != null ? owner : this; }
    private List<TimeScrollListener> copy() { return new ArrayList<TimeScrollListener>(listeners); }
    private void fireTime(Date t) {
        VisibleTimeChangedEvent e = new VisibleTimeChangedEvent(source(), t, false);
        for (TimeScrollListener l : copy()) l.visibleTimeChanged(e);
    }
    private void fireDuration(IlvDuration old, IlvDuration d) {
        VisibleDurationChangedEvent e = new VisibleDurationChangedEvent(source(), old, d);
        for (TimeScrollListener l : copy()) if (l instanceof TimeScrollListener2) ((TimeScrollListener2) l).visibleDurationChanged(e);
    }
    private void sync() {
        if (syncing) return;
        syncing = true;
        try {
            for (IlvTimeScrollable s : new ArrayList<IlvTimeScrollable>(scrollables)) s.setVisibleInterval(visibleTime, visibleDuration);
        } finally {
            syncing = false;
        }
    }
}
