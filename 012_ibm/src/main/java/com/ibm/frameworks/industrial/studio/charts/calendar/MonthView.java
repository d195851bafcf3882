package com.ibm.frameworks.industrial.studio.charts.calendar;

import com.ibm.frameworks.industrial.studio.charts.calendar.listener.MonthViewMouseHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One month as a grid of days (six weeks of seven days, the locale's first day of the week
 * first). A click selects a day (property "selectedCalendar"), a double click asks the dialog to
 * close, the wheel moves by months (by years with Ctrl), the arrows by months.
 */
public class MonthView extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The selection starts at the current day and time; the time of day is kept through all moves
	 * and clicks.
	 */
	private Calendar selectedCalendar = Calendar.getInstance();
	private Calendar moveOnCalendar;
	private final MonthPanel monthPanel = new MonthPanel();
	private final JLabel title = new JLabel("", JLabel.CENTER);

	public MonthView() {
		super(new BorderLayout());
		JPanel header = new JPanel(new BorderLayout());
		JButton previous = new JButton("<");
		JButton next = new JButton(">");
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveMonths(-1);
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveMonths(1);
			}
		});
		header.add(previous, BorderLayout.WEST);
		header.add(title, BorderLayout.CENTER);
		header.add(next, BorderLayout.EAST);
		add(header, BorderLayout.NORTH);
		add(monthPanel, BorderLayout.CENTER);
		MonthViewMouseHandler handler = new MonthViewMouseHandler(this);
		monthPanel.addMouseListener(handler);
		monthPanel.addMouseMotionListener(handler);
		monthPanel.addMouseWheelListener(handler);
		updateTitle();
	}

	private void moveMonths(int months) {
		// Works on a copy so that the old value passed to firePropertyChange stays unchanged.
		// Calendar.add clamps the day to the new month's length, e.g. the 31st plus one month
		// gives the 28th or 29th.
		Calendar c = (Calendar) selectedCalendar.clone();
		c.add(Calendar.MONTH, months);
		setSelectedCalendar(c);
	}

	public MonthPanel getMonthPanel() {
		return monthPanel;
	}

	/** A copy of the selected day, which the caller may change. */
	public Calendar getSelectedCalendar() {
		return selectedCalendar == null ? null : (Calendar) selectedCalendar.clone();
	}

	public void setSelectedCalendar(Calendar calendar) {
		Calendar old = selectedCalendar;
		// Keeps its own copy, so later changes the caller makes don't move the selection; a null
		// calendar throws NullPointerException here.
		selectedCalendar = (Calendar) calendar.clone();
		updateTitle();
		// firePropertyChange sends nothing when old and new are equal, so choosing the same day
		// and time again fires no event.
		firePropertyChange("selectedCalendar", old, getSelectedCalendar());
		repaint();
	}

	public void setMoveOnCalendar(Calendar calendar) {
		moveOnCalendar = calendar;
		monthPanel.repaint();
	}

	private void updateTitle() {
		title.setText(new SimpleDateFormat("MMMM yyyy").format(selectedCalendar.getTime()));
	}

	static boolean sameDay(Calendar a, Calendar b) {
		return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	/** The day grid of the selected month. */
	public class MonthPanel extends JComponent {

		private static final long serialVersionUID = 1L;

		MonthPanel() {
			// Seven columns of 36 pixels and seven rows of 22: the week-day header row plus six
			// weeks.
			setPreferredSize(new Dimension(7 * 36, 7 * 22));
		}

		private int cellWidth() {
			// At least 1, so getCellDate never divides by zero while the panel is narrower than
			// seven pixels or not yet laid out.
			return Math.max(1, getWidth() / 7);
		}

		private int cellHeight() {
			return Math.max(1, getHeight() / 7);
		}

		/** The first day shown: the start of the week holding the first of the month. */
		private Calendar firstShown() {
			Calendar c = (Calendar) selectedCalendar.clone();
			c.set(Calendar.DAY_OF_MONTH, 1);
			// Days from the week's first day back to the first of the month. Adding 7 keeps it
			// non-negative: a Sunday (1) with Monday (2) first gives (1 - 2 + 7) % 7 = 6.
			int back = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
			c.add(Calendar.DAY_OF_MONTH, -back);
			return c;
		}

		/**
		 * The day of the cell at p, keeping the selected time of day; throws
		 * IllegalArgumentException on the week-day header row or outside the grid.
		 */
		public Calendar getCellDate(Point p) {
			int column = p.x / cellWidth();
			// Minus one for the header row, so clicks on the header give row -1 and are rejected.
			int row = p.y / cellHeight() - 1;
			// The p.x < 0 check is needed because integer division truncates toward zero: x = -3
			// would give column 0.
			if (p.x < 0 || p.y < 0 || column > 6 || row < 0 || row > 5) {
				throw new IllegalArgumentException("No day at " + p);
			}
			Calendar c = firstShown();
			// For example, row 2, column 3 is 17 days after the first day shown.
			c.add(Calendar.DAY_OF_MONTH, row * 7 + column);
			return c;
		}

		@Override
		protected void paintComponent(Graphics g) {
			int w = cellWidth(), h = cellHeight();
			// The array is indexed by Calendar.SUNDAY (1) to SATURDAY (7); index 0 is not a day.
			String[] names = new DateFormatSymbols().getShortWeekdays();
			Calendar c = firstShown();
			for (int column = 0; column < 7; column++) {
				// Turns the column into a Calendar weekday. With Monday (2) first, column 0 gives
				// 2 and column 6 gives (1 + 6) % 7 + 1 = 1, Sunday.
				int day = (c.getFirstDayOfWeek() - 1 + column) % 7 + 1;
				g.setColor(Color.DARK_GRAY);
				g.drawString(names[day], column * w + 4, h - 6);
			}
			int month = selectedCalendar.get(Calendar.MONTH);
			for (int cell = 0; cell < 42; cell++) {
				int x = (cell % 7) * w, y = (cell / 7 + 1) * h;
				// The selected fill wins over the hover fill when both are the same day.
				if (sameDay(c, selectedCalendar)) {
					g.setColor(new Color(80, 120, 200));
					g.fillRect(x, y, w, h);
				} else if (sameDay(c, moveOnCalendar)) {
					g.setColor(new Color(220, 220, 140));
					g.fillRect(x, y, w, h);
				}
				// Days of the previous and next months are drawn gray.
				g.setColor(c.get(Calendar.MONTH) == month ? Color.BLACK : Color.GRAY);
				g.drawString(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), x + 6, y + h - 6);
				// c moves one day per cell, so 42 cells are the six weeks starting at firstShown.
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}
}
