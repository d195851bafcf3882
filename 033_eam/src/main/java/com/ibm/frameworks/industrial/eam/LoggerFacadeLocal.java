package com.ibm.frameworks.industrial.eam;

import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the logging bean; all log methods live here, so callers need the local home to use
 * them.
 */
public interface LoggerFacadeLocal extends EJBLocalObject
{
	public static final String copyWriteStmt = "/** \n"
		+ "\t * (C)Copyright Example Corp. 2004, 2003 \n"
		+ "\t * ALL RIGHTS RESERVED \n"
		+ "\t */";




	/**
	 * anything we write to the system logs goes through here
	 * @param aClass caller of the logger method
	 * @param msg message to be logged
	 */
	public void log(Class aClass, String msg);
	/**
	 * anything we write to the system error logs goes through here
	 * @param aClass caller of the logger method
	 * @param msg message to be logged
	 * @param aThrowable caught throwable
	 */
	public void logError(Class aClass, String msg, Throwable aThrowable);
	/**
	 * Method used for conditional logging
	 * 
	 * @param aClass class of the caller
	 * @param aUserId userId of the logged in user
	 * @param aMethodName method log is called from
	 * @param aDescription message description
	 * @param aThrowable throwable
	 */
	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable);
	/**
	 * logs information to the system error logger
	 * @param aClass class of the caller
	 * @param aUserId userId of the user in context
	 * @param aMethodName method log was called from
	 * @param aDescription description of why the log was called
	 * @param aThrowable throwable that caused the log to be called
	 */
	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable);
	/**
	 * Method used for conditional logging
	 * 
	 * @param aClass class of the caller
	 * @param aUserId userId of the logged in user
	 * @param aMethodName method log is called from
	 * @param aDescription message description
	 * @param aThrowable throwable
	 * @param variables variables being tracked in the caller
	 */
	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables);
	/**
	 * logs information to the system error logger
	 * @param aClass class of the caller
	 * @param aUserId userId of the user in context
	 * @param aMethodName method log was called from
	 * @param aDescription description of why the log was called
	 * @param aThrowable throwable that caused the log to be called
	 * @param variables a map of variables at the time the log is called
	 */
	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables);
}
