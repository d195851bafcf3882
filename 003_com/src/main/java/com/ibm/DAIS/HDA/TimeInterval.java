package com.ibm.DAIS.HDA;

import java.util.Calendar;

/**
 * Read interval of a historical read, from start to end. Start may be later than end, which asks
 * for the values in descending time order.
 */
public class TimeInterval {
	/**
	 * Both bounds stay null until set. A start after the end reverses the order of the values
	 * read.
	 */
	private Calendar start;
	private Calendar end;

	public Calendar getStart() {
		return start;
	}

	public void setStart(Calendar start) {
		this.start = start;
	}

	public Calendar getEnd() {
		return end;
	}

	public void setEnd(Calendar end) {
		this.end = end;
	}
}
