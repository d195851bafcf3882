/*
 * Logs an exception at SEVERE level under a logger named after the given class. The message names
 * the class and method and, when a list is passed, gives each parameter's position, runtime type
 * and value. Both methods build the same text; only the first hands the exception to the logger,
 * so only it records a stack trace.
 */
package com.ibm.frameworks.industrial.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * IICCoreServicesThrowLogger - A loader class to use as the logger for IIC Exceptions.
 *
 */
public class IICCoreServicesThrowLogger {

	public IICCoreServicesThrowLogger() {
		super();
	}

	/**
	 * Passing className and methodName to logp makes the record show these names instead of ones
	 * inferred from the call stack.
	 */
	public static void logMethodException(Exception anException, String className, String methodName, ArrayList<Object> parms) {
		Logger logger = Logger.getLogger(className);
		StringBuffer sb = new StringBuffer();
		sb.append("\n Exception in Method: "+className+"===>" + methodName + " Error: " + anException.toString()+"\n");
		// A null list skips the parameter lines. For [null, 5] the lines read "Parameter #: 0
		// Type: NULL Value: NULL" and "Parameter #: 1 Type: java.lang.Integer Value: 5".
		if (parms != null) {
			int cnt = 0;
			Iterator it = parms.iterator();
			while (it.hasNext()) {
				Object aParm = it.next();
				sb.append("\n Parameter #: "+cnt+" Type: "+(aParm == null?"NULL":aParm.getClass().getName())+" Value: ");
				sb.append(aParm == null?"NULL":aParm.toString());
				cnt++;
			}		
		}
		logger.logp(Level.SEVERE, className, methodName, sb.toString(), anException);
	}

	/**
	 * Like logMethodException but does not include a stack trace in the error log
	 */
	public static void logMethodExceptionNoStackTrace(Exception anException, String className, String methodName, ArrayList<Object> parms) {
		StringBuffer sb = new StringBuffer();
		Logger logger = Logger.getLogger(className);
		sb.append("\n Exception in Method: "+className+"===>" + methodName + " Error: " + anException.toString()+"\n");
		if (parms != null) {
			int cnt = 0;
			Iterator it = parms.iterator();
			while (it.hasNext()) {
				Object aParm = it.next();
				sb.append("\n Parameter #: "+cnt+" Type: "+(aParm == null?"NULL":aParm.getClass().getName())+" Value: ");
				sb.append(aParm == null?"NULL":aParm.toString());
				cnt++;
			}		
		}
		// No throwable is passed here, so the stack trace is left out.
		logger.logp(Level.SEVERE, className, methodName, sb.toString());
	}
}
