/*
 * Serializable contract grouping historical results for one instance URI: a raw properties map and
 * an array of IAggregateHValue blocks.
 */
package com.ibm.frameworks.industrial.dataServer.tsda.dto;

public interface IHistoricalData extends java.io.Serializable
{  
	
	public java.lang.String getInstanceURI();
	
	public void setInstanceURI( java.lang.String instanceURI);
	

	 public java.util.Map getProperties();
	
	public void setProperties( java.util.Map properties);
	

	public IAggregateHValue[] getHData();
	
	public void setHData(IAggregateHValue[] hData);
	
}
