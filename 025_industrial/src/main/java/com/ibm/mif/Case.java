package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A branch of a switch node with its condition.
 */
public interface Case extends NamedElement {

	/**
	 * A macro expression whose result decides whether this branch is taken.
	 */
	MacroExpression getCondition();

	void setCondition(MacroExpression value);

	EList<FlowNode> getNodes();
}
