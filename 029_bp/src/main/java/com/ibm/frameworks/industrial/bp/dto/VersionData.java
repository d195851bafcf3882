/*
 * Serializable holder of a version's name, level and numeric configuration id, read and written
 * through plain accessors.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * The configuration version a definition belongs to.
 */
public class VersionData implements Serializable {
	private String versionName = null;
	private String versionLevel = null;
	private int configid = 0;

	/**
	 * Gives name, level and the id in brackets, e.g. Base 2 (7); an unset name or level prints as
	 * null.
	 */
	public String toString() {
		return getVersionName() + " " + getVersionLevel() + " (" + getConfigid() + ")";
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionLevel() {
		return versionLevel;
	}

	public void setVersionLevel(String versionLevel) {
		this.versionLevel = versionLevel;
	}

	public int getConfigid() {
		return configid;
	}

	public void setConfigid(int configid) {
		this.configid = configid;
	}
}
