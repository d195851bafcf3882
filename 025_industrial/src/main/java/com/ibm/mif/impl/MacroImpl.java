/*
 * Describes a macro by the name of its implementing class, its parameter count and its result
 * type, each stored reflectively by feature name. Expressions reference a macro without owning it.
 */
package com.ibm.mif.impl;

import com.ibm.mif.DataTypes;
import com.ibm.mif.Macro;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A macro: the class that computes it, its number of parameters and its result type.
 */
public class MacroImpl extends NamedElementImpl implements Macro {

	protected MacroImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMacro();
	}

	public String getClassName() {
		return (String)get("className");
	}

	public void setClassName(String value) {
		set("className", value);
	}

	public int getNoOfParameters() {
		// Unboxes the stored Integer; setNoOfParameters boxes the int.
		return (Integer)get("noOfParameters");
	}

	public void setNoOfParameters(int value) {
		set("noOfParameters", value);
	}

	public DataTypes getResultType() {
		return (DataTypes)get("resultType");
	}

	public void setResultType(DataTypes value) {
		set("resultType", value);
	}
}
