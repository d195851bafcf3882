/*
 * JAXB enumeration of limit states, each constant holding its XML token for value() and fromValue.
 */
package com.ibm.iif.adapter.tsda.binding;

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

    /**
     * Exact, case-sensitive match: fromValue("high") gives HIGH, while "High", null or an unknown
     * token throws IllegalArgumentException.
     */
    public static LimitBits fromValue(String v) {
        for (LimitBits c : LimitBits.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
