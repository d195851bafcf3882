/*
 * Maps the four LimitField attribute texts none, low, high and constant to constants; value()
 * returns each exact text, which is what JAXB writes.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Limit of a value.
 */
@XmlType(name = "limitBits")
@XmlEnum
public enum LimitBits {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("low")
    LOW("low"),
    @XmlEnumValue("high")
    HIGH("high"),
    @XmlEnumValue("constant")
    CONSTANT("constant");

    private final String value;

    LimitBits(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
