package com.ibm.frameworks.industrial.studio;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class extends the usual MessageFormat/ResourceBundle technique.
 */
@SuppressWarnings("nls")
public class Messages {

    /** {@value} */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\nSample Vendor Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Sample Vendor 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n"; //$NON-NLS-1$
    /** {@value} */
    public static final String BUNDLE_NAME = "com/ibm/frameworks/industrial/studio/Messages"; //$NON-NLS-1$

    /** The resource bundle. */
    protected static ResourceBundle bundle = null;

    /** {@value} */
    public static final String MISSING_MESSAGE_STRING = "No message defined for key \"{0}\""; //$NON-NLS-1$
    /** {@value} */
    public static final String MESSAGE_BUNDLE_LOAD_FAIL_STRING = "Load the bundle \"{0}\" failed."; //$NON-NLS-1$

    /** The logger. */
    private static Logger logger = Logger.getLogger(Messages.class.getName());

    /**
     * Load bundle.
     * 
     * @param bundle_name
     *            the bundle_name
     */
    public static void loadBundle(final String bundle_name) {
        // Replaces the shared bundle. On failure the error is logged and rethrown, so the field
        // keeps its previous value (null before the first success), and the next getBundle call
        // tries to load again.
        try {
            // Looks up the bundle for the JVM default locale.
            bundle = ResourceBundle.getBundle(bundle_name);
        } catch (MissingResourceException exception) {
            logger.log(
                    Level.SEVERE,
                    MessageFormat.format(MESSAGE_BUNDLE_LOAD_FAIL_STRING,
                            bundle_name), exception);

            // Rethrow
            throw exception;
        }
    }

    /**
     * Instantiates a new messages.
     */
    private Messages() {
        // Only triggers the lazy load. The class is used through its static methods.
        getBundle();
    }

    /**
     * Gets the bundle.
     * 
     * @return the bundle
     */
    public static ResourceBundle getBundle() {
        // The bundle is loaded on first use. A load failure reaches the caller of this method as a
        // MissingResourceException.
        if (bundle == null) {
            loadBundle(BUNDLE_NAME);
        }

        return bundle;
    }

    /**
     * Checks for message.
     * 
     * @param messageKey
     *            the message key
     * 
     * @return true, if successful
     */
    public static boolean hasMessage(final String messageKey) {
        // A bundle load failure is not caught here and propagates to the caller.
        return getBundle().containsKey(messageKey);
    }

    /**
     * Returns a string from the resource bundle.
     * 
     * @param key
     *            the key
     * 
     * @return String
     */
    public static String getMessage(final String key) {
        String message = null;
        try {
            // Any failure here is caught below: a missing key, a non-string value, or a failed
            // bundle load.
            message = getBundle().getString(key);
        } catch (Exception exception) {
            // The caller gets readable text instead of an exception. For key "a.b" the result is:
            // No message defined for key "a.b".
            message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
            logger.log(Level.SEVERE, MessageFormat.format(
                    MISSING_MESSAGE_STRING, key), exception);
        }

        // Keeps the result non-null whatever the lookup path.
        if (message == null) {
            message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
        }

        return message;
    }

    /**
     * Returns a string from the resource bundle formatted with the given
     * values.
     * 
     * @param key
     *            the key
     * @param values
     *            the values
     * 
     * @return String
     */
    public static String getMessage(final String key, final Object[] values) {
        String message = null;
        try {
            message = getBundle().getString(key);
            // A pattern that MessageFormat cannot parse also lands in the catch, so the caller
            // gets the missing-key text rather than the stored pattern.
            message = MessageFormat.format(message, values);
        } catch (Exception exception) {
            message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
            logger.log(Level.SEVERE, MessageFormat.format(
                    MISSING_MESSAGE_STRING, key), exception);
        }

        if (message == null) {
            message = MessageFormat.format(MISSING_MESSAGE_STRING, key);
        }

        return message;
    }

    /**
     * Returns a string from the resource bundle formatted with the given
     * values.
     * 
     * @param key
     *            the key
     * @param values
     *            the values
     * 
     * @return String
     */
    public static String getMessage(final String key, final String... values) {
        // The cast selects the Object[] overload, so the strings become the format arguments
        // instead of the call resolving back to this method.
        return getMessage(key, (Object[]) values);
    }

}
