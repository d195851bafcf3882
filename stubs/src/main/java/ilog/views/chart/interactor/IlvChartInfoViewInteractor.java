// Stand-in for ilog.views.chart.interactor.IlvChartInfoViewInteractor of the outside chart
// library: shows a text about the point under the mouse.
package ilog.views.chart.interactor;

import ilog.views.chart.IlvDisplayPoint;

public class IlvChartInfoViewInteractor {
    private int pickingMode;

    public int getPickingMode() { return pickingMode; }
    public void setPickingMode(int mode) { pickingMode = mode; }
    protected String getInfoText(IlvDisplayPoint point) {
        return point.getDataSet().getName() + ": " + point.getXData() + ", " + point.getYData();
    }
}
