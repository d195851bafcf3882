package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A process step that runs the first case whose condition holds, else the otherwise branch.
 */
public interface SwitchNode extends FlowNode {

	/**
	 * Cases are checked in list order, so reordering them can change which branch runs.
	 */
	EList<Case> getCases();

	Otherwise getOtherwise();

	void setOtherwise(Otherwise value);
}
