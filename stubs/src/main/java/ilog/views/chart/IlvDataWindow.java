// Stand-in for ilog.views.chart.IlvDataWindow of the outside diagram library: only what the callers use.
package ilog.views.chart;

public class IlvDataWindow {
}
