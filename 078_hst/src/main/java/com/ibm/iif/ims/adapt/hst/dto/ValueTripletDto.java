/*
 * Carries one historical reading as a serializable bean whose accessors store and return each
 * field unchanged, with no validation.
 */
package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;

/**
 * A historical value with its OPC quality and time stamp, and its data type.
 */
public class ValueTripletDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String value;
	/**
	 * Boxed, so it stays null until set; callers that unbox it must allow for that.
	 */
	private Long OPCQuality;
	private String OPCTimeStamp;
	/**
	 * Primitive, so an unset type reads as 0.
	 */
	private int dataType;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Long getOPCQuality() {
		return OPCQuality;
	}

	public void setOPCQuality(Long quality) {
		OPCQuality = quality;
	}

	public String getOPCTimeStamp() {
		return OPCTimeStamp;
	}

	public void setOPCTimeStamp(String timeStamp) {
		OPCTimeStamp = timeStamp;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
}
