/*
 * Serializable contract for an outcome record: an error code, error text, localized message,
 * success flag and instance URI, each exposed as a getter and setter pair, with storage and
 * defaults left to implementers.
 */
package com.ibm.frameworks.industrial.dataServer.dto;

public interface IErrorHandleDto extends java.io.Serializable
{	

	 public  java.lang.String getErrCode();
	 public  void setErrCode( java.lang.String errCode);
	 
	 public  java.lang.String getErrString();
	 public  void setErrString( java.lang.String errString);
	
	 public  java.lang.String getLocalizedMessage();
	 public  void setLocalizedMessage( java.lang.String localizedMessage);
	
	 public  boolean isSuccess();
	 public  void setSuccess( boolean success);
	
	 public  java.lang.String getInstanceURI();
	 public  void setInstanceURI( java.lang.String instanceURI);
	

}
