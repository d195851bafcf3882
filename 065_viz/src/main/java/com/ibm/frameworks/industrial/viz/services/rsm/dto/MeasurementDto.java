/*
 * Describes one measurement of a resource: its id, the ids of its values as MeasurementValueDto
 * entries, and a raw property map.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;
import java.util.Map;

public class MeasurementDto implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private ResourceIdDto m_measurementId;

	private MeasurementValueDto[] m_valueIds;

	/**
	 * Raw Map with unchecked key and value types; getProperties returns the stored map itself, so
	 * edits made through it change this object.
	 */
	private Map m_properties;

	
	public MeasurementDto() {
	}

	
	public ResourceIdDto getMeasurementId() {
		return m_measurementId;
	}

	public void setMeasurementId(ResourceIdDto measurementId) {
		this.m_measurementId = measurementId;
	}

	public MeasurementValueDto[] getValueIds() {
		return m_valueIds;
	}

	public void setValueIds(MeasurementValueDto[] valueIds) {
		this.m_valueIds = valueIds;
	}

	public Map getProperties() {
		return m_properties;
	}

	public void setProperties(Map properties) {
		this.m_properties = properties;
	}


}
