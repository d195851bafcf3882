package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A time range: rangeType 1 gives startTime and endTime (or range units of rangeUnitType after
 * startTime); rangeType 0 gives start and end as units of rangeUnitType before now.
 */
public class TimeRange implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0, the relative form; set 1 to use startTime and endTime instead.
	 */
	private int rangeType;
	private String startTime;
	private String endTime;
	private long range;
	private int rangeUnitType;
	/**
	 * Units of rangeUnitType before now: start 7 and end 0 cover the last seven units up to now.
	 */
	private long start;
	private long end;

	public int getRangeType() {
		return rangeType;
	}

	public void setRangeType(int rangeType) {
		this.rangeType = rangeType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public long getRange() {
		return range;
	}

	public void setRange(long range) {
		this.range = range;
	}

	public int getRangeUnitType() {
		return rangeUnitType;
	}

	public void setRangeUnitType(int rangeUnitType) {
		this.rangeUnitType = rangeUnitType;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

}
