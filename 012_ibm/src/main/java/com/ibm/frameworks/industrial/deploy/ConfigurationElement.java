/*
 * Serializable bean describing one configuration: its raw bytes, version name, number and suffix,
 * data format, start node, the order in which it was applied, result trace text, and success and
 * enabled flags. The suffix and start-node setters ignore null or empty input, so those two fields
 * keep a two-space default instead of going blank. Every other setter stores its argument as
 * given, and toString dumps each field on its own line for logging.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class ConfigurationElement implements Serializable {

	static final long serialVersionUID = -6305358015723288025L;
	/**
	 * Null until set; setConfigurationData stores the caller's array reference, so later changes
	 * the caller makes to that array show through here.
	 */
	private byte[] configurationData = null;
	private boolean isSuccessful = false;
	private String versionName;
	private String versionNumber;
	/**
	 * Defaults to two spaces, and setVersionSuffix only replaces it with a non-empty string, so
	 * once set through the setter it is never null or empty.
	 */
	private String versionSuffix = "  ";
	private String format;
	/**
	 * Same two-space default and non-empty rule as versionSuffix, enforced by setStartNodeName.
	 */
	private String startNodeName = "  ";
	private String resultsTraceData;
	/**
	 * A primitive int, so it reads 0 until setOrderApplied is called.
	 */
	private int orderApplied;
	/**
	 * A new element is enabled unless setConfigurationEnabled(false) is called.
	 */
	private boolean configurationEnabled = true;
	
	

	
	public ConfigurationElement() {
		super();
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" Version Name:").append(this.getVersionName()).append('\n');
		sb.append(" Version Number:").append(this.getVersionNumber()).append('\n');
		sb.append(" Version Suffix:").append(this.getVersionSuffix()).append('\n');
		sb.append(" Start Node:").append(this.getStartNodeName()).append('\n');
		sb.append(" Order Applied:").append(this.getOrderApplied()).append('\n');
		sb.append(" Successful:").append(this.isSuccessful()).append('\n');
		sb.append(" Configuration Enabled:").append(this.isConfigurationEnabled()).append('\n');

		sb.append(" Format:").append(this.getFormat()).append('\n');
		sb.append(" Configuration:").append(this.getConfigurationData()).append('\n');
		sb.append(" Results Trace Data:").append(this.getResultsTraceData()).append('\n');
		return sb.toString();
	}
		

	public byte[] getConfigurationData() {
		return configurationData;
	}
	public void setConfigurationData(byte[] configurationData) {
		this.configurationData = configurationData;
	}
	/**
	 * @return boolean
	 */
	public boolean isSuccessful() {
		return isSuccessful;
	}
	/**
	 * Sets the isSuccessful.
	 * @param isSuccessful The isSuccessful to set
	 */
	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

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

	public String getVersionSuffix() {
		return versionSuffix;
	}

	public void setVersionSuffix(String iversionSuffix) {
		// Example: setVersionSuffix(null) or setVersionSuffix("") leaves the current value, two
		// spaces by default, while setVersionSuffix("b") stores "b"; a string of spaces counts as
		// non-empty and is stored.
		if (iversionSuffix != null && iversionSuffix.length() > 0) this.versionSuffix = iversionSuffix;
	}

	public String getResultsTraceData() {
		return resultsTraceData;
	}

	public void setResultsTraceData(String resultsTraceData) {
		this.resultsTraceData = resultsTraceData;
	}

	public String getStartNodeName() {
		return startNodeName;
	}

	/**
	 * Same guard as setVersionSuffix: null or "" is ignored and the previous name, two spaces by
	 * default, is kept.
	 */
	public void setStartNodeName(String istartNodeName) {	
		if (istartNodeName != null && istartNodeName.length() > 0)
			this.startNodeName = istartNodeName;
	}

	public int getOrderApplied() {
		return orderApplied;
	}

	public void setOrderApplied(int orderApplied) {
		this.orderApplied = orderApplied;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public boolean isConfigurationEnabled() {
		return configurationEnabled;
	}
	
	public void setConfigurationEnabled(boolean configEnabled) {
		this.configurationEnabled = configEnabled;
	}
}
