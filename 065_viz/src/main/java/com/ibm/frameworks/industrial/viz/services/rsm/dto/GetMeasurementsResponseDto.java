/*
 * Wraps per-resource measurement lists, each ResourceMeasurementsDto naming a resource and its
 * MeasurementDto entries, together with the inherited success flag and message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

public class GetMeasurementsResponseDto extends RequestStatusDto {

	/**
	 * list of measurements per resource.
	 */
	private ResourceMeasurementsDto[] m_measurements;

	public GetMeasurementsResponseDto() {
	}

	public ResourceMeasurementsDto[] getMeasurements() {
		return m_measurements;
	}

	public void setMeasurements(
			final ResourceMeasurementsDto[] measurements) {
		this.m_measurements = measurements;
	}

}
