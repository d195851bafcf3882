package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.exception.NotSupportedException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.sisco.uib.serverproxy.serverproxyfactory.FaultCode;

/**
 * Turns an exception from a handler into the FaultCode returned to the client.
 */
public class FaultHandler {

	/**
	 * e must not be null. Only the direct cause is checked, not deeper causes.
	 */
	public FaultCode getFaultcode(Exception e) {

		Throwable theCause;
		FaultCode theFaultCode;
		// Default to Fail 
		theFaultCode = FaultCode.Fail;
		theCause = e.getCause();
		
		// Check if the exception or its direct cause is a NotSupportedException
		if (e instanceof NotSupportedException || theCause instanceof NotSupportedException) {
			theFaultCode = FaultCode.NotSupported;
		}

		// An explicit fault code wins over the NotSupported check, because it is applied last.
		if ( e instanceof ServerAdapterServiceException && ((ServerAdapterServiceException) e).getFaultCode() !=null) {
			// set it to ServerAdapterServiceException  faultcode, if any
			theFaultCode = ((ServerAdapterServiceException) e).getFaultCode();
		} 
		
		return theFaultCode;
	}
}
