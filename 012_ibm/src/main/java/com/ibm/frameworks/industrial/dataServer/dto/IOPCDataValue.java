/*
 * Serializable contract for one sampled value: a long quality, a timestamp kept as a string, the
 * value itself as a string, and an int type code.
 */
package com.ibm.frameworks.industrial.dataServer.dto;

public interface IOPCDataValue extends java.io.Serializable
{

	public long getOpcQuality();
	
	public void setOpcQuality(long opcQuality);
	
	public java.lang.String getOpcTimestamp();
	
	public void setOpcTimestamp( java.lang.String opcTimestamp);
	
	public java.lang.String getValue();
	
	public void setValue( java.lang.String value);
	
	public int getType();
	
	public void setType( int type);
	

}
