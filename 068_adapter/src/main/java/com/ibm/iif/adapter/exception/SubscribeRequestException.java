/*
 * Adapter exception subtype, constructed bare or wrapping a cause.
 */
package com.ibm.iif.adapter.exception;

public class SubscribeRequestException extends ServerAdapterServiceException{

	public SubscribeRequestException(){
		
	}

	public SubscribeRequestException(Throwable theCause)  {
		super( theCause);
	}
}
