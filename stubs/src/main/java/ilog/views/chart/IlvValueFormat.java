// Stand-in for ilog.views.chart.IlvValueFormat of the outside chart library.
package ilog.views.chart;

public interface IlvValueFormat {
    String formatValue(double value);
}
