package com.ibm.rsmws;

/**
 * The fault of the RSM web service operations: an error code (the name of the failure, or the
 * generic service's code) with a short and a detailed message (the localized message).
 */
public class RSMFault extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String localizedMessage;

	public RSMFault(String errorCode, String message, String localizedMessage) {
		super(message);
		this.errorCode = errorCode;
		// Kept apart from the message, so getLocalizedMessage, and with it toString, can show a
		// different text than getMessage.
		this.localizedMessage = localizedMessage;
	}

	/** The fault as it arrives in a SOAP fault's detail (error code, message). */
	public RSMFault(String errorCode, String message) {
		// Both texts are the same message.
		this(errorCode, message, message);
	}

	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public String getLocalizedMessage() {
		return localizedMessage;
	}
}
