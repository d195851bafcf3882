/*
 * Holds the elements reached by following one named association from a source resource, together
 * with the inherited success flag and message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class AssociationTraversalResponseDto extends RequestStatusDto
        implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private VisualizerElementDto[] m_elements;

    private String m_associationName;

    /**
     * Kept as a raw string; getFromId wraps it in a fresh ResourceIdDto on each call, even when
     * the string is null.
     */
    private String m_fromId;

    public ResourceIdDto getFromId() {
        return new ResourceIdDto(m_fromId);
    }

    /**
     * Unwraps the id before storing it, so a null argument throws NullPointerException.
     */
    public void setFromId(ResourceIdDto fromId) {
        this.m_fromId = fromId.getId();
    }

    public VisualizerElementDto[] getElements() {
        return m_elements;
    }

    public void setElements(VisualizerElementDto[] elements) {
        this.m_elements = elements;
    }

    public String getAssociationName() {
        return m_associationName;
    }

    public void setAssociationName(String associationName) {
        m_associationName = associationName;
    }

}
