package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.tsda.dto.ITimeRange;
import com.ibm.util.IICInternalTimestamp;

import java.util.Calendar;

/**
 * Either a past range, counted back in rangeUnitType offsets, or a calendar range given by start
 * and end strings.
 */
public class TimeRange implements ITimeRange {

	private static final long serialVersionUID = 3056670116034685712L;
	/**
	 * Range type and unit codes are plain ints; nothing here checks that a set value is one of
	 * these constants.
	 */
	public static final int RANGE_TYPE_PAST_RANGE = 0;
	public static final int RANGE_TYPE_CALENDAR_RANGE = 1;
	
	public static final int RANGE_UNIT_TYPE_SECOND = 0;
	public static final int RANGE_UNIT_TYPE_MINUTE = 1;
	public static final int RANGE_UNIT_TYPE_HOUR = 2;
	public static final int RANGE_UNIT_TYPE_DAY = 3;
	public static final int RANGE_UNIT_TYPE_MONTH = 4;
	public static final int RANGE_UNIT_TYPE_YEAR = 5;
	

	private String startTime = null; //  The start time for the given history
	private String endTime = null;  //  The end time for the given history
	
	private long start = 0; // Start offset in rangeUnitType
	private long end = 0;  // The ending offset in rangeUnitType
	private long range = 0; // The range span in rangeUnitType
	/**
	 * Defaults to a calendar range measured in seconds when the no-argument constructor is used.
	 */
	private int rangeType = RANGE_TYPE_CALENDAR_RANGE; // Specifies if this is a relative past range (0), or calendar range (1)
	private int rangeUnitType = RANGE_UNIT_TYPE_SECOND; // Specifies the range units, one of the RANGE_UNIT_TYPE_* values
	
	public TimeRange() {
	}
	
	/**
	 * @param startTime
	 * @param endTime
	 * @param start
	 * @param end
	 * @param range
	 * @param rangeType
	 * @param rangeUnitType
	 */
	public TimeRange(String startTime, String endTime, long start, long end,
			long range, int rangeType, int rangeUnitType) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.start = start;
		this.end = end;
		this.range = range;
		this.rangeType = rangeType;
		this.rangeUnitType = rangeUnitType;
	}

	/**
	 * @return the end
	 */
	public long getEnd() {
		return end;
	}

	/**
	 * @param end
	 *            the end to set
	 */
	public void setEnd(long end) {
		this.end = end;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * Stores the Calendar as an internal GMT timestamp (yyyyMMddHH:mm:ss.S), the form the
	 * adapters parse; a null Calendar throws NullPointerException.
	 */
	public void setEndTime(Calendar endTime) {
		this.endTime = IICInternalTimestamp.format(endTime.getTime());
	}

	/**
	 * @return the range
	 */
	public long getRange() {
		return range;
	}

	/**
	 * @param range
	 *            the range to set
	 */
	public void setRange(long range) {
		this.range = range;
	}

	/**
	 * @return the rangeType
	 */
	public int getRangeType() {
		return rangeType;
	}

	/**
	 * @param rangeType
	 *            the rangeType to set
	 */
	public void setRangeType(int rangeType) {
		this.rangeType = rangeType;
	}

	/**
	 * @return the rangeUnitType
	 */
	public int getRangeUnitType() {
		return rangeUnitType;
	}

	/**
	 * @param rangeUnitType
	 *            the rangeUnitType to set
	 */
	public void setRangeUnitType(int rangeUnitType) {
		this.rangeUnitType = rangeUnitType;
	}

	/**
	 * @return the start
	 */
	public long getStart() {
		return start;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(long start) {
		this.start = start;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public void setStartTime(Calendar startTime) {
		this.startTime = IICInternalTimestamp.format(startTime.getTime());
	}
	
	/**
	 * Returns a new TimeRange holding every field; null strings stay null, and all other values
	 * are primitives copied by value.
	 */
	public TimeRange clone() {
		TimeRange newObj = new TimeRange();
		newObj.setStartTime(this.startTime == null ? null : new String(this.startTime));
		newObj.setEndTime(this.endTime == null ? null : new String(this.endTime));
		
		newObj.setStart(this.start);
		newObj.setEnd(this.end);
		newObj.setRange(this.range);
		newObj.setRangeType(this.rangeType);
		newObj.setRangeUnitType(this.rangeUnitType);
		return newObj;
	}

}
