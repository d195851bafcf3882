/*
 * Returns work equipment elements as VisualizerElementDto entries, with a string array of
 * measurement values and the inherited success flag and message. Both arrays are stored and
 * returned by reference, so later changes the caller makes to them show through.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class WorkEqToMeasurementValueRespondeDto extends RequestStatusDto implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private String[] m_measurementValues;

	private VisualizerElementDto[] m_workEquipmentDto;

	public WorkEqToMeasurementValueRespondeDto() {
	}

	public String[] getMeasurementValues() {
		return m_measurementValues;
	}

	public void setMeasurementValues(String[] values) {
		this.m_measurementValues = values;
	}

	public VisualizerElementDto[] getWorkEquipmentDto() {
		return m_workEquipmentDto;
	}

	public void setWorkEquipmentDto(VisualizerElementDto[] elementDto) {
		this.m_workEquipmentDto = elementDto;
	}
	
}
