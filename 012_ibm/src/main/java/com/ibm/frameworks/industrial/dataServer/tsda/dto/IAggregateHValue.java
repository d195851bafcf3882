/*
 * Serializable contract for one block of aggregated values: a long aggregate id, an IOPCDataValue
 * array and a boolean moreFollows flag.
 */
package com.ibm.frameworks.industrial.dataServer.tsda.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;

public interface IAggregateHValue extends java.io.Serializable
{
	
	public long getAggregateIDs();
	
	public void setAggregateIDs(long aggregateIDs);
	

	 public boolean isMoreFollows();
	
	public void setMoreFollows(boolean moreFollows);
	

	public IOPCDataValue[] getValues();
	
	 public void setValues(IOPCDataValue[] values);
	

}
