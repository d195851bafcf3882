/*
 * A checked exception that carries an error code, a message and a localized message in its own
 * fields. The constructor passes nothing to Exception, so Throwable's built-in detail message
 * stays null. The overridden getters return these fields instead. Because Throwable.toString and
 * stack-trace printing call getLocalizedMessage, they show the stored localized message and not
 * the plain one.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;

public class GenericServiceFault extends Exception implements IServiceFaultType {

	
	private static final long serialVersionUID = -1495296124111601579L;

	/*----------------------------------------------------------
	  Instance variables.
	----------------------------------------------------------*/
	
	private String errorCode;
	private String message;
	private String localizedMessage;

	/*----------------------------------------------------------
	  Constructor.
	----------------------------------------------------------*/
	
	// Public
	
	public GenericServiceFault( String errorCode,
	                            String message,
	                            String localizedMessage ) {
	    
		this.errorCode = errorCode;
		this.message = message;
		this.localizedMessage = localizedMessage;
	}

	 /*----------------------------------------------------------
	  Method.
	----------------------------------------------------------*/

	// Public
	
	public String getErrorCode(){
		return this.errorCode;
	}
	
	/**
	 * Overriding this makes callers of getMessage see this field, and because a setter exists, the
	 * value can change even after the exception has been thrown.
	 */
	public String getMessage(){
		return this.message;
	}

	public String getLocalizedMessage() {
		return this.localizedMessage;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setLocalizedMessage(String localizedMessage) {
		this.localizedMessage = localizedMessage;
	}

	public void setMessage(String message) {
		this.message = message;
		
	}


}
