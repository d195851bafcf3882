package com.ibm.frameworks.industrial.studio;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/***********************************************************************************************
* Implements a way of loading a resource bundle and retrieving 
* messages from it.
* 
*/
public class Messages
{
    /** The bundle name. */
    public final static String BUNDLE_NAME = "com/ibm/frameworks/industrial/studio/Messages"; //$NON-NLS-1$

    /** The bundle. */
    protected static ResourceBundle bundle = null;

    /** The string that is the message text for when a message could not be found. */
    public final static String MISSING_MESSAGE_STRING = "No message defined for key \"{0}\"";

    /** The string that is the message text that a message bundle could not be loaded. */
    public final static String MESSAGE_BUNDLE_LOAD_FAIL_STRING = "Load the bundle \"{0}\" failed.";

    private static Logger logger = Logger.getLogger(Messages.class.getName());   
    
    /**
     * Loads the specified message bundle.
     * 
     * @param messageBundleName the message bundle name
     */
    public static void loadBundle(String messageBundleName)
    {
        try {
            // ResourceBundle.getBundle resolves the name against the default locale; a later call
            // replaces the bundle that every caller of getBundle shares.
            bundle = ResourceBundle.getBundle(messageBundleName);
        }
        catch (MissingResourceException mre) {
            logger.log(Level.SEVERE, MessageFormat.format(MESSAGE_BUNDLE_LOAD_FAIL_STRING, new Object[] { messageBundleName }), mre);
            // The failure is logged and then rethrown, so callers, getBundle included, must handle
            // the MissingResourceException themselves.
            throw mre;
        }
    }

    private Messages()
    {
        getBundle(); // load the bundle so that the Messages class can be queried for a message
    }

    /**
     * Gets the message bundle.
     * 
     * @return the bundle
     */
    public static ResourceBundle getBundle()
    {
        // Loads lazily on first use. Unsynchronized, so two threads may both load; the last
        // assignment wins.
        if (bundle == null) {
            loadBundle(BUNDLE_NAME);
        }
        return bundle;
    }

    /**
     * Gets the message.
     * 
     * @param key the key
     * 
     * @return the message
     */
    public static String getMessage(String key)
    {
        String message = null;
        try {
            // A missing key, a null key or a bundle that fails to load all land in the catch
            // below, so this method never throws.
            message = getBundle().getString(key);
        }
        catch (Exception e) {
            message = MessageFormat.format(MISSING_MESSAGE_STRING, new Object[]{key});
            logger.log(Level.SEVERE, MessageFormat.format(MISSING_MESSAGE_STRING, new Object[]{key}), e);
        }

        // Defensive: getString does not return null for a present key, but the missing-key text is
        // used if it ever does.
        if (message == null) {
            message = MessageFormat.format(MISSING_MESSAGE_STRING, new Object[] { key });
        }

        return message;
    }
}
