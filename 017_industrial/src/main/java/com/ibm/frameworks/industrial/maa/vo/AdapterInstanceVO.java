package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * Plain holder for one adapter's settings, with no checks on any field. Until set, adapterID is 0,
 * the flags are false and the strings are null.
 */
public class AdapterInstanceVO implements Serializable {

	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static final long serialVersionUID = -9101320896782185163L;
	/**
	 * uniqueID is a separate String and is not derived from adapterID.
	 */
	private int adapterID;
	private String uniqueID;
	private String adapterName;
	private String adapterDescription;
	private String adapterType;
	private String queueName;
	private String connectorName;
	private String trimmedPathName;
	/**
	 * These five status flags are independent; nothing here keeps them consistent with each other.
	 */
	private boolean importFileStatus;
	private boolean importModelStatus;
	private boolean bulkLoadStatus;
	private boolean autoMapStatus;
	private boolean reinitializeCacheStatus;

	/**
	 * @return the reinitializeCacheStatus
	 */
	public boolean getReinitializeCacheStatus() {
		return reinitializeCacheStatus;
	}

	/**
	 * @param reinitializeCacheStatus
	 *            the reinitializeCacheStatus to set
	 */
	public void setReinitializeCacheStatus(boolean reinitializeCacheStatus) {
		this.reinitializeCacheStatus = reinitializeCacheStatus;
	}

	/**
	 * @return the importFileStatus
	 */
	public boolean getImportFileStatus() {
		return importFileStatus;
	}

	/**
	 * @param importFileStatus
	 *            the importFileStatus to set
	 */
	public void setImportFileStatus(boolean importFileStatus) {
		this.importFileStatus = importFileStatus;
	}

	/**
	 * @return the importModelStatus
	 */
	public boolean getImportModelStatus() {
		return importModelStatus;
	}

	/**
	 * @param importModelStatus
	 *            the importModelStatus to set
	 */
	public void setImportModelStatus(boolean importModelStatus) {
		this.importModelStatus = importModelStatus;
	}

	/**
	 * @return the bulkLoadStatus
	 */
	public boolean getBulkLoadStatus() {
		return bulkLoadStatus;
	}

	/**
	 * @param bulkLoadStatus
	 *            the bulkLoadStatus to set
	 */
	public void setBulkLoadStatus(boolean bulkLoadStatus) {
		this.bulkLoadStatus = bulkLoadStatus;
	}

	/**
	 * @return the autoMapStatus
	 */
	public boolean getAutoMapStatus() {
		return autoMapStatus;
	}

	/**
	 * @param autoMapStatus
	 *            the autoMapStatus to set
	 */
	public void setAutoMapStatus(boolean autoMapStatus) {
		this.autoMapStatus = autoMapStatus;
	}

	/**
	 * @return adapterID
	 */
	public int getAdapterID() {
		return adapterID;
	}

	/**
	 * @param adapterID
	 */
	public void setAdapterID(int adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * @return adapterName
	 */
	public String getAdapterName() {
		return adapterName;
	}

	/**
	 * @param adapterName
	 */
	public void setAdapterName(String adapterName) {
		this.adapterName = adapterName;
	}

	/**
	 * @return adapterType
	 */
	public String getAdapterType() {
		return adapterType;
	}

	/**
	 * @param adapterType
	 */
	public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
	}

	/**
	 * @return queueName
	 */
	public String getQueueName() {
		return queueName;
	}

	/**
	 * @param queueName
	 */
	public void setQueueName(String queueName) {
		this.queueName = queueName;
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
	 * @return trimmedPathName
	 */
	public String getTrimmedPathName() {
		return trimmedPathName;
	}

	/**
	 * @param trimmedPathName
	 */
	public void setTrimmedPathName(String trimmedPathName) {
		this.trimmedPathName = trimmedPathName;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public String getAdapterDescription() {
		return adapterDescription;
	}

	public void setAdapterDescription(String adapterDescription) {
		this.adapterDescription = adapterDescription;
	}

	/**
	 * Only adapterName is returned, so that is what shows when the object is printed or listed. It
	 * is null when the name is unset.
	 */
	@Override
	public String toString() {

		return adapterName;

	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
