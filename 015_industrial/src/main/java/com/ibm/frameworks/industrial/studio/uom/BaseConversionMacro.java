/*
 * Defines the contract the conversion macros share: static descriptive methods return empty
 * defaults, and each subclass supplies its unit list plus the set, check, execute and read-result
 * cycle.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

/**
 *  Base class for all conversion macros
 */
public abstract class BaseConversionMacro implements ConversionMacroInterface {

	/**
	 * Static, so subclasses hide it rather than override it.
	 */
	public static String getDescription() {
        return new String();
    }

	public static boolean isVariableListOfParameters() {
        return false;
    }

	public static String getMacroCategory() {
        return new String();
    }

	public static String[] getParameterNames() {
    	String [] strs = {};
		return strs;
    }

	public static String[] getParameterTypes() {
    	String [] strs = {};
		return strs;
    }

	public static String getResultType() {
        return new String();
    }

	/**
	 * Subclasses return the unit names they accept and use the same list to validate input.
	 */
	abstract public String[] getUOMTypes();
	
	abstract public Object getResult();

	abstract public void setParameterValues(Object[] list);
	
	abstract public boolean isReadyToPerform();

	abstract public void execute();
	

}
