/*
 * Converts date-time strings between time zones and patterns using SimpleDateFormat, with UTC
 * values in the fixed yyyy-MM-dd HH:mm:ss form. Each method parses its input into a Date with one
 * formatter and prints it with a second. A ParseException is logged and rethrown as an
 * IllegalArgumentException. Every call builds new formatters, so no formatter instance is shared
 * between calls.
 */
package com.ibm.util.utc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UTCConverter
{
	private static String UTCDateFormat = "yyyy-MM-dd HH:mm:ss";
	
	private static final String CLASS_NAME = UTCConverter.class.getCanonicalName();
	
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	
	public static void main(String[] args)
	{
		// Prints 941105021530 followed by the default zone's offset, since neither formatter sets
		// a zone.
		System.out.println(UTCConverter.convertDate2Format("1994-11-05 02:15:30", "yyyy-MM-dd HH:mm:ss", "yyMMddHHmmssZ"));
	}
	
	public static String convertUTC2Target(String UTCtime, TimeZone localTZ, String dateFormat)
	{
		final String methodName = "convertUTC2Target";
		
		SimpleDateFormat dft = new SimpleDateFormat();
		// The input is read as UTC whatever the JVM default zone is. For example, 2001-01-11
		// 00:38:48 with zone America/New_York and pattern HH:mm gives 19:38, which falls on the
		// previous day.
		dft.setTimeZone(TimeZone.getTimeZone("UTC"));
		dft.applyPattern(UTCDateFormat);
		// dates may arrive in ISO form (2001-01-11T00:38:48), so T is replaced with a space
		if (UTCtime.indexOf("T") != -1) {
			UTCtime = UTCtime.replace('T', ' ');
		}
		
		Date utcDate = null;
		try
		{
			utcDate = dft.parse(UTCtime);
		} catch (ParseException e)
		{
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		
		SimpleDateFormat localFormat = new SimpleDateFormat();
		// When the pattern is null or empty, the formatter keeps the default pattern for the
		// default locale.
		if(dateFormat != null && !dateFormat.equals(""))
		{
			localFormat.applyPattern(dateFormat);
		}
		localFormat.setTimeZone(localTZ);
		
		// If parsing failed, the ParseException was logged and thrown as an
		// IllegalArgumentException above, so utcDate is not null here.
		return localFormat.format(utcDate);
	}
	
	public static String convertlocal2UTC(String localtime, TimeZone localTZ, String dateFormat)
	{
		final String methodName = "convertlocal2UTC";
		SimpleDateFormat dft = new SimpleDateFormat();
		dft.setTimeZone(localTZ);
		if(dateFormat != null && !dateFormat.equals(""))
		{
			dft.applyPattern(dateFormat);
		}
		Date localDate = null;
		try
		{
			localDate = dft.parse(localtime);
		} catch (ParseException e)
		{
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		
		SimpleDateFormat utcFormat = new SimpleDateFormat();
		utcFormat.applyPattern(UTCDateFormat);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		String utcTime = utcFormat.format(localDate);
		// The output uses T between date and time, for example 2001-01-11T00:38:48, and
		// convertUTC2Target turns the T back into a space.
		utcTime = utcTime.replace(' ', 'T');
		return utcTime;
	}
	
	public static String convertDate2Format(String localtime, String fromFormat, String toFormat)
	{
		final String methodName = "convertDate2Format";
		SimpleDateFormat fromDft = new SimpleDateFormat();
		fromDft.applyPattern(fromFormat);
		Date localDate = null;
		try
		{
			localDate = fromDft.parse(localtime);
		} catch (ParseException e)
		{
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		
		// Neither formatter sets a time zone, so both use the JVM default: the instant stays the
		// same and only the pattern changes.
		SimpleDateFormat toDft = new SimpleDateFormat();
		toDft.applyPattern(toFormat);
		String convertedTime = toDft.format(localDate);
		return convertedTime;
	}
}
