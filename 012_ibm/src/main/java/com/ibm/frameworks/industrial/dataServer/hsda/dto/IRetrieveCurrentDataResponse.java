/*
 * Serializable contract for the batch answer to a current-value read: an array of
 * ICurrentDataResponse entries, the subscription handle, an array of IServiceFaultType faults and
 * an overall success flag, so per-entry return codes and batch-level faults are reported
 * separately.
 */
package com.ibm.frameworks.industrial.dataServer.hsda.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;

public interface IRetrieveCurrentDataResponse extends java.io.Serializable
{
    public  ICurrentDataResponse[] getCurrentDataResponses();
    
    public  void setCurrentDataResponses(ICurrentDataResponse[] currentDataResponses);
    

    public long getSubscriptionHandle();
    
    public  void setSubscriptionHandle(long subscriptionHandle);
    
    public  IServiceFaultType[] getGenericServiceFault();
   
    public  void setGenericServiceFault( IServiceFaultType[] genericServiceFault);
    

    public  boolean isSuccess();
   
    public  void setSuccess( boolean success);
    

}
