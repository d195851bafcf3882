/*
 * Standalone checked exception with only an optional message; it extends Exception directly, so
 * catching CommandException does not catch it.
 */
package com.ibm.exception;

public class WbiCommandException extends Exception {
  
	static final long serialVersionUID = -6305358015723288089L;
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. " +
        "2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	public WbiCommandException() {
	}
  
	public WbiCommandException(String message) {
		super(message);
	}
  
	public static String getCopyWriteStmt(){ 
	    return copyWriteStmt;
	}
}
