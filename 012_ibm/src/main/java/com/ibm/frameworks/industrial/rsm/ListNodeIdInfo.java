/*
 * Wraps a single string identifier. isEqual compares it trimmed and ignoring case, and toXMLString
 * renders it as an indented, URL-encoded element.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;
import java.net.URLEncoder;

public class ListNodeIdInfo implements Serializable {

	private static final long serialVersionUID = 6685959340491173825L;

	private String id = null;
	
	/**
	 * Default constructor
	 */
	public ListNodeIdInfo() {
		
	}
	
	/**
	 * Constructor with an id
	 * @param id - String
	 */
	public ListNodeIdInfo(String id) {
		setId(id);
	}
	
	/**
	 * Uses the same rule as the other isStringEqual methods here: two nulls match, so " A1" equals
	 * "a1".
	 */
	public boolean isEqual(ListNodeIdInfo lnii) {
		if (!isStringEqual(getId(), lnii.getId()))
			return false;
		return true;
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

	public String toXMLString(int cnt) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(getTabs(cnt)).append("<ListNodeIdInfo>");
		// The id is form-URL-encoded with the platform default charset, so "a b/c" becomes
		// "a+b%2Fc". An id must be set before rendering.
		sb.append(getTabs(cnt+1)).append("<id>").append(URLEncoder.encode(getId())).append("</id>");
		sb.append(getTabs(cnt)).append("</ListNodeIdInfo>");
		
		return sb.toString();
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
