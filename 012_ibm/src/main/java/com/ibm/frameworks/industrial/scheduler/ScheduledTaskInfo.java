/*
 * Serializable description of a task to schedule: category, name, start and end dates, a repeat
 * interval given as a span plus a unit, a ready state, ids, and optional maps of data and
 * message-header values. The setters for the unit, the state and the maps check their input
 * against the public constants and an allowed set of boxed types, and the date setters also fill
 * the matching millisecond long. validateTaskInfo checks the required fields, which the setters
 * alone do not enforce, and toString renders everything as an XML-like block.
 */
package com.ibm.frameworks.industrial.scheduler;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScheduledTaskInfo implements Serializable
{

	private static final long serialVersionUID = 681903627778965763L;
	//interval units for the scheduler
	public static String secondsInterval = "seconds";
	public static String minuteInterval = "minutes";
	public static String hoursInterval = "hours";
	public static String daysInterval = "days";
	public static String monthsInterval = "months";
	public static String yearsInterval = "years";
	public static String readyState = "Ready";
	public static String notReadyState = "NotReady";
	private Integer scheduleID = -1;
	private String schedulerID = null;
	private String category = null;
	private String name = null;
	private Date startDate = null;
	private Date endDate = null;
	private int intervalSpan = -1;
	private String intervalMeasure = daysInterval;
	private String state= readyState;
	//optional values
	private Map<String, Object> dataProperties = null;
	private Map<String, Object> msgHeaderProperties = null;
	private long startDateLong;
	private long endDateLong;
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<ScheduledTaskInfo> \n");
		sb.append("	 <category> ").append(getCategory()).append(" ");
		sb.append("</category> \n");
		sb.append("	 <name> ").append(getName()).append(" </name> \n");
		// The start and end dates must be non-null here, otherwise toString throws
		// NullPointerException.
		sb.append("	 <startDate> ").append(getStartDate().toString()).append(" </startDate> \n");
		sb.append("	 <endDate> ").append(getEndDate().toString()).append(" </endDate> \n");
		sb.append("	 <intervalSpan> ").append(getIntervalSpan()).append( " </intervalSpan> \n");
		sb.append("	 <intervalMeasure> ").append(getIntervalMeasure()).append(" </intervalMeasure> \n");
		sb.append("	 <state> ").append(getState()).append(" </state> \n");
		sb.append("	 <scheduleID> ").append(getScheduleID()).append(" </scheduleID> \n");
		sb.append("	 <schedulerID> ").append(getSchedulerID()).append(" </schedulerID> \n");		
		sb.append("	 <msgHeaderProperties> \n");
		if (msgHeaderProperties != null)
		{
			Set<String> keySet = msgHeaderProperties.keySet();
			// Only the values are printed, not their keys, in the map's own iteration order.
			for (String aKey : keySet)
			{
				sb.append("		 <msgHeaderProperty> ").append(getMsgHeaderProperties().get(aKey).toString()).append(" </msgHeaderProperty> \n");
			}
		}
		sb.append("	 </msgHeaderProperties> \n");
		sb.append("	 <dataProperties> \n");
		if (dataProperties != null)
		{
			Set<String> keySet = dataProperties.keySet();
			for (String aKey : keySet)
			{
				sb.append("		 <dataProperty> ").append(getDataProperties().get(aKey).toString()).append(" </dataProperty> \n");
			}
		}
		sb.append("	 </dataProperties> \n");
		sb.append("</ScheduledTaskInfo> \n");
		return sb.toString();
	}
	
	/**
	 * Helper method to validate the values assigned to this object
	 * @throws Exception
	 */
	public void validateTaskInfo() throws Exception
	{
			// Checks run in this order and the first failure is thrown, so a blank category is
			// reported before a missing name or date; for example, a name of "  " trims to length
			// 0 and yields "Invalid value for parameter named: Schedule Name".
			validiateString("Category", getCategory());
			validiateString("Schedule Name", getName());
			if (this.startDate==null)
			{	
				throw new Exception("Invalid Start Date ");
			}
			else if (this.endDate==null)
			{
				throw new Exception("Invalid End Date ");
			}
	}
	
	/**
	 * Helper method to validate the value is not null or an empty string
	 * @param name
	 * @param value
	 * @throws Exception
	 */
	private void validiateString(String name, String value) throws Exception
	{
		if ( (value== null) || (value.trim().length()<1))
		{
			throw new Exception("Invalid value for parameter named: "+name);
		}
	}
	
	public String getCategory()
	{
		return category;
	}
	public void setCategory(String category)
	{
		this.category = category;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public Date getStartDate()
	{
		return startDate;
	}
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
		// The field is assigned before the long is set, so setStartDateLong sees a non-null date
		// and does not call back here; a null argument throws NullPointerException at getTime
		// after the field has already been set to null.
		this.setStartDateLong(startDate.getTime());
	}
	public Date getEndDate()
	{
		return endDate;
	}
	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
		this.setEndDateLong(endDate.getTime());
	}
	public int getIntervalSpan()
	{
		return intervalSpan;
	}
	public void setIntervalSpan(int intervalSpan)
	{
		this.intervalSpan = intervalSpan;
	}
	public String getIntervalMeasure()
	{
		return intervalMeasure;
	}
	public void setIntervalMeasure(String intervalMeasure) throws Exception
	{
		// The comparison is exact and case-sensitive, so "Days" is rejected and the previous unit
		// is kept; a null argument throws NullPointerException.
		if (!intervalMeasure.equals(secondsInterval) && !intervalMeasure.equals(minuteInterval) &&
			!intervalMeasure.equals(hoursInterval) && !intervalMeasure.equals(daysInterval) &&
			!intervalMeasure.equals(monthsInterval) && !intervalMeasure.equals(yearsInterval))
		{
			throw new Exception("Invalid interval measurement value");
		}
		else
		{	
			this.intervalMeasure = intervalMeasure;
		}
	}
	public String getState()
	{
		return state;
	}
	public void setState(String istate) 
	{
		// Any value other than the two states is ignored without an error, leaving the current
		// state; a null argument throws NullPointerException.
		if (istate.equals(readyState) || istate.equals(notReadyState)) 
		{
			this.state = istate;	
		}
	}
	public Map<String, Object> getDataProperties()
	{
		return dataProperties;
	}
	public void setDataProperties(Map<String, Object> inputDataProperties) throws Exception
	{
		// Every value is checked before the map is stored, so a rejected map leaves the previous
		// one in place; a null value fails every instanceof test and is rejected. The map is kept
		// as given rather than copied, so entries the caller adds later are not checked.
		Iterator<String> iterator = inputDataProperties.keySet().iterator();
		while (iterator.hasNext())
		{
			String aKey = iterator.next();
			Object aData = inputDataProperties.get(aKey);
			if (!isValidDataType(aData))
			{
				throw new Exception("Invalid data object type for data body");
			}
		}
		this.dataProperties = inputDataProperties;
	}
	public Map<String, Object> getMsgHeaderProperties()
	{
		return msgHeaderProperties;
	}
	public void setMsgHeaderProperties(Map<String, Object> inputMsgHeaderProps) throws Exception
	{	
		Iterator<String> iterator = inputMsgHeaderProps.keySet().iterator();
		while (iterator.hasNext())
		{
			String aKey = iterator.next();
			Object aData = inputMsgHeaderProps.get(aKey);
			if (!isValidDataType(aData))
			{
				throw new Exception("Invalid data object type for message header");
			}
		}
		this.msgHeaderProperties = inputMsgHeaderProps;
	}
	
	/*
	 * Helper method to check if an input Object is a type that should be allowed
	 * For example, if the Object is a type: String, Integer, Long, etc.. then it is
	 * valid otherwise it is a invalid data type.
	 */
	private boolean isValidDataType(Object obj)
	{
		boolean isDataTypeValid = false;
		// Only these eight types pass; null and any other class return false.
		if (obj instanceof String || obj instanceof Integer || obj instanceof Long ||
			obj instanceof Boolean || obj instanceof Double || obj instanceof Float || 
			obj instanceof Short || obj instanceof Byte)
		{
			isDataTypeValid = true;
		}
		return isDataTypeValid;
	}

	public Integer getScheduleID()
	{
		return scheduleID;
	}

	public void setScheduleID(Integer scheduleID)
	{
		this.scheduleID = scheduleID;
	}


	public String getSchedulerID()
	{
		return schedulerID;
	}


	public void setSchedulerID(String schedulerID)
	{
		this.schedulerID = schedulerID;
	}


	public long getStartDateLong()
	{
		return startDateLong;
	}


	public void setStartDateLong(long startDateLong)
	{
		this.startDateLong = startDateLong;
		// A Date is built from the millis only when none is set yet; setStartDate then calls back
		// here, finds the date set and stops. If a date already exists it is left as is, and only
		// the long changes.
		if (this.getStartDate()==null)
		{
			this.setStartDate( new Date(startDateLong));
		}
	}


	public long getEndDateLong()
	{
		return endDateLong;
	}


	public void setEndDateLong(long endDateLong)
	{
		this.endDateLong = endDateLong;
		// Works as for the start date: for example, setEndDateLong(0) on a fresh object creates
		// new Date(0) through setEndDate, and the call back here ends because the date is now set.
		if (this.getEndDate()==null)
		{
			this.setEndDate( new Date(endDateLong));
		}
	}
}
