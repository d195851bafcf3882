package com.ibm.frameworks.industrial.studio.charts.calendar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.charts.calendar.listener.InputDocumentHandler;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Entry of a period: a start and an end date, both in the given date pattern. Each field is
 * checked as it is typed (CalendarValidator); the error line shows what is wrong.
 */
public class PeriodInputPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private final String pattern;
	private final JTextField startField = new JTextField(14);
	private final JTextField endField = new JTextField(14);
	private final JLabel errorLabel = new JLabel(" ");

	public PeriodInputPane(String pattern) {
		// Three rows of two cells: start and end with their labels, then the error line with its
		// neighbour cell left empty.
		super(new GridLayout(3, 2, 4, 4));
		this.pattern = pattern;
		add(new JLabel(Messages.getMessage("PeriodInputPane.start")));
		add(startField);
		add(new JLabel(Messages.getMessage("PeriodInputPane.end")));
		add(endField);
		add(errorLabel);
		errorLabel.setForeground(Color.RED);
		// Each field gets its own handler with the shared pattern; the handlers report back to
		// this pane through its fields and error methods.
		startField.getDocument().addDocumentListener(new InputDocumentHandler(this, startField, pattern));
		endField.getDocument().addDocumentListener(new InputDocumentHandler(this, endField, pattern));
	}

	public String getPattern() {
		return pattern;
	}

	public JTextField getStartField() {
		return startField;
	}

	public JTextField getEndField() {
		return endField;
	}

	public void setErrorText(String text) {
		// Null or empty text is shown as a single space.
		errorLabel.setText(text == null || text.length() == 0 ? " " : text);
	}

	/** Reports whether the input is ok: clears the error line when it is. */
	public void performInforError(boolean inputOk) {
		if (inputOk) {
			setErrorText(null);
		}
	}
}
