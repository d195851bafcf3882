// Stand-in for ilog.views.chart.IlvDisplayPoint of the outside chart library: one point of a
// data set as shown.
package ilog.views.chart;

import ilog.views.chart.data.IlvDataSet;

public class IlvDisplayPoint {
    private final IlvDataSet dataSet;
    private final int index;

    public IlvDisplayPoint(IlvDataSet dataSet, int index) { this.dataSet = dataSet; this.index = index; }
    public IlvDataSet getDataSet() { return dataSet; }
    public int getIndex() { return index; }
    public double getXData() { return dataSet.getXData(index); }
    public double getYData() { return dataSet.getYData(index); }
}
