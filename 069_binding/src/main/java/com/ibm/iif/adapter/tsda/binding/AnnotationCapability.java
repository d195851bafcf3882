/*
 * JAXB enumeration mapping each constant to the lowercase XML token in its annotation; value()
 * returns that token. No fromValue is declared, so turning "read" into a constant means comparing
 * against value().
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Annotation capabilities of the history server.
 */
@XmlType(name = "annotationCapability")
@XmlEnum
public enum AnnotationCapability {

    @XmlEnumValue("read")
    READ("read"),
    @XmlEnumValue("insert")
    INSERT("insert");

    private final String value;

    AnnotationCapability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
