/*
 * Extends the command exception with an integer reason code, a display string for that code and a
 * wrapped exception, all set through public setters and read back through getters. The
 * constructors pass the message to the parent and then call the setters, so a subclass that
 * overrides a setter also changes what the constructors store.
 */
package com.ibm.exception;

import java.io.Serializable;

public class CommandExtendException extends CommandException 
		implements Serializable {
    
	static final long serialVersionUID = -6305358015723288091L;
    private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. " +
        "2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    /**
     * These defaults (0, empty string, null) stay in place when a shorter constructor is used.
     */
    private int reasonCode = 0;
    private String displayReasonCode = "";
    /**
     * Kept apart from Throwable's cause, because no constructor here passes it to the parent as a
     * cause.
     */
    private Exception linkedException = null;

    public CommandExtendException() {
    }
    
    public CommandExtendException(String message) {
        super(message);
    }
    
    public CommandExtendException(String message, int resonCode) {
        super(message);
        setReasonCode(resonCode);
    }
    
    public CommandExtendException(String message, int resonCode, String displayReason
    		, Exception aException) {
        super(message);
        setReasonCode(resonCode);
        setDisplayReasonCode(displayReason);
        setLinkedException(aException);
    }
    
	public int getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(int reasonCode) {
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
	public static String getCopyWriteStmt(){ 
    	return copyWriteStmt;
    }    
}
