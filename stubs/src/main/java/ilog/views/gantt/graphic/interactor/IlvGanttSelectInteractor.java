// Stand-in for ilog.views.gantt.graphic.interactor.IlvGanttSelectInteractor of the outside Gantt
// library: selects and drags the graphics of a Gantt sheet, along an axis.
package ilog.views.gantt.graphic.interactor;

import ilog.views.interactor.IlvSelectInteractor;

public class IlvGanttSelectInteractor extends IlvSelectInteractor {
    private int movementAxis;

    public int getMovementAxis() { return movementAxis; }
    public void setMovementAxis(int axis) { movementAxis = axis; }
    public boolean isOpaqueMove() { return false; }
}
