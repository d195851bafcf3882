// Stand-in for ilog.views.chart.interactor.IlvChartInfoViewInteractor of the outside chart
// library: shows a text about the point under the mouse.
package ilog.views.chart.interactor;

import ilog.views.chart.IlvDisplayPoint;

import java.awt.Dimension;
import java.awt.Point;

public class IlvChartInfoViewInteractor {
    private int pickingMode;
    private IlvDisplayPoint highlighted;

    public int getPickingMode() { return pickingMode; }
    public void setPickingMode(int mode) { pickingMode = mode; }
    // The point the info is shown for, and where the info view goes for it.
    public IlvDisplayPoint getHighlightedPoint() { return highlighted; }
    protected void setHighlightedPoint(IlvDisplayPoint p) { highlighted = p; }
    protected Point computePosition(Dimension size, int x, int y) { return new Point(x, y - size.height); }
    protected String getInfoText(IlvDisplayPoint point) {
        return point.getDataSet().getName() + ": " + point.getXData() + ", " + point.getYData();
    }
}
