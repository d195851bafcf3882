/*
 * A node of the area tree. Child areas and rules are contained lists, while predecessor and
 * successor areas are plain cross-references; each list is stored reflectively by feature name.
 */
package com.ibm.mif.impl;

import com.ibm.mif.EnterpriseArea;
import com.ibm.mif.EventProcessingRule;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An area of the enterprise (site, plant, line...) with its child areas and event processing rules.
 */
public class EnterpriseAreaImpl extends NamedElementImpl implements EnterpriseArea {

	protected EnterpriseAreaImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEnterpriseArea();
	}

	public String getExternalId() {
		return (String)get("externalId");
	}

	public void setExternalId(String value) {
		set("externalId", value);
	}

	@SuppressWarnings("unchecked")
	public EList<EnterpriseArea> getChildAreas() {
		// This is a containment list: adding an area here reparents it, so each area has at most
		// one parent.
		return (EList<EnterpriseArea>)get("childAreas");
	}

	@SuppressWarnings("unchecked")
	public EList<EventProcessingRule> getEventProcessingRules() {
		return (EList<EventProcessingRule>)get("eventProcessingRules");
	}

	@SuppressWarnings("unchecked")
	public EList<EnterpriseArea> getPredecessorArea() {
		// No opposite is declared, so adding an area here does not add this area to that area's
		// successorArea list.
		return (EList<EnterpriseArea>)get("predecessorArea");
	}

	@SuppressWarnings("unchecked")
	public EList<EnterpriseArea> getSuccessorArea() {
		return (EList<EnterpriseArea>)get("successorArea");
	}
}
