package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.iss.iic.studio.fw.applet.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is for using methods that have been previously marked as deprecated. These methods should
 * only be used in defined use cases and the developer should clearly understand the risks
 * involved with using these methods.
 */
@SuppressWarnings("nls")
public class EncodingHelper {

    /** Constant to hold copyright info. */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM"
                                            + "\n\nIBM Integrated Information Core PID 5724-Y59IB"
                                            + "\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved"
                                            + "\n\nUS Government Users Restricted Rights - Use, duplication or"
                                            + "\ndisclosure restricted by GSA ADP Schedule Contract with"
                                            + "\nIBM Corp.\n\n";

    /**
     * UTF-8 is always supported by the Java platform, so the fallback below should not run in
     * practice.
     */
    private static final String DEFAULT_CHARSET = "UTF-8";

    /** Logger */
    private static final Logger logger = Logger.getLogger(EncodingHelper.class.getCanonicalName(),
                                                          "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

    /** Canonical class name */
    private static final String CLASS_NAME = EncodingHelper.class.getCanonicalName();

    /** method name for urlEncode method */
    private static final String URL_ENCODE_METHOD_NAME = "urlEncode";

    /**
     * URL encodes the given text using UTF-8, falling back to the deprecated
     * {@link java.net.URLEncoder#encode(String)} if UTF-8 is not supported.
     * Blank text is returned unchanged.
     *
     * @param text
     *            to be encoded
     * @return the url encoded representation of the provided text
     */
    public static String urlEncode(final String text) {
        // The checks are made before logging so the parameter arrays are not built when the level
        // is off.
        if (logger.isLoggable(Level.FINEST))
        {
            logger.entering(CLASS_NAME, URL_ENCODE_METHOD_NAME);
        }

        String encodedStr = text;

        // Null, empty or whitespace-only text is returned as is, without encoding. For example, "a
        // b" becomes "a+b", but "  " stays "  ".
        if (StringUtils.isNotBlank(text))
        {
            if (logger.isLoggable(Level.FINE))
            {
                logger.logp(Level.FINE, CLASS_NAME, URL_ENCODE_METHOD_NAME, "CDIST0815T",//$NON-NLS-1$
                            new Object[] { text, DEFAULT_CHARSET });
            }

            try
            {
                final String charSet = DEFAULT_CHARSET;
                encodedStr = URLEncoder.encode(text, charSet);
            }
            catch (final UnsupportedEncodingException e)
            {
                if (logger.isLoggable(Level.WARNING))
                {
                    logger.logp(Level.WARNING, CLASS_NAME, URL_ENCODE_METHOD_NAME, "CDIST0818W",//$NON-NLS-1$
                                new Object[] { DEFAULT_CHARSET, e.getMessage() });
                }
                // The deprecated overload uses the platform default charset, so its output can
                // differ from UTF-8 for non-ASCII text.
                encodedStr = URLEncoder.encode(text); // Causing a compile warning because it is deprecated. This is ok
                                                      // in this case.
            }

            if (logger.isLoggable(Level.FINE))
            {
                logger.logp(Level.FINE, CLASS_NAME, URL_ENCODE_METHOD_NAME, "CDIST0817T",//$NON-NLS-1$
                            new Object[] { text, encodedStr, DEFAULT_CHARSET });
            }
        }

        if (logger.isLoggable(Level.FINEST))
        {
            logger.exiting(CLASS_NAME, URL_ENCODE_METHOD_NAME);
        }

        return encodedStr;
    }

}
