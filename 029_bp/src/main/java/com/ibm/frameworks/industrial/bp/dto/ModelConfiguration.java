package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * A request to import a configuration: the version it replaces and the URL of the new data.
 */
public class ModelConfiguration extends OperationStatus implements Serializable {
	/**
	 * These identify the version being replaced.
	 */
	private String versionName = null;
	private String versionNumber = null;
	/**
	 * The URL is held as a plain string and is not parsed or checked here.
	 */
	private String urlStr = null;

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

	public String getUrlStr() {
		return urlStr;
	}

	public void setUrlStr(String urlStr) {
		this.urlStr = urlStr;
	}
}
