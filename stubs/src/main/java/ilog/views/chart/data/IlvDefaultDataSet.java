// Stand-in for ilog.views.chart.data.IlvDefaultDataSet of the outside chart library: data kept in
// arrays.
package ilog.views.chart.data;

import java.util.Arrays;

public class IlvDefaultDataSet extends IlvAbstractDataSet {
    private double[] xs = new double[0], ys = new double[0];

    public IlvDefaultDataSet(String name) { setName(name); }
    public void setData(double[] x, double[] y, int count) {
        xs = x == null ? new double[0] : Arrays.copyOf(x, count);
        ys = y == null ? new double[0] : Arrays.copyOf(y, count);
    }
    public int getDataCount() { return ys.length; }
    public double getXData(int i) { return i < xs.length ? xs[i] : i; }
    public double getYData(int i) { return ys[i]; }
}
