/*
 * Local logger view where all logging methods are declared; each call names the calling class, and
 * the overloads add a category, a subcategory, a throwable and extra serializable attributes.
 */
package com.ibm.frameworks.industrial.viz;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBLocalObject;

public interface LoggerFacadeLocal extends EJBLocalObject {

	void log(@SuppressWarnings("rawtypes") Class callerClass, String message);
	void logError(@SuppressWarnings("rawtypes") Class callerClass, String errorMessage, Throwable t);

	void logDebug(@SuppressWarnings("rawtypes") Class callerClass, String category, String subCategory, String message, Throwable t);
	void logError(@SuppressWarnings("rawtypes") Class callerClass, String category, String subCategory, String message, Throwable t);

	/**
	 * Attribute values must be Serializable; this overload adds a map of extra fields to the
	 * five-argument form.
	 */
	void logDebug(@SuppressWarnings("rawtypes") Class callerClass, String category, String subCategory, String message, Throwable t, Map<String, Serializable> attrs);
	void logError(@SuppressWarnings("rawtypes") Class callerClass, String category, String subCategory, String message, Throwable t, Map<String, Serializable> attrs);
}
