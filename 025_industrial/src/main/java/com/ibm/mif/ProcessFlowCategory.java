package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * The process flows of a configuration.
 */
public interface ProcessFlowCategory extends Category {

	/**
	 * Only the process flows held directly by this category.
	 */
	EList<ProcessFlow> getInternalChildren();
}
