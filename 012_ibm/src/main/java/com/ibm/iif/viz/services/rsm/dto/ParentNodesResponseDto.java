/*
 * Holds the inverse-association traversal results next to whatever RequestStatusDto carries; the
 * getter and setter pass the same array reference through, with no copying.
 */
package com.ibm.iif.viz.services.rsm.dto;

public class ParentNodesResponseDto extends RequestStatusDto {

	static final long serialVersionUID = -6305358015723288071L;
	
    private InverseAssociationTraversalResponseDto[] m_nodesForInverseAssociation;

	public InverseAssociationTraversalResponseDto[] getNodesForInverseAssociation() {
		return m_nodesForInverseAssociation;
	}

	public void setNodesForInverseAssociation(
			InverseAssociationTraversalResponseDto[] nodesForInverseAssociation) {
		m_nodesForInverseAssociation = nodesForInverseAssociation;
	}
}
