/*
 * Describes one history read as a serializable bean: the property to read, the instance or
 * instances to read it on, and the historical request details. The bean stores the fields as given
 * and does not check them.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A history read of one property of one instance or of several instances.
 */
public class RetrieveHistorical implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Names the instance for the single-instance read.
	 */
	private String instanceURI;
	/**
	 * Names the instances for the several-instance read.
	 */
	private String[] multipleInstancesURI;
	private String property;
	private HistoricalDataRequest historicalRequest;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String[] getMultipleInstancesURI() {
		return multipleInstancesURI;
	}

	public void setMultipleInstancesURI(String[] multipleInstancesURI) {
		this.multipleInstancesURI = multipleInstancesURI;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public HistoricalDataRequest getHistoricalRequest() {
		return historicalRequest;
	}

	public void setHistoricalRequest(HistoricalDataRequest historicalRequest) {
		this.historicalRequest = historicalRequest;
	}

}
