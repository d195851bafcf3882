// Stand-in for ilog.views.chart.interactor.IlvChartInfoViewInteractor of the outside diagram library: only what the callers use.
package ilog.views.chart.interactor;

public class IlvChartInfoViewInteractor {
}
