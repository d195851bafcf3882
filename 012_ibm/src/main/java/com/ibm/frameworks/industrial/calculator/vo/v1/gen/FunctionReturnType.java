/*
 * Enumerates the return types a function can declare, tying each constant to the exact string JAXB
 * reads and writes in XML, so the string and the constant name can differ.
 */
package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "functionReturnType", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1")
@XmlEnum
public enum FunctionReturnType {

    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    @XmlEnumValue("Integer")
    INTEGER("Integer"),
    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Double")
    DOUBLE("Double"),
    @XmlEnumValue("Float")
    FLOAT("Float");
    private final String value;

    FunctionReturnType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Finds the constant whose XML string matches by a case-sensitive scan; for example "Double"
     * gives DOUBLE, while "double" or null matches nothing and throws IllegalArgumentException.
     */
    public static FunctionReturnType fromValue(String v) {
        for (FunctionReturnType c: FunctionReturnType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
