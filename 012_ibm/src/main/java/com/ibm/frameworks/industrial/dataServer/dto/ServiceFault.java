/*
 * Checked exception carrying an error code, message and localized message, which are fixed at
 * construction and read back through accessors.
 */
package com.ibm.frameworks.industrial.dataServer.dto;

public class ServiceFault extends Exception{


	private static final long serialVersionUID = 1L;
	private String errorCode=null;
	private String message=null;
	private String localizedMessage=null;
	
	/**
	 * The Exception superclass gets no detail message; getMessage and getLocalizedMessage are
	 * overridden to return these fields instead.
	 */
	public ServiceFault(String errorCode,String message,String localizedMessage){
		this.errorCode=errorCode;
		this.message=message;
		this.localizedMessage=localizedMessage;
		
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getMessage() {
		return message;
	}
	
	public String getLocalizedMessage() {
		return localizedMessage;
	}
}
