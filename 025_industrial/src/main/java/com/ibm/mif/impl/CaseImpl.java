/*
 * A switch branch that holds a contained condition and a contained list of flow nodes, stored
 * reflectively as "condition" and "nodes".
 */
package com.ibm.mif.impl;

import com.ibm.mif.Case;
import com.ibm.mif.FlowNode;
import com.ibm.mif.MacroExpression;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A branch of a switch node with its condition.
 */
public class CaseImpl extends NamedElementImpl implements Case {

	protected CaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getCase();
	}

	public MacroExpression getCondition() {
		return (MacroExpression)get("condition");
	}

	public void setCondition(MacroExpression value) {
		set("condition", value);
	}

	@SuppressWarnings("unchecked")
	public EList<FlowNode> getNodes() {
		// The returned list is live: adding a node to it moves that node out of any previous
		// container.
		return (EList<FlowNode>)get("nodes");
	}
}
