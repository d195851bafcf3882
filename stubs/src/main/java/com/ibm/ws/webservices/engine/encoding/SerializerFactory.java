// Stand-in for the server's web services engine (JAX-RPC client runtime): makes serializers of a type.
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends javax.xml.rpc.encoding.SerializerFactory {
}
