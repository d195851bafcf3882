/*
 * JAXB enumeration of history quality flags, each constant holding its XML token; value() gives
 * the token and fromValue reverses it.
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * History quality of a value.
 */
@XmlType(name = "hdaQualityBits")
@XmlEnum
public enum HdaQualityBits {

    @XmlEnumValue("extraData")
    EXTRA_DATA("extraData"),
    @XmlEnumValue("interpolated")
    INTERPOLATED("interpolated"),
    @XmlEnumValue("raw")
    RAW("raw"),
    @XmlEnumValue("calculated")
    CALCULATED("calculated"),
    @XmlEnumValue("noBound")
    NO_BOUND("noBound"),
    @XmlEnumValue("noData")
    NO_DATA("noData"),
    @XmlEnumValue("dataLost")
    DATA_LOST("dataLost"),
    @XmlEnumValue("conversion")
    CONVERSION("conversion"),
    @XmlEnumValue("partial")
    PARTIAL("partial");

    private final String value;

    HdaQualityBits(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over values(): fromValue("raw") returns RAW, while "RAW" or any unknown token
     * throws IllegalArgumentException carrying the token. A null v also throws, since
     * c.value.equals(null) is false for every constant.
     */
    public static HdaQualityBits fromValue(String v) {
        for (HdaQualityBits c : HdaQualityBits.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
