// Stand-in for ilog.views.chart.IlvDisplayPoint of the outside diagram library: only what the callers use.
package ilog.views.chart;

public class IlvDisplayPoint {
}
