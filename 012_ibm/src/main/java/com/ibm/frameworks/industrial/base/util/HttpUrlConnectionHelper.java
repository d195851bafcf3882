/*
 * Opens HTTP connections and follows redirects for requests that a caller-supplied HttpAction sets
 * up. withRedirects opens a connection through openConnection and lets the action prepare it. On a
 * 3xx status it reads the target from Location or Content-Location and calls itself with the new
 * URL; otherwise it returns the response body stream. The static protocol field is shared state
 * that setProtocol changes only to "http" or "https" in any case, and getProtocol reads it back;
 * the connection methods in this class do not read it.
 */
package com.ibm.frameworks.industrial.base.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpUrlConnectionHelper {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
            "IBM Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "IBM Corp.\n\n";//$NON-NLS-1$

    /**
     * Messages such as CDIST0887T are keys looked up in the named resource bundle.
     */
    private static Logger logger = Logger.getLogger(HttpUrlConnectionHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");

    private static final String CLASS_NAME = HttpUrlConnectionHelper.class.getCanonicalName();
    private static final String OPEN_CONNECTION_METHOD_NAME = "openConnection"; //$NON-NLS-1$
    private static final String WITH_REDIRECTS_METHOD_NAME = "withRedirects"; //$NON-NLS-1$
    private static final String SET_PROTOCOL_METHOD_NAME = "setProtocol"; //$NON-NLS-1$
    private static final String GET_PROTOCOL_METHOD_NAME = "getProtocol"; //$NON-NLS-1$

    private static final String DEFAULT_PROTOCOL = "http"; //$NON-NLS-1$
    /**
     * Static, so a value set by one caller is seen by all of them.
     */
    private static String protocol = DEFAULT_PROTOCOL;

    @SuppressWarnings("nls")
    public static HttpURLConnection openConnection(URL aUrl) throws IOException {

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASS_NAME, OPEN_CONNECTION_METHOD_NAME); //$NON-NLS-1$
        }

        // The cast throws ClassCastException for a URL whose scheme does not give an
        // HttpURLConnection, such as file:.
        HttpURLConnection connection = (HttpURLConnection) aUrl.openConnection();

        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASS_NAME, OPEN_CONNECTION_METHOD_NAME); //$NON-NLS-1$
        }

        return connection;

    }

    public static InputStream withRedirects(URL aUrl, HttpAction anAction) throws IOException {

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASS_NAME, WITH_REDIRECTS_METHOD_NAME); //$NON-NLS-1$
        }

        if (aUrl != null && logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASS_NAME, WITH_REDIRECTS_METHOD_NAME, "CDIST0887T", new Object[] { aUrl.toString() }); //$NON-NLS-1$
        }

        HttpURLConnection connection = openConnection(aUrl);

        // The action must set the method and write any body here, because getResponseCode below
        // sends the request.
        anAction.doRequest(connection);

        // Check the response code to see if we need to follow a redirect.
        int responseCode = connection.getResponseCode();

        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASS_NAME, WITH_REDIRECTS_METHOD_NAME, "CDIST0888T", new Object[] { Integer.valueOf(responseCode) }); //$NON-NLS-1$
        }

        // HTTP_MULT_CHOICE is 300 and HTTP_BAD_REQUEST is 400, so statuses 300 to 399 count as
        // redirects: a 302 is followed, while a 200 or a 404 falls through.
        if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
            // We need to redirect.

            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASS_NAME, WITH_REDIRECTS_METHOD_NAME, "CDIST0889T"); //$NON-NLS-1$
            }

            String redirectUrlString = getRedirectLocation(connection);

            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASS_NAME, WITH_REDIRECTS_METHOD_NAME, "CDIST0890T", new Object[] { redirectUrlString }); //$NON-NLS-1$
            }

            // A relative Location such as "/next" is not resolved against aUrl, so this throws
            // MalformedURLException.
            URL redirectUrl = new URL(redirectUrlString);

            // Each hop opens a new connection and runs anAction again. Nothing here caps the
            // number of hops; recursion stops at the first status outside 300 to 399.
            return withRedirects(redirectUrl, anAction);
        }

        // For a 4xx or 5xx status getInputStream throws IOException, so callers see error
        // responses as exceptions, not as a stream.
        InputStream inputStream = connection.getInputStream();

        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASS_NAME, WITH_REDIRECTS_METHOD_NAME); //$NON-NLS-1$
        }

        return inputStream;
    }

    public static String getProtocol() {

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASS_NAME, GET_PROTOCOL_METHOD_NAME); //$NON-NLS-1$
            logger.exiting(CLASS_NAME, GET_PROTOCOL_METHOD_NAME); //$NON-NLS-1$
        }

        return protocol;
    }

    public static void setProtocol(String aProtocol) {

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASS_NAME, SET_PROTOCOL_METHOD_NAME); //$NON-NLS-1$
        }

        // The comparison ignores case, so "HTTPS" is accepted and stored as given. null matches
        // neither check and leaves protocol unchanged.
        if ("http".equalsIgnoreCase(aProtocol) || "https".equalsIgnoreCase(aProtocol)) { //$NON-NLS-1$ //$NON-NLS-2$
            // Set the protocol to what the user passed in.
            protocol = aProtocol;
        } else {
            // Only "http" and "https" are currently supported.

            if (logger.isLoggable(Level.WARNING)) {
                // Logs the rejected value and the protocol that stays in effect.
                logger.logp(Level.WARNING, CLASS_NAME, SET_PROTOCOL_METHOD_NAME, "CDIST0891T", new Object[] { aProtocol, protocol }); //$NON-NLS-1$
            }

        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASS_NAME, SET_PROTOCOL_METHOD_NAME); //$NON-NLS-1$
        }

    }

    /**
     * Location is preferred; Content-Location is used only when Location is missing or blank.
     */
    private static String getRedirectLocation(HttpURLConnection aConnection) {

        String redirectToUrl = aConnection.getHeaderField("Location"); //$NON-NLS-1$

        if (isBlank(redirectToUrl)) {
            redirectToUrl = aConnection.getHeaderField("Content-Location"); //$NON-NLS-1$
        }

        // This unchecked exception leaves withRedirects as is, not wrapped in IOException.
        if (isBlank(redirectToUrl)) {
            //TODO:I18N
            throw new IllegalArgumentException("A redirect was received but a location was not specified in the response."); //$NON-NLS-1$
        }

        return redirectToUrl;

    }

    /**
     * null, empty and whitespace-only strings all count as blank; for example "  " is blank.
     */
    private static boolean isBlank(String aString) {
        if (aString == null || aString.trim().length() < 1) {
            return true;
        }
        return false;
    }

}
