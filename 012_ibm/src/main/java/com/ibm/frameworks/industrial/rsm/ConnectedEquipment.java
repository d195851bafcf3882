package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/** 
 * This class represents the equipment that another equipment is connected to,
 * together with the path of that connection.
 */
public class ConnectedEquipment implements Serializable {
	
	private static final long serialVersionUID = 7811704604798280085L;
	
	// contains the id of the equipment that this equipment is connected to
	private ListNodeIdInfo connectedToId = null;
	
	// contains the path of the connections between the equipment
	private ListNodeElementInfo[] connectionPath = null;

	
	public ConnectedEquipment() {
		super();
	}

	public boolean isEqual( ConnectedEquipment ce )
	{
		// Throws NullPointerException if this object has no connectedToId.
		if( !this.getConnectedToId().isEqual( ce.getConnectedToId()))
		{
			return false;
		}
		// Returns false when only one path is null or when the lengths differ; if both are null,
		// the equal ids are enough.
		if( (this.getConnectionPath() == null && ce.getConnectionPath() != null)||
			(this.getConnectionPath() != null && ce.getConnectionPath() == null )||
			(this.getConnectionPath() != null && this.getConnectionPath().length != ce.getConnectionPath().length ))
		{
			return false;
		}
		else if( this.getConnectionPath() != null && ce.getConnectionPath() != null )
		{
			// every path element must have a match in the other path
			for( ListNodeElementInfo chlCP: this.getConnectionPath() )
			{
				boolean bool = false;
				for( ListNodeElementInfo anotherCP : ce.getConnectionPath() )
				{
					if( chlCP.isEqual( anotherCP ) )
					{
						bool = true;
						break;
					}
				}
				if( !bool )
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/** This method returns the tabs for the xml text
	 * @param cnt
	 */
	private String getTabs( int cnt )
	{
		int i = 0;
		// Each tab string begins with a newline, so every tag starts on its own line and the
		// output begins with a blank line.
		String tabs = "\n";
		while( i < cnt )
		{
			tabs += "\t";
			i++;
		}
		return tabs;
	}
	
	public String toXMLString( )
	{
		return toXMLString( 0 );
	}	
	
	/** This method prints out the connected equipment as xml text
	 * @param cnt
	 */
	public String toXMLString( int cnt )
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getTabs(cnt )).append( "<ConnectedEquipment>");
		// Missing parts are left out of the output rather than written as empty tags.
		if( this.getConnectedToId() != null  )
		{
			sb.append(getTabs(cnt + 1 )).append( "<connectedToId>");
			sb.append( getConnectedToId().toXMLString( cnt + 2) );
			sb.append(getTabs(cnt + 1 )).append( "</connectedToId>");
		}
		if( this.getConnectionPath() != null  )
		{
			sb.append(getTabs(cnt + 1 )).append( "<connectionPath>");
			for( int i = 0 ; i < getConnectionPath().length; i++)
			{
				sb.append( getConnectionPath()[i].toXMLString( cnt + 2) );
			}
			sb.append(getTabs(cnt + 1 )).append( "</connectionPath>");
		}
		sb.append(getTabs(cnt )).append( "</ConnectedEquipment>");
				
		return sb.toString();
	}

	public ListNodeIdInfo getConnectedToId() {
		return connectedToId;
	}

	public void setConnectedToId(ListNodeIdInfo connectedToId) {
		this.connectedToId = connectedToId;
	}

	/**
	 * @param iconnectedToId
	 */
	public void setConnectedToId(String iconnectedToId ) {
		this.connectedToId = new ListNodeIdInfo(iconnectedToId);
	}

	public ListNodeElementInfo[] getConnectionPath() {
		return connectionPath;
	}

	public void setConnectionPath(ListNodeElementInfo[] connectionPath) {
		this.connectionPath = connectionPath;
	}

}
