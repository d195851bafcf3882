/*
 * Returns the root elements of a tree as VisualizerElementDto entries, together with a class name
 * and the inherited success flag and message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class TreeRootResponseDto extends RequestStatusDto implements Serializable {
  
    private static final transient long serialVersionUID = 1L;

    private String m_className;
	
    private VisualizerElementDto[] m_elements;


	public VisualizerElementDto[] getElements() {
		return m_elements;
	}

	public void setElements(VisualizerElementDto[] elements) {
		this.m_elements = elements;
	}

	public String getClassName() {
		return m_className;
	}

	public void setClassName(String className) {
		this.m_className = className;
	}
	
}
