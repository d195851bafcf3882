/*
 * Sends one HTTP request per doTransport call and turns the reply into an HttpRestResponse instead
 * of throwing for HTTP error statuses. doTransport opens the connection, sets the method, an
 * optional cookie, the Accept header and any request body, then buildResponse reads the status. A
 * 3xx status is raised as the private RedirectException, which doTransport catches and hands to
 * handleRedirect. handleRedirect re-enters doTransport with the new URL, so each hop is a complete
 * new request. Failures while opening the connection or writing the body throw
 * RestClientCommunicationException, but IOExceptions while reading the reply are stored on the
 * response.
 */
package com.ibm.frameworks.industrial.rest.client.http.transport;

import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.auth.RestClientAuthenticator;
import com.ibm.frameworks.industrial.rest.client.auth.RestCookieAuthentication;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientCommunicationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientConfigurationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientErrorMessages;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientUnfollowableRedirectException;
import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Default implementation for the {@link HttpRestTransport}. Provides the following capabilities:
 * <ul>
 * <li>lack of certificates is ignored</li>
 * <li>lack of matching hostnames is ignored</li>
 * <li>successful responses with a body are unmarshalled by the unmarshaller</li>
 * </ul>
 */
public class DefaultHttpRestTransport implements HttpRestTransport {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
            "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
            "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "Acme Corp.\n\n"; //$NON-NLS-1$

    private static SSLSocketFactory getTrustAllCertsFactory() {
        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
                @Override
				public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
                @Override
				public void checkClientTrusted(
                        X509Certificate[] certs, String authType) throws CertificateException {
                }
                @Override
				public void checkServerTrusted(
                        X509Certificate[] certs, String authType) throws CertificateException {
                }
        } };

        // Build a socket factory backed by the all-trusting trust manager
        try {
            SSLContext sc = SSLContext.getInstance("SSL"); //$NON-NLS-1$
            sc.init(null, trustAllCerts, new SecureRandom());
            return sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (KeyManagementException e) {
            return null;
        }
    }

    static {
        HttpsURLConnection.setDefaultSSLSocketFactory(getTrustAllCertsFactory());
    }

    /**
     * @see com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransport#doTransport(java.net.URL,
     *      com.ibm.frameworks.industrial.rest.client.http.transport.HttpMethod,
     *      com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller, java.lang.Object)
     */
    @Override
	public <T> HttpRestResponse<T> doTransport(URL url, HttpMethod method,
            RestObjectMarshaller<T> marshaller, T object) {
        // The same marshaller serves both directions, so the response body is expected in the same
        // type T that was sent.
        return doTransport(url, method, marshaller, marshaller, object);
    }

    /**
     * @see com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransport#doTransport(java.net.URL,
     *      com.ibm.frameworks.industrial.rest.client.http.transport.HttpMethod,
     *      com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller,
     *      com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller, java.lang.Object)
     */
    @Override
    public <S, R> HttpRestResponse<R> doTransport(URL url, HttpMethod method,
            RestObjectMarshaller<S> marshaller, RestObjectMarshaller<R> unmarshaller, S object) {
        // Every setter up to sendBodyIfNeeded must run before the connection is made, which
        // happens at the first getOutputStream or getResponseCode call. setDoOutput(true) must
        // also precede getOutputStream in writeBody.
        HttpURLConnection conn = openConnection(url);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setAllowUserInteraction(false);
        conn.setUseCaches(false);

        // A ProtocolException from an unsupported method name is rethrown as
        // RestClientConfigurationException.
        setMethod(conn, method);

        authenticateIfNecessary(conn);

        // Accept takes the unmarshaller's content type, or the marshaller's when unmarshaller is
        // null. In that case marshaller must be non-null, since its getContentType is called.
        setAcceptsIfNeeded(conn, (unmarshaller == null ? marshaller.getContentType() : unmarshaller.getContentType()));

        // The body must be written before buildResponse, because reading the response code ends
        // the request phase.
        sendBodyIfNeeded(marshaller, object, conn);

        try {
            // A null redirectUrl here is replaced by handleRedirect when this request was reached
            // through a redirect.
            return buildResponse(unmarshaller, conn, null);
        } catch (RedirectException e) {
            // The redirect repeats the request with the same method, marshallers and object.
            return handleRedirect(method, marshaller, unmarshaller, object, e);
        }
    }

    /**
     * Repeats the request against the redirect location and records that location on the response.
     */
    private <S, R> HttpRestResponse<R> handleRedirect(HttpMethod method,
            RestObjectMarshaller<S> marshaller, RestObjectMarshaller<R> unmarshaller, S object,
            RedirectException e) {
        String redirectUrl = e.getLocation();

        try {
            // new URL rejects a location without a scheme, so a relative Location such as "/next"
            // ends in RestClientUnfollowableRedirectException.
            HttpRestResponse<R> response = doTransport(new URL(redirectUrl), method,
                    marshaller, unmarshaller, object);
            // In a chain A to B to C, the inner call sets C first and the outer call then
            // overwrites it with B. The caller therefore sees the first hop's location.
            response.setRedirectUrl(redirectUrl);
            return response;
        } catch (MalformedURLException e1) {
            // The cause attached is the RedirectException, whose message holds the rejected
            // location.
            throw new RestClientUnfollowableRedirectException(BaseErrorMessages.UNKNOWN_ERROR,
                    "A redirect was received but the redirect location was invalid.", e); //$NON-NLS-1$
        }
    }

    private void authenticateIfNecessary(HttpURLConnection conn) {
        // Only cookie-type authentication adds a header, and it sends the credentials as the
        // LtpaToken2 cookie. With no authentication or another type, no header is added.
        if (RestClientAuthenticator.getRestAuthentication() != null
                && RestClientAuthenticator.getRestAuthentication() instanceof RestCookieAuthentication) {
            conn.setRequestProperty(
                    "Cookie", "LtpaToken2=" + RestClientAuthenticator.getRestAuthentication().getCredentials()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Reads the status of the connection; 3xx responses are signalled with a {@link RedirectException}.
     */
    private <T> HttpRestResponse<T> buildResponse(RestObjectMarshaller<T> unmarshaller,
            HttpURLConnection conn, String redirectUrl) throws RedirectException {
        HttpRestResponse<T> response = new HttpRestResponse<T>();

        try {
            // getResponseCode sends the request if needed, and it may throw IOException, for
            // example on a refused connection.
            response.setStatusCode(conn.getResponseCode());
            response.setRedirectUrl(redirectUrl);

            // A 3xx status leaves through RedirectException, so the Location header below is not
            // copied. Statuses of 400 and up keep the error stream. Anything else, including 2xx,
            // goes to body unmarshalling.
            if (response.getStatusCode() >= 300 && response.getStatusCode() < 400) {
                throw new RedirectException(getRedirectLocation(conn));
            } else if (response.getStatusCode() >= 400) {
                createErrorResponse(conn, response, null);
            } else {
                marshallResponseBody(unmarshaller, conn, response);
            }
        } catch (IOException e) {
            // Any IOException, including one from unmarshalling, is stored on the response rather
            // than thrown. If getResponseCode itself failed, the status stays at the int default
            // 0.
            createErrorResponse(conn, response, e);
        }

        // The Location header is copied as content location for both success and error replies.
        response.setContentLocation(conn.getHeaderField(HttpHeader.LOCATION.val()));

        return response;
    }

    private <T> void createErrorResponse(HttpURLConnection conn,
            HttpRestResponse<T> response, IOException e) {
        // The error stream is left open for the caller to read and close, and it can be null when
        // the server sent no error body.
        response.setErrorStream(conn.getErrorStream());

        if (e != null) {
            response.setException(e);
        }
    }

    private <T> void marshallResponseBody(RestObjectMarshaller<T> unmarshaller,
            HttpURLConnection conn, HttpRestResponse<T> response) throws IOException {
        // With a null unmarshaller the body is neither read nor closed, and the result stays null.
        if (unmarshaller == null) {
            // Ignore the body if it exists
            return;
        }

        if (conn.getInputStream() == null) {
            throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
                    "Error retrieving results from server."); //$NON-NLS-1$
        } else {
            PushbackInputStream in = new PushbackInputStream(conn.getInputStream());
            // One byte is read ahead so an empty body never reaches the unmarshaller. For example,
            // a 204 reply gives -1 here and the result stays null.
            int first = in.read();
            if (first != -1) {
                // There was a response from the server
                in.unread(first);
                // The peeked byte is pushed back so the unmarshaller reads the body from its first
                // byte.
                response.setResult(unmarshaller.unmarshal(in));
            }
            // The input stream is closed after unmarshalling, whether or not the body was empty.
            conn.getInputStream().close();
        }
    }

    private <T> void sendBodyIfNeeded(RestObjectMarshaller<T> marshaller, T object, HttpURLConnection conn) {
        // A null object or marshaller means no body and no Content-Type header.
        if (marshaller != null && object != null) {
            conn.setRequestProperty(HttpHeader.CONTENT_TYPE.val(), marshaller.getContentType());
            writeBody(marshaller, object, conn);
        }
    }

    private <T> void writeBody(RestObjectMarshaller<T> marshaller, T object, HttpURLConnection conn) {
        try {
            // getOutputStream opens the connection and sends the headers, so all request
            // properties must already be set.
            marshaller.marshal(object, conn.getOutputStream());
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
        } catch (IOException e) {
            // Unlike response-side failures, a write failure is thrown to the caller.
            throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
                    "Error sending request body to server.", e); //$NON-NLS-1$
        }
    }

    private void setAcceptsIfNeeded(HttpURLConnection conn, String accepts) {
        conn.setRequestProperty(HttpHeader.ACCEPT.val(), accepts);
    }

    private void setMethod(HttpURLConnection conn, HttpMethod method) {
        try {
            // toString gives the enum constant name, and for each HttpMethod constant this equals
            // val(), for example PUT.
            conn.setRequestMethod(method.toString());
        } catch (ProtocolException e) {
            throw new RestClientConfigurationException(
                    "Invalid method [" + method + "].", e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private HttpURLConnection openConnection(URL url) {
        try {
            // openConnection does not connect yet. The cast requires an http or https URL, and any
            // other scheme fails with ClassCastException.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(getTrustAllHostnameVerifier());
            }
            
            return conn;
        } catch (IOException e) {
            // Only the IOException from openConnection is wrapped here.
            throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
                    "Error contacting server.", e); //$NON-NLS-1$
        }
    }

    /**
     * Takes the redirect target from the Location header, falling back to Content-Location.
     */
    private String getRedirectLocation(HttpURLConnection conn) {
        // Location is checked first, then Content-Location, and a blank value counts as absent.
        String location = conn.getHeaderField(HttpHeader.LOCATION.val());

        if (isBlank(location)) {
            location = conn.getHeaderField(HttpHeader.CONTENT_LOCATION.val());
        }

        if (isBlank(location)) {
            // A 3xx reply without either header cannot be followed and is thrown to the caller,
            // not stored on the response.
            throw new RestClientUnfollowableRedirectException(BaseErrorMessages.UNKNOWN_ERROR,
                    "A redirect was received but a location was not specified in the response."); //$NON-NLS-1$
        }

        return location;
    }

    private boolean isBlank(String str) {
        // Whitespace-only values such as "  " count as blank because of trim.
        return str == null || str.trim().length() < 1;
    }

    private HostnameVerifier getTrustAllHostnameVerifier() {
        HostnameVerifier hostVerifier = new HostnameVerifier() {

                @Override
				public boolean verify(String hostname, SSLSession sslSession) {
                    return true;
                }
            };

        return hostVerifier;
    }

    /**
     * A checked exception used only inside this class to carry a redirect target from
     * buildResponse back to doTransport. The location travels as the exception message.
     */
    class RedirectException extends Exception {

        /** Serial VersionID */
        private static final long serialVersionUID = -5461514502975893375L;

        public RedirectException(String location) {
            super(location);
        }

        /** Returns the redirect location */
        public String getLocation() {
            // This returns the location passed to the constructor, which never goes through
            // getRedirectLocation's blank check a second time.
            return super.getMessage();
        }
    }
}
