/*
 * JAXB enum for a value's quality. Each constant is bound to its XML literal through
 * @XmlEnumValue, and value() returns that same literal.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Quality of a value.
 */
@XmlType(name = "qualityBits")
@XmlEnum
public enum QualityBits {

    /**
     * The constants fall into three groups by prefix (bad, uncertain and good), each a plain
     * member followed by more specific ones. JAXB matches the literal text exactly, so changing a
     * literal changes the XML that is accepted and written.
     */
    @XmlEnumValue("bad")
    BAD("bad"),
    @XmlEnumValue("badConfigurationError")
    BAD_CONFIGURATION_ERROR("badConfigurationError"),
    @XmlEnumValue("badNotConnected")
    BAD_NOT_CONNECTED("badNotConnected"),
    @XmlEnumValue("badDeviceFailure")
    BAD_DEVICE_FAILURE("badDeviceFailure"),
    @XmlEnumValue("badSensorFailure")
    BAD_SENSOR_FAILURE("badSensorFailure"),
    @XmlEnumValue("badLastKnownValue")
    BAD_LAST_KNOWN_VALUE("badLastKnownValue"),
    @XmlEnumValue("badCommFailure")
    BAD_COMM_FAILURE("badCommFailure"),
    @XmlEnumValue("badOutOfService")
    BAD_OUT_OF_SERVICE("badOutOfService"),
    @XmlEnumValue("badWaitingForInitialData")
    BAD_WAITING_FOR_INITIAL_DATA("badWaitingForInitialData"),
    @XmlEnumValue("uncertain")
    UNCERTAIN("uncertain"),
    @XmlEnumValue("uncertainLastUsableValue")
    UNCERTAIN_LAST_USABLE_VALUE("uncertainLastUsableValue"),
    @XmlEnumValue("uncertainSensorNotAccurate")
    UNCERTAIN_SENSOR_NOT_ACCURATE("uncertainSensorNotAccurate"),
    @XmlEnumValue("uncertainEUExceeded")
    UNCERTAIN_EU_EXCEEDED("uncertainEUExceeded"),
    @XmlEnumValue("uncertainSubNormal")
    UNCERTAIN_SUB_NORMAL("uncertainSubNormal"),
    @XmlEnumValue("good")
    GOOD("good"),
    @XmlEnumValue("goodLocalOverride")
    GOOD_LOCAL_OVERRIDE("goodLocalOverride");

    /**
     * Holds the literal passed to the constructor, which is the same text as the constant's
     * annotation. When a constant is added, the two must be written the same.
     */
    private final String value;

    QualityBits(String v) {
        value = v;
    }

    /**
     * Returns the XML literal, for example "badCommFailure" for BAD_COMM_FAILURE, rather than the
     * Java constant name that name() gives.
     */
    public String value() {
        return value;
    }
}
