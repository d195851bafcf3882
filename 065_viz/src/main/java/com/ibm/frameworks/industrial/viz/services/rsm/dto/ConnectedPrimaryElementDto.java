/*
 * Describes one connection of an element: the id it is connected to, kept as a string, and the
 * resources along the connection path. A null target id marks the connection as free. The id
 * getter and setter convert between that string and ResourceIdDto.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class ConnectedPrimaryElementDto implements Serializable {
	
    private static final long serialVersionUID = 1L;
    /**
     * Null means unconnected; isFree and getConnectedToId both test for it.
     */
    private String m_connectedToId;
	private ResourceInfoDto[] m_connectionPath;

	/**
	 * Lists no path entries if the connection path was never set.
	 */
	public String toString() {
		final StringBuffer buff = new StringBuffer("ConnectedPrimaryElementDto");
		buff.append("connected to ");
		buff.append(this.m_connectedToId);
		buff.append("Path { ");
		for (int i = 0; this.m_connectionPath != null && i < this.m_connectionPath.length; i++) {
			buff.append("{");
			buff.append(this.m_connectionPath[i]); 
			buff.append("}");
		}
		return buff.toString();
	}
	
	public boolean isFree() {
		if (m_connectedToId == null)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns a new ResourceIdDto on each call, so compare results with equals rather than ==.
	 */
	public ResourceIdDto getConnectedToId() {
		if (m_connectedToId == null)
			return null;
		return new ResourceIdDto(m_connectedToId);
	}
	/**
	 * Passing null clears the target, and isFree then returns true.
	 */
	public void setConnectedToId(ResourceIdDto connectedToId) {
		if (connectedToId == null)
			this.m_connectedToId = null;
		else
			this.m_connectedToId = connectedToId.getId();
	}
	public ResourceInfoDto[] getConnectionPath() {
		return this.m_connectionPath;
	}
	public void setConnectionPath(ResourceInfoDto[] connectionPath) {
		this.m_connectionPath = connectionPath;
	}
}
