package com.ibm.UIB;

/**
 * Passed to a ClientConnErrorHandler when a connection
 * error occurs.
 *
 */
public class ClientConnError {

	/**
	 * Constructor for ClientConnError.
	 */
	public ClientConnError() {
		// The class has no fields, so its arrival alone is the whole error notice.
		super();
	}

}
