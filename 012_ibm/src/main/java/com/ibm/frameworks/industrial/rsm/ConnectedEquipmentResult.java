/*
 * Carries the outcome of a connected-equipment lookup as a serializable bean: a success flag, an
 * optional message and the array of ConnectedEquipment found. Until set, the message and array are
 * null and success is false.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * The answer of a listConnectedEquipment request: the equipment connected to the nodes asked for.
 */
public class ConnectedEquipmentResult implements Serializable {

	private static final long serialVersionUID = -3378209137406120475L;

	private boolean success;
	private String message = null;
	private ConnectedEquipment[] connectedEquipment = null;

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

	public ConnectedEquipment[] getConnectedEquipment() {
		return connectedEquipment;
	}

	public void setConnectedEquipment(ConnectedEquipment[] connectedEquipment) {
		this.connectedEquipment = connectedEquipment;
	}
}
