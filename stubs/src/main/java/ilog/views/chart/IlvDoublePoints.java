// Stand-in for ilog.views.chart.IlvDoublePoints of the outside chart library: a growable list of
// x/y pairs.
package ilog.views.chart;

import java.util.Arrays;

public class IlvDoublePoints {
    private double[] xs, ys;
    private int size;

    public IlvDoublePoints(int capacity) { xs = new double[Math.max(capacity, 4)]; ys = new double[xs.length]; }
    public int size() { return size; }
    public double getX(int i) { return xs[i]; }
    public double getY(int i) { return ys[i]; }
    public void setY(int i, double v) { ys[i] = v; }
    public double[] getXValues() { return Arrays.copyOf(xs, size); }
    public double[] getYValues() { return Arrays.copyOf(ys, size); }
    public void add(double x, double y) { add(size, new double[] {x}, new double[] {y}, 1); }
    public void add(int index, double[] x, double[] y, int count) {
        if (size + count > xs.length) {
            xs = Arrays.copyOf(xs, Math.max(xs.length * 2, size + count));
            ys = Arrays.copyOf(ys, xs.length);
        }
        System.arraycopy(xs, index, xs, index + count, size - index);
        System.arraycopy(ys, index, ys, index + count, size - index);
        System.arraycopy(x, 0, xs, index, count);
        System.arraycopy(y, 0, ys, index, count);
        size += count;
    }
}
