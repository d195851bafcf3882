/*
 * Returns two string arrays, URIs and class names, beside the inherited success flag and message;
 * both arrays are stored and returned by reference.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class URIToClassNameResponseDto extends RequestStatusDto implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private String[] m_uri;

	private String[] m_name;

	public URIToClassNameResponseDto() {
	}

	public String[] getName() {
		return m_name;
	}

	public void setName(String[] name) {
		this.m_name = name;
	}

	public String[] getUri() {
		return m_uri;
	}

	public void setUri(String[] uri) {
		this.m_uri = uri;
	}

}
