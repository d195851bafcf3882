package com.ibm.iss.iic.model.server.ejb;

/**
 * A query or update the model server could not carry out.
 */
public class ModelAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelAccessException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its trace survives.
	 */
	public ModelAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
