// Stand-in for the application server's common event infrastructure Emitter: sends events to the event server.
package com.ibm.events.emitter;

import com.ibm.events.EventsException;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public interface Emitter {

    /** Sends the event; returns its global instance id. */
    String sendEvent(CommonBaseEvent event) throws EventsException;

    void close() throws EventsException;
}
