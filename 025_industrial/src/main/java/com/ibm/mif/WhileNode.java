package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A process step that repeats its nodes while its condition holds.
 */
public interface WhileNode extends FlowNode {

	/**
	 * The condition and the repeated nodes are both contained by this node.
	 */
	MacroExpression getCondition();

	void setCondition(MacroExpression value);

	EList<FlowNode> getNodes();
}
