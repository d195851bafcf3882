// Stand-in for the Eclipse TPTP Common Base Event CompletionException: complete() could not fill in an event.
package org.eclipse.hyades.logging.events.cbe;

public class CompletionException extends Exception {

    private static final long serialVersionUID = 1L;

    public CompletionException(String message) {
        super(message);
    }
}
