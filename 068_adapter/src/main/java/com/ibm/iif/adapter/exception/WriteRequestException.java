/*
 * Adapter exception subtype, constructed bare or wrapping a cause.
 */
package com.ibm.iif.adapter.exception;

public class WriteRequestException extends ServerAdapterServiceException {
	
	public WriteRequestException() {
	}

	public WriteRequestException(Throwable theCause) {
		super(theCause);
	}
	
}
