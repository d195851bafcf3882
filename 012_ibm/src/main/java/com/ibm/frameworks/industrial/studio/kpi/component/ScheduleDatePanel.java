/*
 * Lets the user pick a date and a time of day, then gives them back as one Date. The date text
 * field cannot be typed into. It is filled only by the calendar button's dialog or by setDate,
 * always through the short date format. A spinner holds the time, and getDate joins the date text
 * and the spinner's formatted time with a space. It then parses the result with the short
 * date-time format, returning null on failure. The three formats are static and shared by every
 * instance.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.charts.calendar.CalendarDialog;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * This is a component creates to hold the Date and Time field which is used to
 * configure the Schedule date and time in Job
 */

public class ScheduleDatePanel extends KpiPanel {
	private static final long serialVersionUID = -3962361445611242701L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Acme\n\n"
			+ "Acme Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Acme Corp.\n\n";

	private KpiFormattedTextField dateField;
	private KpiSpinner timeField;

	JButton calendarButton;

	// formating
	private static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(
			DateFormat.SHORT);
	private static final DateFormat DATE_TIME_FORMAT =  DateFormat
			.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
	
	/**
	 * The cast to the ICU SimpleDateFormat gives access to toLocalizedPattern, which the spinner
	 * editor uses.
	 */
	private static final SimpleDateFormat TIME_FORMAT = (SimpleDateFormat) SimpleDateFormat
			.getTimeInstance(SimpleDateFormat.SHORT);

	public ScheduleDatePanel() {
		super();
		initialize();
	}

	private void initialize() {
		DATE_FORMAT.setLenient(false);

		dateField = new KpiFormattedTextField();
		dateField.setBackground(getBackground());
		// The date can only change through the calendar dialog, setDate or clear.
		dateField.setEditable(false);

		// The spinner starts at the current time with no bounds and steps by hour of day.
		timeField = new KpiSpinner(new SpinnerDateModel(new Date(),
				null, null, Calendar.HOUR_OF_DAY));
		// The editor uses the same short time pattern that getTime formats with, so the shown text
		// matches what getDate parses.
		timeField.setEditor(new JSpinner.DateEditor(timeField, TIME_FORMAT
				.toLocalizedPattern()));

		setLayout(new BorderLayout());
		dateField.setPreferredSize(new Dimension(80, 30));
		timeField.setPreferredSize(new Dimension(80, 30));


		add(dateField, BorderLayout.WEST);

		// In the BorderLayout the button sits in CENTER, so it takes any width left between the
		// date field and the spinner.
		calendarButton = new JButton("...");
		calendarButton.setPreferredSize(new Dimension(20, 30));
		calendarButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showCalendar();
			}
		});

		add(calendarButton, BorderLayout.CENTER);
		add(timeField, BorderLayout.EAST);
	}

	private void showCalendar() {
		CalendarDialog calendar = new CalendarDialog(new JFrame(), true,
				false);
		// getDate returns null when the date text is empty or unparseable, and the dialog then
		// starts at today.
		Date initialDate = getDate();
		if (initialDate != null) {
			calendar.setInitDate(getDate());
		} else {
			calendar.setInitDate(new Date());
		}

		calendar.setVisible(true);
		Date selectedDate = calendar.getSelectedDate();
		// The selection is read after setVisible returns, and a null selection leaves the field as
		// it was. Only the date part is written, and the time stays in the spinner.
		if (selectedDate != null) {
			dateField.setText(DATE_FORMAT.format(selectedDate));
			dateField.repaint();
		}
	}

	/**
	 * Disable/Enable the date field, the time field and the calendar button
	 */
	public void setEntryStatus(boolean allowEntry) {
		dateField.setEnabled(allowEntry);
		timeField.setEnabled(allowEntry);
		calendarButton.setEnabled(allowEntry);
	}

	/**
	 * Returns the selected date, or null if it cannot be parsed
	 */
	public Date getDate() {
		Date date = null;

		// For example, date text "3/15/11" and time "2:30 PM" give "3/15/11 2:30 PM". Empty date
		// text gives " 2:30 PM", which fails to parse and yields null.
		String dateString = dateField.getText() + " " + getTime();
		try {
			date = DATE_TIME_FORMAT.parse(dateString);
		} catch (ParseException e) {
			date = null;
		}
		return date;
	}

	/***
	 * Set the Date to the provide date field
	 * 
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		// The formatted value is cleared first. A null date therefore leaves the date field
		// without a value while the spinner keeps its time.
		dateField.setValue(null);
		if (date != null) {
			dateField.setText(DATE_FORMAT.format(date));
			// The spinner receives the whole date but shows only its time part.
			timeField.setValue(date);
		}
	}

	/**
	 * Clear the panel
	 */
	public void clear() {
		dateField.setValue("");
		timeField.setValue(new GregorianCalendar().getTime());
	}

	public KpiFormattedTextField getDateField() {
		return dateField;
	}

	public KpiSpinner getTimeField() {
		return timeField;
	}

	/**
	 * Only swaps the reference that the other methods use, and the component added in initialize
	 * stays in the layout.
	 */
	public void setDateField(KpiFormattedTextField dateField) {
		this.dateField = dateField;
	}

	/**
	 * Return the selected time value from the spinner in String
	 */
	private String getTime() {
		return TIME_FORMAT.format(timeField.getValue());

	}

}
