/*
 * Describes one historical value to write: the instance and property it belongs to, the value with
 * its int type code, and the OPC quality and timestamp it is stored with. The fields are stored as
 * given, without checks.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * One historical value to write, with its OPC timestamp and quality.
 */
public class WriteHistoricalRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	/**
	 * Held as a long and stored without a range check.
	 */
	private long opcQuality;
	/**
	 * Kept as a string, and its format is not checked when it is set.
	 */
	private String opcTimestamp;
	private int type;
	/**
	 * The value is text whatever its type; type carries the int code next to it.
	 */
	private String value;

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

	public long getOpcQuality() {
		return opcQuality;
	}

	public void setOpcQuality(long opcQuality) {
		this.opcQuality = opcQuality;
	}

	public String getOpcTimestamp() {
		return opcTimestamp;
	}

	public void setOpcTimestamp(String opcTimestamp) {
		this.opcTimestamp = opcTimestamp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
