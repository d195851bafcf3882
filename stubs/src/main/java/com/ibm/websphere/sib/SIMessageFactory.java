// Stand-in for the service integration bus's message factory: a new message of a format holding
// the data graph given.
package com.ibm.websphere.sib;

import appserver.sib.BusMessage;
import commonj.sdo.DataGraph;

public class SIMessageFactory {

    private static final SIMessageFactory INSTANCE = new SIMessageFactory();

    public static SIMessageFactory getInstance() {
        return INSTANCE;
    }

    public SIMessage createSIMessage(DataGraph graph, String format) {
        return new BusMessage(format, graph);
    }
}
