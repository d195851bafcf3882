// Stand-in for the server's web services engine (JAX-RPC client runtime): the engine a service's
// stubs send their calls through. Outbound client settings (the port's basic-auth user, as the
// server's client bindings give it) are read from the name space: webservices/client/<port>/username
// and .../password, bound by bindings.properties.
package com.ibm.ws.webservices.engine;

import appserver.naming.Names;

public class WebServicesEngine {

    /** The client binding setting of a port (username, password), or null when none is bound. */
    public String clientBinding(String portName, String setting) {
        try {
            Object value = Names.lookup("webservices/client/" + portName + "/" + setting);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
