/*
 * Subtype of the adapter base exception, optionally wrapping a cause.
 */
package com.ibm.iif.adapter.exception;

public class SubscribeResponseException extends ServerAdapterServiceException {

	public SubscribeResponseException(){
		
	}

	public SubscribeResponseException(Throwable theCause)  {
		super( theCause);
	}
}
