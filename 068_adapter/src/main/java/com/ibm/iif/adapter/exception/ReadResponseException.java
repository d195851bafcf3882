/*
 * Base adapter exception subtype, with or without a wrapped cause.
 */
package com.ibm.iif.adapter.exception;

public class ReadResponseException extends ServerAdapterServiceException {

	public ReadResponseException() {

	}

	public ReadResponseException(Throwable theCause) {
		super(theCause);
	}

}
