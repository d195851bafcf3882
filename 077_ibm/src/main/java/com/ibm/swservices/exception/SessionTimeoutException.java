package com.ibm.swservices.exception;

/**
 * The services layer's name for com.ibm.exception.SessionTimeoutException: a session handle that
 * has expired or is unknown.
 */
public class SessionTimeoutException extends com.ibm.exception.SessionTimeoutException {

	private static final long serialVersionUID = 1L;

	public SessionTimeoutException(String message) {
		super(message);
	}
}
