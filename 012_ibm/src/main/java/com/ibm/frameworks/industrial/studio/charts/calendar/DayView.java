/*
 * Panel that wraps a VerticalHourScale and paints two translucent bands over it: one for the
 * selected hour and one for the hour under the mouse, each -1 when there is none. A
 * DayViewMouseHandler built with this view receives the scale's mouse and motion events.
 */
package com.ibm.frameworks.industrial.studio.charts.calendar;

import com.ibm.frameworks.industrial.studio.charts.calendar.listener.DayViewMouseHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The hours of one day; the hour under the mouse is marked, a click selects an hour (property
 * "selectedHour") and a double click asks the dialog to close.
 */
public class DayView extends JPanel {

	private static final long serialVersionUID = 1L;

	private final VerticalHourScale hourScale = new VerticalHourScale(18);
	private int moveOnHour = -1;
	private int selectedHour = -1;

	public DayView() {
		super(new BorderLayout());
		add(hourScale, BorderLayout.CENTER);
		DayViewMouseHandler handler = new DayViewMouseHandler(this);
		hourScale.addMouseListener(handler);
		hourScale.addMouseMotionListener(handler);
	}

	public VerticalHourScale getHourScale() {
		return hourScale;
	}

	public int getSelectedHour() {
		return selectedHour;
	}

	public void setSelectedHour(int hour) {
		int old = selectedHour;
		selectedHour = hour;
		// Listeners such as the calendar dialog's hear this change. No event fires when the hour
		// is unchanged, because old and new are equal ints.
		firePropertyChange("selectedHour", old, hour);
		repaint();
	}

	public void setMoveOnHour(int hour) {
		moveOnHour = hour;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		mark(g, selectedHour, new Color(80, 120, 200, 110));
		// The hover band is painted after the selected band, so it lies on top when both mark the
		// same hour.
		mark(g, moveOnHour, new Color(200, 200, 80, 90));
	}

	private void mark(Graphics g, int hour, Color color) {
		if (hour >= 0) {
			g.setColor(color);
			// The band's top is the scale's offset in this panel plus the hour's offset within the
			// scale.
			g.fillRect(hourScale.getX(), hourScale.getY() + hourScale.getY(hour), hourScale.getWidth(), hourScale.getHourHeight());
		}
	}
}
