/*
 * Turns message keys into text from a single lazily loaded ResourceBundle held in a static field.
 * getMessage asks getBundle for the bundle; getBundle calls loadBundle only while the field is
 * still null, and getMessage then reads the key. In getMessage, every failure ends in fallback
 * text and a SEVERE log record.
 */
package com.ibm.frameworks.industrial.studio;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogMessages
{
	public static final String BUNDLE_NAME = "com/ibm/frameworks/industrial/studio/LogMessages";

	   protected static ResourceBundle bundle = null;
	   
	   /**
	    * With key "SAVE.DIAGRAM.FAIL" this formats to: No message defined for key
	    * "SAVE.DIAGRAM.FAIL"; double quotes are literal in MessageFormat.
	    */
	   public static final String MISSING_MESSAGE_STRING = "No message defined for key \"{0}\"";
	   public static final String MESSAGE_BUNDLE_LOAD_FAIL_STRING = "Load the bundle \"{0}\" failed.";

     private static Logger logger = Logger.getLogger(LogMessages.class.getName());

         /** Load the specified bundle; logs and rethrows if it is missing.
          */
          public static void loadBundle( String bundleName ) {
        	  try {
        		  bundle = ResourceBundle.getBundle( bundleName );
        	  } catch (MissingResourceException e) {
        		  logger.log ( Level.SEVERE, MessageFormat.format(MESSAGE_BUNDLE_LOAD_FAIL_STRING, bundleName), e);
        		  // On failure the assignment never happens, so the previously cached bundle, or
        		  // null, stays in place.
        		  throw e;
        	  }
          }


          private LogMessages() {
            // Prevent external instantiation of static quasi-constant.
        	    getBundle();
          }


          public static ResourceBundle getBundle(){

              if ( bundle == null )
                  loadBundle( BUNDLE_NAME );
              
              return bundle;

          }



          public static String getMessage( String key ) {
        	  String message = null;
        	  
        	  // This also catches a failed bundle load, so a missing bundle stays null and is
        	  // retried, and logged twice, on every call.
        	  try {
        		  message = getBundle().getString(key);
        	  } catch (Exception e) {
        		  message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
        		  logger.log(Level.SEVERE, MessageFormat.format(MISSING_MESSAGE_STRING, key), e);
        	  }

        	  if (message == null) {
        		  message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
        	  }

        	  return message;
          }
}
