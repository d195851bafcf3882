// Stand-in for ilog.views.chart.builder.docview.IlvChartCustomizerHandler of the outside diagram library: only what the callers use.
package ilog.views.chart.builder.docview;

public class IlvChartCustomizerHandler {
}
