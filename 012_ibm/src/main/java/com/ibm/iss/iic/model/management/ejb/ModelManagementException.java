package com.ibm.iss.iic.model.management.ejb;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.ws.WebFault;

/**
 * Exposed as a web service fault; getFaultInfo supplies the fault detail.
 */
@WebFault(name = "ModelManagementException")
public class ModelManagementException extends Exception {
    
    public static final String COPYRIGHT = "\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Licensed Materials - Property of Examplesoft\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Examplesoft Integrated Information Core PID 5724-Y59\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
            + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
            + "Examplesoft Corp.\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$                    
    ;
    
    private static final long serialVersionUID = -3623315344895557964L;

    static final String MODEL_MANAGEMENT_MESSAGE_BUNDLE = MessageHelper.MODELMANAGEMENT;
    /**
     * Loaded eagerly; if the bundle cannot be found, this class fails to initialize and no
     * exception of this type can be created.
     */
    static final ResourceBundle RESOURCE_BUNDLE_ENGLISH = ResourceBundle.getBundle(MODEL_MANAGEMENT_MESSAGE_BUNDLE, Locale.ENGLISH);
    static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(MODEL_MANAGEMENT_MESSAGE_BUNDLE);
    
    /**
     * msgKey stays null for the no-argument and cause-only constructors; in that case both message
     * methods return null instead of the cause's text.
     */
    private Object[] msgParameters = null;
    private String msgKey = null;

    public ModelManagementException() { }

    /**
     * 
     * @param message key of the message in the internationalization resource bundle
     */
    public ModelManagementException(String message) {
        super(message);
        msgKey = message;
    }

    /**
     * @param cause thrown exception
     */
    public ModelManagementException(Throwable cause) {
        super(cause);
    }

    /**
     * 
     * @param message key of the message in the internationalization resource bundle
     * @param cause thrown exception
     */
    public ModelManagementException(String message, Throwable cause) {
        super(message, cause);
        msgKey = message;
    }

    /**
     * 
     * @param message key of the message in the internationalization resource bundle
     * @param params an array of Objects to be used for var substitution
     */
    public ModelManagementException (String message, Object[] params) {
        super(message);
        msgKey = message;
        msgParameters = params;
    }

    /**
     * 
     * @param message key of the message in the internationalization resource bundle
     * @param params an array of Objects to be used for var substitution
     * @param cause thrown exception
     */
    public ModelManagementException (String message, Object[] params, Throwable cause) {
        super(message, cause);
        msgKey = message;
        msgParameters = params;
    }

    /**
     * Return the message in locale english
     */
    public String getMessage() {
    	// Looks up the key in the English bundle. If the key is missing, returns the key itself,
    	// followed by the parameter list when parameters were given, e.g. "KEY [a, 1]".
    	String message = msgKey;
    	// lookup using resource bundle
		if (msgKey != null) {
			try {
				message = RESOURCE_BUNDLE_ENGLISH.getString(msgKey);
				if(msgParameters != null) {
					// MessageFormat treats single quotes as escapes, so bundle texts must double
					// any literal apostrophe.
					message = MessageFormat.format(message, msgParameters);
				}
			} catch (MissingResourceException ex) {// not found so use default
				if(msgParameters != null) {
					message = msgKey + " " + Arrays.asList(msgParameters);
				} else {
					message = msgKey;
				}
			}
		}
		return message;
    }

    /**
     * Return the message in the current locale
     * 
     */
    public String getLocalizedMessage() {
    	// Same rules as getMessage, but uses the bundle for the default locale captured at class
    	// initialization.
    	String message = msgKey;
    	// lookup using resource bundle
		if (msgKey != null) {
			try {
				message = RESOURCE_BUNDLE.getString(msgKey);
				if(msgParameters != null) {
					message = MessageFormat.format(message, msgParameters);
				}
			} catch (MissingResourceException ex) {// not found so use default
				if(msgParameters != null) {
					message = msgKey + " " + Arrays.asList(msgParameters);
				} else {
					message = msgKey;
				}
			}
		}
		return message;
    }

    /**
     * 
     * @return the message in locale english
     */
    public String getFaultInfo() {

        // Web service clients always receive the English text, whatever the server locale.
        return getMessage();
    }

}
