/*
 * Subtype of the adapter base exception, with or without a cause.
 */
package com.ibm.iif.adapter.exception;

public class WriteResponseException extends ServerAdapterServiceException {
	
	public WriteResponseException() {
	}

	public WriteResponseException(Throwable theCause) {
		super(theCause);
	}
	
}
