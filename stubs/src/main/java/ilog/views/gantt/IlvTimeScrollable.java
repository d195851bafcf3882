// Stand-in for ilog.views.gantt.IlvTimeScrollable of the outside Gantt library: a component that
// shows a time interval that can be scrolled within bounds.
package ilog.views.gantt;

import ilog.views.gantt.event.TimeScrollListener;

import java.util.Date;

public interface IlvTimeScrollable {
    IlvDuration DEFAULT_MINIMUM_DURATION = IlvDuration.ONE_HOUR;

    Date getMinVisibleTime();
    void setMinVisibleTime(Date time);
    Date getMaxVisibleTime();
    void setMaxVisibleTime(Date time);
    IlvDuration getMinVisibleDuration();
    void setMinVisibleDuration(IlvDuration d);
    Date getVisibleTime();
    void setVisibleTime(Date time);
    IlvDuration getVisibleDuration();
    void setVisibleDuration(IlvDuration d);
    IlvTimeInterval getVisibleInterval();
    void setVisibleInterval(Date time, IlvDuration d);
    void addTimeScrollListener(TimeScrollListener l);
    void removeTimeScrollListener(TimeScrollListener l);
}
