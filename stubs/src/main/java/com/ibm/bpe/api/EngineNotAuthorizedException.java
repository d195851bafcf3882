// Stand-in for the process engine's client API: one of the exceptions its calls throw.
package com.ibm.bpe.api;

public class EngineNotAuthorizedException extends ProcessException {

    private static final long serialVersionUID = 1L;

    public EngineNotAuthorizedException(String message) {
        super(message);
    }
}
