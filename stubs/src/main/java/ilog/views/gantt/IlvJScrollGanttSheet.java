// Stand-in for ilog.views.gantt.IlvJScrollGanttSheet of the outside Gantt library: the time part of
// a chart: the time scale above the Gantt sheet, the time scroll bar below. It scrolls as its
// chart.
package ilog.views.gantt;

import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.event.VerticalScrollListener;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.scale.IlvTimeScale;
import ilog.views.gantt.swing.IlvTimeScrollBar;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JComponent;

public class IlvJScrollGanttSheet extends JComponent implements IlvTimeScrollable, IlvVerticalScrollable {
    private final IlvHierarchyChart chart;

    public IlvJScrollGanttSheet(IlvHierarchyChart chart, IlvTimeScale scale, IlvGanttSheet sheet, IlvTimeScrollBar bar) {
        this.chart = chart;
        setLayout(new BorderLayout());
        add(scale, BorderLayout.NORTH);
        add(sheet, BorderLayout.CENTER);
        add(bar, BorderLayout.SOUTH);
    }

    // Also laid out when not shown (no native peer), as when it is printed to an image.
    public void validate() {
        if (isDisplayable()) super.validate();
        else synchronized (getTreeLock()) { validateTree(); }
    }
    public Date getMinVisibleTime() { return chart.getMinVisibleTime(); }
    public void setMinVisibleTime(Date t) { chart.setMinVisibleTime(t); }
    public Date getMaxVisibleTime() { return chart.getMaxVisibleTime(); }
    public void setMaxVisibleTime(Date t) { chart.setMaxVisibleTime(t); }
    public IlvDuration getMinVisibleDuration() { return chart.getMinVisibleDuration(); }
    public void setMinVisibleDuration(IlvDuration d) { chart.setMinVisibleDuration(d); }
    public Date getVisibleTime() { return chart.getVisibleTime(); }
    public void setVisibleTime(Date t) { chart.setVisibleTime(t); }
    public IlvDuration getVisibleDuration() { return chart.getVisibleDuration(); }
    public void setVisibleDuration(IlvDuration d) { chart.setVisibleDuration(d); }
    public IlvTimeInterval getVisibleInterval() { return chart.getVisibleInterval(); }
    public void setVisibleInterval(Date t, IlvDuration d) { chart.setVisibleInterval(t, d); }
    public void addTimeScrollListener(TimeScrollListener l) { chart.addTimeScrollListener(l); }
    public void removeTimeScrollListener(TimeScrollListener l) { chart.removeTimeScrollListener(l); }
    public int getVerticalPosition() { return chart.getVerticalPosition(); }
    public void setVerticalPosition(int y) { chart.setVerticalPosition(y); }
    public int getVerticalExtent() { return chart.getVerticalExtent(); }
    public void setVerticalExtent(int e) { chart.setVerticalExtent(e); }
    public int getMaxVerticalPosition() { return chart.getMaxVerticalPosition(); }
    public void setMaxVerticalPosition(int m) { chart.setMaxVerticalPosition(m); }
    public void addVerticalScrollListener(VerticalScrollListener l) { chart.addVerticalScrollListener(l); }
    public void removeVerticalScrollListener(VerticalScrollListener l) { chart.removeVerticalScrollListener(l); }
}
