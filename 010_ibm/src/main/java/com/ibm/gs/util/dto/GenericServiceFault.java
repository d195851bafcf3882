package com.ibm.gs.util.dto;

/**
 * The fault a generic service operation throws: an error code with a short and a detailed
 * message (the detailed one is the localized message).
 */
public class GenericServiceFault extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String localizedMessage;

	public GenericServiceFault(String errorCode, String message, String localizedMessage) {
		super(message);
		this.errorCode = errorCode;
		this.localizedMessage = localizedMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the detailed text instead of the short message, which getMessage still gives.
	 * Throwable.toString, and so a printed stack trace, shows the detailed text.
	 */
	@Override
	public String getLocalizedMessage() {
		return localizedMessage;
	}
}
