/*
 * Holds the descriptive part of a list node: type, resource class, label, a connection pointer and
 * a wrapped id. isEqual compares two of these, treating two nulls as equal and comparing strings
 * trimmed and ignoring case, and it delegates the id comparison to ListNodeIdInfo. toXMLString
 * renders the fields as indented elements.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

public class ListNodeElementInfo implements Serializable {

	private static final long serialVersionUID = -5671953519718653181L;

	private String type = null;
	private String resourceClass = null;
	private String label = null;
	private ListNodeIdInfo id = null;
	private String connectionPtr = null;

	/**
	 * Default constructor
	 */
	public ListNodeElementInfo() {
		
	}
	
	/**
	 * Constructor with connectionID
	 * @param connectionID - String
	 */
	public ListNodeElementInfo(String connectionID) {
		// This constructor sets only the connection pointer; type, resource class, label and id
		// stay null.
		setConnectionPtr(connectionID);
	}
	
	/**
	 * Compares the four string fields in order, then the ids. This object's id must be non-null,
	 * since its isEqual is called on it.
	 */
	public boolean isEqual(ListNodeElementInfo lnei) {
		if (!isStringEqual(getType(), lnei.getType()))
			return false;
		if (!isStringEqual(getResourceClass(), lnei.getResourceClass()))
			return false;
		if (!isStringEqual(getLabel(), lnei.getLabel()))
			return false;
		if (!isStringEqual(getConnectionPtr(), lnei.getConnectionPtr()))
			return false;
		return getId().isEqual(lnei.getId());
	}

	private boolean isStringEqual(String str1, String str2) {
		if ((str1 == null && str2 == null) || 
				(str1 != null && str2 != null && str1.trim().equalsIgnoreCase(str2.trim())))
			return true;
		return false;
	}
	
	private String getTabs(int cnt) {
		String str = "\n";
		for(int i=0;i<cnt;i++) {
			str += "\t";
		}
		return str;
	}
	
	public String toXMLString() {
		return toXMLString(0);
	}
	
	/**
	 * cnt sets the indent depth, and null string fields print as "null". The id element is written
	 * only when an id is set, with its content indented at cnt+2.
	 */
	public String toXMLString(int cnt) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(getTabs(cnt)).append("<ListNodeElementInfo>");
		sb.append(getTabs(cnt+1)).append("<type>").append(getType()).append("</type>");
		sb.append(getTabs(cnt+1)).append("<resourceClass>").append(getResourceClass()).append("</resourceClass>");
		sb.append(getTabs(cnt+1)).append("<label>").append(getLabel()).append("</label>");
		sb.append(getTabs(cnt+1)).append("<connectionPtr>").append(getConnectionPtr()).append("</connectionPtr>");
		if (getId() != null) {
			sb.append(getTabs(cnt+1)).append("<id>");
			sb.append(getId().toXMLString(cnt+2));
			sb.append(getTabs(cnt+1)).append("</id>");
		}
		sb.append(getTabs(cnt)).append("</ListNodeElementInfo>");
		
		return sb.toString();
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getResourceClass() {
		return resourceClass;
	}

	public void setResourceClass(String resourceClass) {
		this.resourceClass = resourceClass;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ListNodeIdInfo getId() {
		return id;
	}

	public void setId(ListNodeIdInfo id) {
		this.id = id;
	}

	public String getConnectionPtr() {
		return connectionPtr;
	}

	public void setConnectionPtr(String connectionPtr) {
		this.connectionPtr = connectionPtr;
	}
}
