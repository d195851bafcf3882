/*
 * Carries a value whose content is any XML, bound by field access, with every child element
 * collected in the single list field.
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
 * A value of a type of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenericValueType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = { "any" })
public class GenericValueType implements Serializable {

	@XmlAnyElement(lax = true)
	protected List<Object> any;

	// Makes the list on first call, so it never returns null; callers add to this live list, as
	// there is no setter.
	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}
}
