package com.ibm.mif.impl;

import com.ibm.mif.Case;
import com.ibm.mif.MifPackage;
import com.ibm.mif.Otherwise;
import com.ibm.mif.SwitchNode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A process step that runs the first case whose condition holds, else the otherwise branch.
 */
public class SwitchNodeImpl extends FlowNodeImpl implements SwitchNode {

	protected SwitchNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getSwitchNode();
	}

	/**
	 * List order is the order of evaluation, because the first case that holds is the one that
	 * runs.
	 */
	@SuppressWarnings("unchecked")
	public EList<Case> getCases() {
		return (EList<Case>)get("cases");
	}

	/**
	 * This branch is taken only when no case holds.
	 */
	public Otherwise getOtherwise() {
		return (Otherwise)get("otherwise");
	}

	public void setOtherwise(Otherwise value) {
		set("otherwise", value);
	}
}
