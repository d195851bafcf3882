/*
 * Holds the result of a history read: the instance URI and property it concerns, the values for
 * one instance or the per-instance data for several, and a success flag with a fault for the error
 * case. Which array is filled depends on whether the read named one instance or several.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The history read: historicalData for one instance, historicalDataList for several.
 */
public class RetrieveHistoricalResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	/**
	 * Filled for a one-instance read; a several-instance read puts its values into
	 * historicalDataList instead.
	 */
	private AggregateHValue[] historicalData;
	/**
	 * Holds one HistoricalData entry per instance when several were read.
	 */
	private HistoricalData[] historicalDataList;
	/**
	 * Defaults to false, so the response reads as failed until success is set.
	 */
	private boolean success;
	private GenericServiceFaultType genericServiceFault;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public AggregateHValue[] getHistoricalData() {
		return historicalData;
	}

	public void setHistoricalData(AggregateHValue[] historicalData) {
		this.historicalData = historicalData;
	}

	public HistoricalData[] getHistoricalDataList() {
		return historicalDataList;
	}

	public void setHistoricalDataList(HistoricalData[] historicalDataList) {
		this.historicalDataList = historicalDataList;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public GenericServiceFaultType getGenericServiceFault() {
		return genericServiceFault;
	}

	public void setGenericServiceFault(GenericServiceFaultType genericServiceFault) {
		this.genericServiceFault = genericServiceFault;
	}

}
