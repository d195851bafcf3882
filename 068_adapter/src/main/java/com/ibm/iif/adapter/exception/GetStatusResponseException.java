/*
 * Adapter exception the status handler throws when building a timestamp fails.
 */
package com.ibm.iif.adapter.exception;

public class GetStatusResponseException extends ServerAdapterServiceException {

	public GetStatusResponseException(){
		
	}
	
	public GetStatusResponseException(Throwable theCause) {
		super(theCause);
	}
	
	

}
