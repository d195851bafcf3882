package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateCapability.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="updateCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert"/>
 *     &lt;enumeration value="replace"/>
 *     &lt;enumeration value="insertReplace"/>
 *     &lt;enumeration value="deleteRaw"/>
 *     &lt;enumeration value="deleteAtTime"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "updateCapability", namespace = "http://www.sisconet.com/schemas/UIB/TSDA")
@XmlEnum
public enum UpdateCapability {

    /**
     * Each constant's XmlEnumValue must match the string passed to its constructor, because JAXB
     * maps using the annotation while fromValue matches using the field.
     */
    @XmlEnumValue("insert")
    INSERT("insert"),
    @XmlEnumValue("replace")
    REPLACE("replace"),
    @XmlEnumValue("insertReplace")
    INSERT_REPLACE("insertReplace"),
    @XmlEnumValue("deleteRaw")
    DELETE_RAW("deleteRaw"),
    @XmlEnumValue("deleteAtTime")
    DELETE_AT_TIME("deleteAtTime");
    /**
     * This is the exact schema text, case-sensitive, for example "insertReplace".
     */
    private final String value;

    UpdateCapability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "InsertReplace" does not match.
     */
    public static UpdateCapability fromValue(String v) {
        for (UpdateCapability c: UpdateCapability.values()) {
            // Calling equals on the constant's value means a null argument returns no match rather
            // than throwing NullPointerException, so null falls through to the exception below.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is only the value that failed to match; a null argument gives the message
        // "null".
        throw new IllegalArgumentException(v);
    }

}
