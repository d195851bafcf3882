/*
 * Adapter exception subtype, created bare or wrapping the underlying cause.
 */
package com.ibm.iif.adapter.exception;

public class GetPropertiesResponseException extends ServerAdapterServiceException {

	public  GetPropertiesResponseException(Throwable e){
		super(e);
	}
	
	public  GetPropertiesResponseException(){
		
	}
}
