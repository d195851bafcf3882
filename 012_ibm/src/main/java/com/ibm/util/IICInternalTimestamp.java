package com.ibm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used for storing/retrieving internal timestamp in IIC response.
 * The internal timestamp refers to timestamp in response that comes from dates
 * stored in IIC internal storage or calculated by IIC.
 * <p>
 * Internal timestamp format: yyyyMMddHH:mm:ss.S
 * <p>
 * Timestamp format: GMT time zone
 * <p>
 * Example: 2012022413:35:10.0
 */

public class IICInternalTimestamp {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\nExample Vendor Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Vendor 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n";
	
	private final static String CLASS_NAME = IICInternalTimestamp.class.getName();
	private final static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Format: yyyyMMddHH:mm:ss.S, [GMT timezone]
	 */
	public final static String IIC_INTERNAL_TIMEZONE = "GMT+0";
	public final static String IIC_INTERNAL_TIMESTAMP_FORMAT = "yyyyMMddHH:mm:ss.S";
	public final static String IIC_INTERNAL_TIMESTAMP_FORMAT_NO_MILLISECONDS = "yyyyMMddHH:mm:ss";

	/**
	 * SimpleDateFormat is not thread-safe, so each shared instance is used only inside a block
	 * synchronized on it.
	 */
	private static SimpleDateFormat requestDateParser = new SimpleDateFormat(IIC_INTERNAL_TIMESTAMP_FORMAT);
	private static SimpleDateFormat responseDateFormat = new SimpleDateFormat(IIC_INTERNAL_TIMESTAMP_FORMAT);
	private static Map<String, SimpleDateFormat> customDateFormat = new Hashtable<String, SimpleDateFormat>();

	static {
		// Both fixed formats read and write GMT whatever the JVM default zone is.
		requestDateParser.setTimeZone(TimeZone.getTimeZone(IIC_INTERNAL_TIMEZONE));
		responseDateFormat.setTimeZone(TimeZone.getTimeZone(IIC_INTERNAL_TIMEZONE));
	}

	/**
	 * Parses internal timestamp in String format, GMT time zone Example:
	 * 2012022413:35:10.0
	 * 
	 * @param timestampStr
	 *            date in String format
	 * @return date object
	 * @throws ParseException
	 *             thrown if date in args is not in correct format
	 */
	public static Date parse(String timestampStr) throws ParseException {
		synchronized (requestDateParser) {
			String methodName = "parse";
			if(logger.isLoggable(Level.FINE)) logger.entering(CLASS_NAME, methodName);

			if(logger.isLoggable(Level.FINE)) logger.fine("Parsing request timestamp: " + timestampStr);

			Date date = null;
			// A null input returns null instead of throwing.
			if (timestampStr != null) {
				String processedTimestampStr = timestampStr;
				// add ".0" to end of string when "." is not present
				int hasDot = processedTimestampStr.indexOf(".");
				// Without a dot, ".0" is appended so that the no-milliseconds form also fits the
				// pattern, e.g. 2012022413:35:10 becomes 2012022413:35:10.0.
				if (hasDot == -1) {
					processedTimestampStr = processedTimestampStr + ".0";
					if(logger.isLoggable(Level.FINE)) logger.fine("Timestamp string doesn't contain milliseconds, add .0 in the end: " + processedTimestampStr);
				}


				//strict parse date
				//throw ParseException
				requestDateParser.setLenient(false);
				// Strict parsing throws ParseException for out-of-range fields such as month 13
				// instead of rolling them over. DateFormat.parse needs only the start of the
				// string to match and ignores trailing text.
				date = requestDateParser.parse(processedTimestampStr);
			}

			if(logger.isLoggable(Level.FINE)) logger.exiting(CLASS_NAME, methodName);
			return date;
		}
	}

	/**
	 * Formats internal timestamp, GMT time zone
	 * 
	 * @param timestamp
	 *            timestamp object
	 * @return date in String format
	 */
	public static String format(Date timestamp) {
		synchronized (responseDateFormat) {
			String methodName = "format";
			if(logger.isLoggable(Level.FINE)) logger.entering(CLASS_NAME, methodName);

			String result = null;
			if (timestamp != null) {
				// The single S prints milliseconds without padding: 5 ms gives .5 and 123 ms gives
				// .123. parse reads both back.
				result = responseDateFormat.format(timestamp);
			}

			if(logger.isLoggable(Level.FINE)) logger.exiting(CLASS_NAME, methodName);
			return result;
		}
	}

	/**
	 * Parse time stamp string into Date object, format: GMT Time zone
	 * @param formatStr java simple date format
	 * @param timestampStr time string
	 * @return Date object
	 * @throws ParseException
	 */
	public static Date parse(String formatStr, String timestampStr) throws ParseException {
		String methodName = "parse(custom timestamp format)";
		if(logger.isLoggable(Level.FINE)) logger.entering(CLASS_NAME, methodName);
		if(logger.isLoggable(Level.FINE)) logger.fine("Parsing request timestamp: " + timestampStr + ", with format: " + formatStr);
		Date date = null;

		// Both internal patterns go through parse(String), so a pattern without milliseconds also
		// gets the ".0" padding.
		if(IIC_INTERNAL_TIMESTAMP_FORMAT.equals(formatStr) || IIC_INTERNAL_TIMESTAMP_FORMAT_NO_MILLISECONDS.equals(formatStr)){
			if(logger.isLoggable(Level.FINE)) logger.fine("The timestamp format is one of the supported internal timestamp.");
			date = parse(timestampStr);
		} else {
			date = parseCustomFormat(formatStr,timestampStr);
		}

		if(logger.isLoggable(Level.FINE)) logger.exiting(CLASS_NAME, methodName);
		return date;
	}


	/**
	 * Parse time stamp string into Date object, format: GMT Time zone
	 * @param formatStr java simple date format
	 * @param timestampStr time string
	 * @return Date object
	 * @throws ParseException
	 */
	public static Date parseCustomFormat(String formatStr, String timestampStr) throws ParseException {
		// All custom formats share the map as one lock. Each pattern string gets one cached format
		// that is reused.
		synchronized (customDateFormat) {
			String methodName = "parse(custom timestamp format)";
			if(logger.isLoggable(Level.FINE)) logger.entering(CLASS_NAME, methodName);

			Date date = null;
			// If either argument is null, the result is null.
			if (formatStr != null && timestampStr != null) {
				SimpleDateFormat format = customDateFormat.get(formatStr);
				if(format == null) {
					if(logger.isLoggable(Level.FINE)) logger.fine("Creating custom simple date format with " + formatStr);
					format = new SimpleDateFormat(formatStr);
					format.setTimeZone(TimeZone.getTimeZone(IIC_INTERNAL_TIMEZONE));
					// Formats first created here are strict.
					format.setLenient(false);
					customDateFormat.put(formatStr, format);
				}
				date = format.parse(timestampStr);
			}

			if(logger.isLoggable(Level.FINE)) logger.exiting(CLASS_NAME, methodName);
			return date;
		}
	}

	/**
	 * Format Date object to time stamp string  
	 * @param formatStr java simple date format
	 * @param timestamp Date object
	 * @return formatted time stamp string
	 */
	public static String format(String formatStr, Date timestamp) {
		synchronized (customDateFormat) {
			String methodName = "format(custom timestamp format)";
			if(logger.isLoggable(Level.FINE)) logger.entering(CLASS_NAME, methodName);
			if(logger.isLoggable(Level.FINE)) logger.fine("Formatting with format: " + formatStr);

			String result = null;
			if (formatStr != null && timestamp != null) {
				SimpleDateFormat format = customDateFormat.get(formatStr);
				if(format == null) {
					if(logger.isLoggable(Level.FINE)) logger.fine("Creating custom simple date format with " + formatStr);
					format = new SimpleDateFormat(formatStr);
					format.setTimeZone(TimeZone.getTimeZone(IIC_INTERNAL_TIMEZONE));
					// Formats first created here are not set to strict. The cache is shared, so
					// whichever method first creates a pattern fixes its leniency for later parse
					// calls.
					customDateFormat.put(formatStr, format);
				}
				result = format.format(timestamp);
			}

			if(logger.isLoggable(Level.FINE)) logger.exiting(CLASS_NAME, methodName);
			return result;
		}
	}

}
