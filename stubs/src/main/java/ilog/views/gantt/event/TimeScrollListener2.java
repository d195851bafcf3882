// Stand-in for ilog.views.gantt.event.TimeScrollListener2 of the outside Gantt library: listens to
// the visible duration and time bounds as well.
package ilog.views.gantt.event;

public interface TimeScrollListener2 extends TimeScrollListener {
    void visibleDurationChanged(VisibleDurationChangedEvent evt);
    void minVisibleTimeChanged(TimeChangedEvent evt);
    void maxVisibleTimeChanged(TimeChangedEvent evt);
    void minVisibleDurationChanged(VisibleDurationChangedEvent evt);
}
