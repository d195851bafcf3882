/*
 * Serializable contract for a batch read of current values: an array of ICurrentDataRequest
 * entries, plus a long session timeout and a long subscription handle that apply to the batch as a
 * whole.
 */
package com.ibm.frameworks.industrial.dataServer.hsda.dto;

public interface IRetrieveCurrentDataRequest extends java.io.Serializable
{
    
    public  ICurrentDataRequest[] getCurrentDataRequests();
    
    public  void setCurrentDataRequests(ICurrentDataRequest[] currentDataRequests);
    
    public long getSessionTimeout();
    
    
    public  void setSessionTimeout(long sessionTimeout);
    

    public long getSubscriptionHandle();
    
    
    public  void setSubscriptionHandle(long subscriptionHandle);
    

}
