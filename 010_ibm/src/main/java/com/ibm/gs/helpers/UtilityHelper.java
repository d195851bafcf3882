package com.ibm.gs.helpers;

import com.ibm.gs.util.dto.TimeRange;
import com.ibm.iif.ims.adapt.config.RsmConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UtilityHelper {

  private static final String COPYRIGHT = "(C) Copyright Example Vendor 2007, 2008.";

  private static final Logger logger = Logger.getLogger(UtilityHelper.class.toString());
  
  
  /**
   * Loaded once when the class initializes; every parse and format call below uses this pattern,
   * so start and end strings must be written in it.
   */
  private static final String DATE_FORMAT;

  static {
	    HashMap params = new RsmConfig().getContextParameters("GenericServiceConfig");
	    DATE_FORMAT = (String)params.get("historicData_dateFormat");
  }

  /**
   * This method establishes the Range for start date and end date  of the data to be returned.
   *
   * @param tRange <code> TimeRange </code> object. This object contains 
   * query specific information specified by the user.
   * @return This is the <code> TimeRange </code> for the specified <code> tRange
   * excuting the query  </code>
   */
  public static TimeRange setRangeFromTimeRange(TimeRange tRange)
      throws ParseException {
  
    TimeRange range = new TimeRange();
  
    // range type 1 is based on start and end time, 0 is based on start and end predefined parameters.
    if(tRange.getRangeType()==1){
    	range.setStartTime(tRange.getStartTime());
    	if(tRange.getEndTime()!=null)
    	{
    	    range.setEndTime(tRange.getEndTime());
    	}
    	else
    	{
    		// With no end time, the end is the start shifted by getRange() units of
    		// getRangeUnitType(), e.g. start 10:00 with range 30 and unit 1 gives 10:30.
    		Calendar endTime = calculateCalendarRange(getCalendar(tRange.getStartTime()), tRange.getRange(),tRange.getRangeUnitType());
    		range.setEndTime(getCalendartoString(endTime));
    	}
    }
    else
    {
	    Calendar now = Calendar.getInstance();
	
	    //Start and End offsets are negated relative to now
	
	    Calendar sTime = calculateCalendarRange(now,(int)(0-tRange.getStart()),tRange.getRangeUnitType());
	    Calendar eTime = calculateCalendarRange(now,(int)(0-tRange.getEnd()),tRange.getRangeUnitType());
	 
	    range.setStartTime(getCalendartoString(sTime));
	    range.setEndTime(getCalendartoString(eTime));
    }
    
    if (logger.isLoggable(Level.FINE)) {
      logger.fine("TimeRange Set");
    }
    return range;
  }

  /**
   * Works on a copy, so the caller's Calendar is left unchanged. The range is cast to int, so
   * values beyond the int range wrap.
   */
  public static Calendar calculateCalendarRange(Calendar time, long range, int rangeType)
  {
	  Calendar resp = Calendar.getInstance();
	  resp.setTime(time.getTime());
	  switch (rangeType)
	  {
	  	case 0:
	  		resp.add(Calendar.SECOND, (int)range);
	  		break;
			case 1:
	  		resp.add(Calendar.MINUTE, (int)range);
	  		break;
			case 2:
	  		resp.add(Calendar.HOUR_OF_DAY, (int)range);
	  		break;
			case 3:
	  		resp.add(Calendar.DAY_OF_YEAR, (int)range);
	  		break;
			case 4:
	  		resp.add(Calendar.MONTH, (int)range);
	  		break;
			case 5:
	  		resp.add(Calendar.YEAR, (int)range);
	  		break;
			// An unknown unit leaves the copy at the input time instead of throwing.
			default:
				logger.fine("Unknown range type. Range Type should be within 0 to 5");
				break;
	  
	  }
	
	  return resp;
  }
  
  /**
   * Throws ParseException when dateStr does not match DATE_FORMAT; the result is in the default
   * time zone.
   */
  public static Calendar getCalendar(String dateStr) throws ParseException{
	  SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
	  Calendar resp = Calendar.getInstance();
	  Date date = format.parse(dateStr);
	  resp.setTime(date);
	  return resp;
  }

  public static String getCalendartoString(Calendar date) throws ParseException
  {
	  SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
	  String resp = format.format(date.getTime());
	
	  return resp;
  }
  
}
