// Stand-in for the Eclipse TPTP Common Base Event EventFactory, bound by the common event server under
// com/ibm/websphere/events/factory: makes empty events and their parts.
package org.eclipse.hyades.logging.events.cbe;

public class EventFactory {

    public CommonBaseEvent createCommonBaseEvent() {
        return new CommonBaseEvent();
    }

    public ComponentIdentification createComponentIdentification() {
        return new ComponentIdentification();
    }

    public Situation createSituation() {
        return new Situation();
    }
}
