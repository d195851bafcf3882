/*
 * Checked exception whose constructors pass message and cause straight to Exception, so a
 * lower-level failure can be wrapped with its cause kept.
 */
package com.ibm.exception;

/**
 * Meta-Exception.
 *
 */
public class EventPropagatorException extends Exception {

	private static final long serialVersionUID = 100L;
	
	public EventPropagatorException() {
		super();
	}

	public EventPropagatorException(String message, Throwable cause) {
		super(message, cause);
	}

	public EventPropagatorException(String message) {
		super(message);
	}

	public EventPropagatorException(Throwable cause) {
		super(cause);
	}
	


}
