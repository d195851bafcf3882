package com.ibm.iif.adapter.utility;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Writes a request's time as UTC text "yyyy-MM-dd HH:mm:ss", the form the connector facade
 * converts to the connector's own zone and format. No time gives null.
 */
public class DateToStringConvertor {

	public String convert(XMLGregorianCalendar time) {
		if (time == null) {
			return null;
		}
		// A new formatter on each call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Fixes the output to UTC whatever the JVM zone: 10:00Z prints as 10:00:00.
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter.format(time.toGregorianCalendar().getTime());
	}
}
