/*
 * Checked exception that holds only an optional message; CommandExtendException builds on it by
 * adding reason codes.
 */
package com.ibm.exception;

public class CommandException extends Exception {
    static final long serialVersionUID = -6305358015723288092L;
    private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. " +
				  "2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

  public CommandException() {
  }
  public CommandException(String message) {
    super(message);
  }
  /**
   * Delegates unchanged, so it returns null after the no-argument constructor.
   */
  public String getMessage() {
    return super.getMessage();
  }
  public static String getCopyWriteStmt(){ 
    	return copyWriteStmt;
    }

}
