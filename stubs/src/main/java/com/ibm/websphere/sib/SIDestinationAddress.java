// Stand-in for the service integration bus's address of a destination: its name on a bus.
package com.ibm.websphere.sib;

public interface SIDestinationAddress {

    String getDestinationName();

    String getBusName();
}
