/*
 * Serializable bean with plain getters and setters for one aggregate of a measurement's history;
 * HistoricalData keeps an array of them in hData.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The values of one aggregate of a measurement's history.
 */
public class AggregateHValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A single long, though HistoricalDataRequest.aggregateIDs is an array of Long.
	 */
	private long aggregateIDs;
	private boolean moreFollows;
	private OPCDataValue[] values;

	public long getAggregateIDs() {
		return aggregateIDs;
	}

	public void setAggregateIDs(long aggregateIDs) {
		this.aggregateIDs = aggregateIDs;
	}

	public boolean isMoreFollows() {
		return moreFollows;
	}

	public void setMoreFollows(boolean moreFollows) {
		this.moreFollows = moreFollows;
	}

	public OPCDataValue[] getValues() {
		return values;
	}

	public void setValues(OPCDataValue[] values) {
		this.values = values;
	}

}
