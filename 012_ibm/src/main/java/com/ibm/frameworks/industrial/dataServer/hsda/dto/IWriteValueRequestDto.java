/*
 * Serializable contract for a single value write: target instance URI, a raw properties map, an
 * int type code, the value as a string and the server id, plus a flag whose accessors keep the
 * spelling Aysnc, so bean tools see the property as aysncUpdate.
 */
package com.ibm.frameworks.industrial.dataServer.hsda.dto;

public interface IWriteValueRequestDto extends java.io.Serializable
{
  
	 public boolean isAysncUpdate();
	
	public void setAysncUpdate(boolean aysncUpdate);
	

	public java.lang.String getInstanceURI();
	
	public void setInstanceURI( java.lang.String instanceURI);
	

	 public java.util.Map getProperties();
	
	public void setProperties( java.util.Map properties);
	

	public int getType();
	
	public void setType( int type);
	

	public java.lang.String getValue();
	
	public void setValue( java.lang.String value);
	

	public java.lang.String getServerId();
	
	public void setServerId( java.lang.String serverId);
	

}
