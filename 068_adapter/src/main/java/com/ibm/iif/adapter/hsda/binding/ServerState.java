/*
 * JAXB enum for the server's state in a reply, with each constant bound to its XML literal through
 * @XmlEnumValue.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * State of the server in a reply.
 */
@XmlType(name = "serverState")
@XmlEnum
public enum ServerState {

    @XmlEnumValue("running")
    RUNNING("running"),
    @XmlEnumValue("failed")
    FAILED("failed"),
    @XmlEnumValue("noConfig")
    NO_CONFIG("noConfig"),
    @XmlEnumValue("suspended")
    SUSPENDED("suspended"),
    @XmlEnumValue("test")
    TEST("test"),
    @XmlEnumValue("commFault")
    COMM_FAULT("commFault");

    private final String value;

    ServerState(String v) {
        value = v;
    }

    /**
     * Returns the literal, for example "noConfig" for NO_CONFIG, which differs from the constant's
     * name().
     */
    public String value() {
        return value;
    }
}
