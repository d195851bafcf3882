package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * The branch of a switch node taken when no case holds.
 */
public interface Otherwise extends NamedElement {

	/**
	 * The same kind of node list as a Case, but with no condition.
	 */
	EList<FlowNode> getNodes();
}
