/*
 * Session bean whose logging methods each forward their arguments unchanged to the static SMLogger
 * method of the same name and argument list. Callers such as the listener beans reach the logger
 * through an EJB home this way. The bean holds no state apart from the session context, and its
 * lifecycle methods do nothing.
 */
package com.ibm.frameworks.industrial;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class LoggerFacadeBean implements SessionBean
{
  static final long serialVersionUID = 3206093459760846163L;

	/* Member functions required by the EJB specification */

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

	public void log(Class aClass, String msg)
	{
		SMLogger.logDebug(aClass,msg);
	}

	public void logError(Class aClass, String msg, Throwable aThrowable)
	{
		SMLogger.logError(aClass,msg, aThrowable);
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
	 * The variant with a variables map is the one the listener beans call, passing the user ID
	 * "n/a", a null throwable for debug and a null map.
	 */
	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables)
	{
		SMLogger.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	}

	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables)
	{
		SMLogger.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	}


}
