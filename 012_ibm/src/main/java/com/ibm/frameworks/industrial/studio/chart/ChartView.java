/*
 * Draws a simple line chart on a Swing panel for a set of monitored objects, each of which
 * supplies an IlvDataSet for this view. Each update rewrites its object's data set with the newest
 * stored points plus the new value, stamped with the current time, then schedules a repaint.
 * Painting scales all series into one shared range of x and y. The view's monitor lock guards the
 * object list and the data sets across update, add, remove and paint.
 */
package com.ibm.frameworks.industrial.studio.chart;

import com.ibm.frameworks.industrial.studio.monitoring.Monitor;
import com.ibm.frameworks.industrial.studio.monitoring.MonitoredObject;
import com.ibm.frameworks.industrial.studio.monitoring.MonitoredObjectUpdate;

import ilog.views.chart.data.IlvDataSet;
import ilog.views.chart.data.IlvDefaultDataSet;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A line chart of the values of monitored measurements and KPIs: each monitored object is one
 * series (its data set), each update appends a point (time of arrival, value) and the chart keeps
 * the last maxPoints points of each series. Null values (updates that could not be read) are
 * skipped.
 */
public class ChartView extends JPanel implements Monitor<Double> {

	private static final long serialVersionUID = 1L;
	/**
	 * Series colours cycle by position, so the sixth series reuses blue.
	 */
	private static final Color[] COLORS = { Color.BLUE, Color.RED, new Color(0, 140, 0), Color.MAGENTA, Color.ORANGE };

	private final List<MonitoredObject> monitoredObjects = new ArrayList<MonitoredObject>();
	/**
	 * Cap per series, counting the newest point.
	 */
	private final int maxPoints = 100;

	public ChartView() {
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(300, 200));
	}

	public synchronized void addMonitoredObject(MonitoredObject monitoredObject) {
		if (!monitoredObjects.contains(monitoredObject)) {
			monitoredObjects.add(monitoredObject);
		}
		repaint();
	}

	public synchronized void removeMonitoredObject(MonitoredObject monitoredObject) {
		monitoredObjects.remove(monitoredObject);
		repaint();
	}

	public void update(MonitoredObjectUpdate<Double> event) {
		if (event.getUpdate() == null) {
			return;
		}
		synchronized (this) {
			IlvDataSet dataSet = event.getMonitoredObject().getDataSet(this);
			// Only default data sets are rewritten; any other kind is left as it is, though a
			// repaint is still scheduled.
			if (dataSet instanceof IlvDefaultDataSet) {
				int count = dataSet.getDataCount();
				// Keeps at most maxPoints - 1 old points so the new one fits. With 100 points
				// stored, keep is 99, indices 1 to 99 are copied and the new point lands at index
				// 99, so the oldest point is dropped. With 3 points stored, all 3 are kept and the
				// result has 4.
				int keep = Math.min(count, maxPoints - 1);
				double[] xs = new double[keep + 1];
				double[] ys = new double[keep + 1];
				for (int i = 0; i < keep; i++) {
					xs[i] = dataSet.getXData(count - keep + i);
					ys[i] = dataSet.getYData(count - keep + i);
				}
				// X is wall-clock milliseconds at arrival, not a time carried by the update.
				xs[keep] = System.currentTimeMillis();
				ys[keep] = event.getUpdate().doubleValue();
				((IlvDefaultDataSet) dataSet).setData(xs, ys, keep + 1);
			}
		}
		// The repaint request is posted to the event dispatch thread after the lock is released.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				repaint();
			}
		});
	}

	@Override
	protected synchronized void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		// Plot box margins: 40 pixels on the left for the y labels and 20 at the bottom for the
		// series names.
		int w = getWidth(), h = getHeight(), left = 40, bottom = 20;
		g2.setColor(Color.GRAY);
		g2.drawLine(left, 5, left, h - bottom);
		g2.drawLine(left, h - bottom, w - 5, h - bottom);
		// Bounds start inverted so that the first point sets each one.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		List<IlvDataSet> sets = new ArrayList<IlvDataSet>();
		for (MonitoredObject mo : monitoredObjects) {
			IlvDataSet set = mo.getDataSet(this);
			if (set == null) continue;
			sets.add(set);
			for (int i = 0; i < set.getDataCount(); i++) {
				minX = Math.min(minX, set.getXData(i)); maxX = Math.max(maxX, set.getXData(i));
				minY = Math.min(minY, set.getYData(i)); maxY = Math.max(maxY, set.getYData(i));
			}
		}
		// If the bounds are still inverted, no series has any points, so only the axes are drawn.
		if (minX > maxX) {
			return;
		}
		// A flat range would divide by zero below, so it is widened. For example, all values at 5
		// plot on a range of 4 to 6, halfway up; a single x value plots at the left edge.
		if (maxY == minY) { maxY += 1; minY -= 1; }
		if (maxX == minX) { maxX += 1; }
		g2.drawString(String.valueOf((float) maxY), 2, 15);
		g2.drawString(String.valueOf((float) minY), 2, h - bottom);
		g2.setStroke(new BasicStroke(2f));
		for (int s = 0; s < sets.size(); s++) {
			IlvDataSet set = sets.get(s);
			g2.setColor(COLORS[s % COLORS.length]);
			// Series names are placed 90 pixels apart along the bottom edge.
			g2.drawString(String.valueOf(set.getName()), left + 5 + 90 * s, h - 4);
			int[] px = new int[set.getDataCount()], py = new int[set.getDataCount()];
			for (int i = 0; i < px.length; i++) {
				// Maps x from minX..maxX onto left..w-10 and y from minY..maxY onto h-bottom..10,
				// so larger values draw higher. With h 200, minY 4, maxY 6 and a value of 5, y is
				// 180 - 85 = 95.
				px[i] = left + (int) ((set.getXData(i) - minX) / (maxX - minX) * (w - left - 10));
				py[i] = h - bottom - (int) ((set.getYData(i) - minY) / (maxY - minY) * (h - bottom - 10));
			}
			g2.drawPolyline(px, py, px.length);
			// A lone point draws no visible line, so a small dot marks it.
			if (px.length == 1) g2.fillOval(px[0] - 2, py[0] - 2, 5, 5);
		}
	}
}
