// Stand-in for the server's web services engine (JAX-RPC client runtime): the (de)serializers a
// stub registered for its Java types and their XML types (e.g. a fault's detail element).
package com.ibm.ws.webservices.engine.encoding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

public class TypeMapping implements javax.xml.rpc.encoding.TypeMapping {

    private static class Entry {
        Class javaType;
        QName xmlType;
        javax.xml.rpc.encoding.SerializerFactory serializer;
        javax.xml.rpc.encoding.DeserializerFactory deserializer;
    }

    private final List<Entry> entries = new ArrayList<Entry>();
    private String[] encodings = new String[0];

    public String[] getSupportedEncodings() {
        return encodings;
    }

    public void setSupportedEncodings(String[] encodings) {
        this.encodings = encodings;
    }

    public boolean isRegistered(Class javaType, QName xmlType) {
        return find(javaType, xmlType) != null;
    }

    public void register(Class javaType, QName xmlType, javax.xml.rpc.encoding.SerializerFactory sf,
            javax.xml.rpc.encoding.DeserializerFactory df) {
        Entry e = find(javaType, xmlType);
        if (e == null) {
            e = new Entry();
            e.javaType = javaType;
            e.xmlType = xmlType;
            entries.add(e);
        }
        e.serializer = sf;
        e.deserializer = df;
    }

    public javax.xml.rpc.encoding.SerializerFactory getSerializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        return e == null ? null : e.serializer;
    }

    /** A null Java type matches the XML type alone. */
    public javax.xml.rpc.encoding.DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        return e == null ? null : e.deserializer;
    }

    public void removeSerializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        if (e != null) {
            e.serializer = null;
        }
    }

    public void removeDeserializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        if (e != null) {
            e.deserializer = null;
        }
    }

    private Entry find(Class javaType, QName xmlType) {
        for (Iterator<Entry> i = entries.iterator(); i.hasNext();) {
            Entry e = i.next();
            if ((javaType == null || e.javaType.equals(javaType)) && e.xmlType.equals(xmlType)) {
                return e;
            }
        }
        return null;
    }
}
