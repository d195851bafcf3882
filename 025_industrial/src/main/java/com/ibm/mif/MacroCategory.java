package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * The macros of a configuration.
 */
public interface MacroCategory extends Category {

	/**
	 * The macros held directly here. getAllChildren is a separate list.
	 */
	EList<Macro> getInternalChildren();

	/** The macros of this category. */
	EList<Macro> getAllChildren();
}
