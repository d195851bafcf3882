// Stand-in for the server's web services client runtime: the settings of a service locator (its
// name, and endpoint addresses that override the generated ones by port name; none by default).
package com.ibm.ws.webservices.multiprotocol;

import java.util.Map;

public class ServiceContext {

    private String locatorName;
    private Map overriddingEndpointURIs;

    public void setLocatorName(String locatorName) {
        this.locatorName = locatorName;
    }

    public Map getOverriddingEndpointURIs() {
        return overriddingEndpointURIs;
    }
}
