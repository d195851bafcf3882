/*
 * Serializable contract for writing one historical sample: instance URI, raw properties map, long
 * quality, int type code, string value, server id and a Calendar timestamp, whereas IOPCDataValue
 * holds its timestamp as a string.
 */
package com.ibm.frameworks.industrial.dataServer.tsda.dto;

public interface IHistoricalWriteValueDto extends java.io.Serializable
{

	public java.lang.String getInstanceURI();
	
	public void setInstanceURI( java.lang.String instanceURI);
	

	 public java.util.Map getProperties();
	
	public void setProperties( java.util.Map properties);
	

	public long getOpcQuality();
	
	public void setOpcQuality(long opcQuality);
	

	public int getType();
	
	public void setType(int type);
	

	public java.lang.String getValue();
	
	public void setValue( java.lang.String value);
	

	public java.util.Calendar getOpcTimeStamp();
	
	public void setOpcTimeStamp( java.util.Calendar opcTimeStamp);
	

	public java.lang.String getServerId();
	
	public void setServerId( java.lang.String serverID);
	

}
