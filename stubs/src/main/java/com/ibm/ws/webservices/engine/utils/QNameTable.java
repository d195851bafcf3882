// Stand-in for the server's web services engine (JAX-RPC client runtime): the table of shared QNames.
package com.ibm.ws.webservices.engine.utils;

import javax.xml.namespace.QName;

public class QNameTable {

    public static QName createQName(String namespaceURI, String localPart) {
        return new QName(namespaceURI, localPart);
    }
}
