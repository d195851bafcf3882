// Stand-in for the server's web services engine (JAX-RPC client runtime): serializer factory of a
// bean type (its properties as child elements).
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

public class BeanSerializerFactory extends BaseSerializerFactory {

    private static final long serialVersionUID = 1L;

    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }
}
