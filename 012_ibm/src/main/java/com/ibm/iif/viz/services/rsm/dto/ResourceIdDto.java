/*
 * Wraps a resource id string so it compares and hashes by value. Both equals and hashCode depend
 * on the id alone; two null ids are equal and a null id hashes to 0, so instances behave
 * consistently as map keys.
 */
package com.ibm.iif.viz.services.rsm.dto;

import java.io.Serializable;

public class ResourceIdDto implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private String m_id;
	@Override
	public boolean equals( Object o )
	{
		if ( this == o )
			return true;
		if ( !( o  instanceof ResourceIdDto ) )
			return false;
		
		ResourceIdDto castedO = (ResourceIdDto)o;
		
		if ( m_id == null )
		{
			if ( castedO.m_id == null )
				return true;
			else
				return false;
		}
		
		return( m_id.equals( castedO.m_id ) );
	}
	
	@Override
	public int hashCode()
	{
		return m_id == null ? 0 : m_id.hashCode(); 
	}
	
	@Override
	public String toString()
	{
		return getId();
	}
	
	public ResourceIdDto()
	{
		// The no-argument form starts with an empty id, while the String constructor can store
		// null, and toString then returns null.
		m_id = "";
	}
	
	public ResourceIdDto( String id )
	{
		setId( id );
	}
	
	public String getId()
	{
		return m_id;
	}

	public void setId(String id)
	{
		m_id = id;
	}

	
}
