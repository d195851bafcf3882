/*
 * Checked base exception for the adapter that may carry a fault code.
 */
package com.ibm.iif.adapter.exception;

import com.sisco.uib.serverproxy.serverproxyfactory.FaultCode;

public class ServerAdapterServiceException extends Exception {

	/**
	 * Stays null except via the fault-code constructor.
	 */
	protected FaultCode faultCode = null;
	
	
	public ServerAdapterServiceException(){
		
	}

	public ServerAdapterServiceException(Throwable theCause) {
		super(theCause);
	}
	
	/**
	 * Name becomes the message; a null code throws NullPointerException.
	 */
	public ServerAdapterServiceException(FaultCode code) {
		super(code.name());
		this.faultCode = code;
    }
	
	public ServerAdapterServiceException(String message){
		super(message);
	}

	public  FaultCode getFaultCode() {
		return faultCode;
	}

}
