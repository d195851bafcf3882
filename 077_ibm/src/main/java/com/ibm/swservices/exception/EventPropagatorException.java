/*
 * A subclass that adds nothing. Each constructor hands its arguments unchanged to the parent, so a
 * handler for the parent type also catches this one.
 */
package com.ibm.swservices.exception;

/**
 * The services layer's name for com.ibm.exception.EventPropagatorException.
 */
public class EventPropagatorException extends com.ibm.exception.EventPropagatorException {

	private static final long serialVersionUID = 1L;

	public EventPropagatorException(String message) {
		super(message);
	}

	public EventPropagatorException(String message, Throwable cause) {
		super(message, cause);
	}

	public EventPropagatorException(Throwable cause) {
		super(cause);
	}
}
