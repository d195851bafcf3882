package com.ibm.mif;

/**
 * A macro: the class that computes it, its number of parameters and its result type.
 */
public interface Macro extends NamedElement {

	String getClassName();

	void setClassName(String value);

	/**
	 * The number of parameters a MacroExpression of this macro is expected to pass.
	 */
	int getNoOfParameters();

	void setNoOfParameters(int value);

	DataTypes getResultType();

	void setResultType(DataTypes value);
}
