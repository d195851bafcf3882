// Stand-in for the server's web services engine (JAX-RPC client runtime): a declared fault of an
// operation: the detail element it arrives as and the Java exception it becomes.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FaultDesc {

    private final QName qname;
    private final String className;
    private final QName xmlType;

    public FaultDesc(QName qname, QName messageQName, String className, QName partQName, QName xmlType) {
        this.qname = qname;
        this.className = className;
        this.xmlType = xmlType;
    }

    public QName getQName() {
        return qname;
    }

    public String getClassName() {
        return className;
    }

    public QName getXmlType() {
        return xmlType;
    }
}
