package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A macro applied to its parameters.
 */
public interface MacroExpression extends MappingSource {

	Macro getMacro();

	void setMacro(Macro value);

	/**
	 * Parameters are mapping sources, so a parameter can itself be a macro expression.
	 */
	EList<MappingSource> getParameters();
}
