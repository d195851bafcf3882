// Stand-in for the service integration bus's session of a mediation: its bus, and sending a
// message to the first destination of its forward routing path.
package com.ibm.websphere.sib.mediation.session;

import com.ibm.websphere.sib.SIMessage;

public interface SIMediationSession {

    String getBusName();

    void send(SIMessage message, boolean transacted) throws Exception;
}
