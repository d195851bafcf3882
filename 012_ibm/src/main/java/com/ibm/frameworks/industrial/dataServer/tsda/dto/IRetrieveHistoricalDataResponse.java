/*
 * Serializable contract for the answer to a historical query: an overall success flag, an
 * IHistoricalData array and an IServiceFaultType array, shaped like the current-value response but
 * without a subscription handle.
 */
package com.ibm.frameworks.industrial.dataServer.tsda.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;

public interface IRetrieveHistoricalDataResponse extends java.io.Serializable
{
	
	public boolean isSuccess();
	
	public void setSuccess(boolean success);
	

	 public IHistoricalData[] getHistoricalData();
	
	public void setHistoricalData(IHistoricalData[] historicalData);
	

	public IServiceFaultType[] getGenericServiceFault();
	
	 public void setGenericServiceFault(IServiceFaultType[] genericServiceFault);
	
}
