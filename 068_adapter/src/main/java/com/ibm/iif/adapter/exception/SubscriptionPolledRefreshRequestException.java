/*
 * Base adapter exception subtype that can be created bare or around a cause.
 */
package com.ibm.iif.adapter.exception;

public class SubscriptionPolledRefreshRequestException extends ServerAdapterServiceException{

	public SubscriptionPolledRefreshRequestException(){
		
	}

	public SubscriptionPolledRefreshRequestException(Throwable theCause)  {
		super( theCause);
	}
}
