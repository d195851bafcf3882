package com.ibm.frameworks.industrial.rest.client.http.transport;

import java.io.InputStream;

/**
 *
 * Models an http response
 *
 */
public class HttpRestResponse<T> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
            "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
            "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "Acme Corp.\n\n"; //$NON-NLS-1$

    /**
     * Stays 0 when no status line could be read; exception then holds the cause.
     */
    private int statusCode;

    private String contentLocation;

    /**
     * Null when there was no unmarshaller, an error status or an empty body.
     */
    private T result;

    private InputStream errorStream;

    private Throwable exception;

    /**
     * Null unless the request was redirected.
     */
    private String redirectUrl;

    /**
     * @return boolean - true if there is an error
     */
    public boolean hasErrors() {
        // Only 400 to 599 count as errors. A 0 status from a failed read, a 3xx, or 600 and above
        // returns false.
        if (statusCode >= 400 && statusCode < 600) {
            return true;
        }

        return false;
    }

    /**
     * @return the statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @param statusCode the statusCode to set
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @return the contentLocation
     */
    public String getContentLocation() {
        return contentLocation;
    }

    /**
     * @param contentLocation the contentLocation to set
     */
    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    /**
     * @return the result
     */
    public T getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(T result) {
        this.result = result;
    }

    /**
     * @return the errorStream
     */
    public InputStream getErrorStream() {
        return errorStream;
    }

    /**
     * @param errorStream the errorStream to set
     */
    public void setErrorStream(InputStream errorStream) {
        this.errorStream = errorStream;
    }

    /**
     * @return the exception
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * @param exception the exception to set
     */
    public void setException(Throwable exception) {
        this.exception = exception;
    }

    /**
     * @return the redirectUrl
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * @param redirectUrl the redirectUrl to set
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}
