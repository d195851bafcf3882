package com.ibm.exception;

import java.io.Serializable;

public class CommandExtendException extends CommandException
		implements Serializable {

	static final long serialVersionUID = -6305358015723288091L;
	/**
	 * Stays "0" when a constructor without a reason code is used. The setters store any value
	 * unchanged, null included.
	 */
	private String reasonCode = "0";
	private String displayReasonCode = "";
	private Exception linkedException = null;

	/** 
	 * Constructor(s)
	 */
	public CommandExtendException() {
		super();		
	}

	public CommandExtendException(String message) {
		super(message);
	}
	
	public CommandExtendException(String message, String reasonCode) {
		super(message);
		setReasonCode( reasonCode );
	}

	/**
	 * Passing null for linkedException gives the same result as the default, with no linked
	 * exception.
	 */
	public CommandExtendException(String message, String reasonCode, String displayReasonCode, Exception linkedException) {
		super(message);
		setReasonCode( reasonCode );
		setDisplayReasonCode( displayReasonCode);
		setLinkedException( linkedException );
	}

	public String getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	public String getDisplayReasonCode() {
		return displayReasonCode;
	}
	public void setDisplayReasonCode(String displayReasonCode) {
		this.displayReasonCode = displayReasonCode;
	}
	public Exception getLinkedException() {
		return linkedException;
	}
	public void setLinkedException(Exception linkedException) {
		this.linkedException = linkedException;
	}	
	
	/**
	 * Provide the copyright information
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	private static final String copyWriteStmt =	"/** \n" +
			"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";

}
