// Stand-in for the service integration bus core exception SISessionUnavailableException (a JMSException's cause when the
// bus connection or session goes away).
package com.ibm.wsspi.sib.core.exception;

public class SISessionUnavailableException extends Exception {
    private static final long serialVersionUID = 1L;

    public SISessionUnavailableException(String message) {
        super(message);
    }
}
