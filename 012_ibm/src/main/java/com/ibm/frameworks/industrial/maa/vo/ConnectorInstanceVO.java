package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * This is a serializable value holder for one connector. All fields except the ID are stored as
 * plain strings with no parsing or checking.
 */
public class ConnectorInstanceVO implements Serializable {
		
	/**
	 * Keep this value unchanged while serialized forms still need to load, or deserialization
	 * fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 5642990056134059779L;
	
	private final static String copyWriteStmt = 
		"/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */"; 

	private int connectorID;
	private String connectorName;
	private String connectorDescription;
	private String connectorType;
	private String datasourceType;
	private String serviceEndpointURL;
	/**
	 * Availability is kept as a string, so any value is accepted without checking.
	 */
	private String available;
	private String timeZone;
	private String timeFormat;
	private String refreshRate;
		
	/**
	 * @return the connectorID
	 */
	public int getConnectorID() {
		return connectorID;
	}

	/**
	 * @param connectorID the connectorID to set
	 */
	public void setConnectorID(int connectorID) {
		this.connectorID = connectorID;
	}

	/**
	 * @return the connectorName
	 */
	public String getConnectorName() {
		return connectorName;
	}

	/**
	 * @param connectorName the connectorName to set
	 */
	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	/**
	 * @return the connectorDescription
	 */
	public String getConnectorDescription() {
		return connectorDescription;
	}

	/**
	 * @param connectorDescription the connectorDescription to set
	 */
	public void setConnectorDescription(String connectorDescription) {
		this.connectorDescription = connectorDescription;
	}

	/**
	 * @return the connectorType
	 */
	public String getConnectorType() {
		return connectorType;
	}

	/**
	 * @param connectorType the connectorType to set
	 */
	public void setConnectorType(String connectorType) {
		this.connectorType = connectorType;
	}

	/**
	 * @return the serviceEndpointURL
	 */
	public String getServiceEndpointURL() {
		return serviceEndpointURL;
	}

	/**
	 * @param serviceEndpointURL the serviceEndpointURL to set
	 */
	public void setServiceEndpointURL(String serviceEndpointURL) {
		this.serviceEndpointURL = serviceEndpointURL;
	}

	/**
	 * @return the available
	 */
	public String getAvailable() {
		return available;
	}

	/**
	 * @param available the available to set
	 */
	public void setAvailable(String available) {
		this.available = available;
	}

	/**
	 * @return the datasourceType
	 */
	public String getDatasourceType() {
		return datasourceType;
	}

	/**
	 * @param databaseType the datasourceType to set
	 */
	public void setDatasourceType(String databaseType) {
		// This sets datasourceType; the parameter name is different from the field name.
		this.datasourceType = databaseType;
	}
	
	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * To string override
	 */
	@Override
	public String toString() {
		// This returns null when no name has been set, so string concatenation would show "null".
		return this.connectorName;
	}

	/**
	 * @return the copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	public String getRefreshRate() {
		return refreshRate;
	}

	public void setRefreshRate(String refreshRate) {
		this.refreshRate = refreshRate;
	}

	
}
