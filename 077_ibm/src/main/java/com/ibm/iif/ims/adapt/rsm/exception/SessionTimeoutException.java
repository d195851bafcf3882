package com.ibm.iif.ims.adapt.rsm.exception;

/**
 * Thrown when a paged RSM result is asked for after its handle has expired or been released.
 * Unchecked, so that RsmAccess.getNext can throw it while it implements IRsmAccess, whose getNext
 * names only InvalidRequestException and TransientException; callers catch it by name.
 */
public class SessionTimeoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SessionTimeoutException(String message) {
		super(message);
	}
}
