/*
 * Collects the parents of a node, one InverseAssociationTraversalResponseDto per inverse
 * association, under a single success flag and message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

public class ParentNodesResponseDto extends RequestStatusDto {

	private InverseAssociationTraversalResponseDto[] m_nodesForInverseAssociation;

	public InverseAssociationTraversalResponseDto[] getNodesForInverseAssociation() {
		return m_nodesForInverseAssociation;
	}

	public void setNodesForInverseAssociation(
			InverseAssociationTraversalResponseDto[] nodesForInverseAssociation) {
		m_nodesForInverseAssociation = nodesForInverseAssociation;
	}
}
