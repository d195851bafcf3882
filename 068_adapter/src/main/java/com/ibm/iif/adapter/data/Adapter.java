/*
 * Holds one adapter's settings as plain mutable fields: a numeric id, name, type, queue name,
 * connector service endpoint and trimmed path name. Each field has its own getter and setter, with
 * no checks and no defaults beyond Java's.
 */
package com.ibm.iif.adapter.data;

public class Adapter {
	/**
	 * This id is an int, while RequestInBO keeps its adapter id as a long, so copying a request's
	 * id into this field needs a narrowing cast.
	 */
	private int adapterId;
	private String adapterName;
	private String adapterType;
	private String queueName;
	private String connectorServiceEndpoint;
	private String trimmedPathName;
	
	public int getAdapterId() {
		return adapterId;
	}
	public void setAdapterId(int adapterId) {
		this.adapterId = adapterId;
	}
	public String getAdapterName() {
		return adapterName;
	}
	public void setAdapterName(String adapterName) {
		this.adapterName = adapterName;
	}
	public String getAdapterType() {
		return adapterType;
	}
	public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
	}
	public String getQueueName() {
		return queueName;
	}
	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}
	public String getConnectorServiceEndpoint() {
		return connectorServiceEndpoint;
	}
	public void setConnectorServiceEndpoint(String connectorServiceEndpoint) {
		this.connectorServiceEndpoint = connectorServiceEndpoint;
	}
	/**
	 * @return the trimmedPathName
	 */
	public String getTrimmedPathName() {
		return trimmedPathName;
	}
	/**
	 * @param trimmedPathName the trimmedPathName to set
	 */
	public void setTrimmedPathName(String trimmedPathName) {
		this.trimmedPathName = trimmedPathName;
	}	
}
