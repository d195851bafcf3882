/*
 * Converts an aggregation period between a millisecond count and whole days, hours and minutes. A
 * single shared instance from getInstance holds the result of the last setTime call, so callers
 * read the getters straight after calling setTime.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

public class Period {
	private static final int DAY_MILLISECONDS = 86400000;
	private static final int HOUR_MILLISECONDS = 3600000;
	private static final int MINUTE_MILLISECONDS = 60000;
	
	private int days = 0;
	
	private int hours = 0;
	
	private int minutes = 0;
	
	private static Period instance = null;

	public static Period getInstance() {
		if (instance == null) {
			instance = new Period();
		}
		return instance;
	}

	private Period() {
		super();
	}

	public int getDays() {
		return days;
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}
	
	public Period setTime(String days, String hours, String minutes) {
		this.days = Integer.parseInt(days);
		this.hours = Integer.parseInt(hours);
		this.minutes = Integer.parseInt(minutes);
		return this;
	}

	/**
	 * Splits off the largest unit first. Any value below one minute, negatives included, gives all
	 * zeros, and leftover seconds are dropped.
	 */
	public Period setTime(long period) {
		long milliseconds = period;
		if ((milliseconds - DAY_MILLISECONDS) >= 0) {
			days = (int) (milliseconds/DAY_MILLISECONDS);
			milliseconds = milliseconds%DAY_MILLISECONDS;
		} else {
			days = 0;
		}
		if ((milliseconds - HOUR_MILLISECONDS) >= 0) {
			hours = (int) (milliseconds/HOUR_MILLISECONDS);
			milliseconds = milliseconds%HOUR_MILLISECONDS;
		} else {
			hours = 0;
		}
		if ((milliseconds - MINUTE_MILLISECONDS) >= 0) {
			minutes = (int) (milliseconds/MINUTE_MILLISECONDS);
		} else {
			minutes = 0;
		}
		return this;
	}
	
	/**
	 * Each term is widened to long before multiplying, because 999 days is 86313600000 ms, beyond
	 * the int range.
	 */
	public long getMilliseconds() {
		return (long) days * DAY_MILLISECONDS + 
				(long) hours * HOUR_MILLISECONDS +
				(long) minutes * MINUTE_MILLISECONDS;
	}
	
}
