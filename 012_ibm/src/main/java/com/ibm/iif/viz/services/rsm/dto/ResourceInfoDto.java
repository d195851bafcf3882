/*
 * Describes a resource by type, id, label and class, all strings that start empty rather than
 * null. Equality and hashing use the id alone, so two infos with the same id but different labels
 * are equal. The id is kept as a plain string, set either directly or from a ResourceIdDto, and
 * getId wraps it in a new ResourceIdDto on each call.
 */
package com.ibm.iif.viz.services.rsm.dto;

import java.io.Serializable;

public class ResourceInfoDto implements Serializable 
{
	private static final long serialVersionUID = 1L;

	private String m_type = "";

	private String m_id = "";

	private String m_label = "";
	
	private String m_class = "";
	public ResourceInfoDto()
	{
		
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer( "ResourceInfoDto;" );
		sb.append( " id = ");
		sb.append( m_id );
		sb.append( ", label = ");
		sb.append( m_label );
		sb.append( ", type = ");
		sb.append( m_type );
		sb.append( ", class = ");
		sb.append( m_class );
		return sb.toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if ( this == o )
			return true;

		if ( !( o instanceof ResourceInfoDto ) )
			return false;

		if ( o == null  )
			return false;

		ResourceInfoDto castedO = (ResourceInfoDto)o;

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

	public String getType()
	{
		return m_type;
	}

	public void setType(String type)
	{
		m_type = type;
	}

	public ResourceIdDto getId()
	{
		// A fresh wrapper each time; changing it leaves this info's id untouched.
		return new ResourceIdDto( m_id );
	}

	public void setId(ResourceIdDto id)
	{
		// The argument must be non-null, though the string it holds may be null, which equals and
		// hashCode both handle.
		m_id = id.getId();
	}

	public String getLabel()
	{
		return m_label;
	}

	public void setLabel(String label)
	{
		m_label = label;
	}

	public void setId(String id)
	{
		m_id = id;
	}

	public String getResourceClass()
    {
    	return m_class;
    }

	public void setResourceClass( String resourceClass )
    {
    	m_class = resourceClass;
    }
	
}
