// Stand-in for ilog.views.chart.data.IlvDataSet of the outside chart library: named x/y values.
package ilog.views.chart.data;

public interface IlvDataSet {
    String getName();
    int getDataCount();
    double getXData(int index);
    double getYData(int index);
    Object getProperty(String name);
    void putProperty(String name, Object value);
}
