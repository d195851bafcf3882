/*
 * Applies a macro, which it references but does not own, to a contained, ordered list of
 * parameters. Each parameter can be any mapping source, including another macro expression, so
 * expressions can nest.
 */
package com.ibm.mif.impl;

import com.ibm.mif.Macro;
import com.ibm.mif.MacroExpression;
import com.ibm.mif.MappingSource;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A macro applied to its parameters.
 */
public class MacroExpressionImpl extends MappingSourceImpl implements MacroExpression {

	protected MacroExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMacroExpression();
	}

	public Macro getMacro() {
		return (Macro)get("macro");
	}

	public void setMacro(Macro value) {
		set("macro", value);
	}

	@SuppressWarnings("unchecked")
	public EList<MappingSource> getParameters() {
		// This is a live containment list, so adding a source moves it under this expression.
		return (EList<MappingSource>)get("parameters");
	}
}
