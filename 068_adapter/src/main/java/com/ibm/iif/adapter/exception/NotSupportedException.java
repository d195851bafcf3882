/*
 * Thrown by request handlers whose operation the adapter does not implement.
 */
package com.ibm.iif.adapter.exception;

public class NotSupportedException extends ServerAdapterServiceException {
	
	public NotSupportedException(){
		
	}

	public NotSupportedException(Throwable theCause) {
		super(theCause);
	}
	
	
}
