/*
 * Records the outcome for one instance URI: a success flag plus an optional error code, an error
 * string and a localized message. The three constructors fill progressively more fields, and any
 * field a constructor does not take stays null until its setter is called. There is no no-arg
 * constructor, so every instance starts with a URI and a success value. Every field can be changed
 * afterwards through setters.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;

public class ErrorHandleDto implements IErrorHandleDto {

	public final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
               "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";
	
	
	private static final long serialVersionUID = 1L;
	
	private String instanceURI;
	private boolean success;
	private String errCode;
	private String errString;
	/**
	 * Kept separately from errString, so a caller can carry both a fixed error text and a text for
	 * the user's locale.
	 */
	private String localizedMessage;
	
	/**
	 * errCode, errString and localizedMessage are all null after this constructor.
	 */
	public ErrorHandleDto(String instanceURI, boolean success){
		this.instanceURI = instanceURI;
		this.success = success;
	}
	/**
	 * localizedMessage is still null after this constructor.
	 */
	public ErrorHandleDto(String instanceURI, boolean success, String errCode, String errString){
		this.instanceURI = instanceURI;
		this.success = success;
		this.errCode = errCode;
		this.errString = errString;
	}
	
	public ErrorHandleDto(String instanceURI, boolean success, String errCode, String errString, String localizedMessage){
		this.instanceURI = instanceURI;
		this.success = success;
		this.errCode = errCode;
		this.errString = errString;
		this.localizedMessage = localizedMessage;
	}
	
	public String getInstanceURI() {
		return instanceURI;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getErrCode() {
		return errCode;
	}
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	public String getErrString() {
		return errString;
	}
	public void setErrString(String errString) {
		this.errString = errString;
	}
	public String getLocalizedMessage() {
		return localizedMessage;
	}
	public void setLocalizedMessage(String localizedMessage) {
		this.localizedMessage = localizedMessage;
	}
	
	
}
