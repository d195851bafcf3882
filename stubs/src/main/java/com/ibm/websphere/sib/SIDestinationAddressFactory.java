// Stand-in for the service integration bus's factory of destination addresses.
package com.ibm.websphere.sib;

public class SIDestinationAddressFactory {

    private static final SIDestinationAddressFactory INSTANCE = new SIDestinationAddressFactory();

    public static SIDestinationAddressFactory getInstance() {
        return INSTANCE;
    }

    public SIDestinationAddress createSIDestinationAddress(final String destinationName, final String busName) {
        return new SIDestinationAddress() {
            public String getDestinationName() {
                return destinationName;
            }

            public String getBusName() {
                return busName;
            }

            public String toString() {
                return busName + ":" + destinationName;
            }
        };
    }
}
