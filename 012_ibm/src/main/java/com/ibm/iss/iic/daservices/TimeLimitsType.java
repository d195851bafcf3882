/*
 * Binds a span of time for XML: both dates are required elements, written start first and then
 * end, each as an xsd:dateTime.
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
 * A time span given by its start and end dates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeLimitsType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"startDate", "endDate" })
public class TimeLimitsType implements Serializable {

	// The required flag shapes the schema only; unmarshalling without validation does not reject a
	// missing date, which then stays null.
	@XmlElement(required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar startDate;
	@XmlElement(required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar endDate;

	// The setters take any value, null included, and never compare the two dates.
	public XMLGregorianCalendar getStartDate() {
		return startDate;
	}

	public void setStartDate(XMLGregorianCalendar value) {
		this.startDate = value;
	}

	public XMLGregorianCalendar getEndDate() {
		return endDate;
	}

	public void setEndDate(XMLGregorianCalendar value) {
		this.endDate = value;
	}
}
