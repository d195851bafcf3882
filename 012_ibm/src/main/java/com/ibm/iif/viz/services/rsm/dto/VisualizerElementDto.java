package com.ibm.iif.viz.services.rsm.dto;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tree element sent to the visualizer, holding its resource info, its display state and its
 * connected elements.
 */
public class VisualizerElementDto 
	implements Serializable 
{ 
	private static final long serialVersionUID = 1L;
	private ResourceInfoDto m_info;

	private boolean m_expanded;

	private String m_parentId;

	private String m_treeIcon;

	private boolean m_dragToCanvas;
	
	private boolean m_leafNode;
	
	/**
	 * The logger is transient, so it is left out of serialization; readObject rebuilds it.
	 */
	transient Logger m_log = getLog();

    private Logger getLog()
    {
	    return( Logger.getLogger( this.getClass().getName() ) );
    }

	// the logger is transient, so it is recreated after deserialization
	private void readObject( ObjectInputStream inputStream ) throws IOException, ClassNotFoundException
	{
		inputStream.defaultReadObject();
		m_log = getLog();
	}

	/**
	 * This list is not transient, so its contents must be serializable.
	 */
	private List     m_connectedElements = new ArrayList();

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer( "VisualizerElementDto " );
		sb.append( "info = " );
		sb.append( m_info );
		sb.append( ", parentId = " );
		sb.append( m_parentId );
		sb.append( ", leaf = " );
		sb.append( m_leafNode );
		sb.append( ", expanded = " );
		sb.append( m_expanded );
		sb.append( ", treeIcon = " );
		sb.append( m_treeIcon );
		sb.append( "\nconnectedElements = |" );
		Iterator ce = m_connectedElements.iterator();
		while ( ce.hasNext() )
		{
			sb.append( "| " );
			Object o = ce.next();
			sb.append( o );
		}
		sb.append( "||" );
		return( sb.toString() );
	}

	public ConnectedPrimaryElementDto[] getConnectedElements()
	{
		// Throws ArrayStoreException if the list holds anything other than
		// ConnectedPrimaryElementDto.
		return (ConnectedPrimaryElementDto[]) m_connectedElements
		        .toArray( new ConnectedPrimaryElementDto[0] );
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller affect this element.
	 */
	public List getConnectedElementList()
	{
		return m_connectedElements;
	}

	public void addConnectedElement( ConnectedPrimaryElementDto connectedElement )
	{
		m_connectedElements.add( connectedElement );
		if( m_log.isLoggable( Level.FINE ) ) m_log.fine( "now have " + m_connectedElements.size() 
				+ " added " + connectedElement.getConnectedToId() );		
	}

	/**
	 * can use this instead of the add method
	 * if we have an array to begin with.
	 * @param connectedElements
	 */
	public void setConnectedElements( ConnectedPrimaryElementDto[] connectedElements )
	{
		// Appends to the existing entries rather than replacing them, unlike the List overload,
		// which swaps in the caller's list.
		for ( int i = 0; i < connectedElements.length; i++ )
		{
			m_connectedElements.add( connectedElements[i] );
		}
	}

	public boolean isDragToCanvas()
	{
		return m_dragToCanvas;
	}

	public void setDragToCanvas(boolean dragToCanvas)
	{
		m_dragToCanvas = dragToCanvas;
	}

	public boolean isIncludeInConnectionChain()
	{
		// TODO is the intended semantic for this always going to match a test
		// for isPrimaryEquipment() ?
		return true;
	}

	/**
	 * Does nothing; the widget type is derived from the info type.
	 * @param wType the widgetType.
	 */
	public void setWidgetType( String wType ) { }

	/**
	 * @return the info type in lower case with all spaces removed
	 */
	public String getWidgetType() 
	{
		// Throws NullPointerException if info or its type is null. For example, type "Control
		// Valve" yields "controlvalve".
		String type = m_info.getType();
		if( m_log.isLoggable( Level.FINE ) ) m_log.fine( "type " + type );
		String widgetType = type.toLowerCase().replaceAll( " ", "" );
		if( m_log.isLoggable( Level.FINE ) ) m_log.fine( "widgetType " + widgetType );
		return widgetType;
	}

	public void setConnectedElements( List connectedElements )
	{
		// Takes the caller's list itself, so the caller and this element share one list.
		m_connectedElements = connectedElements;
	}

	public ResourceInfoDto getInfo()
	{
		return m_info;
	}

	public void setInfo( ResourceInfoDto info )
	{
		m_info = info;
	}

	public String getTreeIcon()
	{
		return m_treeIcon;
	}

	public void setTreeIcon( String treeIcon )
	{
		m_treeIcon = treeIcon;
	}

	public boolean isLeafNode()
	{
		return m_leafNode;
	}

	public void setLeafNode( boolean leafNode )
	{
		m_leafNode = leafNode;
	}

	public boolean isExpanded()
	{
		return m_expanded;
	}

	public void setExpanded( boolean expanded )
	{
		m_expanded = expanded;
	}

	public String getParentId()
	{
		return m_parentId;
	}

	public void setParentId( String parentId )
	{
		m_parentId = parentId;
	}

	/**
	 * An element counts as primary equipment when it has no tree icon.
	 */
	public boolean isPrimaryEquipment() 
	{
		if ( m_treeIcon == null )
			return true;
		else
			return false;
	}
	
}
