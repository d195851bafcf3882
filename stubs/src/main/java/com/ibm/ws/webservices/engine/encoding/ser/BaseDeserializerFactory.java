// Stand-in for the server's web services engine (JAX-RPC client runtime): makes a deserializer
// factory of a kind (e.g. BeanDeserializerFactory) for a Java type and its XML type.
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

public abstract class BaseDeserializerFactory implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseDeserializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** Null when the factory class cannot be made for the type. */
    public static DeserializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType) {
        try {
            return (DeserializerFactory) factoryClass.getConstructor(Class.class, QName.class).newInstance(javaType, xmlType);
        } catch (Exception e) {
            return null;
        }
    }

    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
        // Null for any mechanism; JAX-RPC throws JAXRPCException for an unsupported one.
        return null;
    }

    public java.util.Iterator getSupportedMechanismTypes() {
        return java.util.Collections.emptyList().iterator();
    }
}
