// Stand-in for ilog.views.chart.IlvDisplayPoint of the outside chart library: one point of a
// data set as shown.
package ilog.views.chart;

import ilog.views.chart.data.IlvDataSet;

public class IlvDisplayPoint {
    private final IlvDataSet dataSet;
    private final int index;

    private double xCoord, yCoord;

    public IlvDisplayPoint(IlvDataSet dataSet, int index) { this.dataSet = dataSet; this.index = index; }
    // A point shown at view coordinates x, y.
    public IlvDisplayPoint(IlvDataSet dataSet, int index, double x, double y) { this(dataSet, index); xCoord = x; yCoord = y; }
    public double getXCoord() { return xCoord; }
    public double getYCoord() { return yCoord; }
    public IlvDataSet getDataSet() { return dataSet; }
    public int getIndex() { return index; }
    public double getXData() { return dataSet.getXData(index); }
    public double getYData() { return dataSet.getYData(index); }
}
