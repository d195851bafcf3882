package com.ibm.frameworks.industrial.rest.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Base class for Runtime Exceptions that are easily mapped to an {@link ApiError}.
 * 
 */
public abstract class KeyedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -4831228863724751473L;
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$

    private final ApiErrorMessage message;

    /**
     * Create a new KeyedRuntimeException with the given message
     * 
     * @param message a localised message
     */
    public KeyedRuntimeException(ApiErrorMessage message) {
        this.message = message;
    }

    /**
     * Creates a new KeyedRuntimeException with the given message.
     * 
     * @param message a localised message
     * @param unlocalisedMessage a human readable message for debugging only
     * @param cause optional exception cause
     */
    public KeyedRuntimeException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause) {
        super(unlocalisedMessage, cause);
        this.message = message;
    }

    /**
     * Creates a new KeyedRuntimeException with the given message.
     * 
     * @param message a localised message
     * @param unlocalisedMessage a human readable message for debugging only
     */
    public KeyedRuntimeException(ApiErrorMessage message, String unlocalisedMessage) {
        // The debug text goes to getMessage(); the ApiErrorMessage is the structured detail.
        super(unlocalisedMessage);
        this.message = message;
    }

    /**
     * Creates a new KeyedRuntimeException with the given message.
     * 
     * @param message a localised message
     * @param cause optional exception cause
     */
    public KeyedRuntimeException(ApiErrorMessage message, Throwable cause) {
        // Passing only a cause makes getMessage() return the cause's text.
        super(cause);
        this.message = message;
    }

    /**
     * Get the localised {@link ApiErrorMessage} for this exception
     * 
     * @return an ApiErrorMessage with a key and parameters appropriate for listing in a response
     */
    public ApiErrorMessage getApiErrorMessage() {
        return message;
    }

}
