/*
 * JAXB enumeration of edit kinds, each constant carrying its XML token for value().
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How a history value was modified.
 */
@XmlType(name = "EditType")
@XmlEnum
public enum EditType {

    @XmlEnumValue("insert")
    INSERT("insert"),
    @XmlEnumValue("replace")
    REPLACE("replace"),
    /**
     * The token is camel case "insertReplace" while the constant is INSERT_REPLACE, so valueOf on
     * the token fails; compare with value() instead.
     */
    @XmlEnumValue("insertReplace")
    INSERT_REPLACE("insertReplace"),
    @XmlEnumValue("delete")
    DELETE("delete");

    private final String value;

    EditType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
