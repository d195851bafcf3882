/*
 * Checked exception outside the command exception hierarchy that carries only an optional message
 * and, like its siblings, exposes a fixed notice string through a static getter.
 */
package com.ibm.exception;

public class ServiceNotFoundException extends Exception {
   
	/**
	 * Fixed serialization id, different from the sibling classes' ids.
	 */
	static final long serialVersionUID = -6305358015723288090L;
    private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. " +
        "2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    
    public ServiceNotFoundException() {
    }
    
    public ServiceNotFoundException(String message) {
        super(message);
    }

    public static String getCopyWriteStmt(){ 
    	return copyWriteStmt;
    }

}
