/*
 * Converts between Date objects and the internal timestamp string form for adapter requests and
 * responses, handing both directions to IICInternalTimestamp. A ParseException while parsing
 * becomes a ServiceFault. A separate fixed-pattern formatter set to GMT+0 renders dates for log
 * messages and for formatLocalTimestamp. FINE-level logging wraps each conversion in message
 * CDIAD140I.
 */
package com.ibm.iss.iic.das.adapter.common;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.util.IICInternalTimestamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AdapterTimestampFormat {
	
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n"
		+ "Example Integrated Information Core PID 5724-Y59IB\n\n"
		+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Corp.\n\n";
    
    private static final String CLASS_NAME = AdapterTimestampFormat.class.getName();
    private static final Logger logger = Logger.getLogger(CLASS_NAME);
    
	public static final String LOCAL_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.S Z";

	// Just for getting formatted local date string
	private static SimpleDateFormat localDateFormat = new SimpleDateFormat(LOCAL_TIMESTAMP_FORMAT);
	
	static {
		// Despite the name, output is in GMT+0, e.g. "2011-03-04 10:15:30.0 +0000".
		localDateFormat.setTimeZone(TimeZone.getTimeZone(AdapterConstants.IIC_TIMESTAMP_TIMEZONE));
	}

	public static Date parseRequestTimestamp(String timeStampStr) throws ServiceFault {
		String methodName = "parseRequestTimestamp(String timeStampStr)";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		
		
		Date date = null;
		
		try{
			date = IICInternalTimestamp.parse(timeStampStr);
			
			if (logger.isLoggable(Level.FINE)) {
				String formatInfo = getFormatMessage("Parse request timestamp result: " + date);
				logger.fine(formatInfo);
			}
		}
		
		catch(ParseException e){
			// The fault carries an empty code and the exception text as both messages, with the
			// original stack trace copied over; other exception types are not caught here.
			ServiceFault serviceFault = new ServiceFault("", e.toString(),e.toString());
			serviceFault.setStackTrace(e.getStackTrace());
			throw serviceFault;
		}
		
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);
		
		return date;
	}

	// Return the timestamp string in GMT timezone
	public static String formatResponseTimestamp(Date time) {
		String methodName = "formatResponseTimestamp(Date time)";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		
		
		String result = null;
		// A null date gives a null result without calling the formatter.
		if (time != null) {
			if (logger.isLoggable(Level.FINE)) {
				String formatInfo = getFormatMessage("Format response timestamp, local string: "+ localDateFormat.format(time));
				logger.fine(formatInfo);				
			}
			result = IICInternalTimestamp.format(time);
		}		
		
		if (logger.isLoggable(Level.FINE)) {
			String formatInfo = getFormatMessage("Format response timestamp result: " + result );
			logger.fine(formatInfo);
			logger.exiting(CLASS_NAME, methodName);
		}

		return result;
	}
	
	public static String formatLocalTimestamp(Date time) {
		String result = null;
		if ( time != null ) {
			result = localDateFormat.format(time);
		}
		return result;
	}

	public static void main(String[] args) {
	}
	
	/**
	 * Wraps free text in message CDIAD140I of the ADAPTERS set; it is only called behind FINE
	 * checks, so the lookup happens only when that level is enabled.
	 */
	private static String getFormatMessage(String msg) {
		String formatInfo = MessageHelper.getDefault()
				.getErrorMessage(MessageHelper.ADAPTERS, "CDIAD140I", 
						new String[] {msg});
		return formatInfo;
	}

}
