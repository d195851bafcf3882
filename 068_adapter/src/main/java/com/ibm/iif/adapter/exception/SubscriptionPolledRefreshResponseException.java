/*
 * Adapter exception subtype that can be built with no arguments or around a cause.
 */
package com.ibm.iif.adapter.exception;

public class SubscriptionPolledRefreshResponseException extends ServerAdapterServiceException{

	public SubscriptionPolledRefreshResponseException(){
		
	}

	public SubscriptionPolledRefreshResponseException(Throwable theCause)  {
		super( theCause);
	}
}
