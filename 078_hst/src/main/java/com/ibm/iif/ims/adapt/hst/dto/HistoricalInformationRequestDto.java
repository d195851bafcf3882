package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;

/**
 * One item of a history request: a measurement instance URI, its property, and the aggregates of a
 * processed read.
 */
public class HistoricalInformationRequestDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String instance;
	private String property;
	/**
	 * Starts empty, not null, so an item of a raw read needs no aggregates set.
	 */
	private long[] aggregateIDs = new long[0];

	/**
	 * The item's key in the history session: instance and property.
	 */
	public String getKey() {
		// Instance "urn:p1" with property "temp" gives "urn:p1#temp"; a null part reads as "null".
		return instance + "#" + property;
	}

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

	public long[] getAggregateIDs() {
		return aggregateIDs;
	}

	public void setAggregateIDs(long[] aggregateIDs) {
		this.aggregateIDs = aggregateIDs;
	}
}
