/*
 * Adapter exception the item-attributes handler throws when a calendar configuration step fails.
 */
package com.ibm.iif.adapter.exception;

public class GetItemAttributesResponseException extends ServerAdapterServiceException {

	public GetItemAttributesResponseException(){
		
	}
	public GetItemAttributesResponseException(Throwable theCause) {
		super(theCause);
	}
	
	
	
}
