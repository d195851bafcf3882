// Stand-in for ilog.views.chart.builder.docview.inspector.IlvInspectorUtil of the outside diagram library: only what the callers use.
package ilog.views.chart.builder.docview.inspector;

public class IlvInspectorUtil {
}
