// Stand-in for the server's web services engine (JAX-RPC client runtime): the HTTP connection of a
// stub to its endpoint address.
package com.ibm.ws.webservices.engine.client;

import java.net.URL;

public class Connection {

    private final URL endpoint;

    public Connection(URL endpoint) {
        this.endpoint = endpoint;
    }

    public URL getEndpoint() {
        return endpoint;
    }
}
