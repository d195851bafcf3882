/*
 * Groups the results of an expansion, one AssociationTraversalResponseDto per association, under a
 * single success flag and message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

public class ExpandResponseDto extends RequestStatusDto {

	private AssociationTraversalResponseDto[] m_nodesForAssociation;

	public AssociationTraversalResponseDto[] getNodesForAssociation() {
		return m_nodesForAssociation;
	}

	public void setNodesForAssociation(
			AssociationTraversalResponseDto[] nodesForAssociation) {
		m_nodesForAssociation = nodesForAssociation;
	}
}
