/*
 * Serializable result bean that pairs a success flag and an optional message with an array of
 * EquipmentMeasurement. The message and array default to null and success to false.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * The answer of a listMeasurements request: the measurements of each node asked for.
 */
public class EquipmentMeasurementResult implements Serializable {

	private static final long serialVersionUID = 5120944317502466289L;

	private boolean success;
	private String message = null;
	private EquipmentMeasurement[] measurements = null;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public EquipmentMeasurement[] getMeasurements() {
		return measurements;
	}

	public void setMeasurements(EquipmentMeasurement[] measurements) {
		this.measurements = measurements;
	}
}
