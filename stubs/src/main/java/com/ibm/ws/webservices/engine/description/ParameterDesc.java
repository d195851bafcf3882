// Stand-in for the server's web services engine (JAX-RPC client runtime): a parameter or the
// result of an operation: its element name, mode (IN, OUT), XML type and Java type.
package com.ibm.ws.webservices.engine.description;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class ParameterDesc {

    public static final byte IN = 1;
    public static final byte OUT = 2;

    private final QName qname;
    private final byte mode;
    private final QName typeQName;
    private final Class javaType;
    private final Map<String, Object> options = new HashMap<String, Object>();

    /** The flags (in header, out header, omittable, nillable, ...) do not matter to this runtime. */
    public ParameterDesc(QName qname, byte mode, QName typeQName, Class javaType, boolean inHeader, boolean outHeader,
            boolean isReturn, boolean omittable, boolean nillable, boolean array) {
        this.qname = qname;
        this.mode = mode;
        this.typeQName = typeQName;
        this.javaType = javaType;
    }

    public QName getQName() {
        return qname;
    }

    public byte getMode() {
        return mode;
    }

    public QName getTypeQName() {
        return typeQName;
    }

    public Class getJavaType() {
        return javaType;
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
    }
}
