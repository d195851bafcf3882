// Stand-in for the service integration bus's message context of a mediation: the message, the
// mediation's properties (MessageContext properties) and the session of the mediation.
package com.ibm.websphere.sib.mediation.messagecontext;

import javax.xml.rpc.handler.MessageContext;

import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.session.SIMediationSession;

public interface SIMessageContext extends MessageContext {

    SIMessage getSIMessage();

    SIMediationSession getSession();
}
