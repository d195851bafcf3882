/*
 * Signals an HTTP 401 failure as a RestClientCommunicationException subtype. Each constructor
 * passes its ApiErrorMessage, an optional unlocalised message and an optional cause straight to
 * the superclass, and getStatusCode reports 401 instead of the inherited 500. Callers can catch it
 * on its own or through the RestClientCommunicationException base.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Exception indicating that the user's credentials are invalid, and therefore they are not authorised to perform the requested operation.
 * 
 */
public class RestClientAuthorisationException extends
        RestClientCommunicationException {

    private static final long serialVersionUID = -2609511407398626590L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    /**
     * This private field hides the superclass's own private statusCode of 500, and it is read only
     * through the override below.
     */
    private final int statusCode = 401;

    public RestClientAuthorisationException(ApiErrorMessage apiErrorMessage,
                                            String unlocalisedMessage,
                                            Throwable cause) {
        super(apiErrorMessage, unlocalisedMessage, cause);
    }

    public RestClientAuthorisationException(ApiErrorMessage apiErrorMessage,
                                            String unlocalisedMessage) {
        super(apiErrorMessage, unlocalisedMessage);
    }

    public RestClientAuthorisationException(ApiErrorMessage apiErrorMessage,
                                            Throwable cause) {
        super(apiErrorMessage, cause);
    }

    public RestClientAuthorisationException(ApiErrorMessage apiErrorMessage) {
        super(apiErrorMessage);
    }

    /**
     * The override is needed: without it, the inherited getStatusCode reads the superclass field
     * and returns 500.
     */
    @Override
    public int getStatusCode() {
        return this.statusCode;

    }

}
