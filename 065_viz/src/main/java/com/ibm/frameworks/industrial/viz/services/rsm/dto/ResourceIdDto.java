/*
 * Wraps a resource id string so it can be compared and hashed by value; equals and hashCode look
 * only at that string.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class ResourceIdDto implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * Two ids with null strings are equal and both hash to 0, while a null id never equals a
	 * non-null one; new ResourceIdDto("a") equals another built from "a".
	 */
	@Override
	public boolean equals(final Object that) {
		
		if (this == that) return true;
		
		if (!(that instanceof ResourceIdDto)) return false;
        
        final ResourceIdDto rhs = (ResourceIdDto) that;
        if (this.m_id == null) {
        	if (rhs.m_id == null) {
        		return true;
        	}
        	else
        		return false;
        }
        return this.m_id.equals(rhs.m_id);
	}

	@Override
	public int hashCode() {
		return this.m_id == null ? 0 : this.m_id.hashCode();
	}

	@Override
	public String toString() {
		return this.getId();
	}

    private String m_id;

	/**
	 * Starts with a non-null empty id, so equals takes the string comparison branch.
	 */
	public ResourceIdDto() {
		super();
		this.m_id="";
	}
	
	public ResourceIdDto(final String idString) {
		this.setId(idString);
	}
	
	public String getId() {
		return m_id;
	}

	public void setId(final String stringId) {
		m_id = stringId;
	}


}
