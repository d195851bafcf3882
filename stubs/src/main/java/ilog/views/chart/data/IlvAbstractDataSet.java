// Stand-in for ilog.views.chart.data.IlvAbstractDataSet of the outside diagram library: only what the callers use.
package ilog.views.chart.data;

public class IlvAbstractDataSet {
}
