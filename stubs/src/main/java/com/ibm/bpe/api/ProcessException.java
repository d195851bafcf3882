// Stand-in for the process engine's client API: the base of the exceptions its calls throw.
package com.ibm.bpe.api;

public class ProcessException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProcessException(String message) {
        super(message);
    }
}
