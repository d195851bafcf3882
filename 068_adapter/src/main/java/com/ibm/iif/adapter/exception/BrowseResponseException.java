/*
 * Adapter exception subtype built either bare or wrapping an underlying cause.
 */
package com.ibm.iif.adapter.exception;

public class BrowseResponseException extends ServerAdapterServiceException {

	public BrowseResponseException() {

	}

	public BrowseResponseException(Throwable theCause) {
		super(theCause);
	}
	
	
}
