/*
 * Abstract base of the service, switch and while nodes; the factory cannot create it directly.
 */
package com.ibm.mif.impl;

import com.ibm.mif.FlowNode;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A step of a process flow.
 */
public abstract class FlowNodeImpl extends NamedElementImpl implements FlowNode {

	protected FlowNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getFlowNode();
	}
}
