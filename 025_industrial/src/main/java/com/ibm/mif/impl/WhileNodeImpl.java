/*
 * Loop step model object with a MacroExpression condition and a list of child flow nodes, both
 * held by feature name through the inherited get and set.
 */
package com.ibm.mif.impl;

import com.ibm.mif.FlowNode;
import com.ibm.mif.MacroExpression;
import com.ibm.mif.MifPackage;
import com.ibm.mif.WhileNode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A process step that repeats its nodes while its condition holds.
 */
public class WhileNodeImpl extends FlowNodeImpl implements WhileNode {

	protected WhileNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getWhileNode();
	}

	public MacroExpression getCondition() {
		return (MacroExpression)get("condition");
	}

	public void setCondition(MacroExpression value) {
		set("condition", value);
	}

	/**
	 * Unchecked cast, and this class defines only a getter for the loop body.
	 */
	@SuppressWarnings("unchecked")
	public EList<FlowNode> getNodes() {
		return (EList<FlowNode>)get("nodes");
	}
}
