/*
 * Serializable contract for a query time window, held both as long start and end values and as
 * string start and end times, with Calendar overloads of the time setters; it also carries a
 * range, a range type and a range unit type.
 */
package com.ibm.frameworks.industrial.dataServer.tsda.dto;

public interface ITimeRange extends java.io.Serializable
{
	
	public  long getEnd();
	public  void setEnd(long end);
	
	 public String getEndTime();
	 public void setEndTime( String endTime);
	
	public void setEndTime( java.util.Calendar endTime);
	
	public long getRange();
	public void setRange(long range);	

	 public int getRangeType();
	 public void setRangeType(int rangeType);

	public int getRangeUnitType();
	 public void setRangeUnitType(int rangeUnitType);

	public long getStart();
	public void setStart(long start);

	 public String getStartTime();
	public void setStartTime( String startTime);

	public void setStartTime( java.util.Calendar startTime);

}
