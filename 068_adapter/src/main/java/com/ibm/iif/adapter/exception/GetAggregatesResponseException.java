/*
 * Adapter exception the aggregates handler throws to wrap calendar configuration failures.
 */
package com.ibm.iif.adapter.exception;

public class GetAggregatesResponseException extends ServerAdapterServiceException {

	public GetAggregatesResponseException(){
		
	}
	public GetAggregatesResponseException(Throwable theCause) {
		super(theCause);
	}
	
	
}
