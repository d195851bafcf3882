// Stand-in for ilog.views.chart.IlvValueFormat of the outside diagram library: only what the callers use.
package ilog.views.chart;

public interface IlvValueFormat {
}
