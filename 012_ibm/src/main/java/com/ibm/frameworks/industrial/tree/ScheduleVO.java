package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;
import java.util.Date;

/**
 * The schedule of a process point: run every frequency periods between the start and end dates.
 */
public class ScheduleVO implements Serializable {

	/**
	 * A fixed serial id keeps earlier serialized schedules readable while the fields stay
	 * compatible.
	 */
	static final long serialVersionUID = 4416153328765098331L;

	/** The period names a schedule accepts. */
	public static final String[] periodUnits = {"minute", "hour", "day", "week", "month"};

	private Date startDate;
	private Date endDate;
	/**
	 * No range check here; 0 until set.
	 */
	private int frequency;
	/**
	 * Meant to be one of periodUnits, but the setter does not check it.
	 */
	private String period;

	public String toString() {
		// Unset dates and period print as "null".
		return "ScheduleVO==> startDate: " + startDate + " endDate: " + endDate
			+ " frequency: " + frequency + " period: " + period;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
}
