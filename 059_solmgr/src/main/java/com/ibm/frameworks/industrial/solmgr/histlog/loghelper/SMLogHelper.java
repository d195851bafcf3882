/*
 * Forwards each logging call unchanged to the matching static SMLogger method, so callers can hold
 * an instance instead of calling SMLogger directly. The overloads differ only in how much context
 * they pass: class and message; class, user, method and description; and those plus a map of
 * variables. No state is kept between calls.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.loghelper;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

public class SMLogHelper {

	public SMLogHelper(){

	}

	public void log(Class aClass, String msg) {
        	SMLogger.logDebug (aClass, msg);
	}

	public void logError(Class aClass, String msg, Throwable aThrowable) {
        	SMLogger.logError (aClass, msg, aThrowable);
	}

	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) {

      		SMLogger.logDebug (aClass, aUserId, aMethodName, aDescription, aThrowable);
	}

	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) {

      		SMLogger.logError (aClass, aUserId, aMethodName, aDescription, aThrowable);
	}

	public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, java.util.Map variables) {

      		SMLogger.logDebug (aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	}

	public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, java.util.Map variables) {

      		SMLogger.logError (aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
	}
}
