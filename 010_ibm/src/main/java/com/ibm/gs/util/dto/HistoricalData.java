/*
 * Serializable bean holding one measurement's history, named by instance URI and property, with
 * one AggregateHValue per aggregate in hData.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The history of one measurement, one entry per aggregate.
 */
public class HistoricalData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	/**
	 * Each entry carries its own aggregate id, its values and its more-follows flag.
	 */
	private AggregateHValue[] hData;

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

	public AggregateHValue[] getHData() {
		return hData;
	}

	public void setHData(AggregateHValue[] hData) {
		this.hData = hData;
	}

}
