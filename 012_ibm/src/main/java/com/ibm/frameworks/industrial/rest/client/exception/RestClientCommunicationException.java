/*
 * Base unchecked exception for failures when talking to the REST back end, built on
 * KeyedRuntimeException, with an ApiErrorMessage carried through every constructor. Subclasses for
 * specific HTTP statuses declare their own private statusCode field and override getStatusCode. A
 * subclass that does not override it reports this class's 500.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 *  Generic exception indicating that something went wrong while communicating with the web service back-end. 
 *
 */
public class RestClientCommunicationException extends KeyedRuntimeException {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    private static final long serialVersionUID = 7001856053092694809L;

    /**
     * Default status for a generic communication failure. Because it is private, subclasses can
     * neither read nor change it, which is why each declares its own field.
     */
    private final int statusCode = 500;

    /**
     * All four constructors forward their arguments unchanged to KeyedRuntimeException and add no
     * validation.
     */
    public RestClientCommunicationException(ApiErrorMessage apiErrorMessage,
                                            String unlocalisedMessage,
                                            Throwable cause) {
        super(apiErrorMessage, unlocalisedMessage, cause);
    }

    public RestClientCommunicationException(ApiErrorMessage apiErrorMessage,
                                            String unlocalisedMessage) {
        super(apiErrorMessage, unlocalisedMessage);
    }

    public RestClientCommunicationException(ApiErrorMessage apiErrorMessage,
                                            Throwable cause) {
        super(apiErrorMessage, cause);
    }

    public RestClientCommunicationException(ApiErrorMessage apiErrorMessage) {
        super(apiErrorMessage);
    }

    /**
     * Return status code associated to the exception 
     * 
     * @return statusCode
     */
    public int getStatusCode() {
        // Returns 500 for instances of this exact class and for any subclass without its own
        // override.
        return this.statusCode;
    }
}
