/*
 * Serializable bean with the same instance URI and property fields as CurrentDataRequest, adding
 * the current values as an array of OPCDataValue, each with its own quality, timestamp and type.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The current values of one measurement.
 */
public class CurrentDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	/**
	 * An array rather than one value, so one response can carry several readings; null until set.
	 */
	private OPCDataValue[] currentValue;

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

	public OPCDataValue[] getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(OPCDataValue[] currentValue) {
		this.currentValue = currentValue;
	}

}
