// Stand-in for the server's web services engine (JAX-RPC client runtime): message part uses.
package com.ibm.ws.webservices.engine.enumtype;

public class Use {

    public static final Use LITERAL = new Use("literal");

    private final String name;

    private Use(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
