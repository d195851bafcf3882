// Stand-in for the application server's common event infrastructure EventsException: an emit, query or
// purge the event server could not carry out.
package com.ibm.events;

public class EventsException extends Exception {

    private static final long serialVersionUID = 1L;

    public EventsException(String message) {
        super(message);
    }

    public EventsException(String message, Throwable cause) {
        super(message, cause);
    }
}
