/*
 * Moves one current reading as a serializable bean; each accessor pair stores and returns its
 * field unchanged, with no validation and no conversion between the string value and its type
 * code.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;

/**
 * A value with its OPC quality and time stamp (the VTQ triplet), its data type and unit.
 */
public class ValueTripletDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String value;
	/**
	 * A primitive long, unlike the historical bean's boxed quality, so an unset quality reads as 0
	 * rather than null.
	 */
	private long opcQuality;
	private String opcTimeStamp;
	/**
	 * An unset type reads as 0.
	 */
	private int dataType;
	private String unitOfMeasurement;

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

	public String getOpcTimeStamp() {
		return opcTimeStamp;
	}

	public void setOpcTimeStamp(String opcTimeStamp) {
		this.opcTimeStamp = opcTimeStamp;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public void setUnitOfMeasurement(String unitOfMeasurement) {
		this.unitOfMeasurement = unitOfMeasurement;
	}
}
