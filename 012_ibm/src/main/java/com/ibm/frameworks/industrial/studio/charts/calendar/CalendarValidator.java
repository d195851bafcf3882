package com.ibm.frameworks.industrial.studio.charts.calendar;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Checks of a PeriodInputPane's fields: each date is in the pane's pattern, and the start is not
 * after the end. A field in error gets a red border and the pane's error line says why; a field
 * that passes gets its own border back. An empty field is not checked.
 */
public class CalendarValidator {

	private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.RED);

	static Date parse(String text, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient, so an out-of-range value such as month 13 fails instead of rolling over
		// into the next year.
		format.setLenient(false);
		// Surrounding blanks are trimmed before parsing.
		return format.parse(text.trim());
	}

	public static boolean validateDateFormat(PeriodInputPane pane, JTextField field, String pattern, Border origBorder) {
		String text = field.getText();
		// A blank field passes and gets its own border back.
		if (text.trim().length() > 0) {
			try {
				parse(text, pattern);
			} catch (ParseException e) {
				field.setBorder(ERROR_BORDER);
				pane.setErrorText(Messages.getMessage("CalendarValidator.format", pattern));
				return false;
			}
		}
		field.setBorder(origBorder);
		return true;
	}

	public static boolean validateDateCompare(PeriodInputPane pane, JTextField field, Border origBorder) {
		String start = pane.getStartField().getText();
		String end = pane.getEndField().getText();
		// Checked only when both fields have text. Equal dates pass.
		if (start.trim().length() > 0 && end.trim().length() > 0) {
			try {
				if (parse(start, pane.getPattern()).after(parse(end, pane.getPattern()))) {
					// Only the given field is marked, even though the order involves both fields.
					field.setBorder(ERROR_BORDER);
					pane.setErrorText(Messages.getMessage("CalendarValidator.order"));
					return false;
				}
			} catch (ParseException e) {
				// An unparseable date fails here without touching the border or error text.
				// validateDateFormat reports that case.
				return false;
			}
		}
		field.setBorder(origBorder);
		return true;
	}
}
