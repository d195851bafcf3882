/*
 * Turns a Date, or the current time, into an XMLGregorianCalendar by way of a GregorianCalendar in
 * the default time zone and locale.
 */
package com.ibm.iif.adapter.utility;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class XMLGregorianCalendarGenerator {
	
	public XMLGregorianCalendar getCurrentTime() throws DatatypeConfigurationException {

		return getTime(new Date());
	}

	public XMLGregorianCalendar getTime(Date dateObj) throws DatatypeConfigurationException {

		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(dateObj);
		// A new DatatypeFactory is looked up on every call, and DatatypeConfigurationException is
		// thrown if no implementation is found.
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
	}

}
