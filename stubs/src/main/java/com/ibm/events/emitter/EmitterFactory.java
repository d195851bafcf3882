// Stand-in for the application server's common event infrastructure EmitterFactory, bound under the
// emitter's JNDI name (com/ibm/events/configuration/emitter/AsyncEmitter).
package com.ibm.events.emitter;

import com.ibm.events.EventsException;

public interface EmitterFactory {

    Emitter getEmitter() throws EventsException;
}
