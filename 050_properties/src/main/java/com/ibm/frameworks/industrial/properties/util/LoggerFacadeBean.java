/*
 * Implements the stateless session bean behind both wrappers, forwarding each logging call
 * unchanged to the matching static method of SMLogger. The container hands in the session context
 * through setSessionContext, and the lifecycle callbacks do nothing, so an instance keeps no state
 * of its own besides that context.
 */
package com.ibm.frameworks.industrial.properties.util;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Slim wrapper around SMLogger, providing an EJB interface.
 */
public class LoggerFacadeBean
    implements SessionBean
{
    /**
     * SessionBean is Serializable through EnterpriseBean, so this fixes the version of the
     * serialized form.
     */
    static final long serialVersionUID = 3206093459760846163L;

    /**
     * Notice text laid out as a comment block; in this class only getCopyWriteStmt reads it.
     */
    private static final String copyWriteStmt =
        "/** \n" + "\t * (C)Copyright IBM Corp. 2010, 2009 \n" + "\t * ALL RIGHTS RESERVED \n" + "\t */";

    private SessionContext mySessionCtx;

    public SessionContext getSessionContext()
    {
        return mySessionCtx;
    }

    @Override
    public void setSessionContext(SessionContext ctx)
    {
        mySessionCtx = ctx;
    }

    public LoggerFacadeBean()
    {
        super();
    }

    /**
     * Delegates to SMLogger.logDebug, so plain messages are written at debug level.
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

    public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable,
        Map<String, Serializable> variables)
    {
        SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
    }

    public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable,
        Map<String, Serializable> variables)
    {
        SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
    }

    public static String getCopyWriteStmt()
    {
        return copyWriteStmt;
    }

    @Override
    public void ejbActivate()
    {

    }

    @Override
    public void ejbRemove()
    {

    }

    /**
     * Called by the container when an instance is created; there is nothing to set up, and the
     * declared CreateException is never thrown here.
     */
    public void ejbCreate()
        throws CreateException
    {

    }

    @Override
    public void ejbPassivate()
    {

    }
}
