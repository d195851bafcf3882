/*
 * Checked exception, exposed as a web-service fault, whose message is a resource-bundle key,
 * optionally filled with MessageFormat parameters. getMessage resolves the key in the English
 * bundle and getLocalizedMessage in the default-locale bundle. getFaultInfo returns the English
 * form. If the key is absent from the bundle, the raw key comes back, followed by the parameter
 * list when there is one.
 */
package com.ibm.iss.iic.das.exception;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.ws.WebFault;

@WebFault(name="DataAccessException")
public class DASServiceException extends Exception {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	static final String DATA_ACCESS_MESSAGE_BUNDLE = "com.ibm.iss.iic.das.resources.ResourceBundle";
	
	/**
	 * Both bundles load during class initialisation. If the bundle named above cannot be found,
	 * getBundle throws MissingResourceException and the class fails to initialise.
	 */
	static final ResourceBundle RESOURCE_BUNDLE_ENGLISH = ResourceBundle.getBundle(
			DATA_ACCESS_MESSAGE_BUNDLE, Locale.ENGLISH);  

	static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(
			DATA_ACCESS_MESSAGE_BUNDLE);
	
	private Object[] msgParameters = null;
	private String msgKey = null;
	
	private static final long serialVersionUID = -1265592294109435678L;
	
	public DASServiceException(){		
		super();
        }
	public DASServiceException(String msgKey) {		
        super(msgKey);
		this.msgKey = msgKey;
	}
	
	/**
	 * Leaves msgKey null, so getMessage and getLocalizedMessage both return null rather than any
	 * text taken from the cause.
	 */
	public DASServiceException(Throwable cause) {		
        super(cause);				
	}
	
	public DASServiceException(String msgKey, Throwable cause) {		
		super(msgKey,cause);
		this.msgKey = msgKey;
		
	}
	
	public DASServiceException(String msgKey, Object[] msgParameters){		
		super(msgKey);
		this.msgKey = msgKey;
		this.msgParameters = msgParameters;
	}
	
	public DASServiceException(String msgKey, Object[] msgParameters, Throwable cause) {		
		super(msgKey,cause);
		this.msgKey = msgKey; 
		this.msgParameters = msgParameters;
		
	}
	
	public String getMessage() {
		
		String message = null;
		
		message = msgKey;
		if (msgKey != null) {
			try {
				message = RESOURCE_BUNDLE_ENGLISH.getString(msgKey);
				if(msgParameters != null) {
					// For example, bundle text "Adapter {0} not found" with parameters {"A1"}
					// becomes "Adapter A1 not found".
					message = MessageFormat.format(message, msgParameters);
				}
			} catch (MissingResourceException e) {
				if(msgParameters != null) {
					// Keeps the parameters visible when the key is unknown: key K with parameters
					// {1, "x"} gives "K [1, x]".
					message = msgKey + " " + Arrays.asList(msgParameters);
				} else {
					message = msgKey;					
				}
			}
		}

		return message;
	}
	
	public String getLocalizedMessage() {
		String message = null;
		
		message = msgKey;
		if (msgKey != null) {
			try {
				message = RESOURCE_BUNDLE.getString(msgKey);
				if(msgParameters != null) {
					message = MessageFormat.format(message, msgParameters);
				}
			} catch (MissingResourceException e) {
				if(msgParameters != null) {
					message = msgKey + " " + Arrays.asList(msgParameters);
				} else {
					message = msgKey;					
				}
			}
		}

		return message;
	}
	
	public String getFaultInfo() {
		return getMessage();
	}
        
        
}
