// Stand-in for the server's web services engine (JAX-RPC client runtime): operation styles.
package com.ibm.ws.webservices.engine.enumtype;

public class Style {

    /** Document literal, the parameters wrapped in an element named after the operation. */
    public static final Style WRAPPED = new Style("wrapped");

    private final String name;

    private Style(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
