/*
 * Lists the cache states, each paired with a readable message that getStatus returns.
 */
package com.ibm.iss.iic.model.view.dto;

public enum RSMCacheStatus
{
	MSNOTCONNECTED ("Model server not connected"),
    LOADING ("Loading data from model server"),
    AVAILABLE ("Cache available"),
    UPDATE ("Update in progress"),    
    NOTAVAILABLE ("Not available");

	private final String status;

	RSMCacheStatus(String status) 
	{
		this.status = status;
	}

	public String getStatus() 
	{
		return status;
	}

}
