// Stand-in for the service component runtime's endpoint reference: the address a reference is
// pointed at (ServiceManager.getService).
package com.ibm.websphere.sca.addressing;

public interface EndpointReference {

    void setAddress(String address);

    String getAddress();
}
