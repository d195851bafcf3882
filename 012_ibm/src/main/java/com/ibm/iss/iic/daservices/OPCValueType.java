/*
 * Holds one OPC value for XML binding; fields are bound directly and written in propOrder
 * sequence, and value is the only required element, so the rest may stay null.
 */
package com.ibm.iss.iic.daservices;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An OPC value: the value text, its OPC quality, time stamp and data type, and for a processed
 * history value the aggregate it was computed by.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPCValueType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"value", "quality", "datetime", "type", "aggregateId" })
public class OPCValueType implements Serializable {

	@XmlElement(required = true)
	protected String value;
	protected String quality;
	// Read and written as an xsd:dateTime; null when the element is absent.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar datetime;
	// A boxed Integer rather than int, so an absent element stays null and is left out when
	// written.
	protected Integer type;
	// Also boxed, so it is omitted from the XML when unset.
	protected Integer aggregateId;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String value) {
		this.quality = value;
	}

	public XMLGregorianCalendar getDatetime() {
		return datetime;
	}

	public void setDatetime(XMLGregorianCalendar value) {
		this.datetime = value;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer value) {
		this.type = value;
	}

	public Integer getAggregateId() {
		return aggregateId;
	}

	public void setAggregateId(Integer value) {
		this.aggregateId = value;
	}
}
