/*
 * Resolves message keys against the data-access bundle and returns text instead of logging it;
 * getMessage reads the English bundle and getLocalizedMessage the default-locale bundle, otherwise
 * following the same steps.
 */
package com.ibm.iss.iic.das.logger;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DASMsgLogger {
	public static final String COMPONENT = DASMsgLogger.class.getName();

	static final String DATA_ACCESS_MESSAGE_BUNDLE = "com.ibm.iss.iic.das.resources.ResourcesBundle";

	static final ResourceBundle RESOURCE_BUNDLE_ENGLISH = ResourceBundle
			.getBundle(DATA_ACCESS_MESSAGE_BUNDLE, Locale.ENGLISH);
	static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(DATA_ACCESS_MESSAGE_BUNDLE);

	public static String getMessage(String msgKey, Object msgParameters[])
    {
        String message;
        // A null key is returned as null; MessageFormat runs only when parameters are given, so an
        // unparameterized pattern comes back exactly as stored.
        message = msgKey;
        if(msgKey != null)
            try
            {
                message = RESOURCE_BUNDLE_ENGLISH.getString(msgKey);
                if(msgParameters != null)
                    message = MessageFormat.format(message, msgParameters);
            }
            catch(MissingResourceException e)
            {
                if(msgParameters != null)
                    message = msgKey + " " + Arrays.asList(msgParameters);
                else
                    message = msgKey;
            }
        return message;
    }

    public static String getLocalizedMessage(String msgKey, Object msgParameters[])
    {
        String message;
        message = msgKey;
        if(msgKey != null)
            try
            {
                // Uses the bundle chosen for the default locale when the class loaded.
                message = RESOURCE_BUNDLE.getString(msgKey);
                if(msgParameters != null)
                    message = MessageFormat.format(message, msgParameters);
            }
            catch(MissingResourceException e)
            {
                if(msgParameters != null)
                    message = msgKey + " " + Arrays.asList(msgParameters);
                else
                    message = msgKey;
            }
        return message;
    }


	
}
