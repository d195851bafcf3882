// Stand-in for ilog.views.chart.data.IlvDefaultDataSet of the outside diagram library: only what the callers use.
package ilog.views.chart.data;

public class IlvDefaultDataSet {
}
