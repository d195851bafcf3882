// Stand-in for the service integration bus's failure of a mediation on a message.
package com.ibm.websphere.sib.mediation.handler;

public class MessageContextException extends Exception {

    private static final long serialVersionUID = 1L;

    public MessageContextException(String message) {
        super(message);
    }
}
