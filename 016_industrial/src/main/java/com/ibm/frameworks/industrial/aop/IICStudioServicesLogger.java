package com.ibm.frameworks.industrial.aop;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.servlet.http.HttpServletRequest;

/**
 * A general logger class that can be applied to any method.
 * Crude contract:
 * 1.  Method used by any class that can be declared an Entity listener such as an Ejb,Ejb Session,Entity.
 * 2.  Allows for declaration of class level interceptors in the class that wants the logging performed.
 * 3.  Will also work to provide logging for specific method if needed.
 *
 *
 */
public class IICStudioServicesLogger {

	/**
	 * Log method entry into a Environement logging framework
	 */

	@AroundInvoke
	public Object logMethodEntry(InvocationContext invocationContext) throws Exception {

		// parmValues stays null and parmTypes stays empty unless FINER is enabled for the target's
		// logger, because both lists are only filled inside the check below.
		ArrayList<String> parmValues = null;
		ArrayList<String> parmTypes = new ArrayList<String>();

		// Taken before the level check, so the elapsed time in the exit message also covers the
		// entry logging.
		long start = System.currentTimeMillis();

		// The logger is named after the target's runtime class, so that class's level decides both
		// the entry and the exit logging.
		Logger logger = Logger.getLogger(invocationContext.getTarget().getClass().getName());

		if (logger.isLoggable(Level.FINER)) {

			parmValues = new ArrayList<String>();
			parmTypes = new ArrayList<String>();

			if (invocationContext.getParameters() != null) {
				for (Object aParm : invocationContext.getParameters()) {
					// A request is listed parameter by parameter rather than by its toString.
					if (aParm != null && aParm instanceof HttpServletRequest) {
						parmValues.add(getHTTPRequestPropertiesAsString(
								(HttpServletRequest) aParm));
					} else {
						parmValues.add(aParm == null ? "NULL" : aParm.toString());
					}
				}
			}

			if (invocationContext.getMethod().getParameterTypes() != null) {
				for (Class aParmtype : invocationContext.getMethod().getParameterTypes()) {
					parmTypes.add(aParmtype.getName());
				}
			}

			ArrayList<String> allParms = new ArrayList<String>();

			StringBuffer message = new StringBuffer();

			// Values and types are paired by index, and the loop stops at the shorter list. With 3
			// values and 2 types, only entries #0 and #1 are logged.
			for (int parmCnt = 0; parmCnt < Math.min(parmValues.size(), parmTypes.size()); parmCnt++) {

				// The buffer is reused, so it is cleared each round and every entry holds exactly
				// one parameter.
				if (message.length() > 0) {
					message.delete(0, message.length());
				}

				message.append("Parameter #: ").append(parmCnt).append(" Type: ").append(parmTypes.get(parmCnt)).
						append(" Value: ").append(parmValues.get(parmCnt));

				allParms.add(message.toString());
			}

			logger.entering(invocationContext.getTarget().getClass().getName(), invocationContext.getMethod().getName(), allParms.toArray());
		}

		// The finally block logs the exit line and elapsed time even when proceed throws. The
		// exception still reaches the caller.
		try {

			return invocationContext.proceed();

		} finally {

			// print out the time taken to execute the method - FINER level.
			if (logger.isLoggable(Level.FINER)) {
				StringBuffer message = new StringBuffer();
				message.append("Exiting Method: ").append(invocationContext.getMethod().getName()).append(" of Class: ").
						append(invocationContext.getTarget().getClass().getName()).append(" Time taken executing method in millsec: ").
						append(System.currentTimeMillis() - start);
				logger.exiting(invocationContext.getTarget().getClass().getName(), invocationContext.getMethod().getName(), message.toString());
			}

		}
	}

	/**
	 * Method to extract all the http request parms if the HTTPServletRequest is provided.
	 * @param request the request whose parameters are listed
	 * @return one line per request parameter with its name and value
	 */
	private String getHTTPRequestPropertiesAsString(HttpServletRequest request) {

		StringBuffer httpRequestParms = new StringBuffer();

		try {
			// Any error here is dropped, and the lines built so far are returned, possibly an
			// empty string.
			Enumeration e = request.getParameterNames();
			while (e.hasMoreElements()) {
				String value = e.nextElement().toString();
				httpRequestParms.append("HTTP Request parameter name: ").append(value).append(" value: ").append(request.getParameter(value)).append("\n");
			}
		} catch (Exception ex) {//Swallow the errors
		}

		return httpRequestParms.toString();
	}

}
