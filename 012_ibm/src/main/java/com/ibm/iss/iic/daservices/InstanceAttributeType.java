/*
 * Carries one attribute of a response instance as arbitrary XML, gathered in a single field-bound
 * list.
 */
package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An attribute of an instance in a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceAttributeType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = { "any" })
public class InstanceAttributeType implements Serializable {

	// Lax means elements known to the JAXB context are read as their bound classes, and all others
	// are kept as DOM elements.
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}
}
