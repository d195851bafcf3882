/*
 * Adapter exception subtype, constructed bare or around a cause.
 */
package com.ibm.iif.adapter.exception;

public class ReadRequestException extends ServerAdapterServiceException {

	public ReadRequestException() {

	}

	public ReadRequestException(Throwable theCause) {
		super(theCause);
	}
	
	
}
