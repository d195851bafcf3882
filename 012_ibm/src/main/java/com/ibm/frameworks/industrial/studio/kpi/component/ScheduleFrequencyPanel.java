/*
 * Holds a schedule's repeat interval as a number field next to a combo box of interval units taken
 * from ScheduledTaskInfo. getInterval returns the number field's raw text and getFrequency the
 * selected unit's string. clear empties the number and selects the first unit.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.NumberFormat;

/**
 * Panel to hold and controle the Frequency days information
 * 
 */

public class ScheduleFrequencyPanel extends KpiPanel {
	private static final long serialVersionUID = 5297379668297827592L;

	final public static String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

	/**
	 * Read only in initialize, during construction.
	 */
	private String[] frequency = { ScheduledTaskInfo.minuteInterval,
			ScheduledTaskInfo.hoursInterval, ScheduledTaskInfo.daysInterval,
			ScheduledTaskInfo.monthsInterval, ScheduledTaskInfo.yearsInterval };
	private KpiFormattedTextField freqNoField;
	private KpiComboBox freqTypeField;

	public KpiFormattedTextField getFreqNoField() {
		return freqNoField;
	}

	public void setFreqNoField(KpiFormattedTextField freqNoField) {
		this.freqNoField = freqNoField;
	}

	public KpiComboBox getFreqTypeField() {
		return freqTypeField;
	}

	public void setFreqTypeField(KpiComboBox freqTypeField) {
		this.freqTypeField = freqTypeField;
	}

	/**
	 * Called after construction, this does not change the combo box, which already copied the
	 * array.
	 */
	public void setFrequency(String[] frequency) {
		this.frequency = frequency;
	}

	public ScheduleFrequencyPanel() {
		super();
		initialize();
	}

	private void initialize() {

		setLayout(new BorderLayout());
		// Uses the default locale's number format, so getInterval can return text with grouping
		// separators, such as "1,000".
		freqNoField = new KpiFormattedTextField(NumberFormat.getInstance());
		freqNoField.setPreferredSize(new Dimension(40, 30));
		add(freqNoField, BorderLayout.BEFORE_LINE_BEGINS);

		freqTypeField = new KpiComboBox(frequency);
		freqTypeField.setPreferredSize(new Dimension(110, 30));
		add(freqTypeField, BorderLayout.AFTER_LINE_ENDS);

	}

	/**
	 * Update the entry status to all the elements in the panel
	 */
	public void setEntryStatus(boolean allowEntry) {
		// The number field is made read-only rather than disabled, while the combo box is
		// disabled.
		freqNoField.setEditable(allowEntry);
		freqTypeField.setEnabled(allowEntry);
	}

	public String getInterval() {
		return freqNoField.getText();
	}

	public String getFrequency() {
		// Throws if nothing is selected.
		return freqTypeField.getSelectedItem().toString();
	}

	public void clear() {
		freqNoField.setValue(null);
		// Index 0 is the minute interval unless the combo box was given a different list.
		freqTypeField.setSelectedIndex(0);
	}
}
