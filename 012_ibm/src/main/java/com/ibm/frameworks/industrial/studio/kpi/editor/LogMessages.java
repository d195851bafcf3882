/*
 * Resolves log message text by key from a resource bundle that is loaded lazily on first use.
 * getMessage does not throw for a missing key or an absent bundle; it logs at SEVERE and returns a
 * placeholder naming the key, such as: No message defined for key "x". loadBundle, by contrast,
 * logs a load failure and rethrows it.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogMessages {
    private static final String copyright = "Licensed Material - Property of Acme Industries (C) Copyright Acme Industries 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Industries";
    
	public static final String BUNDLE_NAME = "com/ibm/frameworks/industrial/studio/LogMessages"; //$NON-NLS-N$
	
 	/**
 	 * Stays null until the first getBundle call or an explicit loadBundle call. loadBundle can
 	 * later replace it with another bundle.
 	 */
 	protected static ResourceBundle bundle = null;
 	public static final String MISSING_MESSAGE_STRING = "No message defined for key \"{0}\"";
	public static final String MESSAGE_BUNDLE_LOAD_FAIL_STRING = "Load the bundle \"{0}\" failed."; 

	private static Logger logger = Logger.getLogger(LogMessages.class.getName());
	
 	/**
	 * Specifies the bundle to load the information from.
 	 */
 	public static void loadBundle(String bundleName) {
		try {
			bundle = ResourceBundle.getBundle(bundleName);
	 	} catch (MissingResourceException e) {
	 		logger.log(Level.SEVERE, MessageFormat.format(MESSAGE_BUNDLE_LOAD_FAIL_STRING, bundleName), e );
	 		// Rethrown after logging so callers see the failure, and bundle keeps its previous
	 		// value.
	 		throw e; 
 	}	}
 	

 	/**
 	 * Not instantiable; all access is static.
 	 */
 	private LogMessages() {
 		getBundle();
 	}
	
	/**
	 * @return the bundle
	 */
	public static ResourceBundle getBundle() {
		if (bundle == null)
 			loadBundle(BUNDLE_NAME);
		 
		return bundle;
	}
	
	public static String getMessage(String key) {
		String message = null;
		try {
	 		message = getBundle().getString(key);
		} catch (Exception e) {
			// a missing key yields a placeholder message instead of an exception
			message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
			logger.log(Level.SEVERE, MessageFormat.format(MISSING_MESSAGE_STRING, key), e);
		}
		if (message == null) {
			return MessageFormat.format(MISSING_MESSAGE_STRING, key);
		}
 		return message;
	}

}
