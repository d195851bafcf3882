// Stand-in for the service integration bus's data graph factory: an empty body of a message
// format (JMS:bytes, JMS:text: a root holding a data object "data" whose "value" is the body).
package com.ibm.websphere.sib;

import appserver.sib.BusDataGraph;
import commonj.sdo.DataGraph;

public class SIDataGraphFactory {

    private static final SIDataGraphFactory INSTANCE = new SIDataGraphFactory();

    public static SIDataGraphFactory getInstance() {
        return INSTANCE;
    }

    public DataGraph createDataGraph(String format) {
        return new BusDataGraph(format);
    }
}
