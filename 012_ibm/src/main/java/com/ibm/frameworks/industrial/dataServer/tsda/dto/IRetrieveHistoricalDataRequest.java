/*
 * Serializable contract for a historical query over several instance URIs: a raw properties map,
 * aggregate ids, a record count, a sample interval, an ITimeRange window and a bound-values flag.
 */
package com.ibm.frameworks.industrial.dataServer.tsda.dto;

public interface IRetrieveHistoricalDataRequest extends java.io.Serializable
{ 
	
	public java.lang.String[] getMultipleInstancesURI();
	
	public void setMultipleInstancesURI( java.lang.String[] multipleInstancesURI);
	 
	public java.util.Map getProperties();
	
	public void setProperties( java.util.Map properties);
	
	/**
	 * The elements are boxed Long objects and so may be null, unlike the primitive long id in
	 * IAggregateHValue.
	 */
	public java.lang.Long[] getAggregateIDs();
	
	 public void setAggregateIDs(java.lang.Long[] aggregateIDs);
	

	public int getNoOfRecords();
	
	public void setNoOfRecords(int noOfRecords);
	

    public long getSampleInterval();
	
	 public void setSampleInterval(long sampleInterval);
	

	public ITimeRange getTimeRange();
	
	public void setTimeRange( ITimeRange timeRange);
	

	public boolean isBoundValues();
	
	 public void setBoundValues(boolean boundValues);
	

}
