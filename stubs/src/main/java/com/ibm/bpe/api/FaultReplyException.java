// Stand-in for the process engine's client API: one of the exceptions its calls throw.
package com.ibm.bpe.api;

public class FaultReplyException extends ProcessException {

    private static final long serialVersionUID = 1L;

    public FaultReplyException(String message) {
        super(message);
    }
}
