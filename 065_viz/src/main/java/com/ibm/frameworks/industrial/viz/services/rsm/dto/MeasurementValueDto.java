/*
 * Pairs one measurement value id with a raw map of its properties; MeasurementDto holds an array
 * of these.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;
import java.util.Map;

public class MeasurementValueDto implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
    /**
     * Stored and returned by reference, not copied.
     */
    private Map m_properties;
    private ResourceIdDto m_valueId;

	public MeasurementValueDto() {
	}

	public Map getProperties() {
		return m_properties;
	}

	public void setProperties(Map properties) {
		this.m_properties = properties;
	}

	public ResourceIdDto getValueId() {
		return m_valueId;
	}

	public void setValueId(ResourceIdDto valueId) {
		this.m_valueId = valueId;
	}

}
