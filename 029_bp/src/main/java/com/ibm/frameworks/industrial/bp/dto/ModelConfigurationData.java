/*
 * Serializable holder for a configuration's version name and number and its data as one string,
 * together with the status fields inherited from OperationStatus.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * An exported configuration: its version and its data.
 */
public class ModelConfigurationData extends OperationStatus implements Serializable {
	private String versionName = null;
	private String versionNumber = null;
	/**
	 * All three fields start null, and the setters accept any value without checks.
	 */
	private String data = null;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
