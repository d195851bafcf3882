package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;

/**
 * The values read for one item (instance and property) and one aggregate; moreFollows tells that
 * a raw read stopped at its page size before the end of the interval.
 */
public class ResultsDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String instance;
	private String property;
	private long aggregateID;
	/**
	 * setValue keeps the array it is given, not a copy, so changing that array afterwards changes
	 * this result.
	 */
	private ValueTripletDto[] value;
	/**
	 * False until set; per the class comment, only a raw read that stopped at its page size sets
	 * it.
	 */
	private boolean moreFollows;

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public long getAggregateID() {
		return aggregateID;
	}

	public void setAggregateID(long aggregateID) {
		this.aggregateID = aggregateID;
	}

	public ValueTripletDto[] getValue() {
		return value;
	}

	public void setValue(ValueTripletDto[] value) {
		this.value = value;
	}

	public boolean isMoreFollows() {
		return moreFollows;
	}

	public void setMoreFollows(boolean moreFollows) {
		this.moreFollows = moreFollows;
	}
}
