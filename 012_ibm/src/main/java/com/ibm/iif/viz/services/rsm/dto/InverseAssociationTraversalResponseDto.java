/*
 * Response to an inverse-association traversal, pairing the association's name with the visualizer
 * element data returned, on top of the success flag and message inherited from RequestStatusDto.
 */
package com.ibm.iif.viz.services.rsm.dto;

import java.io.Serializable;

public class InverseAssociationTraversalResponseDto 
	extends RequestStatusDto 
	implements Serializable
{
	private static final long serialVersionUID = 1L;
	private VisualizerElementDto m_elements;

	private String m_inverseAssociationName;

	public VisualizerElementDto getElements()
	{
		return m_elements;
	}

	public void setElements( VisualizerElementDto elements )
	{
		m_elements = elements;
	}

	public String getInverseAssociationName()
	{
		return m_inverseAssociationName;
	}

	public void setInverseAssociationName( String inverseAssociationName )
	{
		m_inverseAssociationName = inverseAssociationName;
	}


}
