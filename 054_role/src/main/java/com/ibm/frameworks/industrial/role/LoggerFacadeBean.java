/*
 * Session bean that forwards each logging call unchanged to the matching static SMLogger method.
 * The container supplies a session context, which the bean stores and exposes. The create,
 * activate, passivate and remove callbacks are empty, so the context is the only per-instance
 * state. A static getter also returns a fixed comment-block text.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class LoggerFacadeBean implements SessionBean{
    
	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;
    
    public LoggerFacadeBean() {
        super();
    }
    
    public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}
 
	public void setSessionContext(javax.ejb.SessionContext ctx) {
        mySessionCtx=ctx;
    }
    
    /**
     * Nothing to set up, because all logging state lives in SMLogger.
     */
    public void ejbCreate()  throws javax.ejb.CreateException {
    }
    
    public void ejbActivate() {
    }
    
    public void ejbPassivate() {
    }
    
    public void ejbRemove() {
    }
    
    /**
     * The plain message goes out at debug level, since it calls SMLogger.logDebug.
     */
    public void log(Class aClass, String msg) 
   {
       SMLogger.logDebug(aClass, msg);
    }      

    public void logError(Class aClass, String msg, Throwable aThrowable) 
   {
       SMLogger.logError(aClass, msg, aThrowable);
    }
    
    public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) 
    {
       SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable);
    }

    public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) 
    {
        SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable);
    }

    public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables) 
    {
       SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
    }

    public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables) 
    {
        SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
    }

    /**
     * Static, so callers can read the text without a bean instance.
     */
    public static String getCopyWriteStmt() 
    {
        return copyWriteStmt;
    }

    /**
     * Built only from string literals, so it is a compile-time constant and ready even though it
     * is declared after its getter.
     */
    private static final String copyWriteStmt = "/** \n"+
    "\t * (C)Copyright Example Industries 2004, 2003 \n"+
    "\t * ALL RIGHTS RESERVED \n"+
    "\t */";
    
}
