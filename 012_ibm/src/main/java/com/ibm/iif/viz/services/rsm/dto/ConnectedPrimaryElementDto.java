/*
 * Describes one connection: the id of what it connects to, held as a bare string, and the
 * resources along the connection's path. The id enters and leaves as a ResourceIdDto, unwrapped on
 * set and rewrapped on get, and a null id marks the connection as free.
 */
package com.ibm.iif.viz.services.rsm.dto;

import java.io.Serializable;

public class ConnectedPrimaryElementDto 
	implements Serializable 
{ 
	private static final long serialVersionUID = 1L;
	private String m_connectedToId;

	private ResourceInfoDto [] m_connectionPath;

	public String toString()
	{
		// Segments are appended with no separators, and a null id prints as the text null.
		StringBuffer sb = new StringBuffer( "ConnectedPrimaryElementDto" );


		sb.append( "connected to " );
		sb.append( m_connectedToId );

		sb.append( "Path { " );

		// Lists no path entries if no connection path has been set.
		for (int i=0; m_connectionPath != null && i< m_connectionPath.length; i++)
		{
			sb.append( "{" );
			sb.append( m_connectionPath[i] );
			sb.append( "}" );
		}

		return( sb.toString() );
	}


	public boolean isFree()
	{
		if ( m_connectedToId == null )
			return true;
		else
			return false;
	}


	public ResourceIdDto getConnectedToId()
	{
		// Each call builds a new ResourceIdDto, so changes to the result do not reach this object;
		// null stays null, in step with isFree.
		if ( m_connectedToId == null )
			return null;
		else
			return( new ResourceIdDto( m_connectedToId)  );
	}

	/**
	 * a null argument will be interpreted as the pin being free.
	 * @param connectedToId
	 */
	public void setConnectedToId( ResourceIdDto connectedToId )
	{
		if ( connectedToId == null )
			m_connectedToId = null;
		else
			m_connectedToId = connectedToId.getId();
	}

	public ResourceInfoDto[] getConnectionPath()
	{
		return m_connectionPath;
	}

	public void setConnectionPath( ResourceInfoDto[] connectionPath )
	{
		// The array is stored by reference, so later changes to it by the caller show here.
		m_connectionPath = connectionPath;
	}
}
