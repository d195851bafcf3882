// Stand-in for ilog.views.chart.builder.docview.inspector.IlvChartCustomizer of the outside diagram library: only what the callers use.
package ilog.views.chart.builder.docview.inspector;

public class IlvChartCustomizer {
}
