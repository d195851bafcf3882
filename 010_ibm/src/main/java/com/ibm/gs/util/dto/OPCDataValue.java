/*
 * Serializable bean for one reading, as held in CurrentDataResponse.currentValue and
 * AggregateHValue.values: value and timestamp as strings, OPC quality as a long.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * One measured value with its OPC quality, timestamp and data type.
 */
public class OPCDataValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;
	private long opcQuality;
	private String opcTimestamp;
	/**
	 * An int code whose meanings this class does not define; defaults to 0.
	 */
	private int type;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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

}
