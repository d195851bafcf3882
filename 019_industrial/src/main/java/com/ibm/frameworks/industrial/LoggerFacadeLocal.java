/*
 * Declares the logging calls of the LoggerFacade bean in three levels of detail: class and
 * message; then user id, method name, description and throwable; then also a map of Serializable
 * variables.
 */
package com.ibm.frameworks.industrial;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the LoggerFacade session bean of the extended model beans.
 */
public interface LoggerFacadeLocal extends EJBLocalObject {

	public void log(Class aClass, String msg);

	public void logError(Class aClass, String msg, Throwable aThrowable);

	/**
	 * logDebug has no two-argument form; log fills that place.
	 */
	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable);

	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable);

	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables);

	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables);
}
