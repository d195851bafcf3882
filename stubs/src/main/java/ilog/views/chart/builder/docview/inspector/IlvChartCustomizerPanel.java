// Stand-in for ilog.views.chart.builder.docview.inspector.IlvChartCustomizerPanel of the outside diagram library: only what the callers use.
package ilog.views.chart.builder.docview.inspector;

public class IlvChartCustomizerPanel {
}
