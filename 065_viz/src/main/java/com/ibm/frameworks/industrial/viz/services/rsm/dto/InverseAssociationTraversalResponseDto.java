/*
 * Reports what following an association backwards found: one VisualizerElementDto and the inverse
 * association's name, together with the inherited status fields.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class InverseAssociationTraversalResponseDto extends RequestStatusDto
		implements Serializable {
    
	private static final long serialVersionUID = 1L;

	/**
	 * Holds a single element, not an array, even though the accessor names are plural.
	 */
	private VisualizerElementDto m_elements;

	private String m_inverseAssociationName;

	public VisualizerElementDto getElements() {
		return m_elements;
	}

	public void setElements(VisualizerElementDto elements) {
		this.m_elements = elements;
	}

	public String getInverseAssociationName() {
		return m_inverseAssociationName;
	}

	public void setInverseAssociationName(String inverseAssociationName) {
		m_inverseAssociationName = inverseAssociationName;
	}

}
