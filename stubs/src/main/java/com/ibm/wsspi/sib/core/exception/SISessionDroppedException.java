// Stand-in for the service integration bus core exception SISessionDroppedException (a JMSException's cause when the
// bus connection or session goes away).
package com.ibm.wsspi.sib.core.exception;

public class SISessionDroppedException extends Exception {
    private static final long serialVersionUID = 1L;

    public SISessionDroppedException(String message) {
        super(message);
    }
}
