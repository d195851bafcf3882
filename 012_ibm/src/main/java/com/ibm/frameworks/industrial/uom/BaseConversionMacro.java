package com.ibm.frameworks.industrial.uom;

/**
 * Base for conversion macros. The static methods here return empty defaults, and subclasses hide
 * them with static methods of the same signature. Because static methods bind at compile time, a
 * call through the BaseConversionMacro type gets these empty values, not the subclass's.
 */
public abstract class BaseConversionMacro implements ConversionMacroInterface {

	public static String getDescription() {
		return new String();
	}

	/** Implementer must return this list of UOMs */
	public abstract String[] getUOMTypes();

	/** return result of converted object either in numeric or in String type */
	public abstract Object getResult();

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return new String();
	}

	public static String[] getParameterNames() {
		return new String[0];
	}

	public static String[] getParameterTypes() {
		return new String[0];
	}

	public static String getResultType() {
		return new String();
	}

	public abstract void setParameterValues(Object[] theValues);

	public abstract boolean isReadyToPerform();

	public abstract void execute();

}
