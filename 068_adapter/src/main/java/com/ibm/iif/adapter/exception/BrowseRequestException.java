/*
 * Adapter exception subtype that can carry a cause or a fault code.
 */
package com.ibm.iif.adapter.exception;

import com.sisco.uib.serverproxy.serverproxyfactory.FaultCode;

public class BrowseRequestException extends ServerAdapterServiceException {

	public BrowseRequestException() {

	}

	public BrowseRequestException(Throwable theCause) {
		super(theCause);
	}
	
	/**
	 * Message becomes the code's name.
	 */
	public BrowseRequestException(FaultCode code) {
		super(code);
	}
	
}
