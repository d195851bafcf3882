// Stand-in for the service integration bus core exception SIConnectionLostException (a JMSException's cause when the
// bus connection or session goes away).
package com.ibm.wsspi.sib.core.exception;

public class SIConnectionLostException extends Exception {
    private static final long serialVersionUID = 1L;

    public SIConnectionLostException(String message) {
        super(message);
    }
}
