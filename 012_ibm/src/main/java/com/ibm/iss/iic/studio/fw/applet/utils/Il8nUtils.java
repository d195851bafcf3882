package com.ibm.iss.iic.studio.fw.applet.utils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Methods for easing internationalisation (i18n)
 */
public class Il8nUtils {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

    // Cache the resource bundles
    private static final Map<String, ResourceBundle> resourceBundles = new HashMap<String, ResourceBundle>();

    // Cache the logger
    private static final Logger logger = Logger.getLogger(Il8nUtils.class.getCanonicalName(), AppletUtilsLogging.RESOURCE_BUNDLE);

    /**
     * Gets the resource bundle based on the provided resourceBundleName
     * 
     * @return the resource bundle based on the provided resourceBundleName
     */
    public static ResourceBundle getResourceBundle(String resourceBundleName) {
        // A blank or null name returns null without logging and without touching the cache.
        if (StringUtils.isBlank(resourceBundleName)) {
            return null;
        }

        // The lock covers both the lookup and the insert, so two threads asking for the same new
        // bundle load and store it only once.
        synchronized (resourceBundles) {
            // containsKey is used rather than a null check on get. Only bundles that loaded are
            // ever put in the map, so a failed name is retried on every call.
            if (resourceBundles.containsKey(resourceBundleName)) {
                return resourceBundles.get(resourceBundleName);
            }

            try {
                ResourceBundle bundle = ResourceBundle.getBundle(resourceBundleName);
                resourceBundles.put(resourceBundleName, bundle);
                return bundle;
            } catch (MissingResourceException mre) {
                // The logger resolves this key in its own bundle and fills {0} with the bundle
                // name. The next line logs the exception itself with no message.
                logger.log(Level.WARNING, AppletUtilsLogging.WARN_BUNDLE_NOT_FOUND, resourceBundleName);
                logger.log(Level.WARNING, null, mre);
                return null;
            }
        }
    }

    /**
     * Gets the message with message key messageKey from the ResourceBundle identified by bundleName. A non null or empty
     * parameters array will cause a MessageFormat format with the parameters and the message and will replace format fields
     * in the message (e.g. arguments {0} and/or {1})
     * 
     * @param bundleName
     *            the name of the bundle to use
     * @param messageKey
     *            the key (cannot be blank or null)
     * @param params
     *            arguments change this method call into a message format using this set of parameters. Message format fields
     *            {0}-{n} in the message from the bundle is substituted, where ‘n’ is the number of parameters to substitute.
     *            The order of numbering starts from ‘0’ as the first argument Can be left blank when using the method to
     *            access message that do not require message format changes
     * @return the message or null of the fail to find the key from the bundle or the name is at fault
     */
    public static String getMessage(String bundleName, String messageKey, String... params) {
        // A blank bundle name or key logs one warning and returns null. It never reaches the
        // bundle lookup.
        if (StringUtils.isBlank(bundleName) || StringUtils.isBlank(messageKey)) {
            logger.warning(AppletUtilsLogging.WARN_BUNDLE_OR_KEY_UNDEFINED);
            return null;
        }

        // Determine the bundle
        ResourceBundle bundle = getResourceBundle(bundleName);

        // On a missing bundle, getResourceBundle has already logged a warning, so this case logs
        // WARN_BUNDLE_NOT_FOUND a second time.
        if (bundle == null) {
            logger.log(Level.WARNING, AppletUtilsLogging.WARN_BUNDLE_NOT_FOUND, bundleName);
            return null;
        }

        String message = null;
        try {
            message = bundle.getString(messageKey);
        } catch (MissingResourceException mre) {
            // The array order (key, then bundle name) fills {0} and {1} of the WARN_KEY_NOT_FOUND
            // message.
            logger.log(Level.WARNING, AppletUtilsLogging.WARN_KEY_NOT_FOUND, new String[] {messageKey,
                bundleName});
            return null;
        }

        // Varargs give an empty array when no arguments are passed, so this branch is skipped
        // then. Formatting also turns quoting such as '' into ', so the result can differ from the
        // raw message. For example, "Hi {0}" with "Bob" gives "Hi Bob".
        if (params != null && params.length > 0) {
            // Message format fields such as {0} or {0,time,long}
            MessageFormat format = new MessageFormat(message);
            return format.format(params);
        }

        // Reached when params is null or empty. The raw bundle text is returned
        // unformatted.
        return message;
    }
}
