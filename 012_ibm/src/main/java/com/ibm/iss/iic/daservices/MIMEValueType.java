/*
 * Carries MIME content as arbitrary XML child elements, read through one lazily made list.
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
 * A value given as MIME content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MIMEValueType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = { "any" })
public class MIMEValueType implements Serializable {

	@XmlAnyElement(lax = true)
	protected List<Object> any;

	// The list is created on the first call and kept, so later calls return that same list and
	// never null.
	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}
}
