// Stand-in for the service integration bus's mediation handler: called for each message passing
// the destination it mediates; true lets the message go on, false ends its way there.
package com.ibm.websphere.sib.mediation.handler;

import javax.xml.rpc.handler.MessageContext;

public interface MediationHandler {

    boolean handle(MessageContext context) throws MessageContextException;
}
