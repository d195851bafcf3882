// Stand-in for the service integration bus core exception SIConnectionDroppedException (a JMSException's cause when the
// bus connection or session goes away).
package com.ibm.wsspi.sib.core.exception;

public class SIConnectionDroppedException extends Exception {
    private static final long serialVersionUID = 1L;

    public SIConnectionDroppedException(String message) {
        super(message);
    }
}
