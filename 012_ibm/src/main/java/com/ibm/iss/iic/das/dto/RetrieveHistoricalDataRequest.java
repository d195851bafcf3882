/*
 * Requests historical data for several instance URIs at once. Besides the URIs, it carries boxed
 * aggregate IDs, a record count, a sample interval, a time range, a bound-values flag and a
 * properties map. Both full constructors fill the same fields except the flag: the six-parameter
 * form leaves boundValues at false. Arrays and the map are stored by reference without being
 * copied.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataRequest;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.ITimeRange;

import java.util.Map;

public class RetrieveHistoricalDataRequest implements
		IRetrieveHistoricalDataRequest {

	private static final long serialVersionUID = -7754038950805207286L;
	private String[] multipleInstancesURI = null;
	/**
	 * These are boxed Long values, unlike the primitive long id in AggregateHValue, so individual
	 * elements may be null.
	 */
	private Long[] aggregateIDs;
	private int noOfRecords;
	private long sampleInterval;
	private ITimeRange timeRange = null;
	/**
	 * The explicit null and false initializers equal the Java defaults, and they run before any
	 * constructor body, which then overwrites them.
	 */
	private boolean boundValues = false;
	private Map<String,Object> properties;

	public RetrieveHistoricalDataRequest() {
		super();
	}

	public RetrieveHistoricalDataRequest(String[] multipleInstancesURI, Map properties, Long[] aggregateIDs, int noOfRecords, 
			long sampleInterval, ITimeRange timeRange, boolean boundValue) {
		this.multipleInstancesURI = multipleInstancesURI;
		this.properties = properties;
		this.aggregateIDs = aggregateIDs;
		this.noOfRecords = noOfRecords;
		this.sampleInterval = sampleInterval;
		this.timeRange = timeRange;
		this.boundValues = boundValue;
	}
	
	/**
	 * Leaves boundValues at its false initializer.
	 */
	public RetrieveHistoricalDataRequest(String[] multipleInstancesURI, Map properties, Long[] aggregateIDs, int noOfRecords, 
			long sampleInterval, ITimeRange timeRange) {
		this.multipleInstancesURI = multipleInstancesURI;
		this.properties = properties;
		this.aggregateIDs = aggregateIDs;
		this.noOfRecords = noOfRecords;
		this.sampleInterval = sampleInterval;
		this.timeRange = timeRange;
	}

	public String[] getMultipleInstancesURI() {
		return multipleInstancesURI;
	}

	public Long[] getAggregateIDs() {
		return aggregateIDs;
	}

	public void setMultipleInstancesURI(String[] multipleInstancesURI) {
		this.multipleInstancesURI = multipleInstancesURI;
	}

	public void setAggregateIDs(Long[] aggregateIDs) {
		this.aggregateIDs = aggregateIDs;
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

	public ITimeRange getTimeRange() {
		return timeRange;
	}

	public void setTimeRange(ITimeRange timeRange) {
		this.timeRange = timeRange;
	}

	public boolean isBoundValues() {
		return boundValues;
	}

	public void setBoundValues(boolean boundValues) {
		this.boundValues= boundValues;
	}

	public Map<String,Object> getProperties() {
		return properties;
	}

	/**
	 * The raw Map parameter is assigned without any check, so the String keys and Object values
	 * promised by the getter's generic type are not enforced here. The same applies to both
	 * constructors.
	 */
	public void setProperties(Map properties) {
		this.properties = properties;
	}

}
