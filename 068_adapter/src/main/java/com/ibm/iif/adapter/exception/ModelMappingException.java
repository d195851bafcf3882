/*
 * Subtype of the adapter base exception; optionally wraps a cause.
 */
package com.ibm.iif.adapter.exception;

public class ModelMappingException extends ServerAdapterServiceException {

	public ModelMappingException(){
		
	}
	

	public ModelMappingException(Throwable theCause){
		super(theCause);
	}
}
