/*
 * Session bean whose logging methods pass each call unchanged to the matching static SMLogger
 * method. It adds no state, filtering or checks of its own. The lifecycle callbacks are empty, and
 * the session context is only stored so that getSessionContext can return it.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class LoggerFacadeBean
	implements SessionBean
{
	static final long serialVersionUID = -1L;
	private final static String copyWriteStmt = "/** \n"
		+ "\t * (C)Copyright Example Corp. 2004, 2003 \n"
		+ "\t * ALL RIGHTS RESERVED \n"
		+ "\t */";
	private SessionContext mySessionCtx;
	
	public SessionContext getSessionContext()
	{
		return mySessionCtx;
	}
	public void setSessionContext(SessionContext ctx)
	{
		mySessionCtx = ctx;
	}
	public void ejbCreate() throws CreateException
	{
	}
	public void ejbActivate()
	{
	}
	public void ejbPassivate()
	{
	}
	public void ejbRemove()
	{
	}
	/**
	 * Plain messages go to SMLogger's debug level; this bean has no separate info level.
	 */
	public void log(Class aClass, String msg)
	{
		SMLogger.logDebug(aClass, msg);
	}
	/**
	 * The message and throwable are passed exactly as given, with no wrapping or formatting here.
	 */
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
	/**
	 * The variables map is handed to SMLogger as is; this bean neither reads nor changes it.
	 */
	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables)
	{
		SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	}
	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables)
	{
		SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	}

	/**
	 * Exposes the private notice string through a static accessor.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
