/*
 * Serializable contract for a fault description with an error code, a message and a localized
 * message; the response contracts in this package tree carry arrays of it as their generic service
 * fault.
 */
package com.ibm.frameworks.industrial.dataServer.dto;

public interface IServiceFaultType extends java.io.Serializable
{	

	
	   
	public  java.lang.String getErrorCode();
	  
	public  void setErrorCode( java.lang.String errorCode);
	

	public  java.lang.String getLocalizedMessage();
	
	
	public  void setLocalizedMessage( java.lang.String localizedMessage);
	 
	public  java.lang.String getMessage();
	
	public  void setMessage( java.lang.String message);
	

}
