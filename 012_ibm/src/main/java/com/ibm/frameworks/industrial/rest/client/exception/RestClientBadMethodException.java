/*
 * Represents an HTTP 405 response, meaning the method is not allowed for the resource. Its four
 * constructors forward their ApiErrorMessage, unlocalised message and cause unchanged to
 * RestClientCommunicationException. getStatusCode is overridden to report 405, so handlers that
 * catch the base type can still tell this case apart by its code.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 *  Exception indicating that the http method is not allowed for the resource.
 * 
 */
public class RestClientBadMethodException extends
        RestClientCommunicationException {

    private static final long serialVersionUID = -2609511407398626592L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    /**
     * This private field is separate from the base class's private 500 field, and only the
     * override below reads it.
     */
    private final int statusCode = 405;

    public RestClientBadMethodException(ApiErrorMessage apiErrorMessage,
                                        String unlocalisedMessage,
                                        Throwable cause) {
        super(apiErrorMessage, unlocalisedMessage, cause);
    }

    public RestClientBadMethodException(ApiErrorMessage apiErrorMessage,
                                        String unlocalisedMessage) {
        super(apiErrorMessage, unlocalisedMessage);
    }

    public RestClientBadMethodException(ApiErrorMessage apiErrorMessage,
                                        Throwable cause) {
        super(apiErrorMessage, cause);
    }

    public RestClientBadMethodException(ApiErrorMessage apiErrorMessage) {
        super(apiErrorMessage);
    }

    /**
     * If this override were removed, instances would report the inherited 500 instead of 405.
     */
    @Override
    public int getStatusCode() {
        return this.statusCode;

    }

}
