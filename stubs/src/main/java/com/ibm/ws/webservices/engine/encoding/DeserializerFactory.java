// Stand-in for the server's web services engine (JAX-RPC client runtime): reads a value of a type
// from the element it arrived in.
package com.ibm.ws.webservices.engine.encoding;

import org.w3c.dom.Element;

public interface DeserializerFactory extends javax.xml.rpc.encoding.DeserializerFactory {

    Object deserialize(Element element) throws Exception;
}
