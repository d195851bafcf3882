package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class ConnectorInstanceVO implements Serializable {
	private static final long serialVersionUID = 5642990056134059779L;
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	/**
	 * Defaults to 0 until set, so 0 cannot be told apart from an unset ID.
	 */
	private int connectorID;
	private String connectorName;
	private String connectorDescription;
	private String connectorType;
	private String datasourceType;
	/**
	 * Kept as a plain string; it is not parsed or checked as a URL here.
	 */
	private String serviceEndpointURL;
	/**
	 * A String rather than a boolean, so its content is whatever text the caller stores.
	 */
	private String available;
	private String timeZone;
	private String timeFormat;

	/**
	 * @return connectorID
	 */
	public int getConnectorID() {
		return connectorID;
	}

	/**
	 * @param connectorID
	 */
	public void setConnectorID(int connectorID) {
		this.connectorID = connectorID;
	}

	/**
	 * @return connectorName
	 */
	public String getConnectorName() {
		return connectorName;
	}

	/**
	 * @param connectorName
	 */
	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	/**
	 * @return connectorDescription
	 */
	public String getConnectorDescription() {
		return connectorDescription;
	}

	/**
	 * @param connectorDescription
	 */
	public void setConnectorDescription(String connectorDescription) {
		this.connectorDescription = connectorDescription;
	}

	/**
	 * @return connectorType
	 */
	public String getConnectorType() {
		return connectorType;
	}

	/**
	 * @param connectorType
	 */
	public void setConnectorType(String connectorType) {
		this.connectorType = connectorType;
	}

	/**
	 * @return serviceEndpointURL
	 */
	public String getServiceEndpointURL() {
		return serviceEndpointURL;
	}

	/**
	 * @param serviceEndpointURL
	 */
	public void setServiceEndpointURL(String serviceEndpointURL) {
		this.serviceEndpointURL = serviceEndpointURL;
	}

	/**
	 * @return available
	 */
	public String getAvailable() {
		return available;
	}

	/**
	 * @param available
	 */
	public void setAvailable(String available) {
		this.available = available;
	}

	/**
	 * @return datasourceType
	 */
	public String getDatasourceType() {
		return datasourceType;
	}

	/**
	 * @param databaseType
	 */
	public void setDatasourceType(String databaseType) {
		// The parameter is called databaseType but fills datasourceType, which getDatasourceType
		// returns.
		this.datasourceType = databaseType;
	}

	/**
	 * @return timeZone
	 */
	public String getTimeZone() {
		return timeZone;
	}

	/**
	 * @param timeZone
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * @return timeFormat
	 */
	public String getTimeFormat() {
		return timeFormat;
	}

	/**
	 * @param timeFormat
	 */
	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	@Override
	public String toString() {

		// Returns null until setConnectorName has been called.
		return connectorName;

	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
