/*
 * Turns the API error messages carried by keyed exceptions into localized text. The lookup key is
 * the error key plus a suffix for the parameter count. A matching parameterized message is
 * preferred, then the message with the zero suffix, and the result is null when neither exists.
 * The runtime-exception variant also falls back to a caller-supplied default when the result is
 * null or blank.
 */
package com.ibm.frameworks.industrial.studio.kpiui.errors;

import com.ibm.frameworks.industrial.rest.exception.KeyedException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;
import com.ibm.frameworks.industrial.studio.Messages;

import java.util.List;

public class KpiApiErrorMessageHandler {
   public static final String COPYRIGHT = "\n" +
										  "\nLicensed Materials - Property of IBM" +
										  "\n" +
										  "\nIBM Integrated Information Core PID 5724-Y59IB" +
										  "\n" +
										  "\n(C) Copyright IBM Corp. 2011, All Rights Reserved" +
										  "\n" +
										  "\nUS Government Users Restricted Rights - Use, duplication or" +
										  "\ndisclosure restricted by GSA ADP Schedule Contract with" +
										  "\nIBM Corp." +
										  "\n" +
										  "\n";
	
	public static String getMessageForException(KeyedRuntimeException exception, String defaultMessage)
	{
		// If the exception carries no error message, this yields null, and the default is
		// returned.
		String message = getMessageForApiError(exception.getApiErrorMessage());
		if ( isBlank(message) ) {
			return defaultMessage;
		} else {
			return message;
		}
	}
	
	public static String getMessageForException(KeyedException exception)
	{
		return getMessageForApiError(exception.getApiErrorMessage());
	}
	
	private static String getMessageForApiError(ApiErrorMessage apiErrorMessage)
	{
		if ( apiErrorMessage == null)
		{
			return null;
		}
		
		String key = apiErrorMessage.getKey();
		List<String> parameters = apiErrorMessage.getParameter();
		
		// Example: key "K" with parameters ["a","b"] tries "K.2" formatted with both values; if
		// that key is missing, or the list is null or empty, "K.0" is tried without parameters.
		if (parameters != null && parameters.size() > 0 && Messages.hasMessage(getParameterizedKey(key, parameters)))
		{
			return Messages.getMessage(getParameterizedKey(key, parameters), parameters.toArray()); 
		} else if (Messages.hasMessage(getUnparameterizedKey(key)) )
		{
			return Messages.getMessage(getUnparameterizedKey(key)); 
		}
		return null;
	}
	
	private static String getUnparameterizedKey(String key)
	{
		return key + ".0"; //$NON-NLS-1$
	}
	
	private static String getParameterizedKey(String key, List<String> parameters)
	{
		return key + "." + parameters.size(); //$NON-NLS-1$
	}
	
	private static boolean isBlank(String inputString)
	{
		// Text made only of whitespace counts as blank, so a message of spaces also leads to the
		// default.
		if ( inputString == null || inputString.trim().length()< 1 )
		{
			return true;
		} else
		{
			return false;
		}
	}
}
