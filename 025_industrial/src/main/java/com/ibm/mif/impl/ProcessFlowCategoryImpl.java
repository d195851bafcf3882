/*
 * Typed view of a process-flow category: it keeps the inherited category behaviour and reads its
 * children by feature name through the inherited get.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MifPackage;
import com.ibm.mif.ProcessFlow;
import com.ibm.mif.ProcessFlowCategory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The process flows of a configuration.
 */
public class ProcessFlowCategoryImpl extends CategoryImpl implements ProcessFlowCategory {

	protected ProcessFlowCategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getProcessFlowCategory();
	}

	/**
	 * Unchecked cast: the list stored under "internalChildren" must hold only ProcessFlow
	 * elements.
	 */
	@SuppressWarnings("unchecked")
	public EList<ProcessFlow> getInternalChildren() {
		return (EList<ProcessFlow>)get("internalChildren");
	}
}
