package com.ibm.frameworks.industrial.studio.chart;

import com.ibm.frameworks.industrial.studio.monitoring.MonitorManager;
import com.ibm.frameworks.industrial.studio.monitoring.MonitoredObject;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;

import java.awt.Component;

/**
 * Starts charting a monitored object (the source of a link to the chart symbol): the chart
 * becomes one of the object's monitors and shows its data set.
 */
public class ChartViewStartMonitorRunnable implements Runnable {

	private final MonitoredObject monitoredObject;
	private final ChartView chartView;

	public ChartViewStartMonitorRunnable(MonitoredObject monitoredObject, Component parent, IlvDashboardDiagram diagram,
			ChartView chartView, IlvDashboardSymbol link) {
		this.monitoredObject = monitoredObject;
		this.chartView = chartView;
	}

	public void run() {
		// Without both an object and a chart, nothing happens.
		if (monitoredObject == null || chartView == null) {
			return;
		}
		// The object is registered with the manager and also added to the chart's list, because
		// the chart draws only the objects in its list.
		MonitorManager.getInstance().monitorObject(monitoredObject, chartView);
		chartView.addMonitoredObject(monitoredObject);
	}
}
