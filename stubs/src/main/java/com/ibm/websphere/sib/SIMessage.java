// Stand-in for the service integration bus's message as a mediation sees it: its headers, user
// properties, routing paths and body (a data graph in the message's format, e.g. JMS:bytes with the
// bytes at data/value). appserver.sib.BusMessage holds one.
package com.ibm.websphere.sib;

import java.io.IOException;
import java.util.List;

import commonj.sdo.DataGraph;

public interface SIMessage {

    Object getUserProperty(String name) throws IOException, ClassNotFoundException;

    void setUserProperty(String name, Object value) throws IOException;

    List getUserPropertyNames();

    String getApiMessageId();

    void setApiMessageId(String id);

    String getCorrelationId();

    void setCorrelationId(String id);

    String getDiscriminator();

    void setDiscriminator(String discriminator);

    int getPriority();

    void setPriority(int priority);

    /** The quality of delivery: PERSISTENT or NON_PERSISTENT (the JMS delivery modes). */
    String getReliability();

    void setReliability(String reliability);

    long getTimeToLive();

    void setTimeToLive(long millis);

    long getRemainingTimeToLive();

    void setRemainingTimeToLive(long millis);

    long getReplyTimeToLive();

    void setReplyTimeToLive(long millis);

    String getUserId();

    void setUserId(String userId);

    /** The destinations (SIDestinationAddress) the message goes to next; empty: its own destination's. */
    List getForwardRoutingPath();

    void setForwardRoutingPath(List path);

    /** The destinations (SIDestinationAddress) replies go to. */
    List getReverseRoutingPath();

    void setReverseRoutingPath(List path);

    int getRedeliveredCount();

    String getFormat();

    DataGraph getDataGraph();
}
