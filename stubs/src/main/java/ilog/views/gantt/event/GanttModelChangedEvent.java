// Stand-in for ilog.views.gantt.event.GanttModelChangedEvent of the outside Gantt library: the
// model of a chart or configuration about to change or changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvGanttModel;

import java.util.EventObject;

public class GanttModelChangedEvent extends EventObject {
    private final IlvGanttModel oldGanttModel;
    private final boolean aboutToChangeEvent;

    public GanttModelChangedEvent(Object source, IlvGanttModel oldGanttModel, boolean aboutToChangeEvent) {
        super(source);
        this.oldGanttModel = oldGanttModel;
        this.aboutToChangeEvent = aboutToChangeEvent;
    }
    public IlvGanttModel getOldGanttModel() { return oldGanttModel; }
    public boolean isAboutToChangeEvent() { return aboutToChangeEvent; }
    private IlvGanttModel newGanttModel;
    public GanttModelChangedEvent(Object source, IlvGanttModel oldGanttModel, IlvGanttModel newGanttModel, boolean aboutToChangeEvent) {
        this(source, oldGanttModel, aboutToChangeEvent);
        this.newGanttModel = newGanttModel;
    }
    public IlvGanttModel getNewGanttModel() { return newGanttModel; }
    public boolean isChangedEvent() { return !aboutToChangeEvent; }
    public boolean isVetoed() { return false; }
}
