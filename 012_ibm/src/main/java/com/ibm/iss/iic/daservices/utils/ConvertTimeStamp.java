package com.ibm.iss.iic.daservices.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Stateless helpers between the "yyyyMMddHH:mm:ss" GMT string form and
 * XMLGregorianCalendar/Calendar; each call creates its own SimpleDateFormat, so they can be called
 * from several threads.
 */
public class ConvertTimeStamp {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" //$NON-NLS-1$
    + "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" //$NON-NLS-1$
    + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
    + "Example Vendor.\n\n"; //$NON-NLS-1$
    
    /*
     *  Fully qualified class name to be used in logging.
     */
	private static final String CLASS_NAME =
		ConvertTimeStamp.class.getCanonicalName();
	/**
	 * All three methods log under the method name "convertTimeStamp".
	 */
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * convert a string to XMLGregorianCalendar
	 * 
	 * @param timestamp - String to convert
	 * @return - XMLGregorianCalendar returned.
	 * @throws Exception
	 */
	 public static XMLGregorianCalendar StringToXMLGregorianCalendar(String timestamp) 
	    		throws Exception {
	    	
	    	final String methodName = "convertTimeStamp"; //$NON-NLS-1$
	    	if (logger.isLoggable(Level.FINE)) {
	        	logger.entering(CLASS_NAME, "convertTimeStamp"); //$NON-NLS-1$
	    	}
	        // initialize calendar
	        GregorianCalendar gcal = new GregorianCalendar(); 
	        // input date format ...
	        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH:mm:ss");
	        // set calendar so that we consistently use GMT (Zulu) for time
	        Calendar cal = Calendar.getInstance(
	        		new SimpleTimeZone(0, "GMT"));
	        // Parsing uses a GMT calendar, so the string is read as UTC whatever the JVM default
	        // zone is; e.g. "2011031514:30:00" is 14:30 UTC.
	        format.setCalendar(cal);
			// A null or badly formatted string throws, and the caller gets no value.
			Date date = format.parse(timestamp);
	        if (logger.isLoggable(Level.FINE)) {
	        	logger.fine("TimeStamp:" + date.toString());
	        }
	        // Only the instant is carried over; gcal keeps the JVM default zone, so the XML value
	        // shows that zone's offset but represents the same instant.
	        gcal.setTime(date);
	        if (logger.isLoggable(Level.FINE)) {
	        	logger.exiting(CLASS_NAME, "convertTimeStamp");
	        }
	        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
	    }
	    
	 /**
	  * convert XMLGregorianCalendar to string
	  * @param xCalendar - XMLGregorianCalendar
	  * @return - String
	  * @throws Exception
	  */        
	 public static String XMLGregorianCalendarToString(XMLGregorianCalendar xCalendar) 
	    		throws Exception {
	    	
	    	final String methodName = "convertTimeStamp"; //$NON-NLS-1$
	    	if (logger.isLoggable(Level.FINE)) {
	        	logger.entering(CLASS_NAME, "convertTimeStamp"); //$NON-NLS-1$
	    	}
	        // calendar is set so that it consistently use GMT (Zulu) time
	    	Calendar cal = Calendar.getInstance(
	        		new SimpleTimeZone(0, "GMT"));
	    	// create a time zone GregorianCalendar, and then set 
	    	// the Calendar.
	    	GregorianCalendar gcal = xCalendar.toGregorianCalendar();
	    	// Going through epoch millis keeps the instant and drops the XML calendar's own zone,
	    	// so the output is always GMT.
	    	cal.setTimeInMillis(gcal.getTimeInMillis());
	        // output date format ...
	        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH:mm:ss");
	        // The format needs a GMT zone too; otherwise it would print in the JVM default zone.
	        // E.g. 10:00+02:00 prints as "...08:00:00".
	        format.setTimeZone(new SimpleTimeZone(0, "GMT"));
	        String timestamp = format.format(cal.getTime());
	        if (logger.isLoggable(Level.FINE)) {
		        logger.fine("Input XMLGregorianCalendar = " + xCalendar.toString());
		        logger.fine("Input GMT Calendar = " + cal.toString());
		        logger.fine("Output format string = " + timestamp);
		        logger.exiting(CLASS_NAME, "convertTimeStamp");
	        }
	        return timestamp;	   
	    }
	    
		/**
		 * convert XMLGregorianCalendar to a Calendar
		 * @param xCalendar XMLGregorianCalendar
		 * @return Calendar
		 * @throws Exception
		 */        
		public static Calendar XMLGregorianCalendarToCalendar(XMLGregorianCalendar xCalendar) 
	    		throws Exception {
	    	
	    	final String methodName = "convertTimeStamp"; //$NON-NLS-1$
	    	if (logger.isLoggable(Level.FINE)) {
	        	logger.entering(CLASS_NAME, "convertTimeStamp"); //$NON-NLS-1$
	    	}
	        // calendar is set so that it consistently use GMT (Zulu) time
	    	Calendar calendar = Calendar.getInstance(
	        		new SimpleTimeZone(0, "GMT"));
	    	// create a time zone GregorianCalendar, and then set 
	    	// the Calendar.
	    	GregorianCalendar gcal = xCalendar.toGregorianCalendar();
	    	// The returned Calendar is in GMT and has the same instant as the input; a null input
	    	// throws NullPointerException.
	    	calendar.setTimeInMillis(gcal.getTimeInMillis());
	        if (logger.isLoggable(Level.FINE)) {
		        logger.exiting(CLASS_NAME, "convertTimeStamp");
	        }
	        return calendar;	   
	    }
	    
 }
