/*
 * Builds a dialog from a month view, an optional day view of hours and OK/Cancel buttons. OK, or a
 * "closeFrame" property change from either view, calls accept. accept reads the month view's
 * calendar, applies the hour if one is selected, stores the date and disposes the dialog; Cancel
 * only disposes. setInitDate seeds the views from a date and clears any earlier result.
 */
package com.ibm.frameworks.industrial.studio.charts.calendar;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Lets the user pick a day (and, when asked for, an hour of it) from a month view. OK or a double
 * click accepts, Cancel or closing the window leaves no selection: getSelectedDate is then null.
 */
public class CalendarDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final MonthView monthView = new MonthView();
	private final DayView dayView;
	private Date selectedDate;

	public CalendarDialog(Frame owner, boolean modal, boolean selectHour) {
		super(owner, Messages.getMessage("CalendarDialog.title"), modal);
		// Without selectHour there is no day view, and accept keeps whatever time of day the month
		// view's calendar carries.
		dayView = selectHour ? new DayView() : null;
		// One listener serves both views; other property names, such as selectedHour, are ignored.
		PropertyChangeListener close = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("closeFrame".equals(evt.getPropertyName())) {
					accept();
				}
			}
		};
		monthView.addPropertyChangeListener(close);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(monthView, BorderLayout.CENTER);
		if (dayView != null) {
			dayView.addPropertyChangeListener(close);
			getContentPane().add(dayView, BorderLayout.EAST);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Messages.getMessage("CalendarDialog.ok"));
		JButton cancel = new JButton(Messages.getMessage("CalendarDialog.cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accept();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Size and position are set only after all parts have been added.
		pack();
		setLocationRelativeTo(owner);
	}

	public void setInitDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		monthView.setSelectedCalendar(calendar);
		if (dayView != null) {
			// Seeds the hour from the date, so 14:30 selects hour 14. This fires the day view's
			// selectedHour change, which the close listener ignores.
			dayView.setSelectedHour(calendar.get(Calendar.HOUR_OF_DAY));
		}
		selectedDate = null;
	}

	/** The accepted day (with the chosen hour, whole hours, when hours are shown), else null. */
	public Date getSelectedDate() {
		return selectedDate;
	}

	void accept() {
		Calendar calendar = monthView.getSelectedCalendar();
		// A negative hour means no hour is selected, so the calendar's own time is kept. Otherwise
		// the time becomes the whole hour: hour 9 on a calendar at 14:37:12 gives 09:00:00.000.
		if (dayView != null && dayView.getSelectedHour() >= 0) {
			calendar.set(Calendar.HOUR_OF_DAY, dayView.getSelectedHour());
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		selectedDate = calendar.getTime();
		dispose();
	}
}
