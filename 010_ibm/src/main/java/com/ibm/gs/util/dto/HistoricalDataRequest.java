package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * What to read from the history: aggregates, time range, record count and sample interval.
 */
public class HistoricalDataRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long[] aggregateIDs;
	private TimeRange timeRange;
	private int noOfRecords;
	private long sampleInterval;
	private boolean boundValues;

	/**
	 * A copy that can be changed without changing this request; the aggregate ids are copied,
	 * the time range is shared.
	 */
	public HistoricalDataRequest clone() {
		// The copy is built field by field rather than through Object.clone, so the class need not
		// implement Cloneable.
		HistoricalDataRequest copy = new HistoricalDataRequest();
		// Replacing an id in the copy leaves this request's array alone. The Long elements
		// themselves cannot change.
		copy.aggregateIDs = aggregateIDs == null ? null : aggregateIDs.clone();
		// Changing the shared range through either request changes it for both.
		copy.timeRange = timeRange;
		copy.noOfRecords = noOfRecords;
		copy.sampleInterval = sampleInterval;
		copy.boundValues = boundValues;
		return copy;
	}

	public Long[] getAggregateIDs() {
		return aggregateIDs;
	}

	public void setAggregateIDs(Long[] aggregateIDs) {
		this.aggregateIDs = aggregateIDs;
	}

	public TimeRange getTimeRange() {
		return timeRange;
	}

	public void setTimeRange(TimeRange timeRange) {
		this.timeRange = timeRange;
	}

	public int getNoOfRecords() {
		return noOfRecords;
	}

	public void setNoOfRecords(int noOfRecords) {
		this.noOfRecords = noOfRecords;
	}

	public long getSampleInterval() {
		return sampleInterval;
	}

	public void setSampleInterval(long sampleInterval) {
		this.sampleInterval = sampleInterval;
	}

	public boolean isBoundValues() {
		return boundValues;
	}

	public void setBoundValues(boolean boundValues) {
		this.boundValues = boundValues;
	}

}
