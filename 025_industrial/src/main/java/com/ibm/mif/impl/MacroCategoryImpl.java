/*
 * A category that holds the macros in a contained "internalChildren" list.
 */
package com.ibm.mif.impl;

import com.ibm.mif.Macro;
import com.ibm.mif.MacroCategory;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The macros of a configuration.
 */
public class MacroCategoryImpl extends CategoryImpl implements MacroCategory {

	protected MacroCategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMacroCategory();
	}

	@SuppressWarnings("unchecked")
	public EList<Macro> getInternalChildren() {
		return (EList<Macro>)get("internalChildren");
	}

	public EList<Macro> getAllChildren() {
		// Returns a new list copied from the children at call time, so adding to or removing from
		// it leaves the category unchanged.
		return new BasicEList<Macro>(getInternalChildren());
	}
}
