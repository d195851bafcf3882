/*
 * Represents one node of the visualizer tree: a ResourceInfoDto plus tree flags, a parent id, an
 * icon name and a list of ConnectedPrimaryElementDto connections. The connection list can be
 * filled one entry at a time, by appending an array, or by swapping in a caller's list. It is read
 * back either as a copied array or as the live list. Some answers are derived rather than stored:
 * the widget type comes from the info's type, primary equipment from a missing tree icon, and
 * chain membership from VisualizerConfiguration.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VisualizerElementDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is not serialized; readObject sets it again after deserialization.
     */
    transient Logger m_log= getLog();
    private Logger getLog() {
        return Logger.getLogger(getClass().getName());
    }

	/**
	 * Reads the non-transient fields first, then rebuilds the logger, which would otherwise be
	 * null and make addConnectedElement throw.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		m_log = getLog();
	}
    
	private ResourceInfoDto m_info;
	
	private boolean m_expanded;

	private String m_parentId;

	private String m_treeIcon;

	private boolean m_dragToCanvas;
    private boolean m_leafNode;
	
    /**
     * Serialized with the object; every entry must be a ConnectedPrimaryElementDto for
     * getConnectedElements to succeed.
     */
    private List m_connectedElements = new ArrayList();
    
	public VisualizerElementDto() {
		super();
	}
	
	public String toString() {
		final StringBuffer buffer= new StringBuffer("VisualizerElementDto ");
		buffer.append("info = "); buffer.append(m_info); 
		buffer.append(", parentId = "); buffer.append(m_parentId);
		buffer.append(", leaf = "); buffer.append(m_leafNode);
		buffer.append(", expanded = "); buffer.append(m_expanded);
		buffer.append(", treeIcon = "); buffer.append(m_treeIcon);
		buffer.append("\nconnectedElements = |");
		final Iterator iter = this.m_connectedElements.iterator();
		while(iter.hasNext()) {
			buffer.append("| ");
			buffer.append(iter.next());
		}
		buffer.append("||");
		return buffer.toString();
	}
	
	/**
	 * Copies the list into a new array, so changing that array leaves this element unchanged.
	 */
	public ConnectedPrimaryElementDto[] getConnectedElements() {
		return (ConnectedPrimaryElementDto[]) this.m_connectedElements.toArray(new ConnectedPrimaryElementDto[0]);
	}
    /**
     * Returns the live list, so changes made through it show up in getConnectedElements.
     */
    public List getConnectedElementList() {
		return this.m_connectedElements;
	}
	
    public void addConnectedElement(final ConnectedPrimaryElementDto connectedElement) {
    	m_connectedElements.add(connectedElement);
    	if (m_log.isLoggable(Level.FINE)) m_log.fine("now have " + m_connectedElements.size() + " added " + connectedElement.getConnectedToId());
    }
    
	/**
	 * Appends to the current list rather than replacing it; a null array throws
	 * NullPointerException.
	 */
	public void setConnectedElements(final ConnectedPrimaryElementDto[] connectedElementArray) {
		for (int i=0; i<connectedElementArray.length; i++) {
			this.m_connectedElements.add(connectedElementArray[i]);
		}
	}
	public boolean isDragToCanvas() {
		return m_dragToCanvas;
	}	
	public void setDragToCanvas(final boolean dragToCanvas) {
		this.m_dragToCanvas = dragToCanvas;
	}
	
	public void setWidgetType(final String type) {
	}
	
	/**
	 * Lowercases the info's type and removes its spaces, so "Pump Motor" becomes "pumpmotor"; both
	 * the info and its type must be non-null.
	 */
	public String getWidgetType() {
		final String type = m_info.getType();
        if (m_log.isLoggable(Level.FINE)) ;
        m_log.fine("type " + type);
		final String widgetType = type.toLowerCase().replaceAll(" ", "");
        if (m_log.isLoggable(Level.FINE)) ;
        m_log.fine("widgetType " + widgetType);
        return widgetType;
	}

	/**
	 * Replaces the list with the caller's own list, so later changes made by either side are
	 * shared.
	 */
	public void setConnectedElements(final List elements) {
		m_connectedElements = elements;	
	}

	public ResourceInfoDto getInfo() {
		return m_info;
	}

	public void setInfo(final ResourceInfoDto info) {
		m_info = info;
	}

	public String getTreeIcon() {
		return m_treeIcon;
	}

	public void setTreeIcon(final String treeIcon) {
		this.m_treeIcon = treeIcon;
	}

	public boolean isLeafNode() {
		return m_leafNode;
	}

	public void setLeafNode(final boolean leafNode) {
		this.m_leafNode = leafNode;
	}

	public boolean isExpanded() {
		return m_expanded;
	}

	public void setExpanded(final boolean expanded) {
		this.m_expanded = expanded;
	}

	public String getParentId() {
		return m_parentId;
	}

	public void setParentId(final String parentId) {
		this.m_parentId = parentId;
	}

	/**
	 * whether the element is significant for the connection chain, as decided by the visualizer configuration
	 */
	public boolean isIncludeInConnectionChain() {
	    return VisualizerConfiguration.isSignificantConnectionElement(m_info);
	}


	/**
	 * True exactly when no tree icon is set.
	 */
	public boolean isPrimaryEquipment() {
		if (m_treeIcon == null)
			return true;
		else
			return false;
	}

}
