// Stand-in for the adapter foundation's inbound listener: what an inbound adapter calls for each
// event, as a request (onMessage, a reply record back) or a one-way notification; the record and
// the interaction spec come in either order.
package com.ibm.j2ca.base;

import javax.resource.ResourceException;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;

import commonj.connector.runtime.InboundInteractionSpec;

public interface ExtendedInboundListener {

    Record onMessage(Record record, InteractionSpec spec) throws ResourceException;

    Record onMessage(InboundInteractionSpec spec, Record record) throws ResourceException;

    void onNotification(Record record, InteractionSpec spec) throws ResourceException;

    void onNotification(InboundInteractionSpec spec, Record record) throws ResourceException;
}
