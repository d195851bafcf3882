package com.ibm.swservices.exception;

/**
 * The services layer's name for com.ibm.exception.InvalidRequestException: a request that can
 * never succeed as given.
 */
public class InvalidRequestException extends com.ibm.exception.InvalidRequestException {

	private static final long serialVersionUID = 1L;

	public InvalidRequestException(String reason) {
		super(reason);
	}

	public InvalidRequestException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
