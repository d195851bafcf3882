/*
 * Checked exception for studio errors; its four constructors pass message and cause to Exception
 * unchanged.
 */
package com.ibm.frameworks.industrial.studio.util;

public class IIFStudioException extends Exception {

    private static final long serialVersionUID = -3391065721048543360L;

    public IIFStudioException() {
        super();
    }

    public IIFStudioException(String message) {
        super(message);
    }

    public IIFStudioException(Throwable cause) {
        super(cause);
    }

    public IIFStudioException(String message, Throwable cause) {
        super(message, cause);
    }
}
