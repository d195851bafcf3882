package com.ibm.swservices.exception;

/**
 * The services layer's name for com.ibm.exception.TransientException: a failure that may pass
 * on retry. Callers that catch the base class also catch this one.
 */
public class TransientException extends com.ibm.exception.TransientException {

	private static final long serialVersionUID = 1L;

	public TransientException(String reason) {
		super(reason);
	}

	public TransientException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
