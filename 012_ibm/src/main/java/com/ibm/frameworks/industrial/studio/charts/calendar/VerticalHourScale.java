package com.ibm.frameworks.industrial.studio.charts.calendar;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The hours 0 to 24 laid out from top to bottom, each hour a row of the same height; converts a y
 * position to the hour of day (fractional) and back.
 */
public class VerticalHourScale extends JComponent {

	private static final long serialVersionUID = 1L;

	private final int hourHeight;

	public VerticalHourScale(int hourHeight) {
		this.hourHeight = hourHeight;
		// Tall enough for the 24 rows; 40 pixels leave room for the "HH:00" labels.
		setPreferredSize(new Dimension(40, 24 * hourHeight));
	}

	public int getHourHeight() {
		return hourHeight;
	}

	/** The hour at y, e.g. 9.5 halfway down the ninth row; -1 outside the 24 rows. */
	public double getHourOfDay(int y) {
		// The range is half-open: y == 24 * hourHeight is already outside. With hourHeight 20, y =
		// 190 gives 9.5.
		if (y < 0 || y >= 24 * hourHeight) {
			return -1;
		}
		return (double) y / hourHeight;
	}

	public int getY(int hour) {
		return hour * hourHeight;
	}

	@Override
	protected void paintComponent(Graphics g) {
		for (int hour = 0; hour < 24; hour++) {
			g.drawLine(0, getY(hour), getWidth(), getY(hour));
			// Each label sits 4 pixels above the bottom of its own row.
			g.drawString(String.format("%02d:00", hour), 2, getY(hour) + hourHeight - 4);
		}
	}
}
