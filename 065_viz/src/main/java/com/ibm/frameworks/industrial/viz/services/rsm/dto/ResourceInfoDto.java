/*
 * Describes a resource by id, label, type and class, and is used inside VisualizerElementDto and
 * in connection paths. Identity rests on the id alone: equals and hashCode ignore label, type and
 * class, so two infos with the same id and different labels are equal. The id is kept as a string
 * and handed out wrapped as ResourceIdDto.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;

import java.io.Serializable;

public class ResourceInfoDto implements Serializable {
	
    private static final long serialVersionUID = 1L;

	/**
	 * For id p1, label Pump, type Motor and class C this yields "ResourceInfoDto; id = p1, label =
	 * Pump, type = Motor, class = C".
	 */
	@Override
	public String toString() {
		final StringBuffer buff = new StringBuffer("ResourceInfoDto;");
		buff.append(" id = ");
		buff.append(this.m_id);
		buff.append(", label = ");
		buff.append(this.m_label);
		buff.append(", type = ");
		buff.append(this.m_type);
		buff.append(", class = ");
		buff.append(this.m_class);
		return buff.toString();
	}
	
	@Override
	public boolean equals(final Object that) {
		
		if (this == that) return true;
		
		if (!(that instanceof ResourceInfoDto)) return false;
		
		if (that == null)
			return false;
        
        final ResourceInfoDto rhs = (ResourceInfoDto) that;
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
		int idhash;
		if (this.m_id ==null)
			 idhash = 0;
		else
			idhash = this.m_id.hashCode();
		
		return idhash;
	}

	private String m_id;

	private String m_label;

	private String m_type;

	private String m_class;

	
	/**
	 * Sets all four fields to non-null empty strings, so toString and equals start from non-null
	 * values.
	 */
	public ResourceInfoDto() {
		super();
		this.m_id = "";
		this.m_label ="";
		this.m_type ="";
		this.m_class="";
	}

	public String getType() {
		return m_type;
	}

	public void setType(final String type) {
		this.m_type = type;
	}

	/**
	 * Wraps the stored string in a new ResourceIdDto on each call.
	 */
	public ResourceIdDto getId() {
		return new ResourceIdDto(this.m_id);
	}

	
	/**
	 * Unwraps the id before storing it; a null argument throws NullPointerException.
	 */
	public void setId(final ResourceIdDto id) {
		this.m_id = id.getId();
	}
	
	public String getLabel() {
		return m_label;
	}

	/**
	 * Stores the label only after passing it through VisualizerConfiguration, so getLabel can
	 * return a different string from the one given here.
	 */
	public void setLabel(final String label) {
		this.m_label = VisualizerConfiguration.obfuscateLabel(label);
	}


	public void setId(final String id) {
		m_id = id;
	}


	public String getResourceClass() {
		return m_class;
	}

	public void setResourceClass(final String resourceClass) {
		m_class = resourceClass;
	}
}
