package com.ibm.iss.iic.studio.fw.applet.utils;

/**
 * Defines keys for the log messages (logging) for the applet utils project
 */
public final class AppletUtilsLogging {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

    /**
     * Name of the resource bundle
     */
    public static final String RESOURCE_BUNDLE = "com.ibm.iss.iic.studio.fw.applet.utils.log"; //$NON-NLS-1$

    //----------------------- The keys of the messages -----------------

    public static final String WARN_CANNOT_LOAD_IMAGE = "com.ibm.iss.iic.studio.fw.applet.warn.image.notFound"; //$NON-NLS-1$
    /**
     * The key values below are looked up in RESOURCE_BUNDLE by the loggers that were created with
     * that bundle name. Renaming a value means renaming the matching entry in the bundle's
     * properties.
     */
    public static final String WARN_BUNDLE_OR_KEY_UNDEFINED = "com.ibm.iss.iic.studio.fw.applet.warn.bundleUndefined"; //$NON-NLS-1$
    /**
     * This message takes one parameter, the bundle name, as {0}.
     */
    public static final String WARN_BUNDLE_NOT_FOUND = "com.ibm.iss.iic.studio.fw.applet.warn.bundleNotFound"; //$NON-NLS-1$
    /**
     * This message takes two parameters: the message key as {0} and the bundle name as {1}. That
     * order matches the array passed in Il8nUtils.getMessage.
     */
    public static final String WARN_KEY_NOT_FOUND = "com.ibm.iss.iic.studio.fw.applet.warn.keyUndefined"; //$NON-NLS-1$

}
