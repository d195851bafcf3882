/*
 * Subtype of the adapter base exception, with or without a cause.
 */
package com.ibm.iif.adapter.exception;

public class CreateException extends ServerAdapterServiceException {

	public CreateException() {
	
	}

	public CreateException(Throwable theCause) {
		super(theCause);
	}

}
