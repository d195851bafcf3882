// Stand-in for ilog.views.gantt.IlvVerticalScrollable of the outside Gantt library: a component
// scrolled vertically in pixels.
package ilog.views.gantt;

import ilog.views.gantt.event.VerticalScrollListener;

public interface IlvVerticalScrollable {
    int getVerticalPosition();
    void setVerticalPosition(int y);
    int getVerticalExtent();
    void setVerticalExtent(int extent);
    int getMaxVerticalPosition();
    void setMaxVerticalPosition(int max);
    void addVerticalScrollListener(VerticalScrollListener l);
    void removeVerticalScrollListener(VerticalScrollListener l);
}
