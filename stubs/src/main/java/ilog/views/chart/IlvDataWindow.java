// Stand-in for ilog.views.chart.IlvDataWindow of the outside chart library: an x and a y range.
package ilog.views.chart;

public class IlvDataWindow {
    private final double xMin, xMax, yMin, yMax;

    public IlvDataWindow(double xMin, double xMax, double yMin, double yMax) {
        this.xMin = xMin; this.xMax = xMax; this.yMin = yMin; this.yMax = yMax;
    }
    public double getXMin() { return xMin; }
    public double getXMax() { return xMax; }
    public double getYMin() { return yMin; }
    public double getYMax() { return yMax; }
}
