/*
 * Maps the one supported version text, XML_DA_Version_1_0, to a constant; value() returns that
 * exact text for writing to XML.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Interface versions a server supports.
 */
@XmlType(name = "interfaceVersion")
@XmlEnum
public enum InterfaceVersion {

    @XmlEnumValue("XML_DA_Version_1_0")
    XML_DA_VERSION_1_0("XML_DA_Version_1_0");

    private final String value;

    InterfaceVersion(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
