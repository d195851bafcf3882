// Stand-in for the service component runtime's factory of endpoint references.
package com.ibm.websphere.sca.addressing;

public class EndpointReferenceFactory {

    public static final EndpointReferenceFactory INSTANCE = new EndpointReferenceFactory();

    public EndpointReference createEndpointReference() {
        return new EndpointReference() {
            private String address;

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public String toString() {
                return "EndpointReference[" + address + "]";
            }
        };
    }
}
