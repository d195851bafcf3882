/*
 * Serializable, settable form of GenericServiceFault's error code, message and localized message,
 * so a response such as LifeCycleResponse can carry a fault as data instead of throwing it.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The fault of one request, carried in its response.
 */
public class GenericServiceFaultType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String message;
	private String localizedMessage;

	/**
	 * All three fields stay null until set through the setters.
	 */
	public GenericServiceFaultType() {
	}

	public GenericServiceFaultType(String errorCode, String message, String localizedMessage) {
		this.errorCode = errorCode;
		this.message = message;
		this.localizedMessage = localizedMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLocalizedMessage() {
		return localizedMessage;
	}

	public void setLocalizedMessage(String localizedMessage) {
		this.localizedMessage = localizedMessage;
	}

}
