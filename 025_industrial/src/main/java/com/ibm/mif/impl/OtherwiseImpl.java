package com.ibm.mif.impl;

import com.ibm.mif.FlowNode;
import com.ibm.mif.MifPackage;
import com.ibm.mif.Otherwise;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The branch of a switch node taken when no case holds.
 */
public class OtherwiseImpl extends NamedElementImpl implements Otherwise {

	protected OtherwiseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getOtherwise();
	}

	/**
	 * There is no setter, so the branch's nodes change only through the list returned here.
	 */
	@SuppressWarnings("unchecked")
	public EList<FlowNode> getNodes() {
		return (EList<FlowNode>)get("nodes");
	}
}
