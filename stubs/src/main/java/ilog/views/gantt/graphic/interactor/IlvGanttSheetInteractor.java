// Stand-in for ilog.views.gantt.graphic.interactor.IlvGanttSheetInteractor of the outside Gantt
// library: an interactor of a Gantt sheet.
package ilog.views.gantt.graphic.interactor;

import ilog.views.IlvManagerViewInteractor;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.graphic.IlvGanttSheet;

public class IlvGanttSheetInteractor extends IlvManagerViewInteractor {
    public IlvGanttSheet getGanttSheet() { return (IlvGanttSheet) getManagerView(); }
    public IlvGanttModel getGanttModel() { return getGanttSheet() == null ? null : getGanttSheet().getGanttModel(); }
}
