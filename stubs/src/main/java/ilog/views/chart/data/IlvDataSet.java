// Stand-in for ilog.views.chart.data.IlvDataSet of the outside diagram library: only what the callers use.
package ilog.views.chart.data;

public interface IlvDataSet {
}
