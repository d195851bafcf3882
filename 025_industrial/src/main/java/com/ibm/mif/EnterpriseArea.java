package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * An area of the enterprise (site, plant, line...) with its child areas and event processing rules.
 */
public interface EnterpriseArea extends NamedElement {

	String getExternalId();

	void setExternalId(String value);

	EList<EnterpriseArea> getChildAreas();

	EList<EventProcessingRule> getEventProcessingRules();

	/**
	 * Predecessors and successors are lists, so an area may have several of each.
	 */
	EList<EnterpriseArea> getPredecessorArea();

	EList<EnterpriseArea> getSuccessorArea();
}
