package com.ibm.frameworks.industrial.studio.chart;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The component of a dashboard's measurement chart symbol; its chart is made on first use.
 */
public class ChartViewSymbol extends JPanel {

	private static final long serialVersionUID = 1L;

	private ChartView chartView;

	public ChartViewSymbol() {
		super(new BorderLayout());
	}

	public ChartView getChartView() {
		return chartView;
	}

	/**
	 * Only the first call creates the chart. Before that, getChartView returns null.
	 */
	public void initaliseChart() {
		if (chartView == null) {
			chartView = new ChartView();
			add(chartView, BorderLayout.CENTER);
			// Revalidated so the layout includes the chart, which may be added after the panel is
			// shown.
			revalidate();
		}
	}
}
