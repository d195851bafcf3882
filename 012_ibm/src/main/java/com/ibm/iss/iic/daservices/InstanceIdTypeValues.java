package com.ibm.iss.iic.daservices;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InstanceIdTypeValues.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="InstanceIdTypeValues">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="INSTANCEURI"/>
 *     <enumeration value="PATH"/>
 *     <enumeration value="CLASS"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "InstanceIdTypeValues", namespace = "http://iic.iss.ibm.com/DAServices/")
@XmlEnum
public enum InstanceIdTypeValues {

	INSTANCEURI,
	PATH,
	CLASS;

	/**
	 * The XML value is the constant name itself, for example "PATH".
	 */
	public String value() {
		return name();
	}

	public static InstanceIdTypeValues fromValue(String v) {
		// valueOf is case-sensitive and throws IllegalArgumentException on unknown text and
		// NullPointerException on null.
		return valueOf(v);
	}

}
