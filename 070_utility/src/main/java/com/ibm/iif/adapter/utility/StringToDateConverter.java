/*
 * Parses a "yyyy-MM-dd HH:mm:ss" timestamp in the default time zone and passes the Date to
 * XMLGregorianCalendarGenerator.
 */
package com.ibm.iif.adapter.utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;

public class StringToDateConverter {
	public XMLGregorianCalendar convert(String timeStamp) throws DatatypeConfigurationException, ParseException {
		
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Unparseable leading text throws ParseException, while text after the seconds is ignored.
		Date dateObj = formatter.parse(timeStamp);
		return(new XMLGregorianCalendarGenerator().getTime(dateObj));
	}
}
