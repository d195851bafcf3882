package com.ibm.frameworks.industrial.rest.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Base class for Checked Exceptions that are easily mapped to an {@link ApiError}.
 * 
 */
public abstract class KeyedException extends Exception {
    private static final long serialVersionUID = 6020215423722787648L;
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$

    private final ApiErrorMessage message;

    /**
     * Create a new KeyedException with the given message
     * 
     * @param message a localised message
     */
    public KeyedException(ApiErrorMessage message) {
        this.message = message;
    }

    /**
     * Creates a new KeyedException with the given message.
     * 
     * @param message a localised message
     * @param unlocalisedMessage a human readable message for debugging only
     * @param cause optional exception cause
     */
    public KeyedException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause) {
        // The unlocalised text becomes getMessage(), kept apart from the localised key.
        super(unlocalisedMessage, cause);
        this.message = message;
    }

    /**
     * Creates a new KeyedException with the given message.
     * 
     * @param message a localised message
     * @param unlocalisedMessage a human readable message for debugging only
     */
    public KeyedException(ApiErrorMessage message, String unlocalisedMessage) {
        super(unlocalisedMessage);
        this.message = message;
    }

    /**
     * Creates a new KeyedException with the given message.
     * 
     * @param message a localised message
     * @param cause optional exception cause
     */
    public KeyedException(ApiErrorMessage message, Throwable cause) {
        // With only a cause, getMessage() falls back to the cause's toString().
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
