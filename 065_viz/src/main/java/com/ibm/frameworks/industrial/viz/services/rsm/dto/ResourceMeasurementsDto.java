/*
 * Ties one resource id to the measurements taken on it, each a MeasurementDto. Its own success
 * flag and message from RequestStatusDto let each resource report status separately inside a
 * GetMeasurementsResponseDto.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class ResourceMeasurementsDto extends RequestStatusDto implements
		Serializable {
    
    private static final long serialVersionUID = 1L;

    private ResourceIdDto m_resourceId;
	
    private MeasurementDto[] m_measurementsForResource;

	public ResourceMeasurementsDto() {
	}

	public MeasurementDto[] getMeasurementsForResource() {
		return m_measurementsForResource;
	}

	public void setMeasurementsForResource(
			MeasurementDto[] measurementsForResource) {
		this.m_measurementsForResource = measurementsForResource;
	}

	public ResourceIdDto getResourceId() {
		return m_resourceId;
	}

	public void setResourceId(ResourceIdDto resourceId) {
		this.m_resourceId = resourceId;
	}

}
