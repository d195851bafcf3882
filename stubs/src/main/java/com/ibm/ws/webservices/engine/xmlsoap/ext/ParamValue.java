// Stand-in for the server's web services engine (JAX-RPC client runtime): one value of a response
// (the result or an out parameter) and the element it came in.
package com.ibm.ws.webservices.engine.xmlsoap.ext;

import javax.xml.namespace.QName;

public class ParamValue {

    private final QName qname;
    private final Object value;

    public ParamValue(QName qname, Object value) {
        this.qname = qname;
        this.value = value;
    }

    public QName getQName() {
        return qname;
    }

    public Object getValue() {
        return value;
    }
}
