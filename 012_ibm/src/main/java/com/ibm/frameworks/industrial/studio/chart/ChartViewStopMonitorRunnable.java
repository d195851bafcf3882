package com.ibm.frameworks.industrial.studio.chart;

import com.ibm.frameworks.industrial.studio.monitoring.MonitorManager;
import com.ibm.frameworks.industrial.studio.monitoring.MonitoredObject;

import ilog.views.dashboard.IlvDashboardSymbol;

import java.awt.Component;

/**
 * Stops charting a monitored object: the chart is no longer one of its monitors and drops its
 * series.
 */
public class ChartViewStopMonitorRunnable implements Runnable {

	private final MonitoredObject monitoredObject;
	private final ChartView chartView;

	public ChartViewStopMonitorRunnable(MonitoredObject monitoredObject, Component parent, IlvDashboardSymbol link,
			ChartView chartView) {
		this.monitoredObject = monitoredObject;
		this.chartView = chartView;
	}

	public void run() {
		// Without both an object and a chart, nothing happens.
		if (monitoredObject == null || chartView == null) {
			return;
		}
		// Both steps are needed: the manager stops treating the chart as a monitor, and the chart
		// stops drawing the series.
		MonitorManager.getInstance().stopMonitoringObject(monitoredObject, chartView);
		chartView.removeMonitoredObject(monitoredObject);
	}
}
