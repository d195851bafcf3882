// Stand-in for ilog.views.chart.graphic.IlvDataIndicator of the outside diagram library: only what the callers use.
package ilog.views.chart.graphic;

public class IlvDataIndicator {
}
