/*
 * Stateless session bean that passes every logging call, arguments unchanged, to the matching
 * static SMLogger method: log goes to SMLogger.logDebug, and each logDebug or logError overload
 * goes to the SMLogger method of the same name and parameters. Remote calls reach it through the
 * container wrapper, which picks the bean method by index. Apart from the session context it keeps
 * no state, and its lifecycle methods do nothing.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class LoggerFacadeBean implements SessionBean {

    static final long serialVersionUID = 3206093459760846163L;
    /**
     * Set by the container through setSessionContext; in this class only the getter reads it.
     */
    private SessionContext mySessionCtx;

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    @Override
    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException
    {
    }

    @Override
	public void ejbActivate()
    {
    }

    @Override
	public void ejbPassivate()
    {
    }

    @Override
	public void ejbRemove()
    {
    }
    
	/**
	 * Log Debug message
	 */
	public void log(@SuppressWarnings("rawtypes") java.lang.Class aClass, java.lang.String msg) {

		
		// Writes at debug level through SMLogger.logDebug, with no user id, method name or
		// throwable.
		SMLogger.logDebug(aClass, msg);
	}
    
    /**
	 * Log Error message
	 */
	public void logError(@SuppressWarnings("rawtypes") java.lang.Class aClass, java.lang.String msg, java.lang.Throwable aThrowable) {
		
		SMLogger.logError(aClass,msg,aThrowable);
	}
    
    /**
     * Log Debug message
     */

	public void logDebug(@SuppressWarnings("rawtypes") Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) {

		SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable);
	}

    /**
     * Log Error message
     */
	public void logError(@SuppressWarnings("rawtypes") Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) {
		
        SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable);

    }
    
    /**
     * Log Debug message
     */

	public void logDebug(@SuppressWarnings("rawtypes") Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables) {

		// The map is passed through as received; the remote wrapper supplies it as a raw Map, so
		// its values are not checked to be Serializable before they reach SMLogger.
		SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	
	}

    /**
     * Log Error message
     */
	public void logError(@SuppressWarnings("rawtypes") Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables) {
		
		// The error variant with variables passes all six arguments unchanged to
		// SMLogger.logError.
		SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);

	}

}
